// Stand-in for the camera library's metering point factory: maps a point of a width x height view to normalised [x, y, size].
package frames;

import java.util.Arrays;

import status.ErrorInfo;

public class ExposureMapper {
    public final float width;
    public final float height;

    public ExposureMapper(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Object map(float x, float y, float size) {
        if (x < 0 || x > width || y < 0 || y > height) {
            throw new ErrorInfo("INVALID_POINT", "Point outside the view", Arrays.asList(x, y));
        }
        return Arrays.asList(x / width, y / height, size);
    }
}
