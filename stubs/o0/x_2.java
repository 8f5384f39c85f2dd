// Stand-in for the camera library's holder of an audio source.
package o0;

public class x_2 {
    public final r0.c_2 o;

    public x_2(r0.c_2 o) {
        this.o = o;
    }
}
