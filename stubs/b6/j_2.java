// Stand-in for Flutter's event channel: a name on a messenger.
package b6;

public final class j_2 {
    public final f_2 messenger;
    public final String name;

    public j_2(f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the stream handler of this channel. */
    public void a(i_2 handler) {
        messenger.handlers.put(name, handler);
    }
}
