package elmebex.findyourfate.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * What the tests expect, read straight from the bundled database file and compared by time, not
 * as text; and what a screen shows.
 */
final class Stations {
    static final SimpleDateFormat STORED = new SimpleDateFormat("yyyyMMdd HH:mm");

    /** The findmercury row [sno, date1, date2, sign, station] at sno, or null. */
    static String[] row(int sno) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase("src/main/assets/mercurynew", null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT * FROM findmercury WHERE sno=?", new String[] {String.valueOf(sno)})) {
            return c.moveToFirst() ? new String[] {c.getString(0), c.getString(1), c.getString(2),
                    c.getString(3), c.getString(4)} : null;
        } finally {
            db.close();
        }
    }

    /** The row whose period holds this moment. */
    static String[] current() {
        long now = System.currentTimeMillis();
        for (int sno = 1; ; sno++) {
            String[] row = row(sno);
            if (millis(row[1]) <= now && now < millis(row[2])) {
                return row;
            }
        }
    }

    /** The next row where Mercury turns retrograde. */
    static String[] nextRetrograde() {
        String[] now = current();
        return row(Integer.parseInt(now[0]) + (now[4].equals("SR") ? 2 : 1));
    }

    static long millis(String stored) {
        try {
            return STORED.parse(stored).getTime();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Seconds shown by four counters: days, hrs, mts, secs. */
    static long shownSeconds(Activity activity, int days, int hrs, int mts, int secs) {
        return number(activity, days) * 86400 + number(activity, hrs) * 3600
                + number(activity, mts) * 60 + number(activity, secs);
    }

    private static long number(Activity activity, int id) {
        return Long.parseLong(((TextView) activity.findViewById(id)).getText().toString().trim());
    }

    /** The HTML last loaded into the screen's WebView. */
    static String page(Activity activity) {
        return shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
