// Stand-in for the camera library's quirk of devices that write incorrect JPEG metadata.
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk {
}
