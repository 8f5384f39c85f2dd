/*
 * The pool and scheduler live as long as the engine; opcode 17 of DispatchRunnable empties the
 * pool and resets the scheduler once, as its test checks.
 */
package app.dispatch;

/** The capture engine's buffer pool and the scheduler of its captures. */
public final class CaptureEngine {
    public final buffering.BufferPool bufferPool = new buffering.BufferPool();
    public final Scheduler scheduler = new Scheduler();

    /** Schedules captures; reset() only counts its calls. */
    public static final class Scheduler {
        public int resets;

        public void reset() {
            resets++;
        }
    }
}
