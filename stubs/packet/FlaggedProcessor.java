// Stand-in for the media library's stream parser that takes flags.
package packet;

import processing.Processor;

public final class FlaggedProcessor implements Processor {
    public final int flags;

    public FlaggedProcessor(int flags) {
        this.flags = flags;
    }
}
