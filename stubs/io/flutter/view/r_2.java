// Stand-in for Flutter's surface lifecycle listener interface.
package io.flutter.view;

public interface r_2 {
    void onSurfaceAvailable();

    void onSurfaceCleanup();
}
