// Stand-in for the camera library's result type.
package r;

public class g0_2 {
}
