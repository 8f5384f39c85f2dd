// Stand-in for the media library's parsed SDP: the session name, its attributes and its media descriptions.
package rtsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SessionDescription {
    public String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Media> media = new ArrayList<>();

    /** An m= line (type, port, transport and its formats, space-separated) and its own attributes. */
    public static final class Media {
        public final String type;
        public final int port;
        public final String transport;
        public final String format;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        public Media(String type, int port, String transport, String format) {
            this.type = type;
            this.port = port;
            this.transport = transport;
            this.format = format;
        }
    }
}
