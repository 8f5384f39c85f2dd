// Stand-in for the camera library's set of sessions.
package tracking;

import java.util.ArrayList;
import java.util.Collection;

public class SessionSet {
    public final Collection<Object> sessions = new ArrayList<>();
}
