// Stand-in for the camera library's video recorder.
package video;

public class VideoRecorder {
    public double audioAmplitude;
}
