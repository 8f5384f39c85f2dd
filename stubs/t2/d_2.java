// Stand-in for the camera library's quirk list.
package t2;

import java.util.Arrays;
import java.util.List;

public class d_2 {
    private final List<Object> quirks;

    public d_2(Object... quirks) {
        this.quirks = Arrays.asList(quirks);
    }

    /** The quirk of the given class, or null. */
    public Object g(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
