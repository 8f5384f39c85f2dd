// Stand-in for the media library's multiplexed stream parser.
package packet;

import core.TimeSource;
import processing.Processor;
import scheduling.Scheduler;

public final class MultiplexProcessor implements Processor {
    public final int mode;
    public final int flags;
    public final Scheduler scheduler;
    public final TimeSource timeSource;
    public final ReaderConfig config;

    public MultiplexProcessor(int mode, int flags, Scheduler scheduler, TimeSource timeSource, ReaderConfig config) {
        this.mode = mode;
        this.flags = flags;
        this.scheduler = scheduler;
        this.timeSource = timeSource;
        this.config = config;
    }
}
