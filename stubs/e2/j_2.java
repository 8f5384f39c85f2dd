// Stand-in for the media library's timing and seeking interface.
package e2;

public interface j_2 {
    long b(long value);

    long d(long timeUs, long value);

    long g(long timeUs, long streamOffsetUs);

    long i(long timeUs, long value);

    long m(long timeUs, long value);

    f2.j_2 n(long timeUs);

    boolean q();

    long s();

    long w(long value);

    long x(long timeUs, long value);
}
