// Stand-in for an outside library's holder of a task h.
package x2;

public class c_2 {
    public final Task h = new Task();

    public static class Task {
        public int calls;

        public void c() {
            calls++;
        }
    }
}
