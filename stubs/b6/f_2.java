// Stand-in for Flutter's binary messenger: the stream handlers registered per channel name.
package b6;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Map<String, i_2> handlers = new HashMap<>();
}
