// Stand-in for the flow library's flow: start() starts its source, whose stream then holds the items.
package flow;

public class Flow {
    public final Source source;
    public boolean started;

    public Flow(Source source) {
        this.source = source;
    }

    public void start() {
        started = true;
    }

    public static class Source {
        public final Object stream;

        public Source(Object stream) {
            this.stream = stream;
        }
    }
}
