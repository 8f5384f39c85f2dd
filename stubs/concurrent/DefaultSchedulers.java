// Stand-in for the media library's shared default schedulers.
package concurrent;

public enum DefaultSchedulers {
    INSTANCE
}
