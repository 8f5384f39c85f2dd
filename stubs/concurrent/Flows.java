// Stand-in for the flow library's map operator over a finite stream (an Iterable).
package concurrent;

import java.util.ArrayList;
import java.util.List;

import transform.Transform;

public final class Flows {
    public static List<Object> map(Object stream, Transform transform) {
        List<Object> mapped = new ArrayList<>();
        for (Object item : (Iterable<?>) stream) {
            mapped.add(transform.apply(item));
        }
        return mapped;
    }
}
