// Stand-in for the media library's parsed WWW-Authenticate challenge: scheme 1 Basic, 2 Digest.
package auth;

import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public final class AuthInfo {
    public static final int BASIC = 1;
    public static final int DIGEST = 2;

    public final int scheme;
    public final String realm;
    public final String nonce;
    public final String opaque;

    public AuthInfo(int scheme, String realm, String nonce, String opaque) {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    /** The Authorization header value answering this challenge for a request of methodName to uri, without its user info. */
    public String authorization(Credentials credentials, String methodName, Uri uri) {
        Uri requestUri = rtsp.RtspMessages.withoutUserInfo(uri);
        // Any scheme other than BASIC takes the Digest path here, unlike media3's
        // RtspAuthenticationInfo, which throws for an unsupported scheme.
        if (scheme == BASIC) {
            String pair = credentials.username + ":" + credentials.password;
            return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
        }
        String ha1 = md5(credentials.username + ":" + realm + ":" + credentials.password);
        String response = md5(ha1 + ":" + nonce + ":" + md5(methodName + ":" + requestUri));
        return "Digest username=\"" + credentials.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                + "\", uri=\"" + requestUri + "\", response=\"" + response + "\"" + (opaque == null ? "" : ", opaque=\"" + opaque + "\"");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
