// Stand-in for the plugin's stream handler holder: a is the plugin whose event sink adapter p is refreshed by Z().
package j6;

public class a0_2 {
    public final Plugin a = new Plugin();

    public static class Plugin {
        public Object p;
        public int refreshes;
        public Object refreshedWith;

        /** Refreshes the plugin's state for the current sink adapter. */
        public void Z() {
            refreshes++;
            refreshedWith = p;
        }
    }
}
