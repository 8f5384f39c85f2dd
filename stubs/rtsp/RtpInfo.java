// Stand-in for the media library's RTP-Info entry of one track.
package rtsp;

import android.net.Uri;

public final class RtpInfo {
    public final Uri uri;
    /** -1 when absent. */
    public final int sequenceNumber;
    /** -1 when absent. */
    public final long rtpTimestamp;

    public RtpInfo(Uri uri, int sequenceNumber, long rtpTimestamp) {
        this.uri = uri;
        this.sequenceNumber = sequenceNumber;
        this.rtpTimestamp = rtpTimestamp;
    }
}
