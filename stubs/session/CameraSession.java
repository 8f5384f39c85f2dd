// Stand-in for the camera library's session with its capture options.
package session;

import java.util.HashMap;
import java.util.Map;

import state.CaptureKeyValue;

public class CameraSession {
    public final Config config = new Config();

    public static class Config {
        public final Map<CaptureKeyValue, Object> options = new HashMap<>();

        public Object retrieveOption(CaptureKeyValue option, Object defaultValue) {
            return options.getOrDefault(option, defaultValue);
        }
    }
}
