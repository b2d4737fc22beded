/*
 * Drives three pieces through their public calls: the log event encoder against a recording
 * DataWriter, a CallbackNotifier on a direct executor, and a LazySet read from two threads. Each
 * test builds its own fixtures, so the tests share no state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * The encoders of {@link EncoderRegistrar} write each value under its own tag, and a
 * {@link CallbackNotifier} hands on only a successful task's result.
 */
public class EncoderAndTaskTest {

    @Test
    public void logEventEncoderWritesEachFieldUnderItsTag() throws Exception {
        // Each accessor returns the tag the encoder is expected to write it under, so a value
        // written under the wrong tag shows up as a mismatched pair such as "3=4".
        LogEvent event = new LogEvent() {
            public long l() { return 1; }
            public String h() { return "2"; }
            public String g() { return "3"; }
            public String i() { return "4"; }
            public String m() { return "5"; }
            public String j() { return "6"; }
            public String d() { return "7"; }
            public int k() { return 8; }
            public int o() { return 9; }
            public String n() { return "10"; }
            public long b() { return 11; }
            public String f() { return "12"; }
            public String a() { return "13"; }
            public long c() { return 14; }
            public String e() { return "15"; }
        };
        final List<String> written = new ArrayList<>();
        // Whichever of the three add methods the encoder picks, the call is recorded as
        // "tag=value" in call order, so long, int and String fields all compare as text.
        DataWriter writer = new DataWriter() {
            public DataWriter add(FieldDescriptor field, Object value) {
                return record(field, value);
            }
            public DataWriter addLong(FieldDescriptor field, long value) {
                return record(field, value);
            }
            public DataWriter addInt(FieldDescriptor field, int value) {
                return record(field, value);
            }
            private DataWriter record(FieldDescriptor field, Object value) {
                // The tag is read from the IntegerField property attached to each field
                // descriptor.
                written.add(field.getProperty(IntegerField.class).tag() + "=" + value);
                return this;
            }
        };

        EncoderRegistrar.LogEventEncoder.INSTANCE.encode(event, writer);

        // Fifteen entries means each accessor was written once. The loop then requires ascending
        // tag order, for example a third entry of "3=3".
        assertEquals(15, written.size());
        for (int tag = 1; tag <= 15; tag++) {
            assertEquals(tag + "=" + tag, written.get(tag - 1));
        }
    }

    @Test
    public void callbackNotifierPassesOnlySuccessfulResults() {
        final List<Object> delivered = new ArrayList<>();
        // Runnable::run delivers on the calling thread, so each onComplete has finished delivering
        // before it returns and the assertions need no waiting.
        Executor direct = Runnable::run;
        CallbackNotifier notifier = new CallbackNotifier(direct, delivered::add);

        // The failed task must deliver nothing, while the successful one delivers "done".
        notifier.onComplete(new AsyncResult<>(Tasks.forException(new IllegalStateException())));
        notifier.onComplete(new AsyncResult<>(Tasks.forResult("done")));
        // Clearing the public callback field means the later success reaches no one, which leaves
        // exactly one delivered result.
        notifier.callback = null;
        notifier.onComplete(new AsyncResult<>(Tasks.forResult("late")));

        assertEquals(1, delivered.size());
        assertEquals("done", delivered.get(0));
    }

    /** A second reader of a LazySet waits for the first to finish resolving its providers. */
    @Test
    public void lazySetIsHandedOutOnlyWhenResolved() throws Exception {
        // entered signals that the first reader is inside the provider, and release holds it there
        // until the second reader has been submitted.
        CountDownLatch entered = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        LazySet<String> set = new LazySet<>(Collections.<Provider2<String>>singletonList(() -> {
            entered.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return "a";
        }));
        ExecutorService threads = Executors.newFixedThreadPool(2);
        try {
            // The first get runs the provider and stays blocked inside it.
            threads.submit(set::get);
            // Waiting on entered makes the second reader start only while the first is still
            // resolving.
            entered.await();
            Future<Integer> second = threads.submit(() -> set.get().size());
            // The sleep gives the second get time to reach the set while resolution is open. Had
            // it been handed the set early, it would see size 0 instead of 1.
            Thread.sleep(200);
            release.countDown();
            // second.get blocks until the second reader returns. A size of 1 means it saw the
            // resolved "a".
            assertEquals(1, second.get().intValue());
        } finally {
            // shutdownNow interrupts the pool's threads. A provider still waiting on release then
            // throws, so a stuck run cannot keep the pool alive.
            threads.shutdownNow();
        }
    }
}
