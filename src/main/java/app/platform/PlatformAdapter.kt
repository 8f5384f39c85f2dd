/*
 * Provides one adapter class whose behaviour is chosen by an integer tag fixed at construction,
 * with a target object that each method casts to the type its tag expects. Some constructors take
 * the target directly, while others build it from a camera session or device (choosing a wrapper
 * by SDK level), a quirk lookup or a block. Interface methods then act on the target: they queue
 * buffers or set parameters on a MediaCodec, report profile-install results, settle a result
 * holder in t and v, or close a capture or surface session on failure. A tag must be paired with a
 * matching target, because a mismatched target only fails, with ClassCastException, when a method
 * casts it.
 */
package app.platform

import a0.n_2

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseArray

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.profileinstaller.ProfileInstallReceiver

import b6.i_2

import e2.j_2

import g2.e_2

import g6.q1

import i6.x_2

import io.flutter.view.r_2

import j6.a0_2

import j7.d_2

import java.util.Objects
import java.util.UUID
import java.util.concurrent.CancellationException

import app.dispatch.CaptureSession
import app.dispatch.SurfaceSession

import k2.l_2

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import l.m_2

import r.g0_2
import r.w1_2

import r2.c1_2
import r2.d1_2
import r2.j1_2

import t6.g_2

import u1.s0
import u1.z_2

import x.x0_2

import z6.p_2

open class PlatformAdapter : j_2, r_2, c1_2, d_2, i_2, b0.c_2, l_2, k4.c_2 {
    @JvmField
    val tag: Int

    @JvmField
    var target: Any? = null

    constructor(tag: Int) {
        this.tag = tag
        // Only tags 3, 14 and 16 get a target here; every other tag leaves it null.
        when (tag) {
            3 -> target = Any()
            14 -> target = h2.d_2(5, 1.0f, false)
            16 -> target = SparseArray<Any>()
        }
    }

    constructor(tag: Int, target: Any?) {
        this.tag = tag
        this.target = target
    }

