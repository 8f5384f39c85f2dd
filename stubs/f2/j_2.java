// Stand-in for the media library's seek map type.
package f2;

public class j_2 {
}
