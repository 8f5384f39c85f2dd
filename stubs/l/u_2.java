// Stand-in for the plugin's track wrapper: o is 6 for a local track (p a LocalAudioTrack), else p is an org.webrtc.AudioTrack.
package l;

import com.cloudwebrtc.webrtc.audio.LocalAudioTrack;

import org.webrtc.AudioTrack;
import org.webrtc.AudioTrackSink;

public final class u_2 {
    public final int o;
    public final Object p;

    public u_2(int o, Object p) {
        this.o = o;
        this.p = p;
    }

    public void e(AudioTrackSink sink) {
        if (o == 6) {
            ((LocalAudioTrack) p).addSink(sink);
        } else {
            ((AudioTrack) p).addSink(sink);
        }
    }
}
