// Stand-in for the futures library's completer of a future.
package a1;

public class i_2 {
    public final l_2 a = new l_2();

    /** Completes the future with value; false if it was already done. */
    public boolean b(Object value) {
        return a.complete(value);
    }
}
