/*
 * Checks the screens that render HTML into a WebView (about, today and sign), their shared options
 * menu and font popup, and the separate font-choice screen. A label saved as "fontsize" in the
 * "MyPrefs" preferences picks the HTML font size; with no saved label the screen density decides
 * it. Page HTML comes from Stations.page and is stripped of tags wherever plain text is compared.
 * Expected station rows come from the bundled database through Stations.
 */
package elmebex.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The inner screens, their menu and the font size (jobs 7-11, 14). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static void saveFont(String label) {
        // commit writes synchronously, so the next activity built reads the label.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putString("fontsize", label).commit();
    }

    private static String text(Activity activity) {
        // Stripping tags lets phrases split by markup, such as a bold sign name, compare as plain
        // text.
        return Stations.page(activity).replaceAll("<[^>]*>", "");
    }

    private static Intent sign(String sign) {
        // findsign takes the sign in the "sign" extra; the font popup's restart carries the same
        // extra, as the popup test checks.
        return new Intent(RuntimeEnvironment.getApplication(), findsign.class).putExtra("sign", sign);
    }

    @Test
    public void aboutPageUsesTheSavedSizeElseDensity() {
        String page = Stations.page(Robolectric.buildActivity(contentmercury.class).setup().get());
        assertTrue(page.contains("What is Mercury Retrograde?"));
        // With no saved label, Robolectric's default 160 dpi leads to size="3"; the saved "Small"
        // label then switches the page to size="1".
        assertTrue(page.contains("size=\"3\"") && !page.contains("size=\"1\""));
        saveFont("Small");
        page = Stations.page(Robolectric.buildActivity(contentmercury.class).setup().get());
        assertTrue(page.contains("size=\"1\"") && !page.contains("size=\"3\""));
    }

    @Test
    public void todayShowsTheCurrentNextAndLastStations() {
        String[] now = Stations.current();
        int sno = Integer.parseInt(now[0]);
        String[] next = Stations.row(sno + 1);
        // The next and last stations are taken as the neighbouring sno values.
        String[] last = Stations.row(sno - 1);
        String page = text(Robolectric.buildActivity(todaymercury.class).setup().get());
        assertTrue(page, page.contains("Mercury is in " + station(now) + " in " + now[3] + " for"));
        assertTrue(page, page.contains("Mercury next goes " + station(next) + " in " + next[3]
                + " on " + shown(next[1])));
        assertTrue(page, page.contains("Mercury was last in " + station(last) + " in " + last[3]
                + " on " + shown(last[1]) + " to " + shown(last[2])));
    }

    private static String station(String[] row) {
        // Any station other than SD is described as a retrograde station.
        return row[4].equals("SD") ? "Direct Station" : "Retrograde Station";
    }

    private static String shown(String stored) {
        // The page shows stored "yyyyMMdd HH:mm" values as US-English month abbreviations with a
        // 24-hour time, so the expected text is built by parsing and reformatting.
        return new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US).format(Stations.millis(stored));
    }

    @Test
    public void signPeriodsFillThreeBoxesOrSayNoRecords() {
        String page = Stations.page(Robolectric.buildActivity(findsign.class, sign("Leo")).setup().get());
        assertTrue(page.contains("Mercury Retrograde for <b>Leo</b>"));
        assertTrue(page.contains("red.png") && page.contains("yellow.png") && page.contains("green.png"));
        // Dates in the boxes use a 12-hour clock with AM/PM; exactly three such ranges must appear
        // in the tag-stripped text.
        Matcher periods = Pattern.compile("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d[AP]M to "
                + "\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d[AP]M").matcher(page.replaceAll("<[^>]*>", ""));
        int count = 0;
        while (periods.find()) {
            count++;
        }
        assertEquals(3, count);
        String[] next = Stations.nextRetrogradeIn("Leo");
        SimpleDateFormat shown = new SimpleDateFormat("MM/dd/yyyy hh:mma", Locale.US);
        assertTrue(page, page.replaceAll("<[^>]*>", "").contains("Mercury is next retrograde in Leo on "
                + shown.format(Stations.millis(next[1])) + " to " + shown.format(Stations.millis(next[2]))));

        page = Stations.page(Robolectric.buildActivity(findsign.class, sign("leo")).setup().get());
        // The lowercase name finds no rows, so the page shows the no-records text and no coloured
        // boxes.
        assertTrue(page.contains("No Records Found"));
        assertFalse(page.contains("red.png"));
    }

    @Test
    public void menuItemsDoWhatTheirHandlersSayOnEveryScreen() {
        Activity[] screens = {
            Robolectric.buildActivity(contentmercury.class).setup().get(),
            Robolectric.buildActivity(todaymercury.class).setup().get(),
            Robolectric.buildActivity(findsign.class, sign("Leo")).setup().get(),
            Robolectric.buildActivity(zodiacsign.class).setup().get(),
        };
        int[] items = {android.R.id.home, R.id.icon_abt, R.id.icon_find, R.id.icon_tday, R.id.icon_sign};
        // These pair up with items: Home opens the main screen, icon_find opens todaymercury and
        // icon_tday opens calendar, so an item's name does not always match its target.
        Class<?>[] targets = {ElmeBexActivity.class, contentmercury.class, todaymercury.class,
            calendar.class, zodiacsign.class};
        for (Activity screen : screens) {
            RoboMenu menu = new RoboMenu(screen);
            screen.onCreateOptionsMenu(menu);
            // Home is the action-bar item and not in the menu; the seven items are icon_abt,
            // icon_find, icon_tday, icon_sign, icon_set, icon_exit and cfont.
            assertEquals(7, menu.size());
            assertEquals("Font size", menu.findItem(R.id.cfont).getTitle().toString());

            for (int i = 0; i < items.length; i++) {
                shadowOf(screen).clickMenuItem(items[i]);
                Intent started = shadowOf(screen).getNextStartedActivity();
                assertEquals(targets[i].getName(), started.getComponent().getClassName());
                // Every navigation item sets CLEAR_TOP on the intent it starts.
                assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            }
            shadowOf(screen).clickMenuItem(R.id.icon_set);
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
            shadowOf(screen).clickMenuItem(R.id.icon_exit);
            assertEquals("Close App.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            shadowOf(screen).clickMenuItem(R.id.cfont);
            // The font item opens a PopupWindow, which is read back through the application's
            // shadow.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        }
    }

    @Test
    public void fontPopupPreselectsSavesAndReopensTheSign() {
        saveFont("Large");
        Activity screen = Robolectric.buildActivity(findsign.class, sign("Leo")).setup().get();
        shadowOf(screen).clickMenuItem(R.id.cfont);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView();
        // The popup preselects the radio button that matches the saved label, here Large.
        assertEquals(R.id.large, ((RadioGroup) view.findViewById(R.id.rgOpinion)).getCheckedRadioButtonId());
        view.findViewById(R.id.btncancel).performClick();
        assertFalse(popup.isShowing());
        // Cancel closes the popup and starts nothing.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        shadowOf(screen).clickMenuItem(R.id.cfont);
        view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        view.findViewById(R.id.xlarge).performClick();
        view.findViewById(R.id.btnDisplay).performClick();
        Intent reopened = shadowOf(screen).getNextStartedActivity();
        assertEquals(findsign.class.getName(), reopened.getComponent().getClassName());
        // Applying a size restarts findsign with the same sign, so the page reopens at the new
        // size.
        assertEquals("Leo", reopened.getStringExtra("sign"));
        String page = Stations.page(Robolectric.buildActivity(findsign.class, reopened).setup().get());
        // The extra-large choice yields size="5", and the old size="3" is gone.
        assertTrue(page.contains("size=\"5\"") && !page.contains("size=\"3\""));
    }

    @Test
    public void fontChoiceScreenToastsTheLabelAndCloses() {
        Activity screen = Robolectric.buildActivity(fontchange.class).setup().get();
        screen.findViewById(R.id.larger).performClick();
        screen.findViewById(R.id.btnDisplay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the toast post; the toast shows the chosen option's label in the form
        // fontchange builds, and the screen then finishes.
        assertEquals("vvLarger", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
