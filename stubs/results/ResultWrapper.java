// Stand-in for the host-API result wrapper: a success reply is the one-element list [result].
package results;

import java.util.Collections;
import java.util.List;

public final class ResultWrapper {
    public static List<Object> wrap(Object result) {
        return Collections.singletonList(result);
    }
}
