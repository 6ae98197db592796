/*
 * Robolectric tests for the zodiacsign screen's wheel. Each test builds the activity, drags the
 * wheel with synthetic touch events, and then checks that the next started activity is findsign
 * with the expected "sign" extra. The first test also stores a font size in the "MyPrefs"
 * preferences before setup.
 */
package elmebex.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import elmebex.findyourfate.com.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign wheel (job 12). */
@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    /** Drags the wheel by touch, items heights up (negative: down), a step an item, and lets go. */
    private static void drag(WheelView wheel, float items) {
        // This assumes the children split the view height evenly. For example, a height of 300
        // with 5 children gives 60 per item.
        float itemHeight = wheel.getHeight() / (float) wheel.getChildCount();
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= Math.abs(items); step++) {
            // Each move lands 1.2, then 2.2 items from the start, so every step passes a full
            // item. A negative items value moves y down instead of up.
            float moved = Math.signum(items) * (step + 0.2f) * itemHeight;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + step, MotionEvent.ACTION_MOVE, 10, y - moved, 0));
        }
        // Release 0.2 items past the target. With items 2 and itemHeight 60, end is y minus 132.
        float end = y - (items + Math.signum(items) * 0.2f) * itemHeight;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, end, 0));
    }

    private static String startedSign(Activity screen) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(findsign.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("sign");
    }

    @Test
    public void dragUpTwoSignsOpensGeminiOnceWithTheSavedHeaderSize() {
        // Commit before the activity is built so that setup reads "Larger".
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putString("fontsize", "Larger").commit();
        Activity screen = Robolectric.buildActivity(zodiacsign.class).setup().get();
        assertEquals(20f, ((TextView) screen.findViewById(R.id.tabtitle)).getTextSize(), 0.01);
        WheelView wheel = screen.findViewById(R.id.country);
        TextView middle = (TextView) wheel.getChildAt(wheel.getChildCount() / 2);
        assertEquals("Aries", middle.getText().toString());

        drag(wheel, 2);
        assertEquals("Gemini", startedSign(screen));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void dragDownStaysOnTheFirstSignAndFarUpStopsOnTheLast() {
        Activity screen = Robolectric.buildActivity(zodiacsign.class).setup().get();
        WheelView wheel = screen.findViewById(R.id.country);
        // Dragging down from the first sign stays on Aries.
        drag(wheel, -3);
        assertEquals("Aries", startedSign(screen));
        // Twenty items exceeds the twelve signs, so the drag stops on the last one.
        drag(wheel, 20);
        assertEquals("Pisces", startedSign(screen));
    }
}
