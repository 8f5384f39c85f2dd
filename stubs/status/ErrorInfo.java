// Stand-in for the host API's error with a code, message and details.
package status;

public class ErrorInfo extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public ErrorInfo(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
