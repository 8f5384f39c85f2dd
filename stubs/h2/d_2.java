// Stand-in for the media library's bounded LinkedHashMap.
package h2;

import java.util.LinkedHashMap;

public class d_2 extends LinkedHashMap<Object, Object> {
    public d_2(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
