// Stand-in for the media library's merging media period: F children still preparing, H the children, G the merged tracks, E the callback.
package h2;

import r2.j1_2;

public class l_2 {
    public int F;
    public Child[] H;
    public j1_2 G;
    public Callback E;

    public static class Child {
        public j1_2 W;

        /** Asserts that the child is prepared; changes nothing. */
        public void o() {
            if (W == null) {
                throw new IllegalStateException();
            }
        }
    }

    /** The player's callback: c when prepared, e when loading should continue. */
    public interface Callback {
        void c(l_2 period);

        void e(l_2 period);
    }
}
