// Stand-in for the profile installer's diagnostics callback interface.
package k4;

public interface c_2 {
    void k(int code, Object data);

    void j();
}
