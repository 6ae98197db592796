/*
 * Shows two countdowns on the main screen. One runs to column 2 of the row for the entry in effect
 * now, and the other runs to column 1 of the row for the upcoming entry; each pair of table rows
 * is hidden when no date is found. onCreate picks a phone or tablet layout from the WebView user
 * agent, runs addnowmercury and addHeaders, looks up the countdown text views, sizes the text by
 * screen density, and wires the icons to other screens and a share chooser. Each countdown is a
 * CountDownTimer whose onFinish reloads its data and starts a new timer. Both loaders share the
 * dateString and milliseconds fields, so they run one after the other on the main thread.
 */
package elmebex.findyourfate.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ElmeBexActivity extends Activity {


	protected Cursor cursor;
	protected SQLiteDatabase DB;
	/**
	 * The activity itself, used as the Context inside the anonymous listeners and the timers.
	 */
	final Context context = this;
	long endTime;
	long diff;
	/**
	 * Target time in epoch milliseconds, overwritten by whichever loader ran last.
	 */
	long milliseconds=0;
	/**
	 * Each loader resets it to empty, then keeps the date from the last matching row it reads.
	 */
	String dateString = "";
	TableRow nowRow1;
	TableRow nowRow2;
	TableRow nextRow1;
	TableRow nextRow2;
	TextView nowDayText;
	TextView nowDayLabel;
	TextView nowHoursText;
	TextView nowHoursLabel;
	TextView nowMinutesText;
	TextView nowMinutesLabel;
	TextView nowSecondsText;
	TextView nowSecondsLabel;
	TextView nowSecondsRowLabel;
	TextView nowMercuryTitle;
	TextView nextDayText;
	TextView nextDayLabel;
	TextView nextHoursText;
	TextView nextHoursLabel;
	TextView nextMinutesText;
	TextView nextMinutesLabel;
	TextView nextSecondsText;
	TextView nextSecondsLabel;
	TextView nextMercuryTitle;
	/**
	 * Text size in sp for the countdown digits and labels, set in both branches below before it is
	 * used.
	 */
	int ssize;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(context);
		WebSettings webSettings = webView.getSettings();
		String userAgent = webSettings.getUserAgentString();
		// A user agent containing Mobile selects the phone layout; any other user agent gets the
		// tablet layout.
		if(userAgent.contains("Mobile"))
		{
			setContentView(R.layout.activity_main);
		}
		else
		{
			setContentView(R.layout.activity_maintab);
		}


		Intent i = getIntent();
		i.getAction();
		i.getData();

		nowRow1= (TableRow) findViewById(R.id.nowmer1);
		nowRow2= (TableRow) findViewById(R.id.nowmer2);
		nextRow1= (TableRow) findViewById(R.id.nowmer3);
		nextRow2= (TableRow) findViewById(R.id.nowmer4);
		ImageView about= (ImageView) findViewById(R.id.about);
		ImageView find= (ImageView) findViewById(R.id.find);
		ImageView cal= (ImageView) findViewById(R.id.cal);
		ImageView sign= (ImageView) findViewById(R.id.sign);
		ImageView notify= (ImageView) findViewById(R.id.notify);
		// The loaders run before the countdown text views are found. When the target lies ahead,
		// the timer's first tick is posted to the main thread's queue and runs after onCreate
		// returns, by which time those views are set.
		addnowmercury();
		addHeaders();
		nextMercuryTitle = (TextView) findViewById(R.id.nextmerto);
		nextDayText = (TextView) findViewById(R.id.day);
		nextHoursText= (TextView) findViewById(R.id.hrs);
		nextMinutesText= (TextView) findViewById(R.id.mts);
		nextSecondsText= (TextView) findViewById(R.id.secs);
		nextDayLabel = (TextView) findViewById(R.id.daytext);
		nextHoursLabel = (TextView) findViewById(R.id.hrstext);
		nextMinutesLabel = (TextView) findViewById(R.id.mtstext);
		nextSecondsLabel = (TextView) findViewById(R.id.secstext);
		nowMercuryTitle = (TextView) findViewById(R.id.nowmerto);
		nowDayText = (TextView) findViewById(R.id.daynow);
		nowHoursText= (TextView) findViewById(R.id.hrsnow);
		nowMinutesText= (TextView) findViewById(R.id.mtsnow);
		nowSecondsText= (TextView) findViewById(R.id.secsnow);
		nowDayLabel = (TextView) findViewById(R.id.daytextn);
		nowHoursLabel = (TextView) findViewById(R.id.hrstextn);
		nowMinutesLabel = (TextView) findViewById(R.id.mtstextn);
		nowSecondsLabel = (TextView) findViewById(R.id.secstextn);


		if(userAgent.contains("Mobile"))
		{

			DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Pick the text size from the screen density
			if(dm.densityDpi<=120)
			{
				ssize=10;
			}
			else if(dm.densityDpi<=160)
			{
				ssize=12;
			}
			else if(dm.densityDpi<=240)
			{
				ssize=14;
			}
			else if(dm.densityDpi<=320)
			{
				ssize=16;
			}

			else if(dm.densityDpi<=480)
			{
				ssize=18;
			}
			else if(dm.densityDpi<=640)
			{
				ssize=20;
			}
			else
			{
				ssize=16;
			}

			nextMercuryTitle.setTextSize(ssize);
			nowMercuryTitle.setTextSize(ssize);

		}
		else
		{
			// The tablet layout uses 20 for both titles and 18 for the rest.
			nextMercuryTitle.setTextSize(20);
			nowMercuryTitle.setTextSize(20);
			ssize=18;

		}
		nextDayText.setTextSize(ssize);
		nextHoursText.setTextSize(ssize);
		nextMinutesText.setTextSize(ssize);
		nextSecondsText.setTextSize(ssize);
		nextDayLabel.setTextSize(ssize);
		nextHoursLabel.setTextSize(ssize);
		nextMinutesLabel.setTextSize(ssize);
		nextSecondsLabel.setTextSize(ssize);

		nowDayText.setTextSize(ssize);
		nowHoursText.setTextSize(ssize);
		nowMinutesText.setTextSize(ssize);
		nowSecondsText.setTextSize(ssize);
		nowDayLabel.setTextSize(ssize);
		nowHoursLabel.setTextSize(ssize);
		nowMinutesLabel.setTextSize(ssize);
		nowSecondsLabel.setTextSize(ssize);


		// The first four icons each start another activity; notify opens a share chooser instead.
		about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent myIntent = new Intent(context,
						contentmercury.class);
				startActivity(myIntent);
			}
		});

		find.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent myIntent = new Intent(context,
						todaymercury.class);
				startActivity(myIntent);
			}
		});


		cal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent myIntent = new Intent(context,
						calendar.class);
				startActivity(myIntent);
			}
		});


		sign.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent myIntent = new Intent(context,
						zodiacsign.class);
				startActivity(myIntent);
			}
		});

		notify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// ACTION_SEND with text/plain lets the chooser list any app that accepts shared
				// text.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");

				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Mercury Retrograde - stargazer.example");




				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Hi,"+"I would like to suggest, this Mercury Retrograde App to you."+
						"Click this link to download App http://download.example/app" +
						"\n\n Regards");
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});


	}

	@Override
	public void onBackPressed() {
		// Not cancelable, so the dialog closes only through a button. Yes sends the user to the
		// home screen without finishing this activity; No only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to leave this App.")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						Intent homeintent = new Intent(Intent.ACTION_MAIN);
						homeintent.addCategory(Intent.CATEGORY_HOME);
						homeintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(homeintent);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.setTitle("Close App.");
		alert.setIcon(R.drawable.alert);
		alert.show();
	}

	public void addHeaders()
	{


		SimpleDateFormat format;

		// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
		// over into the next year.
		format = new SimpleDateFormat("yyyyMMdd HH:mm");
		format.setLenient(false);
		List<Contact> contacts2;
		dateString = "";
		// Constructing a helper copies the asset file over the database again.
		DatabaseHandler databaseh = new DatabaseHandler(ElmeBexActivity.this);
		contacts2 = databaseh.getAllContacts();
		databaseh.close();
		int sno2=0;
		// Looks up each contact's upcoming row in turn; when several contacts match, the date from
		// the last one found wins.
		for(Contact cn2 : contacts2)
		{


			sno2=cn2.getupSno();
			// A fresh helper per contact, so the asset copy runs once more for each contact.
			DB = new DatabaseHandler(context).getReadableDatabase();
			// Column 1 of the upcoming row gives the start time that this countdown runs to.
			String select="SELECT * FROM findmercury WHERE sno='" + sno2 + "'";
			Cursor cursor = DB.rawQuery(select,null);
			if(cursor.moveToFirst())
			{				
				do{

					dateString=cursor.getString(1);

				}while(cursor.moveToNext());
			}
			cursor.close();
			DB.close();


		}


// Empty means either no contact matched or no row had the upcoming number; in both cases the two
// upcoming rows are hidden.
if(dateString.equals("") || dateString.equals(null))
		{
			nextRow1.setVisibility(View.GONE);
			nextRow2.setVisibility(View.GONE);
		}
		else
		{
			Date date = null;
			try {
				date=format.parse(dateString);
				milliseconds=date.getTime();


			} catch (ParseException e) {

				e.printStackTrace();
			} catch (java.text.ParseException e) {
				e.printStackTrace();

			}
			// For example, a target 90 seconds ahead gives a 90000 ms timer that ticks once per
			// second.
			milliseconds=date.getTime();
			// The time left until the target is the timer's length.
			new MyCount(milliseconds-System.currentTimeMillis(),1000).start();
		}

	}

	/**
	 * Works like addHeaders but follows each contact's current row number and reads column 2, the
	 * end time of the entry in effect. Contacts with station SD keep a current id of 0, so for
	 * them the lookup uses sno 0.
	 */
	public void addnowmercury()
	{
		SimpleDateFormat format;
		format = new SimpleDateFormat("yyyyMMdd HH:mm");
		format.setLenient(false);
		List<Contact> contacts;
		dateString = "";
		DatabaseHandler db = new DatabaseHandler(ElmeBexActivity.this);

		contacts = db.getAllContacts();
		db.close();
		int sno=0;
		for(Contact cn : contacts)
		{


			sno=cn.getnowsno();
			DB = new DatabaseHandler(context).getReadableDatabase();
			String select="SELECT * FROM findmercury WHERE sno='" + sno + "'";
			Cursor cursor = DB.rawQuery(select,null);
			if(cursor.moveToFirst())
			{				
				do{
					dateString=cursor.getString(2);

				}while(cursor.moveToNext());
			}
			cursor.close();
			DB.close();


		}

		// The current rows are hidden when no row with the looked-up number was found.
		if(dateString.equals("") || dateString.equals(null))
		{
			nowRow1.setVisibility(View.GONE);
			nowRow2.setVisibility(View.GONE);
		}
		else
		{
			Date date = null;
			try {
				date=format.parse(dateString);
				milliseconds=date.getTime();


			} catch (ParseException e) {

				e.printStackTrace();
			} catch (java.text.ParseException e) {
				e.printStackTrace();

			}
			milliseconds=date.getTime();
			new MyCount1(milliseconds-System.currentTimeMillis(),1000).start();
		}

	}
	/**
	 * Counts down to the end of the current entry, rewriting the four now text fields on each
	 * tick.
	 */
	public class MyCount1 extends CountDownTimer
	{
		public MyCount1(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{

			// When time runs out, reloads the current entry, which may hide its rows or start a
			// new timer.
			addnowmercury();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Splits whole seconds into fields. For example, 90061 s gives 1 day, 1 hour, 1 minute
			// and 1 second.
			Long updiff = millisUntilFinished / 1000;

			long updays = updiff / (24 * 60 * 60);
			// Remainder after whole days, held as a double of a whole number, so the later casts
			// drop only the fractions from dividing.
			double updaysdiff = updiff % (24 * 60 * 60);
			long uphours = (long) (updaysdiff / (60 * 60));
			double uphoursdiff = updaysdiff % (60 * 60);
			long upminutes = (long) (uphoursdiff / 60);
			// Seconds come straight from the total because whole minutes are multiples of 60.
			long upseconds = (long) (updiff % 60);


			int ndays = (int)updays;
			nowDayText.setText(String.valueOf(" "+ndays+" "));
			nowHoursText.setText(String.valueOf(" "+uphours+" "));
			nowMinutesText.setText(String.valueOf(" "+upminutes+" "));
			nowSecondsText.setText(String.valueOf(" "+upseconds+" "));


		}


	}
	/**
	 * Uses the same arithmetic as MyCount1 but writes the next fields, and its onFinish reloads
	 * the upcoming entry.
	 */
	public class MyCount extends CountDownTimer
	{
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{

			addHeaders();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Truncates to whole seconds, so 1999 ms shows as 1 second.
			Long updiff = millisUntilFinished / 1000;

			long updays = updiff / (24 * 60 * 60);
			double updaysdiff = updiff % (24 * 60 * 60);
			long uphours = (long) (updaysdiff / (60 * 60));
			double uphoursdiff = updaysdiff % (60 * 60);
			long upminutes = (long) (uphoursdiff / 60);
			long upseconds = (long) (updiff % 60);


			int ndays = (int)updays;
			nextDayText.setText(String.valueOf(" "+ndays+" "));
			nextHoursText.setText(String.valueOf(" "+uphours+" "));
			nextMinutesText.setText(String.valueOf(" "+upminutes+" "));
			nextSecondsText.setText(String.valueOf(" "+upseconds+" "));


		}


	}


}
