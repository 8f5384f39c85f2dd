// Stand-in for the FFT library's configuration object; o is its handle (here the FFT size).
package i5;

public final class a_2 {
    public final long o;

    public a_2(int size) {
        this.o = size;
    }
}