    constructor(quirks: t2.d_2) {
        this.tag = 0
        // The cast is to a nullable type, so the target stays null when the quirk lookup finds
        // nothing.
        this.target = quirks.g(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    constructor(session: CameraCaptureSession, handler: Handler) {
        this.tag = 27
        // On API 28 and later the wrapper gets null in place of the handler; older levels wrap the
        // handler instead.
        if (Build.VERSION.SDK_INT >= 28) {
            target = l.g_2(session, null)
        } else {
            target = io.flutter.plugin.editing.h_2(session, l.h_2(handler))
        }
    }

    constructor(device: CameraDevice, handler: Handler) {
        this.tag = 29
        // requireNonNull rejects a null device only on the API 28 branch; the older branch passes
        // the device straight through.
        if (Build.VERSION.SDK_INT >= 28) {
            target = l.l_2(Objects.requireNonNull(device), null)
        } else {
            target = io.flutter.plugin.editing.h_2(device, m_2(handler))
        }
    }

    constructor(block: p_2) {
        this.tag = 21
        // The block must implement both p_2 and g_2; R later casts the target back to p_2 to run
        // it.
        this.target = block as g_2
    }

    /**
     * The counter F is decremented first, and the rebuild runs only once it reaches zero or below.
     * With F = 3, the first two calls return early and the third rebuilds.
     */
    fun rebuildTracks() {
        val period = target as h2.l_2
        if (--period.F > 0) return

        // The first pass only counts tracks, so the array below has exactly one slot per track.
        // Groups with 2 and 3 tracks give 5 slots.
        var groupCount = 0
        for (group in period.H) {
            group.o()
            groupCount += group.W.a
        }

        val formats = arrayOfNulls<s0>(groupCount)
        var offset = 0
        // The second pass fills the slots in group order. With the same groups, offsets 0 to 1
        // hold the first group's tracks and 2 to 4 the second group's.
        for (group in period.H) {
            group.o()
            val trackCount = group.W.a
            for (t in 0 until trackCount) {
                group.o()
                formats[offset++] = group.W.a(t)
            }
        }

        // G is set before E.c is called, so the listener sees the new track list.
        period.G = j1_2(*formats)
        period.E.c(period)
    }

    fun onAttach(engine: e_2) {}

    override suspend fun R(collector: j7.e_2) {
        when (tag) {
            // Tag 17 hands a wrapped collector to a target that is itself a d_2; every other tag
            // runs the block from the constructor at 108.
            17 -> (target as d_2).R(x_2(collector, 0))
            else -> {
                // Runs the wrapped block against a collector bound to the caller's context.
                val safeCollector = k7.j_2(collector, coroutineContext)
                try {
                    suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                        (target as g_2 as p_2).g(safeCollector, cont)
                    }
                } finally {
                    // m() runs whether the block returns or throws, including on cancellation.
                    safeCollector.m()
                }
            }
        }
    }

    /**
     * The offset is always 0, and mapping.i supplies the crypto info for the secure queue call.
     */
    override fun a(bufferId: Int, mapping: a2.c_2, positionUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(bufferId, 0, mapping.i, positionUs, flags)
    }

    override fun b(sampleTimeUs: Long): Long = 0L

    override fun d(timeUs: Long, value: Long): Long = 0L

    override fun e(loader: d1_2?) {
        val period = target as h2.l_2
        period.E.e(period)
    }

    override fun flush() {}

    override fun h() {}

    override fun i(timeUs: Long, value: Long): Long = 0L

    override fun k(code: Int, data: Any?) {
        // Codes 9 and any code not listed map to an empty message.
        val msg = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6 to 8 are logged as errors, and for them data must be a Throwable or null or
        // the cast throws.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", msg, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }
        (target as ProfileInstallReceiver)
            .setResultCode(code)
    }

    /**
     * Returns the stream offset unchanged and ignores timeUs.
     */
    override fun g(timeUs: Long, streamOffsetUs: Long): Long = streamOffsetUs

    override fun f(bufferId: Int, size: Int, positionUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(bufferId, 0, size, positionUs, flags)
    }

    override fun w(value: Long): Long = 1L

    override fun x(timeUs: Long, value: Long): Long = 1L

    override fun n(timeUs: Long): f2.j_2 = target as f2.j_2

    /**
     * Equals Long.MIN_VALUE + 1.
     */
    override fun m(timeUs: Long, value: Long): Long = -9223372036854775807L

    override fun onCancel(arguments: Any?) {
        val plugin = (target as a0_2).a
        plugin.p = null
        plugin.Z()
    }

    override fun onListen(arguments: Any?, events: b6.g_2?) {
        // Wraps the incoming event sink in a tag-20 adapter; Z() runs after p is set, as onCancel
        // does after clearing it.
        val sink = PlatformAdapter(20, events as b6.h_2?)
        val plugin = (target as a0_2).a
        plugin.p = sink
        plugin.Z()
    }

    override fun onSurfaceAvailable() {}

    override fun onSurfaceCleanup() {
        val surfaceOwner = target as w1_2
        // d() runs before the listener at k is given null.
        surfaceOwner.d()
        surfaceOwner.k.b(null)
    }

    fun createRequest(input: z_2): g2.i_2 {
        // Both checks throw NullPointerException if input.b is null; otherwise the same shared
        // instance is always returned.
        Objects.requireNonNull(input.b)
        Objects.requireNonNull(input.b)
        return g2.i_2.a
    }

    override fun q(): Boolean = true

    override fun j() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun onDetach(engine: e_2) {}

    override fun s(): Long = 0L

    override fun setParameters(params: Bundle?) {
        (target as MediaCodec).setParameters(params)
    }

    override fun shutdown() {}

    override fun t(e: Throwable?) {
        when (tag) {
            // Tags 5, 6 and 9 always fail the result with e, while 7, 8 and 10 complete it with
            // null when e is an r.n_2.
            5 -> q1.a(e, target as g6.l0_2)
            6 -> q1.a(e, target as g6.l0_2)
            7 -> {
                val cancelled = e is r.n_2
                val result = target as g6.l0_2
                if (cancelled) q1.b(null, result)
                else q1.a(e, result)
            }
            8 -> {
                val cancelled = e is r.n_2
                val result = target as g6.l0_2
                if (cancelled) q1.b(null, result)
                else q1.a(e, result)
            }
            9 -> q1.a(e, target as g6.l0_2)
            10 -> {
                val cancelled = e is r.n_2
                val result = target as g6.l0_2
                if (cancelled) q1.b(null, result)
                else q1.a(e, result)
            }
            22 -> {
                val captureSession = target as CaptureSession
                synchronized(captureSession.lock) {
                    captureSession.opener.stop()
                    val state = k.h_2.j(captureSession.state)
                    // Only states 4 to 6 with a non-cancellation error are logged and closed; the
                    // opener is stopped in every case.
                    if ((state == 4 || state == 5 || state == 6) && e !is CancellationException) {
                        n_2.g0("CaptureSession", "Opening session with fail " + k.h_2.l(captureSession.state), e)
                        captureSession.finishClose()
                    }
                }
            }
            else -> {
                val session = target as SurfaceSession
                synchronized(session.lock) {
                    val surfaces = session.surfaces
                    // Surfaces are released and the list cleared under the session lock, so a
                    // repeated call finds null and releases nothing twice.
                    if (surfaces != null) {
                        for (surface in surfaces as List<x0_2>) {
                            surface.b()
                        }
                        session.surfaces = null
                    }
                }
                // The opener stop and onClosed run outside the session lock.
                session.opener.stop()
                val manager = session.manager
                manager.onClosed(session)
                // The session leaves the manager's set under the manager's own lock, after onClosed()
                // has run.
                synchronized(manager.lock) {
                    manager.openSessions.remove(session)
                }
            }
        }
    }

    fun getHolder(): g2.c_2 = target as g2.c_2

    override fun v(result: Any?) {
        when (tag) {
            5 -> q1.b(null, target as g6.l0_2)
            6 -> q1.b(null, target as g6.l0_2)
            7 -> q1.b(null, target as g6.l0_2)
            // Tag 8 requires a g0_2 result and tag 10 an Int, widened to Long; other listed tags
            // settle with null.
            8 -> q1.b(result as g0_2, target as g6.l0_2)
            9 -> q1.b(null, target as g6.l0_2)
            10 -> q1.b((result as Int).toLong(), target as g6.l0_2)
            // Tag 22 and every tag not listed ignore success.
            22 -> {}
            else -> {}
        }
    }

    fun getDrmUuid(): UUID = u1.g_2.a

    fun getDefaultSettings(): g2.j_2? = null

    fun getMode(): Int = 1

    override fun start() {}

    companion object {
        /** Whether [code] is the character code of a digit, '#' or '*'. */
        @JvmStatic
        fun isDialKey(code: Int): Boolean = 48 <= code && code <= 57 || code == 35 || code == 42

        @JvmStatic
        fun buildSettings(source: n_2): g2.b_2 {
            u0.b_2(13)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }
    }
}
