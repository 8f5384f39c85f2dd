// Stand-in for Flutter's event sink: the events sent to the Dart side, in order.
package b6;

import java.util.ArrayList;
import java.util.List;

public class h_2 implements g_2 {
    public final List<Object> events = new ArrayList<>();

    public void success(Object event) {
        events.add(event);
    }
}
