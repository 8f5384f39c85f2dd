// Stand-in for the futures library's executor type.
package concurrent;

public interface Executor extends java.util.concurrent.Executor {
}
