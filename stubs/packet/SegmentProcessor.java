// Stand-in for one of the media library's stream parsers.
package packet;

public final class SegmentProcessor implements processing.Processor {
}
