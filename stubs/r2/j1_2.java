// Stand-in for the media library's track group array: a its length, a(i) its i-th group.
package r2;

import u1.s0;

public class j1_2 {
    public final int a;
    private final s0[] groups;

    public j1_2(s0... groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public s0 a(int index) {
        return groups[index];
    }
}
