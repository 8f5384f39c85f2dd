// Stand-in for the media library's constants.
package u1;

import java.util.UUID;

public final class g_2 {
    public static final UUID a = new UUID(0L, 0L);
}
