// Stand-in for the media library's network-type listener: a weak reference to the bandwidth listener, c the network state.
package x1;

import java.lang.ref.WeakReference;

public class o_2 {
    public final WeakReference<Object> a;
    public final Network c = new Network();

    public o_2(Object listener) {
        this.a = new WeakReference<>(listener);
    }

    public static class Network {
        public int type;

        public int b() {
            return type;
        }
    }
}
