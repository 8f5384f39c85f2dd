// Stand-in for one of the media library's stream parsers.
package chunk;

public final class ChunkProcessor implements processing.Processor {
}
