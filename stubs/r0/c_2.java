// Stand-in for the camera library's audio source: g its state (ordinal + 1), q whether reading is wanted.
package r0;

public class c_2 {
    public int g;
    public boolean q;
    public boolean reading;

    public void d(int state) {
        g = state;
    }

    public void f() {
        reading = false;
    }

    public void a() {
        reading = true;
    }
}
