// Stand-in for the media library's RTSP message channel: send() posts the message's bytes to its handler, where opcode 6 writes them to output and reports a failed write to errorListener.
package rtsp;

import android.os.Handler;

import com.google.common.base.Joiner;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.dispatch.DispatchRunnable;
import session.SessionErrorListener;

public final class RtspMessageWriter {
    public final OutputStream output;
    private final Handler handler;
    /** Told of a message that can't be written; the RtspClient sets its own error listener here. */
    public SessionErrorListener errorListener;

    public RtspMessageWriter(OutputStream output, Handler handler) {
        this.output = output;
        this.handler = handler;
    }

    /** Sends a message given as lines: the start line, headers, a blank line and the body. */
    public void send(List<?> lines) {
        byte[] data = Joiner.on(RtspMessages.LINE_SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8);
        handler.post(new DispatchRunnable(this, data, lines));
    }
}
