// Stand-in for the player holder of the Flutter side: s its playback looper, r_3 its playback state.
package io.flutter.plugin.platform;

public class f_2 {
    public final Object s;
    public final Object r_3;

    public f_2(Object s, Object r_3) {
        this.s = s;
        this.r_3 = r_3;
    }
}
