// Stand-in for WebRTC's audio track: an id and the sinks that receive its audio.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class AudioTrack {
    private final String id;
    public final List<AudioTrackSink> sinks = new ArrayList<>();

    /**
     * Takes an id in this stub; WebRTC's constructor takes a native track handle instead.
     */
    public AudioTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public void addSink(AudioTrackSink sink) {
        sinks.add(sink);
    }
}
