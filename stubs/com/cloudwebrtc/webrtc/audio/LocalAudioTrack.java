// Stand-in for the Flutter WebRTC plugin's local audio track: an id and the sinks it feeds.
package com.cloudwebrtc.webrtc.audio;

import org.webrtc.AudioTrack;

public class LocalAudioTrack extends AudioTrack {
    public LocalAudioTrack(String id) {
        super(id);
    }
}
