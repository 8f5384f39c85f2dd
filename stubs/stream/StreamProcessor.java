// Stand-in for one of the media library's stream parsers.
package stream;

public final class StreamProcessor implements processing.Processor {
}
