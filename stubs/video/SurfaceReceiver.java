// Stand-in for the camera library's receiver of a surface.
package video;

import android.view.Surface;

public class SurfaceReceiver {
    public Surface surface;

    public void onSurface(Surface surface) {
        this.surface = surface;
    }
}
