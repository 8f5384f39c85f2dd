// Stand-in for the camera library's audio source: state (ordinal + 1), its buffer provider, stream and worker.
package audio;

import java.util.concurrent.atomic.AtomicBoolean;

import recording.BufferProvider;

public class AudioSource {
    public int state;
    public BufferProvider bufferProvider;
    public final Stream stream = new Stream();
    public final AudioStreamWorker worker;
    public double audioAmplitude;
    public boolean reading = true;

    public AudioSource(AudioStreamWorker worker) {
        this.worker = worker;
    }

    public void setBufferProvider(BufferProvider provider) {
        bufferProvider = provider;
    }

    public void stopReading() {
        reading = false;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class Stream {
        public final AtomicBoolean stopped = new AtomicBoolean();
    }
}
