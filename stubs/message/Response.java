// Stand-in for a response message.
package message;

public class Response {
}
