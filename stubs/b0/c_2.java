// Stand-in for the futures library's callback interface.
package b0;

public interface c_2 {
    void t(Throwable error);

    void v(Object result);
}
