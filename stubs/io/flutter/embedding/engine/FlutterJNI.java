// Stand-in for Flutter's engine bridge; no native engine runs here.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean fontManagerPrefetched;

    /**
     * Only sets a flag in this stub, where Flutter's method calls into the native engine.
     */
    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
