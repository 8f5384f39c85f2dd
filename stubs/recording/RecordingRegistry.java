// Stand-in for the camera library's registry of completers and listeners.
package recording;

import java.util.ArrayList;
import java.util.Collection;

public class RecordingRegistry {
    public final Collection<Object> completers = new ArrayList<>();
    public final Collection<Object> listeners = new ArrayList<>();
}
