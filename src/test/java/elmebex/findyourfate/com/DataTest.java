/*
 * Checks the countdown screen and DatabaseHandler against the bundled database, with Stations
 * supplying the expected rows. The countdown must toast the next retrograde's date and show the
 * whole days left until it. The last Contact from getAllContacts must describe the current row,
 * and the handler's instance, open and close calls must reach the bundled file.
 */
package elmebex.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The countdown screen and the database calls (jobs 15, 16). */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void countdownScreenToastsTheDateAndCountsToTheNextRetrograde() {
        String[] next = Stations.nextRetrograde();
        mercurycountdown screen = Robolectric.buildActivity(mercurycountdown.class).setup().get();
        // Running the main looper for a second lets the screen's posted work set its text and show
        // the toast before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("dateString=" + next[1], ShadowToast.getTextOfLatestToast());
        // Integer division by the milliseconds in a day truncates, so 2.9 days left counts as 2.
        long days = (Stations.millis(next[1]) - System.currentTimeMillis()) / 86400000L;
        // Runs of whitespace, including line breaks, collapse to single spaces, so the phrase
        // checks do not depend on how the text wraps.
        String shown = screen.tv.getText().toString().replaceAll("\\s+", " ");
        assertTrue(shown, shown.startsWith("Next Mercury Retrograde in :"));
        assertTrue(shown, shown.contains(" " + days + " Days "));
    }

    @Test
    public void getAllContactsGivesTheCurrentRowAndTheUpcomingOne() {
        String[] now = Stations.current();
        int sno = Integer.parseInt(now[0]);
        List<Contact> contacts = new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllContacts();
        // The current station is expected in the last contact of the list.
        Contact current = contacts.get(contacts.size() - 1);
        assertEquals(sno, current.getSno());
        assertEquals(now[3], current.getSign());
        if (now[4].equals("SR")) {
            assertEquals("Retrograde Station", current.getStation());
            assertEquals(sno, current.getnowsno());
            // Rows alternate SR and SD, as Stations.nextRetrograde also assumes, so during a
            // retrograde sno+1 is its direct station and the next retrograde is sno+2.
            assertEquals(sno + 2, current.getupSno());
        } else {
            assertEquals("Direct Station", current.getStation());
            assertEquals(0, current.getnowsno());
            // While direct, there is no current retrograde, so nowsno is 0 and the next SR row is
            // the one right after.
            assertEquals(sno + 1, current.getupSno());
        }
    }

    @Test
    public void instanceAndDatabaseCallsReadTheBundledFile() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHandler handler = DatabaseHandler.getInstance(app);
        // A second call returns the same object, so the handler is shared, not rebuilt.
        assertSame(handler, DatabaseHandler.getInstance(app));
        handler.open();

        DatabaseHandler.context = app;
        SQLiteDatabase db = handler.openDatabase();
        // openDatabase gives a read-only connection to the bundled file, whose first row is an SR
        // station.
        assertTrue(db.isReadOnly());
        try (Cursor rows = db.rawQuery("SELECT station FROM findmercury WHERE sno=?", new String[] {"1"})) {
            assertTrue(rows.moveToFirst());
            assertEquals("SR", rows.getString(0));
        }
        db.close();

        SQLiteDatabase writable = handler.getWritableDatabase();
        handler.close();
        // Closing the handler also closes the writable database it handed out.
        assertFalse(writable.isOpen());
    }
}
