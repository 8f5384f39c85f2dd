// Stand-in for the media library's loader callback interface.
package r2;

public interface c1_2 {
    void e(d1_2 loader);
}
