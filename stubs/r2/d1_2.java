// Stand-in for the media library's loader type.
package r2;

public class d1_2 {
}
