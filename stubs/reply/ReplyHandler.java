// Stand-in for a reply of the Flutter side.
package reply;

public class ReplyHandler extends b6.h_2 {
}
