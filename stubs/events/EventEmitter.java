// Stand-in for an event sink of the Flutter side.
package events;

import java.util.ArrayList;
import java.util.List;

public class EventEmitter {
    public final List<Object> emitted = new ArrayList<>();

    public void emit(Object event) {
        emitted.add(event);
    }
}
