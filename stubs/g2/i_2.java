// Stand-in for the media library's empty request.
package g2;

public final class i_2 {
    public static final i_2 a = new i_2();
}
