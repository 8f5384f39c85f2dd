// Stand-in for the media library's RTSP message syntax: start lines, method names and header value parsers.
package rtsp;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import auth.AuthInfo;
import auth.Credentials;
import errors.MessageParseException;
import session.SessionInfo;

public final class RtspMessages {
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d{3})(?: .*)?");
    public static final String LINE_SEPARATOR = "\r\n";
    /** The default session timeout (RFC 2326, 12.37). */
    public static final long DEFAULT_SESSION_TIMEOUT_MS = 60_000;

    private static final List<String> METHODS = Arrays.asList("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern CHALLENGE = Pattern.compile("(Basic|Digest)\\s+(.+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern PARAMETER = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** The name of method code 1 to 12. */
    public static String methodName(int method) {
        return METHODS.get(method - 1);
    }

    public static int parseMethod(String name) {
        int index = METHODS.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown RTSP method: " + name);
        }
        return index + 1;
    }

    /** The methods of a Public header; none for null. */
    public static Collection<Integer> parseMethods(String header) {
        List<Integer> methods = new ArrayList<>();
        if (header != null) {
            for (String name : header.split(",")) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods;
    }

    /** The URI without its user info, as request lines carry it (RFC 2326 3.2). */
    public static Uri withoutUserInfo(Uri uri) {
        String authority = uri.getEncodedAuthority();
        return uri.getUserInfo() == null ? uri : uri.buildUpon().encodedAuthority(authority.substring(authority.lastIndexOf('@') + 1)).build();
    }

    /** The user and password of the URI's user info, or null without one. */
    public static Credentials parseCredentials(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        int colon = userInfo.indexOf(':');
        return new Credentials(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    /** A WWW-Authenticate value: Basic with a realm, or Digest with realm, nonce and maybe opaque. */
    public static AuthInfo parseAuthHeader(String header) {
        Matcher challenge = CHALLENGE.matcher(header.trim());
        if (!challenge.matches()) {
            throw MessageParseException.create("Invalid WWW-Authenticate header " + header, null);
        }
        String realm = null;
        String nonce = null;
        String opaque = null;
        Matcher parameter = PARAMETER.matcher(challenge.group(2));
        while (parameter.find()) {
            switch (parameter.group(1)) {
                case "realm": realm = parameter.group(2); break;
                case "nonce": nonce = parameter.group(2); break;
                case "opaque": opaque = parameter.group(2); break;
                default: break;
            }
        }
        int scheme = challenge.group(1).equalsIgnoreCase("Basic") ? AuthInfo.BASIC : AuthInfo.DIGEST;
        if (realm == null || (scheme == AuthInfo.DIGEST && nonce == null)) {
            throw MessageParseException.create("Incomplete WWW-Authenticate header " + header, null);
        }
        return new AuthInfo(scheme, realm, nonce, opaque);
    }

    /** A Session value: id[;timeout=seconds]. */
    public static SessionInfo parseSessionHeader(String header) {
        Matcher matcher = SESSION.matcher(header.trim());
        if (!matcher.matches()) {
            throw MessageParseException.create("Invalid Session header " + header, null);
        }
        String timeout = matcher.group(2);
        return new SessionInfo(matcher.group(1), timeout == null ? DEFAULT_SESSION_TIMEOUT_MS : Long.parseLong(timeout) * 1000);
    }
}
