// Stand-in for the camera library's statistics collector.
package metrics;

public class StatsCollector {
}
