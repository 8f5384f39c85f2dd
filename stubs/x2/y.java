// Stand-in for an outside library's vsync listener on a Choreographer.
package x2;

import android.view.Choreographer;

public class y implements Choreographer.VsyncCallback {
    public final Choreographer a;
    public int frames;

    public y(Choreographer a) {
        this.a = a;
    }

    @Override
    public void onVsync(Choreographer.FrameData data) {
        frames++;
    }
}
