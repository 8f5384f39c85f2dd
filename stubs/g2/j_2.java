// Stand-in for an outside library's type; nothing in this project uses its members.
package g2;

public class j_2 {
}
