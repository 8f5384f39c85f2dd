// Stand-in for a method-call handler of the Flutter side holding its reply.
package platform;

public class ResultHandler {
    public final b6.h_2 result = new b6.h_2();
}
