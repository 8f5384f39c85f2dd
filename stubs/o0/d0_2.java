// Stand-in for the camera library's recorder setup state.
package o0;

public class d0_2 {
    public boolean d;
    public int e;
    public f0_2 g;
    public Object a;
    public Object b;
}
