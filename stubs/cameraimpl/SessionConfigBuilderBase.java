// Stand-in for the camera library's session configuration builder: its capture and session callbacks.
package cameraimpl;

import java.util.ArrayList;
import java.util.Collection;

public class SessionConfigBuilderBase {
    public final CaptureConfig captureConfig = new CaptureConfig();
    public final Collection<Object> sessionCallbacks = new ArrayList<>();

    public static class CaptureConfig {
        public final ArrayList<Object> captureCallbacks = new ArrayList<>();
    }
}
