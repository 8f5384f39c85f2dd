// Stand-in for the camera library's compat handler wrapper (below API 28).
package l;

import android.os.Handler;

public class m_2 {
    public final Handler handler;

    public m_2(Handler handler) {
        this.handler = handler;
    }
}
