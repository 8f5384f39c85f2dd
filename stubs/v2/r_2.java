// Stand-in for the media library's sliding sample history.
package v2;

import java.util.ArrayList;

public class r_2 {
    public final ArrayList<Object> a = new ArrayList<>();
    public int c;
    public int d;
    public int e;
}
