/*
 * Holds only the machine; the test shows D() is not called in state 6 and is called once in state
 * 10.
 */
package app.dispatch;

/** Kind 18 of app.audio.DispatchRunnable: calls machine.D() while it is in state 10. */
public final class StateCallback {
    public final StateMachine machine;

    public StateCallback(StateMachine machine) {
        this.machine = machine;
    }
}
