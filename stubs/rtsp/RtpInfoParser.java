// Stand-in for the media library's RTP-Info parser: url (resolved against the session URI), seq and rtptime per track.
package rtsp;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import errors.MessageParseException;

public final class RtpInfoParser {
    public static ImmutableList<RtpInfo> parse(Uri base, String header) {
        ImmutableList.Builder<RtpInfo> entries = ImmutableList.builderWithExpectedSize(2);
        for (String entry : header.split(",")) {
            Uri uri = null;
            int sequenceNumber = -1;
            long rtpTimestamp = -1;
            try {
                for (String parameter : entry.trim().split(";")) {
                    int equals = parameter.indexOf('=');
                    String value = parameter.substring(equals + 1).trim();
                    switch (parameter.substring(0, Math.max(equals, 0)).trim()) {
                        case "url": uri = resolve(base, value); break;
                        case "seq": sequenceNumber = Integer.parseInt(value); break;
                        case "rtptime": rtpTimestamp = Long.parseLong(value); break;
                        default: throw MessageParseException.create("Unknown RTP-Info parameter " + parameter, null);
                    }
                }
            } catch (NumberFormatException e) {
                throw MessageParseException.create(entry, e);
            }
            if (uri == null) {
                throw MessageParseException.create("RTP-Info entry without url: " + entry, null);
            }
            entries.add(new RtpInfo(uri, sequenceNumber, rtpTimestamp));
        }
        return entries.build();
    }

    private static Uri resolve(Uri base, String url) {
        Uri uri = Uri.parse(url);
        return uri.isAbsolute() ? uri : base.buildUpon().appendEncodedPath(url).build();
    }
}
