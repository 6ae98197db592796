package elmebex.findyourfate.com;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar. The days sit under their weekdays, and each day from an SR row's date1 to its
 * date2 in findmercury is marked as a retrograde day. previous and next step one month.
 */
public class calendar extends Activity {
	final Context context = this;
	protected SQLiteDatabase DB;
	Calendar month;
	TextView title;
	GridView gridview;
	List<String> dates = new ArrayList<String>();
	List<Boolean> marked = new ArrayList<Boolean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);

		DB = new DatabaseHandler(context).getReadableDatabase();
		month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		title = (TextView) findViewById(R.id.title);
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new CalendarAdapter());

		findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, -1);
				refreshCalendar();
			}
		});
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, 1);
				refreshCalendar();
			}
		});
		refreshCalendar();
	}

	@Override
	protected void onDestroy() {
		DB.close();
		super.onDestroy();
	}

	/**
	 * Fills the grid for the month shown: seven weekday names, blanks up to the first day's
	 * weekday, then the days, each marked when it falls in a retrograde period.
	 */
	public void refreshCalendar() {
		title.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
		String yearMonth = new SimpleDateFormat("yyyyMM", Locale.US).format(month.getTime());
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);

		// Retrograde periods that overlap the month, as their first and last days "yyyyMMdd".
		List<String[]> periods = new ArrayList<String[]>();
		Cursor cursor = DB.rawQuery("SELECT date1, date2 FROM findmercury WHERE station=? AND date1<=? AND date2>=? order by sno asc",
				new String[] { "SR", yearMonth + "31 23:59", yearMonth + "01" });
		while (cursor.moveToNext()) {
			periods.add(new String[] { cursor.getString(0).substring(0, 8), cursor.getString(1).substring(0, 8) });
		}
		cursor.close();

		dates.clear();
		marked.clear();
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
			dates.add(weekdays[i]);
			marked.add(false);
		}
		for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
			dates.add("");
			marked.add(false);
		}
		for (int day = 1; day <= days; day++) {
			String date = yearMonth + String.format(Locale.US, "%02d", day);
			boolean retrograde = false;
			for (String[] period : periods) {
				if (date.compareTo(period[0]) >= 0 && date.compareTo(period[1]) <= 0) {
					retrograde = true;
				}
			}
			dates.add(String.valueOf(day));
			marked.add(retrograde);
		}
		((BaseAdapter) gridview.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * One cell a grid entry: the text in date, and date_icon shown on retrograde days only.
	 */
	public class CalendarAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dates.size();
		}

		@Override
		public Object getItem(int position) {
			return dates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = LayoutInflater.from(context).inflate(R.layout.calendar_item, parent, false);
			}
			((TextView) v.findViewById(R.id.date)).setText(dates.get(position));
			ImageView icon = (ImageView) v.findViewById(R.id.date_icon);
			icon.setVisibility(marked.get(position) ? View.VISIBLE : View.INVISIBLE);
			return v;
		}
	}
}
