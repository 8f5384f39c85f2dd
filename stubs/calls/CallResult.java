// Stand-in for a method-call result of the Flutter side; error() records the error reply.
package calls;

public class CallResult {
    public Object[] error;

    public void error(String code, String message, Object details) {
        error = new Object[]{code, message, details};
    }
}
