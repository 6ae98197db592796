/*
 * Counts down to a date read from the local database and shows the remaining days, hours, minutes
 * and seconds in a plain TextView. onCreate takes each stored Contact's up-sno value, looks up the
 * matching findmercury row and keeps column 1 of the last row read as dateString. That text is
 * parsed as yyyyMMdd HH:mm into epoch milliseconds. The gap between that instant and now seeds a
 * MyCount timer that ticks once a second, rewrites the text on each tick and shows done! when it
 * runs out.
 */
package elmebex.findyourfate.com;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class mercurycountdown extends Activity{
	TextView tv;
	final  Context context=this;
	protected Cursor cursor;
    protected SQLiteDatabase DB;	    
	long endTime;
	long diff;
	long milliseconds;
	String dateString="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		tv = new TextView(this);
		setContentView(tv);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm");
		// Strict parsing rejects out-of-range fields, such as a month of 13, instead of rolling
		// them over into the next year.
		sdf.setLenient(false);
		DatabaseHandler db = new DatabaseHandler(context);
		List<Contact> contacts = db.getAllContacts();
		db.close();
		for (Contact cn : contacts) {
			int snovalue = cn.getupSno();
			// A fresh readable database is opened for each contact and closed at the end of the
			// same pass.
			DB = new DatabaseHandler(context).getReadableDatabase();

			cursor = DB.rawQuery(
					"SELECT * FROM findmercury WHERE sno='"
							+ snovalue + "'", null);

			if (cursor.moveToFirst()) {
				do {
					 // Each matching row overwrites dateString, so with several rows or contacts
					 // the last one read wins.
					 dateString=cursor.getString(1);
				} while (cursor.moveToNext());
			}
			cursor.close();
			DB.close();
		}		
		
		Toast.makeText(context,"dateString="+dateString, Toast.LENGTH_LONG)
		 .show();
		
		try {

			Date date=sdf.parse(dateString);
			 // If parsing throws, milliseconds keeps its previous value, which on a new activity
			 // is the field default of zero.
			 milliseconds=date.getTime();
		} catch (ParseException e) {
		    e.printStackTrace();
		} catch (java.text.ParseException e) {
			  e.printStackTrace();
			 }
		

		// Whole seconds remaining are split by 86400 per day, 3600 per hour and 60 per minute. For
		// 90061 seconds this gives 1 day, then a remainder of 3661, which gives 1 hour, then 61
		// seconds, which gives 1 minute and 1 second.
		Long miliday = (milliseconds - System.currentTimeMillis()) / 1000;
		String timeLeft = String.format("%d days %d hours %d minutes %d seconds",
				miliday / 86400, miliday % 86400 / 3600,
				miliday % 86400 % 3600 / 60, miliday % 86400 % 3600 % 60);
		Log.v("jjj", "miliday" + timeLeft);

		// count down the time left until the stored date
		new MyCount(milliseconds - System.currentTimeMillis(), 1000).start();
		
	}


	/**
	 * The timer's callbacks write into the activity's TextView, so it must only be started after
	 * tv is created in onCreate.
	 */
	public class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tv.setText("done!");
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// The same day, hour, minute and second split as in onCreate, applied to the time left
			// at each one-second tick.
			Long miliday = millisUntilFinished / 1000;
			String timeLeft = String.format(
					"%d \nDays\n %d Hrs\n %d Mts\n %d Secs", miliday / 86400,
					miliday % 86400 / 3600, miliday % 86400 % 3600 / 60,
					miliday % 86400 % 3600 % 60);
			Log.v("new its", "miliday" + timeLeft);
			tv.setText(Html.fromHtml("<h3 align='center'>Next Mercury Retrograde in :</h3>" +
					"<div align='center'>"+timeLeft+"</div>"));
		}

	}

}
