// Stand-in for the media library's reader configuration.
package packet;

import concurrent.DefaultSchedulers;

public final class ReaderConfig {
    public final int flags;
    public final DefaultSchedulers schedulers;

    public ReaderConfig(int flags, DefaultSchedulers schedulers) {
        this.flags = flags;
        this.schedulers = schedulers;
    }
}
