// Stand-in for a pair holder of the Flutter side: p and q, with the RTSP listener's a0 (DESCRIBE reply) and b0 (PAUSE reply).
package io.flutter.plugin.editing;

public class h_2 {
    public final int kind;
    public final Object p;
    public final Object q;
    public h_2 described;
    public int paused;

    public h_2(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    public h_2(Object p, Object q) {
        this(0, p, q);
    }

    public void a0(h_2 reply) {
        described = reply;
    }

    public void b0() {
        paused++;
    }
}
