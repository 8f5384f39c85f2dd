// Stand-in for the Kotlin runtime's listOf.
package collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static List<Object> of(Object... items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}
