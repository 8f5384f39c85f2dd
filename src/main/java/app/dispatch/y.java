package app.dispatch;

/** Kind 17 of app.audio.DispatchRunnable: calls c.K(false) while c is in state 4 or 5. */
public final class y {
    public final StateMachine c;

    public y(StateMachine c) {
        this.c = c;
    }
}
