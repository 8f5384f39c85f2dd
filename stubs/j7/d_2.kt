// Stand-in for the coroutines library's Flow interface.
package j7

interface d_2 {
    suspend fun R(collector: e_2)
}
