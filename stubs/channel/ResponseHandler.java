// Stand-in for a channel's response handler.
package channel;

import java.util.ArrayList;
import java.util.List;

public class ResponseHandler {
    public final List<message.Response> handled = new ArrayList<>();

    public void handle(message.Response response) {
        handled.add(response);
    }
}
