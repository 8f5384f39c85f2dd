// Stand-in for the camera library's handle of an input surface.
package cameraimpl;

public class InputSurfaceHandle {
}
