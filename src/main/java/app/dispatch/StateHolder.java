/*
 * Holds only the machine; the test covers state 5, which gives K(false), and state 6, which calls
 * nothing.
 */
package app.dispatch;

/** Kind 17 of app.audio.DispatchRunnable: calls machine.K(false) while it is in state 4 or 5. */
public final class StateHolder {
    public final StateMachine machine;

    public StateHolder(StateMachine machine) {
        this.machine = machine;
    }
}
