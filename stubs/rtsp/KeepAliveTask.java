// Stand-in for the media library's RTSP keep-alive: sends OPTIONS every interval on the current looper.
package rtsp;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableMap;

public final class KeepAliveTask implements Runnable {
    public final RtspClient client;
    public final long intervalMs;
    public final Handler handler = new Handler(Looper.myLooper());
    public boolean scheduled;

    public KeepAliveTask(RtspClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        client.requestSender.send(client.requestSender.newRequest(4, client.sessionId, ImmutableMap.of(), client.uri));
        handler.postDelayed(this, intervalMs);
    }
}
