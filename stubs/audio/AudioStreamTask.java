// Stand-in for the camera library's audio stream task; what each kind does is outside this project, so it records that it ran.
package audio;

public final class AudioStreamTask implements Runnable {
    private final AudioStreamWorker worker;
    private final int kind;

    public AudioStreamTask(AudioStreamWorker worker, int kind) {
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public void run() {
        worker.tasksRun.add(kind);
    }
}
