/*
 * Records calls instead of acting: lastK keeps the latest K argument and stays null until K is
 * called, and dCount counts D calls.
 */
package app.dispatch;

/** A component whose state decides what kinds 17 and 18 of app.audio.DispatchRunnable do. */
public class StateMachine {
    public int state;
    public Boolean lastK;
    public int dCount;

    public void K(boolean value) {
        lastK = value;
    }

    public void D() {
        dCount++;
    }
}
