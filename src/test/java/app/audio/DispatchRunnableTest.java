/*
 * Drives DispatchRunnable one kind at a time. Each case builds a payload, calls run() directly on
 * the test thread and checks the fields the payload records. The tests cover kinds that only call
 * or complete, kinds gated on a flag or state value, a serial queue, receiver handling, network
 * type changes and the fallback for an unlisted kind, which posts to the Choreographer.
 */
package app.audio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Choreographer;

import app.dispatch.StateMachine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Builds a fresh runnable for every call, so nothing carries over between runs except what the
     * payload itself holds.
     */
    private static void run(int kind, Object payload) {
        new DispatchRunnable(kind, payload).run();
    }

    @Test
    public void plainCallsAndCompletions() throws Exception {
        o0.p0_2 p0 = new o0.p0_2();
        p2.c_2 c2 = new p2.c_2();
        r.l1_2 l1 = new r.l1_2();
        v0.w_2 w2 = new v0.w_2();
        run(2, p0);
        run(4, c2);
        run(7, l1);
        run(12, w2);
        // Kinds 2, 4, 7 and 12 are each expected to make exactly one call, so the combined count
        // is 4.
        assertEquals(4, p0.calls + c2.calls + l1.calls + w2.calls);

        a1.i_2 completer = new a1.i_2();
        run(3, new h0.h_2(completer));
        assertTrue(completer.a.isDone());

        q.b_2 participant = new q.b_2();
        a1.i_2 once = new a1.i_2();
        participant.g = once;
        run(5, participant);
        // The second run finds g already null and must not throw; the completion happens only
        // once.
        run(5, participant);
        assertTrue(once.a.isDone());
        assertNull(participant.g);

        v5.b_2 engine = new v5.b_2();
        io.flutter.embedding.engine.FlutterJNI jni = new io.flutter.embedding.engine.FlutterJNI();
        engine.b.f = jni;
        run(15, engine);
        assertTrue(jni.fontManagerPrefetched);

        a1.l_2 future = new a1.l_2();
        run(19, future);
        assertTrue(future.isCancelled());

        x2.c_2 holder = new x2.c_2();
        run(21, holder);
        x2.r_2 counter = new x2.r_2();
        counter.m = 3;
        run(22, counter);
        // Kind 22 is expected to lower m by one, from 3 to 2.
        assertEquals(1, holder.h.calls);
        assertEquals(2, counter.m);
    }

    @Test(expected = NullPointerException.class)
    public void kindNineOnlyChecksForNull() {
        // A null payload is expected to throw NullPointerException, and nothing else is checked.
        run(9, null);
    }

    @Test
    public void setupIsRetriedOnlyWhileNotDone() {
        List<Runnable> executed = new ArrayList<>();
        o0.d0_2 recorder = new o0.d0_2();
        recorder.g = new o0.f0_2();
        recorder.g.d = executed::add;
        run(1, new io.flutter.plugin.editing.h_2(null, recorder));
        recorder.d = true;
        // Once d is true the second run hands nothing on. Completing the future then releases a
        // single runnable, the one from the first run, and it carries recorder.
        run(1, new io.flutter.plugin.editing.h_2(null, recorder));
        recorder.g.z().complete(null);
        assertEquals(1, executed.size());
        assertSame(recorder, ((b2.v0_2) executed.get(0)).a);
    }

    @Test
    public void audioSourceStopAndStart() {
        r0.c_2 started = new r0.c_2();
        started.g = 2;
        started.reading = true;
        run(8, started);
        // Kind 8 with g at 2 is expected to set g to 1 and clear reading; with g at 3 it leaves g
        // unchanged.
        assertEquals(1, started.g);
        assertFalse(started.reading);

        r0.c_2 released = new r0.c_2();
        released.g = 3;
        run(8, released);
        assertEquals(3, released.g);

        r0.c_2 source = new r0.c_2();
        source.g = 2;
        run(10, new o0.x_2(source));
        assertTrue(source.q && source.reading);
        r0.c_2 idle = new r0.c_2();
        idle.g = 1;
        run(10, new o0.x_2(idle));
        // Kind 10 sets q in both cases but sets reading only when g was 2, not 1.
        assertTrue(idle.q);
        assertFalse(idle.reading);
    }

    @Test
    public void pendingValueIsReplayedOnce() {
        r.v0_2 track = new r.v0_2();
        r.e1_2 pending = new r.e1_2();
        track.M = new Object();
        track.L = pending;
        run(6, track);
        // The second run finds M null and applies nothing, so pending appears in applied exactly
        // once.
        run(6, track);
        assertNull(track.M);
        assertEquals(List.of(pending), track.applied);
    }

    @Test
    public void serialQueueRunsOneTaskAndReschedules() {
        List<Runnable> executed = new ArrayList<>();
        s5.h_2 queue = new s5.h_2(executed::add);
        List<String> ran = new ArrayList<>();
        queue.b.add(() -> ran.add("a"));
        queue.b.add(() -> ran.add("b"));
        run(11, queue);
        assertEquals(List.of("a"), ran);
        // Each run takes one task and hands one follow-up runnable to the executor. After b, with
        // the queue empty, no further runnable is handed on.
        assertEquals(1, executed.size());
        executed.get(0).run();
        assertEquals(List.of("a", "b"), ran);
        assertEquals(1, executed.size());

        queue.c.set(true);
        queue.b.add(() -> ran.add("c"));
        // With c set, run executes nothing, so task c never runs and ran keeps two entries.
        run(11, queue);
        assertEquals(2, ran.size());
    }

    @Test
    public void receiverIsUnregisteredAndNoisyFlagTold() {
        Context context = RuntimeEnvironment.getApplication();
        v1.a_2 receiver = new v1.a_2();
        context.registerReceiver(receiver, new IntentFilter("x"), Context.RECEIVER_EXPORTED);
        run(13, new u2.l_2(context, receiver));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());

        run(14, receiver);
        assertEquals(-1, receiver.a.a.reason);
        receiver.c.o = true;
        run(14, receiver);
        // reason stays -1 while c.o is false and becomes 3 once it is true.
        assertEquals(3, receiver.a.a.reason);
    }

    @Test
    public void statusFlagsAndStates() {
        app.dispatch.OwnerHolder holder = new app.dispatch.OwnerHolder();
        w.n_2 owner = new w.n_2();
        holder.owner = owner;
        run(16, new l0.h_2(holder));
        assertTrue(owner.h.h);
        w.n_2 stopped = new w.n_2();
        stopped.h.g = true;
        holder.owner = stopped;
        run(16, new l0.h_2(holder));
        // With h.g set, kind 16 leaves h.h false.
        assertFalse(stopped.h.h);

        StateMachine machine = new StateMachine();
        machine.state = 5;
        run(17, new app.dispatch.StateHolder(machine));
        assertEquals(Boolean.FALSE, machine.lastK);
        machine.state = 6;
        machine.lastK = null;
        run(17, new app.dispatch.StateHolder(machine));
        run(18, new app.dispatch.StateCallback(machine));
        // State 6 is outside both gates, so neither K nor D is called.
        assertNull(machine.lastK);
        assertEquals(0, machine.dCount);
        machine.state = 10;
        run(18, new app.dispatch.StateCallback(machine));
        assertEquals(1, machine.dCount);
    }

    @Test
    public void networkTypeChange() {
        v2.f_2 meter = new v2.f_2();
        meter.estimates.put(4, 700_000L);
        meter.i = 5;
        meter.f.a.add(1);
        x1.o_2 listener = new x1.o_2(new v2.e_2(meter));
        listener.c.type = 1;
        run(20, listener);
        // While e is false only the type is recorded: o stays null and i keeps 5.
        assertEquals(1, meter.n);
        assertNull(meter.o);
        assertEquals(5, meter.i);

        meter.e = true;
        listener.c.type = 4;
        run(20, listener);
        // With e set, the change to type 4 stores the default country in upper case and the
        // estimate 700000 for type 4. It also reports the previous i of 5 as reportedBytes, resets
        // i to 0, clears f.a and sets f.c to -1.
        assertEquals(4, meter.n);
        assertEquals(java.util.Locale.getDefault().getCountry().toUpperCase(java.util.Locale.US), meter.o);
        assertEquals(700_000L, meter.l);
        assertEquals(5, meter.reportedBytes);
        assertEquals(0, meter.i);
        assertTrue(meter.f.a.isEmpty());
        assertEquals(-1, meter.f.c);
    }

    @Test
    public void otherKindsPostAVsyncCallback() {
        x2.y vsync = new x2.y(Choreographer.getInstance());
        run(99, vsync);
        // Idling 100 ms lets the Choreographer deliver exactly one frame callback.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(1, vsync.frames);
    }
}
