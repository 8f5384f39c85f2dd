// Stand-in for the camera library's conversion of a CaptureRequest key to its option.
package keys;

import android.hardware.camera2.CaptureRequest;

import state.CaptureKeyValue;

public final class KeyConverter {
    public static CaptureKeyValue toOption(CaptureRequest.Key<?> key) {
        return new CaptureKeyValue("camera2.captureRequest.option." + key.getName());
    }
}
