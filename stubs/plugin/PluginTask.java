// Stand-in for the plugin's task; kind 12 runs its recording callback.
package plugin;

public final class PluginTask implements Runnable {
    private final int kind;
    private final Object payload;

    public PluginTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 12) {
            ((Runnable) payload).run();
        }
    }
}
