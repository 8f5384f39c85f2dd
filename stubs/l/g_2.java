// Stand-in for the camera library's compat wrapper of a CameraCaptureSession (API 28 and later).
package l;

import android.hardware.camera2.CameraCaptureSession;

public class g_2 {
    public final CameraCaptureSession wrapped;
    public final Object extra;

    public g_2(CameraCaptureSession wrapped, Object extra) {
        this.wrapped = wrapped;
        this.extra = extra;
    }
}
