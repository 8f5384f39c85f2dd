// Stand-in for the media library's SDP parser (RFC 8866): "x=value" lines, v=0 first, a= attributes and m= media.
package rtsp;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.MessageParseException;

public final class SessionDescriptionParser {
    private static final Pattern LINE = Pattern.compile("([a-z])=\\s?(.*)");
    private static final Pattern MEDIA = Pattern.compile("(\\S+) (\\d+) (\\S+) (\\S+(?: \\S+)*)");

    public static SessionDescription parse(String body) {
        SessionDescription description = new SessionDescription();
        Map<String, String> attributes = description.attributes;
        boolean versionSeen = false;
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher matcher = LINE.matcher(line);
            // v= must come first, and only once.
            if (!matcher.matches() || versionSeen == matcher.group(1).equals("v")) {
                throw MessageParseException.create("Malformed SDP line: " + line, null);
            }
            String value = matcher.group(2);
            switch (matcher.group(1)) {
                case "v":
                    if (!value.equals("0")) {
                        throw MessageParseException.create("Unsupported SDP version " + value, null);
                    }
                    versionSeen = true;
                    break;
                case "s":
                    description.name = value;
                    break;
                case "a":
                    int colon = value.indexOf(':');
                    attributes.put(colon < 0 ? value : value.substring(0, colon), colon < 0 ? "" : value.substring(colon + 1));
                    break;
                case "m":
                    Matcher media = MEDIA.matcher(value);
                    if (!media.matches()) {
                        throw MessageParseException.create("Malformed SDP media line: " + line, null);
                    }
                    SessionDescription.Media next = new SessionDescription.Media(media.group(1), Integer.parseInt(media.group(2)), media.group(3), media.group(4));
                    description.media.add(next);
                    attributes = next.attributes;
                    break;
                // Every other line type is dropped in this stub; the library's parser also keeps
                // origin, connection, bandwidth and timing lines.
                default:
                    break;
            }
        }
        if (!versionSeen) {
            throw MessageParseException.create("SDP without version line", null);
        }
        return description;
    }
}
