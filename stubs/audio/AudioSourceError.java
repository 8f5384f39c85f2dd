// Stand-in for the camera library's audio source failure.
package audio;

public class AudioSourceError extends Exception {
    public AudioSourceError(String message) {
        super(message);
    }
}
