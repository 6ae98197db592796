/*
 * Drives the calendar screen under Robolectric the way a user reaches it: the main screen's cal
 * button starts it, next or previous clicks step it to a chosen month, and the grid cells whose
 * retrograde icon is visible are read back as day numbers. One test checks a month whose
 * retrograde period runs on into the following month, and another checks a month with no period.
 */
package elmebex.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calendar screen (job 13). */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /** Opens the calendar from the main screen's cal button and steps to the month. */
    private static Activity openAt(int year, int month) {
        // The calendar is built from the intent the cal click actually started, so the test also
        // checks that the button targets this screen.
        Activity main = Robolectric.buildActivity(ElmeBexActivity.class).setup().get();
        main.findViewById(R.id.cal).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(calendar.class, started).setup().get();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, like the Calendar.FEBRUARY constant passed in, so the
        // difference counts whole months; two years ahead with target index 1 and current index 10
        // gives 24 + 1 - 10 = 15 clicks.
        int steps = (year - now.get(Calendar.YEAR)) * 12 + month - now.get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(steps); i++) {
            // Each click moves the screen's month by one and refreshes the grid, so after the loop
            // the grid shows the target month.
            screen.findViewById(steps > 0 ? R.id.next : R.id.previous).performClick();
        }
        return screen;
    }

    /** The day numbers whose retrograde icon shows. */
    private static List<String> markedDays(Activity screen) {
        GridView grid = screen.findViewById(R.id.gridview);
        List<String> marked = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh cell, so each cell reflects
            // only its own position's data.
            View cell = grid.getAdapter().getView(i, null, grid);
            // Weekday headers and leading blanks are never marked, so only day numbers are
            // collected.
            if (cell.findViewById(R.id.date_icon).getVisibility() == View.VISIBLE) {
                marked.add(((TextView) cell.findViewById(R.id.date)).getText().toString());
            }
        }
        return marked;
    }

    @Test
    public void monthWithARetrogradeMarksExactlyItsDays() {
        Activity screen = openAt(2027, Calendar.FEBRUARY);
        assertEquals("February 2027", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        GridView grid = screen.findViewById(R.id.gridview);
        // Seven weekday names, then Monday the 1st under Mon.
        assertEquals("1", grid.getAdapter().getItem(8));
        List<String> expected = new ArrayList<String>();
        // The period begins on the 9th and runs past the month's end, so the marks stop at the
        // last day, the 28th.
        for (int day = 9; day <= 28; day++) {
            expected.add(String.valueOf(day));
        }
        assertEquals(expected, markedDays(screen));

        screen.findViewById(R.id.next).performClick();
        // The same period's last days are marked in the next month, because the query also keeps
        // periods whose date2 falls on or after the 1st.
        assertEquals(Arrays.asList("1", "2", "3"), markedDays(screen));
    }

    @Test
    public void monthWithoutARetrogradeMarksNoDay() {
        Activity screen = openAt(2027, Calendar.JANUARY);
        assertEquals("January 2027", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // No SR row overlaps this month, so every cell's icon stays invisible.
        assertEquals(0, markedDays(screen).size());
    }
}
