// Stand-in for an outside library's constants.
package x1;

public final class f0_2 {
    public static String a_3 = "";
}
