// Stand-in for the media library's RTSP failure caused by an unsupported transport.
package rtsp;

public final class RtspTransportException extends androidx.datastore.preferences.protobuf.k_2 {
    public RtspTransportException(String message) {
        super(message);
    }
}
