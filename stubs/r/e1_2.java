// Stand-in for an outside library's pending value.
package r;

public class e1_2 {
}
