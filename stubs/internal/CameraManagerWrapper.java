// Stand-in for the camera library's wrapper of android's CameraManager.
package internal;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class CameraManagerWrapper {
    public final CameraManager manager;

    public CameraManagerWrapper(CameraManager manager) {
        this.manager = manager;
    }

    public String[] cameraIdList() throws CameraAccessError {
        try {
            return manager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw new CameraAccessError(e);
        }
    }
}
