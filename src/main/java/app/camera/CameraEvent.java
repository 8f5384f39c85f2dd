/*
 * The event holds its Source for good, but the Source's reference may stay null or be set later;
 * TaskDispatcher kind 1 skips a null reference.
 */
package app.camera;

import util.SurfaceReference;

/** An event from a source that may refer to a camera surface. */
public final class CameraEvent {
    public final Source source;

    public CameraEvent(Source source) {
        this.source = source;
    }

    public static final class Source {
        public SurfaceReference reference;
    }
}
