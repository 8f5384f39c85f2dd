// Stand-in for the camera library's timeline update.
package timeline;

public class TimelineUpdate {
}
