// Stand-in for the camera library's observer of new data, handed in by its caller.
package cameraimpl;

public interface DataObserver {
    void onNewData(Object data);
}
