// Stand-in for the camera library's source of recording events and its listener.
package video;

import java.util.function.Consumer;

public class RecordingEventSource {
    public final Consumer<RecordingEvent> eventListener;

    public RecordingEventSource(Consumer<RecordingEvent> eventListener) {
        this.eventListener = eventListener;
    }
}
