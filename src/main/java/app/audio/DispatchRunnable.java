/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores a kind number
 * and a payload, and run casts the payload to the type that kind expects and does one action on
 * it. A kind paired with a payload of another type throws ClassCastException when run.
 * AudioVisualizer.onData posts kind 0, and kind 11 resubmits itself to its own executor until the
 * queue is empty.
 */
package app.audio;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import b2.v0_2;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch.Enums;
import app.dispatch.OwnerHolder;
import app.dispatch.StateCallback;
import app.dispatch.StateHolder;

import o0.d0_2;
import o0.f0_2;
import o0.p0_2;
import o0.x_2;

import r.e1_2;
import r.l1_2;

import v0.w_2;

import v2.r_2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Builds a kind-9 task, whose run only calls getClass on the stored client.
     */
    public DispatchRunnable(io.flutter.plugin.editing.h_2 client, boolean wantNames) {
        this.kind = 9;
        this.payload = client;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Sends the smoothed bands as they are when this runs; with no listener attached,
                // the update is dropped.
                AudioVisualizer audioVisualizer = (AudioVisualizer) payload;
                b6.h_2 eventSink = audioVisualizer.eventSink;
                if (eventSink != null) {
                    eventSink.success(audioVisualizer.smoothedBands);
                }
                break;
            case 1:
                d0_2 recorder = (d0_2) ((io.flutter.plugin.editing.h_2) payload).q;
                // Runs only while recorder.d is false: it logs the attempt count e and hands a new
                // v0_2, built from the recorder's a and b, to the object from z(), with g's d as
                // the second argument.
                if (!recorder.d) {
                    a0.n_2.z("Recorder", "Retry setupVideo #" + recorder.e);
                    f0_2 cameraXDispatcher = recorder.g;
                    cameraXDispatcher.z().a(new v0_2(recorder, recorder.a, recorder.b, 15), cameraXDispatcher.d);
                }
                break;
            case 2:
                ((p0_2) payload).q();
                break;
            case 3:
                ((a1.i_2) ((h0.h_2) payload).l).b(null);
                break;
            case 4:
                ((p2.c_2) payload).y();
                break;
            case 5:
                q.b_2 completerHolder = (q.b_2) payload;
                // Completes the stored completer with null once and clears it, so a repeated run
                // does nothing.
                a1.i_2 completer = completerHolder.g;
                if (completer != null) {
                    completer.b(null);
                    completerHolder.g = null;
                    break;
                }
                break;
            case 6:
                r.v0_2 pendingHolder = (r.v0_2) payload;
                // Under K's lock, M is cleared and L is detached before f runs, so the same
                // pending value is never passed to f twice.
                synchronized (pendingHolder.K) {
                    pendingHolder.M = null;
                    e1_2 pending = pendingHolder.L;
                    if (pending != null) {
                        pendingHolder.L = null;
                        pendingHolder.f(pending);
                    }
                }
                break;
            case 7:
                ((l1_2) payload).q();
                break;
            case 8:
                r0.c_2 audioSource = (r0.c_2) payload;
                // Ordinal 1 calls d(1) then f(); ordinal 2 only logs that stop is a no-op; any
                // other ordinal does nothing.
                int sourceState = Enums.ordinal(audioSource.g);
                if (sourceState != 1) {
                    if (sourceState == 2) {
                        a0.n_2.f0("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                        break;
                    }
                } else {
                    audioSource.d(1);
                    audioSource.f();
                    break;
                }
                break;
            case 9:
                ((io.flutter.plugin.editing.h_2) payload).getClass();
                break;
            case 10:
                r0.c_2 source = ((x_2) payload).o;
                // q is set in every case; a() runs only when g equals 2.
                source.q = true;
                if (source.g == 2) {
                    source.a();
                    break;
                }
                break;
            case 11:
                s5.h_2 serialExecutor = (s5.h_2) payload;
                Executor executor = serialExecutor.a;
                ConcurrentLinkedQueue<Runnable> queue = serialExecutor.b;
                AtomicBoolean running = serialExecutor.c;
                // Only one run holds the flag at a time; a run that loses the race does nothing
                // and leaves rescheduling to the holder's finally. Each run executes at most one
                // queued task.
                if (running.compareAndSet(false, true)) {
                    try {
                        Runnable task = queue.poll();
                        if (task != null) {
                            task.run();
                        }
                    } finally {
                        // The flag is released and the queue rechecked even if the task throws, so
                        // the remaining tasks are resubmitted one per execution, in queue order.
                        running.set(false);
                        if (!queue.isEmpty()) {
                            executor.execute(new DispatchRunnable(11, serialExecutor));
                        }
                    }
                    break;
                }
                break;
            case 12:
                ((w_2) payload).a();
                break;
            case 13:
                u2.l_2 registration = (u2.l_2) payload;
                ((Context) registration.p).unregisterReceiver((v1.a_2) registration.q);
                break;
            case 14:
                v1.a_2 receiver = (v1.a_2) payload;
                // D(3, false) is called only when c.o is set.
                if (receiver.c.o) {
                    receiver.a.a.D(3, false);
                    break;
                }
                break;
            case 15:
                ((FlutterJNI) ((v5.b_2) payload).b.f).prefetchDefaultFontManager();
                break;
            case 16:
                w.n_2 owner = (w.n_2) ((OwnerHolder) ((l0.h_2) payload).b).owner;
                if (owner != null) {
                    w.o_2 status = owner.h;
                    z.n_2.c();
                    // h is set at most once: after z.n_2.c(), a status already marked g or h is
                    // left unchanged.
                    if (!status.g && !status.h) {
                        status.h = true;
                        break;
                    }
                }
                break;
            case 17:
                StateHolder stateHolder = (StateHolder) payload;
                // K(false) is called only in states 4 and 5.
                if (stateHolder.machine.state == 4 || stateHolder.machine.state == 5) {
                    stateHolder.machine.K(false);
                    break;
                }
                break;
            case 18:
                StateCallback callback = (StateCallback) payload;
                // D() is called only in state 10.
                if (callback.machine.state == 10) {
                    callback.machine.D();
                    break;
                }
                break;
            case 19:
                ((a1.l_2) payload).cancel(true);
                break;
            case 20:
                x1.o_2 weakRef = (x1.o_2) payload;
                // The listener is held weakly; once it has been collected, the network update is
                // skipped.
                v2.e_2 listener = (v2.e_2) weakRef.a.get();
                if (listener != null) {
                    int networkType = weakRef.c.b();
                    v2.f_2 target = listener.a;
                    synchronized (target) {
                        int previousType = target.n;
                        // Goes on only when no type is recorded yet (0) or e is set, and also the
                        // type changed or no country is cached.
                        if ((previousType == 0 || target.e) && (previousType != networkType || target.o == null)) {
                            target.n = networkType;
                            // The new type is stored whenever that test passes, but types 0, 1 and
                            // 8 stop here without reporting.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (target.o == null) {
                                    Context context = target.a;
                                    String country;
                                    TelephonyManager systemService;
                                    String networkCountryIso;
                                    // The country is looked up once per target: the telephony
                                    // network ISO when it is available, otherwise the default
                                    // locale's country, both passed through W.
                                    if (context != null
                                            && (systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = systemService.getNetworkCountryIso())) {
                                        country = a.a_2.W(networkCountryIso);
                                    } else {
                                        country = a.a_2.W(Locale.getDefault().getCountry());
                                    }
                                    target.o = country;
                                }
                                target.l = target.a(networkType);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // Elapsed milliseconds since h, counted only when g is positive: h
                                // = 1000 and now 4500 give 3500. The value is cast to int.
                                int elapsed = target.g > 0 ? (int) (elapsedRealtime - target.h) : 0;
                                // Reports the previous period's i with the new l, then starts a
                                // new period at now, zeroing the counters and the sample state.
                                target.b(target.i, elapsed, target.l);
                                target.h = elapsedRealtime;
                                target.i = 0L;
                                target.k = 0L;
                                target.j = 0L;
                                r_2 samples = target.f;
                                samples.a.clear();
                                samples.c = -1;
                                samples.d = 0;
                                samples.e = 0;
                            }
                        }
                    }
                    break;
                }
                break;
            case 21:
                ((x2.c_2) payload).h.c();
                break;
            case 22:
                x2.r_2 counter = (x2.r_2) payload;
                // Decrements m by one, with no lower bound.
                counter.m--;
                break;
            default:
                // Every kind not matched above, 23 included, treats the payload as a vsync
                // callback and registers it again through its a field.
                x2.y vsync = (x2.y) payload;
                vsync.a.postVsyncCallback(vsync);
                break;
        }
    }
}
