// Stand-in for the media library's network listener of a bandwidth meter.
package v2;

public class e_2 {
    public final f_2 a;

    public e_2(f_2 a) {
        this.a = a;
    }
}
