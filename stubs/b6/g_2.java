// Stand-in for Flutter's event sink interface.
package b6;

public interface g_2 {
}
