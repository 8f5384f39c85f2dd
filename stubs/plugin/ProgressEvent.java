// Stand-in for the plugin's progress event.
package plugin;

public class ProgressEvent {
    public final Object value;

    public ProgressEvent(Object value) {
        this.value = value;
    }
}
