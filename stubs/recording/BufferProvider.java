// Stand-in for the camera library's provider of input buffers.
package recording;

public class BufferProvider {
}
