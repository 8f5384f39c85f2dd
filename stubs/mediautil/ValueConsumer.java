// Stand-in for the media library's consumer of values.
package mediautil;

import java.util.ArrayList;
import java.util.List;

public class ValueConsumer {
    public final List<Object> accepted = new ArrayList<>();

    public void accept(Object value) {
        accepted.add(value);
    }
}
