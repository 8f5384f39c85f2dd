// Stand-in for the media library's factory of stream processors.
package source;

public interface ProcessorSource {
    processing.Processor[] createProcessors();
}
