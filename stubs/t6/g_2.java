// Stand-in for the Kotlin runtime's base class of suspend lambdas.
package t6;

public class g_2 {
}
