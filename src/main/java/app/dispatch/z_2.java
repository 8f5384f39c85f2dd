package app.dispatch;

/** Kind 18 of app.audio.DispatchRunnable: calls a.D() while a is in state 10. */
public final class z_2 {
    public final StateMachine a;

    public z_2(StateMachine a) {
        this.a = a;
    }
}
