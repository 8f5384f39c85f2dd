// Stand-in for the media library's source event.
package source;

public class SourceEvent {
    public final Object value;

    public SourceEvent(Object value) {
        this.value = value;
    }
}
