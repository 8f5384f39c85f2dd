// Stand-in for the media library's RTSP playback exception.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class k_2 extends IOException {
    public k_2(String message) {
        super(message);
    }

    public k_2(Throwable cause) {
        super(cause);
    }
}
