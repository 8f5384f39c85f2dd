// Stand-in for the camera library's consumer of errors.
package consumers;

import java.util.ArrayList;
import java.util.List;

public class ErrorConsumer {
    public final List<Throwable> accepted = new ArrayList<>();

    public void accept(Throwable error) {
        accepted.add(error);
    }
}
