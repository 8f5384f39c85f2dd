// Stand-in for one of the media library's stream parsers.
package fallback;

public final class DefaultProcessor implements processing.Processor {
}
