// Stand-in for the media library's player core; evaluate hands back the event's value, as nothing in this project says more.
package player;

import futures.ResultCompleter;
import source.SourceEvent;

public class PlayerCore {
    public final ResultCompleter result = new ResultCompleter();
    public Object config;

    public Object evaluate(SourceEvent event, Object config, int index) {
        return event.value;
    }
}
