package com.rt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rt.model.RTNativeCaller;
import com.rt.other.db.CameraDB;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Waits for the camera stand-in's thread: idles the main looper until the condition holds. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Clears the static state a test that ended mid-frame leaves behind: ButterKnife's one-tap-per-frame
     * latch, EventBus's main-thread poster (its queued delivery went with the looper's queue), the
     * camera database helper (it holds the last test's application) and the camera stand-in's sessions.
     */
    public static void reset() throws ReflectiveOperationException {
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(CameraDB.class, "instance", null);
        RTNativeCaller.reset();
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
