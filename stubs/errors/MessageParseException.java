// Stand-in for the media library's parser exception.
package errors;

public class MessageParseException extends RuntimeException {
    private MessageParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MessageParseException create(String message, Throwable cause) {
        return new MessageParseException(message, cause);
    }
}
