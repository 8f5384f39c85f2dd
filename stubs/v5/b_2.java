// Stand-in for the Flutter engine's holder: b.f is the engine bridge.
package v5;

public class b_2 {
    public final Engine b = new Engine();

    public static class Engine {
        public Object f;
    }
}
