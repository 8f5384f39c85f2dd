// Stand-in for the camera library's failure to list cameras.
package camera2;

public class CameraListException extends Exception {
    public CameraListException(Throwable cause) {
        super(cause);
    }
}
