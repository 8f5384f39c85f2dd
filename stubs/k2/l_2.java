// Stand-in for the media library's codec input adapter interface.
package k2;

import android.os.Bundle;

public interface l_2 {
    void a(int index, a2.c_2 cryptoInfo, long presentationTimeUs, int flags);

    void f(int index, int size, long presentationTimeUs, int flags);

    void setParameters(Bundle params);

    void start();

    void flush();

    void shutdown();

    void h();
}
