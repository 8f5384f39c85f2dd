// Stand-in for the camera library's recording callback; running it counts.
package recording;

public class RecordingCallback implements Runnable {
    public int runs;

    @Override
    public void run() {
        runs++;
    }
}
