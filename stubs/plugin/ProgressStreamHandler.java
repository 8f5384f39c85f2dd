// Stand-in for the plugin's progress stream handler; eventSink is set while Flutter listens.
package plugin;

public class ProgressStreamHandler {
    public events.EventEmitter eventSink;
}
