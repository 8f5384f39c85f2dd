// Stand-in for the camera library's compat wrapper of a CameraDevice (API 28 and later).
package l;

import android.hardware.camera2.CameraDevice;

public class l_2 {
    public final CameraDevice wrapped;
    public final Object extra;

    public l_2(CameraDevice wrapped, Object extra) {
        this.wrapped = wrapped;
        this.extra = extra;
    }
}
