// Stand-in for the FFT library's native bridge: a real FFT in pure Java through JTransforms.
package com.paramsen.noise;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jtransforms.fft.FloatFFT_1D;

public final class NoiseNativeBridge {
    public static final NoiseNativeBridge a = new NoiseNativeBridge();

    /** One plan per FFT size: its tables are computed once and only read afterwards. */
    private final Map<Integer, FloatFFT_1D> plans = new ConcurrentHashMap<>();

    /**
     * Forward, unnormalised real DFT of src (N samples, N even) into dst (N + 2 floats) as
     * interleaved (re, im) pairs for bins 0..N/2. The handle is not needed here.
     */
    public void real(float[] src, float[] dst, long handle) {
        int n = src.length;
        float[] work = src.clone();
        plans.computeIfAbsent(n, FloatFFT_1D::new).realForward(work);
        dst[0] = work[0];
        dst[1] = 0;
        for (int k = 1; k < n / 2; k++) {
            dst[2 * k] = work[2 * k];
            dst[2 * k + 1] = work[2 * k + 1];
        }
        dst[n] = work[1];
        dst[n + 1] = 0;
    }
}
