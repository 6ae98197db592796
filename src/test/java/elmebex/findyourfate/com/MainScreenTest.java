/*
 * Starts the app from its launcher intent under Robolectric and checks the main screen against the
 * bundled database, read by Stations. The checks cover the phone text sizes, the
 * current-retrograde rows shown only while Mercury is retrograde, and the next-retrograde
 * countdown, which ticks and reloads after reaching zero. They also cover the four buttons that
 * open screens, the share chooser and the confirm dialog on Back. Each test calls start, which
 * also asserts that the manifest's launcher is ElmeBexActivity.
 */
package elmebex.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The main screen: start, both countdowns, its buttons and Back (jobs 1-6). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Activity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("elmebex.findyourfate.com");
        // Resolving the launch intent through the package manager means the manifest must name
        // ElmeBexActivity as the launcher.
        assertEquals(ElmeBexActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ElmeBexActivity.class, launch).setup().get();
        // Idling runs the tasks the screen posted during setup, so the counters hold their first
        // values before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensThePhoneLayoutSizedByDensity() {
        Activity activity = start();
        // Robolectric's "Mobile" agent and 160 dpi: the phone branch's size 12, not the tablet's 20.
        assertEquals(12f, ((TextView) activity.findViewById(R.id.nextmerto)).getTextSize(), 0.01);
        assertEquals(12f, ((TextView) activity.findViewById(R.id.secstextn)).getTextSize(), 0.01);
    }

    @Test
    public void nowRowsCountToTheRetrogradeEndOrHideWhileDirect() {
        Activity activity = start();
        String[] now = Stations.current();
        boolean retrograde = now[4].equals("SR");
        // While direct, the rows are GONE rather than INVISIBLE, so they take no space.
        int shown = retrograde ? View.VISIBLE : View.GONE;
        assertEquals(shown, activity.findViewById(R.id.nowmer1).getVisibility());
        assertEquals(shown, activity.findViewById(R.id.nowmer2).getVisibility());
        if (retrograde) {
            // The target is date2 of the current row, the end of the retrograde; the 3-second
            // delta allows for time passing between the screen's clock reading and the test's, and
            // for truncation.
            long left = (Stations.millis(now[2]) - System.currentTimeMillis()) / 1000;
            // shownSeconds sums days*86400 + hrs*3600 + mts*60 + secs, so counters of 1, 2, 3 and
            // 4 give 93784.
            long seen = Stations.shownSeconds(activity, R.id.daynow, R.id.hrsnow, R.id.mtsnow, R.id.secsnow);
            assertEquals(left, seen, 3);
        }
    }

    @Test
    public void nextCountdownLosesOneSecondEachSecondAndReloadsAtZero() throws Exception {
        Activity activity = start();
        long left = (Stations.millis(Stations.nextRetrograde()[1]) - System.currentTimeMillis()) / 1000;
        long before = Stations.shownSeconds(activity, R.id.day, R.id.hrs, R.id.mts, R.id.secs);
        assertEquals(left, before, 3);

        Thread.sleep(2000);
        // Real time passes during the sleep, and idleFor then runs the looper tasks due within two
        // seconds, so the screen's ticks fire; a 1-3 second drop allows for rounding on both
        // reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long after = Stations.shownSeconds(activity, R.id.day, R.id.hrs, R.id.mts, R.id.secs);
        assertTrue("lost " + (before - after) + " s in 2 s", before - after >= 1 && before - after <= 3);

        // The timer runs out: the screen reads the database again and counts afresh.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(after + 1));
        // Idling after the clock jump runs the countdown's finish, which reads the database again.
        shadowOf(Looper.getMainLooper()).idle();
        long reloaded = Stations.shownSeconds(activity, R.id.day, R.id.hrs, R.id.mts, R.id.secs);
        // The reload finds the same next retrograde and counts to it from the real time, so the
        // value lands near the last shown count rather than at zero.
        assertEquals(after, reloaded, 3);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Activity activity = start();
        int[] buttons = {R.id.about, R.id.find, R.id.cal, R.id.sign};
        Class<?>[] screens = {contentmercury.class, todaymercury.class, calendar.class, zodiacsign.class};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void notifySharesTheSuggestion() {
        Activity activity = start();
        activity.findViewById(R.id.notify).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("I would like to suggest"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Activity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Close App.", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts a home intent instead of only finishing the screen.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The home intent was already taken at the previous step, so null here shows that the
        // negative button started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
