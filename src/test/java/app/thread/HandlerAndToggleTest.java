/*
 * Exercises small threading and listener helpers. It covers how MainThreadHandler builds handlers
 * whose messages are or are not asynchronous, and when MainLooperHandler must post a block instead
 * of running it. It also checks that CheckedToggleListener copies a checkbox's state into a
 * FileItem, and how AdInitListener.NOOP_LISTENER handles an empty and a null status. Each test
 * queues work on the main looper and idles it before asserting, so results are only read once the
 * posted work has run.
 */
package app.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.adapters.AdInitListener;
import app.adapters.CheckedToggleListener;
import kotlin.coroutines.EmptyCoroutineContext;
import models.FileItem;

@RunWith(RobolectricTestRunner.class)
public class HandlerAndToggleTest {
    @Test
    public void onlyAsyncHandlerSendsAsynchronousMessages() {
        Looper main = Looper.getMainLooper();
        // Both flags are tried on the same looper, so only the async flag can explain any
        // difference in the message.
        for (boolean async : new boolean[]{false, true}) {
            Handler handler = MainThreadHandler.INSTANCE.createHandler(main, async);
            assertSame(main, handler.getLooper());
            Message message = Message.obtain();
            handler.sendMessage(message);
            // The flag is read after sending, because the handler marks the message while
            // enqueuing it.
            assertEquals(async, message.isAsynchronous());
        }
        // Drains the two queued messages so they do not leak into later tests.
        shadowOf(main).idle();
    }

    @Test
    public void dispatcherRunsInPlaceOnlyWhenImmediateOnItsOwnLooper() {
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        Handler main = new Handler(Looper.getMainLooper());
        // The test thread is the main looper's thread, so an immediate dispatcher on that looper
        // may run in place; without immediate it always dispatches.
        assertFalse(new MainLooperHandler(main, null, true).isDispatchNeeded(context));
        assertTrue(new MainLooperHandler(main, null, false).isDispatchNeeded(context));
        HandlerThread thread = new HandlerThread("other");
        thread.start();
        // Even with immediate set, a handler on another looper still needs a dispatch.
        assertTrue(new MainLooperHandler(new Handler(thread.getLooper()), null, true).isDispatchNeeded(context));
        thread.quit();

        List<String> ran = new ArrayList<>();
        // dispatch posts the block and does not run it, even for an immediate dispatcher, so the
        // list stays empty until the looper is idled.
        new MainLooperHandler(main, null, true).dispatch(context, () -> ran.add("block"));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("block"), ran);
    }

    @Test
    public void checkboxDrivesItemCheckedFlag() {
        FileItem item = new FileItem(new File("a.jpg"), false);
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        // Each click flips the box and the listener writes the new state into item.checked; kinds
        // 0 and 1 behave the same.
        box.setOnCheckedChangeListener(new CheckedToggleListener(item, 0));
        box.performClick();
        assertTrue(item.checked);
        box.performClick();
        assertFalse(item.checked);
        // the other kind acts alike
        box.setOnCheckedChangeListener(new CheckedToggleListener(item, 1));
        box.performClick();
        assertTrue(item.checked);
    }

    @Test
    public void secondAdInitModeOnlyRejectsMissingStatus() {
        ShadowLog.clear();
        // A supplier of an empty map completes without writing anything under the TAG log tag.
        AdInitListener.NOOP_LISTENER.onInitializationComplete(HashMap::new);
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
        try {
            // A null status is rejected with a NullPointerException whose message ends in it.
            AdInitListener.NOOP_LISTENER.onInitializationComplete(null);
            fail();
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().endsWith("it"));
        }
    }
}
