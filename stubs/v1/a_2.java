// Stand-in for an outside library's broadcast receiver: c its state, a the owner whose player D() is told.
package v1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class a_2 extends BroadcastReceiver {
    public final State c = new State();
    public final Owner a = new Owner();

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static class State {
        public boolean o;
    }

    public static class Owner {
        public Player a = new Player();
    }

    /** Records the last D call. */
    public static class Player {
        public int reason = -1;
        public boolean flag;

        public void D(int reason, boolean flag) {
            this.reason = reason;
            this.flag = flag;
        }
    }
}
