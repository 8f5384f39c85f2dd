// Stand-in for Flutter's event channel stream handler.
package b6;

public interface i_2 {
    void onListen(Object arguments, g_2 events);

    void onCancel(Object arguments);
}
