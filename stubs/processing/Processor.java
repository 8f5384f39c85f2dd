// Stand-in for the media library's stream processor type.
package processing;

public interface Processor {
}
