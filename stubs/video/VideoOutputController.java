// Stand-in for the camera library's video output: its active input surface and pipeline resets.
package video;

public class VideoOutputController {
    public Object activeSurface;
    public int resets;

    public void resetPipeline() {
        resets++;
    }
}
