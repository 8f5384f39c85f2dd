// Stand-in for the media library's RTSP credentials, taken from a URI's user info.
package auth;

public final class Credentials {
    public final String username;
    public final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
