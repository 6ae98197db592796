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
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests expect, read straight from the bundled database file and compared by time, not
 * as text; and what a screen shows.
 */
final class Stations {
    static final SimpleDateFormat STORED = new SimpleDateFormat("yyyyMMdd HH:mm");

    /** The findmercury rows [sno, date1, date2, sign, station] that match, in sno order. */
    private static List<String[]> rows(String where, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase("src/main/assets/mercurynew", null,
                SQLiteDatabase.OPEN_READONLY);
        List<String[]> rows = new ArrayList<String[]>();
        try (Cursor c = db.rawQuery("SELECT * FROM findmercury WHERE " + where + " ORDER BY sno", args)) {
            while (c.moveToNext()) {
                rows.add(new String[] {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
            }
        } finally {
            db.close();
        }
        return rows;
    }

    /** The row at sno, or null. */
    static String[] row(int sno) {
        List<String[]> rows = rows("sno=?", String.valueOf(sno));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row whose period holds this moment. */
    static String[] current() {
        long now = System.currentTimeMillis();
        for (String[] row : rows("date2 IS NOT NULL")) {
            if (millis(row[1]) <= now && now < millis(row[2])) {
                return row;
            }
        }
        throw new AssertionError("no station period holds this moment");
    }

    /** The next row where Mercury turns retrograde. */
    static String[] nextRetrograde() {
        String[] now = current();
        return row(Integer.parseInt(now[0]) + (now[4].equals("SR") ? 2 : 1));
    }

    /** The first row where Mercury turns retrograde in this sign after this moment. */
    static String[] nextRetrogradeIn(String sign) {
        long now = System.currentTimeMillis();
        for (String[] row : rows("sign=? AND station='SR'", sign)) {
            if (millis(row[1]) >= now) {
                return row;
            }
        }
        throw new AssertionError("no retrograde in " + sign + " after this moment");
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
