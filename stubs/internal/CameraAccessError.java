// Stand-in for the camera library's camera access failure.
package internal;

public class CameraAccessError extends Exception {
    public CameraAccessError(Throwable cause) {
        super(cause);
    }
}
