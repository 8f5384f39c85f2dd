// Stand-in for the camera library's capture option, named after its CaptureRequest key.
package state;

public final class CaptureKeyValue {
    public final String id;

    public CaptureKeyValue(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CaptureKeyValue && id.equals(((CaptureKeyValue) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
