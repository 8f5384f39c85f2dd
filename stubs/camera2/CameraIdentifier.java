// Stand-in for the camera library's identifier of a camera by its ids.
package camera2;

import java.util.List;
import java.util.Objects;

public final class CameraIdentifier {
    public final List<?> cameraIds;
    public final Object compatibilityId;

    public CameraIdentifier(List<?> cameraIds, Object compatibilityId) {
        this.cameraIds = cameraIds;
        this.compatibilityId = compatibilityId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraIdentifier && cameraIds.equals(((CameraIdentifier) other).cameraIds)
                && Objects.equals(compatibilityId, ((CameraIdentifier) other).compatibilityId);
    }

    @Override
    public int hashCode() {
        return cameraIds.hashCode();
    }

    @Override
    public String toString() {
        return "CameraIdentifier" + cameraIds;
    }
}
