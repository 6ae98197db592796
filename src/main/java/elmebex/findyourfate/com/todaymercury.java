/*
 * Builds an HTML page about Mercury's current, next and previous station for each stored Contact
 * and loads it into a WebView. Font sizes come from a saved preference or, when there is none,
 * from screen density. onCreate picks ssize from densityDpi, maps the saved size label to fsize,
 * then reads the findmercury rows at the contact's sno minus one and plus one. It reformats their
 * yyyyMMdd-style dates into month-name text and builds both the page and a plain-text signtext.
 * The options menu opens other screens, confirms exit or shares the app; its font item opens a
 * popup that saves the chosen label and restarts this activity, so onCreate reads the new size.
 */
package elmebex.findyourfate.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class todaymercury extends Activity{
	final Context context = this;
	

	private QuickAction quick;
	
	protected Cursor cursor;
	protected SQLiteDatabase DB;
	ImageView Share;
	WebView content;	
	String signtext = null;
	/**
	 * fsize is the HTML font size attribute written into every font tag of the page; ssize is the
	 * density-based fallback used when no label is saved.
	 */
	int fsize;
	int ssize;
	/**
	 * These preference file and key names are the same strings as those declared in fontchange.
	 */
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String name = "fontsize";
	/**
	 * This field is static and is reassigned by both getfontName and initiatePopupWindow; the
	 * popup's save listener writes through it.
	 */
	public static SharedPreferences sharedpreferences;

	String medate = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		 // Disk and network access on the main thread is logged rather than blocked, and the
		 // database reads below run on that thread.
		 StrictMode.setThreadPolicy(new 
	     StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build()); 
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sharelayout);
		content = (WebView) findViewById(R.id.content);
	
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		
		content.getSettings().setSupportZoom(true); 
		content.getSettings().setBuiltInZoomControls(true); 
		
		
		// A throwaway WebView is built only to read the default user agent. A Mobile token selects
		// the density table; any other agent gets size 3.
		WebView wv = new WebView(this);
		String mUA = wv.getSettings().getUserAgentString();
		if (mUA.contains("Mobile")) {
			// The branches are tested top to bottom, so the first threshold that densityDpi does
			// not exceed wins. At 320 dpi the <=120 and <=240 tests fail and ssize becomes 3, and
			// any density above 640 also gets 3.
			if(metrics.densityDpi<=120)
			{
				 ssize=1;				
			}
			else if(metrics.densityDpi<=240)
			{
				 ssize=2;	
			}
			else if(metrics.densityDpi<=160)
			{
				 ssize=2;
			}
			else if(metrics.densityDpi<=320)
			{
				 ssize=3;	
			}
			else if(metrics.densityDpi<=480)
			{
				 ssize=4;	
			}
			else if (metrics.densityDpi<=640)
			{
				 ssize=6;
			}
			else		
			ssize = 3;			

		} else {
			ssize=3;
		}
		
		
		String gsize = getfontName();
		// The labels must match the radio button text exactly. A stored label that matches none of
		// them leaves fsize at its default of zero.
		if (gsize != null) {

			if (gsize.equals("Small"))
				fsize = 1;
			if (gsize.equals("Medium"))
				fsize = 2;
			if (gsize.equals("Large"))
				fsize = 3;
			if (gsize.equals("Larger"))
				fsize = 4;
			if (gsize.equals("X-Large"))
				fsize = 5;

		} else {
			fsize = ssize;
		}

		DatabaseHandler db = new DatabaseHandler(this);
		List<Contact> contacts = db.getAllContacts();
		db.close();
		// Each pass overwrites signtext, medate and the page, so with several contacts the screen
		// ends up describing the last one.
		for (Contact cn : contacts) {
         
		// The previous and next stations are the rows whose sno is one below and one above the
		// contact's own sno.
		int prevsno=cn.getSno()-1;
		
		int nextsno=cn.getSno()+1;

		String nstation = "";
		String nsign = "";
		String ndate = "";
		String ntime = "";
		String nextmionth=null;
		String nddate=null;
		String nsday=null;
		String nsyear=null;

		// One readable database stays open for both queries and is closed only after the second
		// one.
		DB = new DatabaseHandler(context).getReadableDatabase();

		cursor = DB.rawQuery("SELECT * FROM findmercury WHERE sno='"
				+ nextsno + "'", null);

		if (cursor.moveToFirst()) {
			do {

				nsign = cursor.getString(3);
				nstation = cursor.getString(4);
				 ndate = cursor.getString(1);
				 // Column 1 is sliced at fixed positions: year 0-4, month 4-6, day 6-8, and time
				 // from index 9 on. A value in yyyyMMdd HH:mm form becomes Mon dd, yyyy HH:mm, and
				 // a value shorter than 9 characters makes substring throw.
				 nsyear=ndate.substring(0, 4);
				 nextmionth=ndate.substring(4, 6);
				 nddate=ndate.substring(6, 8);
				 ntime=ndate.substring(9);
				 // A month code outside 01-12 is left as its two digits.
				 if(nextmionth.equals("01"))
				 nextmionth="Jan";
				 if(nextmionth.equals("02"))
				 nextmionth="Feb";
				 if(nextmionth.equals("03"))
				 nextmionth="Mar";
				 if(nextmionth.equals("04"))
				 nextmionth="Apr";
				 if(nextmionth.equals("05"))
				 nextmionth="May";
				 if(nextmionth.equals("06"))
				 nextmionth="Jun";
				 if(nextmionth.equals("07"))
				 nextmionth="Jul";
				 if(nextmionth.equals("08"))
				 nextmionth="Aug";
				 if(nextmionth.equals("09"))
				 nextmionth="Sep";
				 if(nextmionth.equals("10"))
				 nextmionth="Oct";
				 if(nextmionth.equals("11"))
				 nextmionth="Nov";
				 if(nextmionth.equals("12"))
				 nextmionth="Dec";
				 ndate=nextmionth+" "+nddate+", "+nsyear+" "+ntime;
				// Only the code SD maps to Direct Station; any other value, including an empty
				// one, is shown as Retrograde Station.
				if(nstation.equals("SD"))
				 nstation ="Direct Station";
				else
					 nstation ="Retrograde Station";

			} while (cursor.moveToNext());
		}
		cursor.close();

		String pstation = "";
		String psign = "";
		String pdate = "";
		String ptime = "";
		String pedate="";
		String pstime="";
		String pmionth=null;
		String pdday=null;
		String pyear=null;
		String psmonth=null;
		String pdsday=null;
		String pmonthend=null;
		String pdday1=null;
		String pyear1=null;
		

		// The previous row gets the same slicing and month naming as the next row, applied to
		// column 1 for the start and column 2 for the end of that station.
		cursor = DB.rawQuery("SELECT * FROM findmercury WHERE sno='"
				+ prevsno + "'", null);
		if (cursor.moveToFirst()) {
			do {

				psign = cursor.getString(3);
				pstation = cursor.getString(4);
				 pdate = cursor.getString(1);
				
				 pyear=pdate.substring(0, 4);
				 pmionth=pdate.substring(4, 6);
				 pdday=pdate.substring(6, 8);
				 ptime=pdate.substring(9);
				 if(pmionth.equals("01"))
					 pmionth="Jan";
					 if(pmionth.equals("02"))
					 pmionth="Feb";
					 if(pmionth.equals("03"))
					 pmionth="Mar";
					 if(pmionth.equals("04"))
					 pmionth="Apr";
					 if(pmionth.equals("05"))
					 pmionth="May";
					 if(pmionth.equals("06"))
					 pmionth="Jun";
					 if(pmionth.equals("07"))
					 pmionth="Jul";
					 if(pmionth.equals("08"))
					 pmionth="Aug";
					 if(pmionth.equals("09"))
					 pmionth="Sep";
					 if(pmionth.equals("10"))
					 pmionth="Oct";
					 if(pmionth.equals("11"))
					 pmionth="Nov";
					 if(pmionth.equals("12"))
					 pmionth="Dec";
				 
				 pdate=pmionth+" "+pdday+", "+pyear+" "+ptime;
				 
				 // Column 2 is the end of the previous station, which appears after "to" in the
				 // page and in signtext.
				 pedate = cursor.getString(2);
				 pyear1=pedate.substring(0, 4);
				 psmonth=pedate.substring(4, 6);
				 pdsday=pedate.substring(6, 8);
				 pstime=pedate.substring(9);

				 if(psmonth.equals("01"))
					 pmonthend="Jan";
					 if(psmonth.equals("02"))
					 pmonthend="Feb";
					 if(psmonth.equals("03"))
					 pmonthend="Mar";
					 if(psmonth.equals("04"))
					 pmonthend="Apr";
					 if(psmonth.equals("05"))
					 pmonthend="May";
					 if(psmonth.equals("06"))
					 pmonthend="Jun";
					 if(psmonth.equals("07"))
					 pmonthend="Jul";
					 if(psmonth.equals("08"))
					 pmonthend="Aug";
					 if(psmonth.equals("09"))
					 pmonthend="Sep";
					 if(psmonth.equals("10"))
					 pmonthend="Oct";
					 if(psmonth.equals("11"))
					 pmonthend="Nov";
					 if(psmonth.equals("12"))
					 pmonthend="Dec";
				pedate=pmonthend+" "+pdsday+", "+pyear1+" "+pstime;

				 if(pstation.equals("SD"))
					 pstation ="Direct Station";
					else
						 pstation ="Retrograde Station";

			} while (cursor.moveToNext());
		}
		cursor.close();
		DB.close();

		
		
		 // Today's date with the full month name is shown in red under the heading and kept in
		 // medate.
		 String dateformat = "MMMM dd,yyyy";
		   
		   SimpleDateFormat dateform = new SimpleDateFormat(dateformat);
		   String mDates= dateform.format(Calendar.getInstance().getTime());

		String sign = cn.getSign();
		// The lower-cased sign names become part of each link's page name, while the links still
		// show the original case.
		String sign1 = sign.toLowerCase();
		String ns1 = nsign.toLowerCase();
		String ps1 = psign.toLowerCase();

		content.setBackgroundResource(R.drawable.bg);
		content.setBackgroundColor(Color.TRANSPARENT);
		
		String currentDateTimeString = DateFormat.getDateTimeInstance().format(
				Calendar.getInstance().getTime());

		 // Every font tag takes fsize, so the saved size scales the headings and the body alike.
		 // The note paragraph is fixed at size 1.
		 String	html = "<html><head><style type=\"text/css\">"
         		+"@font-face {"
        		 +"font-family: MyFont;"
        		 +"src: url('file:///android_asset/fonts/SEGOEPR.TTF')"
        		+"}"
        		+"body {"
         +"font-family: MyFont;"
         +" text-align: justify;"
         +"}"
         +"</style>"
         +"</head><body>"
         		+"<p align=\"center\"><font color=\"#e2ca72\" size=\""+fsize+"\" >Station of Mercury Today</font></p>"
				+"<h3 align=\"center\"><font color=\"#FF0000\" size=\""+fsize+"\" >"+mDates+"</font></h3>"
				+"<font color=\"#FFffff\" size=\""+fsize+"\" >"
				+" <div    style=' padding-top:10px; border-radius:30px 5px 30px 5px;  background: linear-gradient(to bottom, #fe7c76, #bf0d00); text-align:justify; line-height:25px;  border: 2px solid #7a6338;  '>"
				+"<div style='float:left;'><img src='red.png' align='absmiddle' width='90' height='90' /></div><div style='color:#000000; text-align:justify; padding:3px; '>"
				+"Mercury is in " +cn.getStation() + " in " +
                    "<a href=\"https://www.horoscopesite.example/astrology/mercury-retrograde-"+sign1+".html\"><font color=\"#FFffff\" size=\""+fsize+"\" face=\"verdana\"><b><u>"+cn.getSign()+"</u></b></font></a> "+
						"for " +currentDateTimeString  +
						"</div></div>" +

"<br><br>" +

"<div    style=' padding-top:10px; border-radius:30px 5px 30px 5px;  background: linear-gradient(to bottom, #ffd01b, #dcb000); text-align:justify;line-height:25px; color:#000000;   border: 2px solid #7a6338;  '><div style='float:left;'><img src='yellow.png' align='absmiddle' width='90' height='90' /></div>" +
" Mercury next goes " +
									nstation + " in "+
"<a href=\"https://www.horoscopesite.example/astrology/mercury-retrograde-"+ns1+".html\"><font color=\"#FFffff\" size=\""+fsize+"\" face=\"verdana\" ><b><u>"+nsign+"</u></b></font></a> "+
										"on " + ndate  +
										"</div></div>" +

"<br><br><div    style=' padding-top:10px; border-radius:30px 5px 30px 5px;  background: linear-gradient(to bottom, #43fa3d, #0ec108); text-align:justify; color:#000000;   border: 2px solid #7a6338; line-height:25px;  '><div style='float:left;'><img src='green.png' align='absmiddle' width='90' height='90' /></div>" +
"Mercury was last in " +pstation+ " in " +
                     "<a href=\"https://www.horoscopesite.example/astrology/mercury-retrograde-"+ps1+".html\"><font color=\"#FFffff\" size=\""+fsize+"\" face=\"verdana\"><b><u>"+psign+"</u></b></font></a> "+
					"on " +pdate +" to " +pedate+
					"</div></div>"+

"<br></font>"

+"<p align=\"justify\"><font color=\"#FFffff\" size=\"1\" >Note : All time and zodiacal position data are computer generated for the stations of Mercury in geocentric ecliptic longitude (tropical zodiac) with nominal precision to the nearest minute of arc.<font>"
+"<p align=\"left\"><font color=\"#FFffff\" size=\""+fsize+"\" >For Astrology & Horoscope visit <a href=\"https://www.horoscopesite.example\"><font color=\"#FFffff\" size=\""+fsize+"\" >www.horoscopesite.example</font></a></font></p>"

					 + "<br><br><br><br></body></html>";

		 
		// The base URL points into the app's drawable resources, so the relative red.png,
		// yellow.png and green.png images resolve there. The font face loads from assets through
		// its absolute URL.
		content.loadDataWithBaseURL("file:///android_res/drawable/", html, "text/html", "utf-8",null);	
		
		// A plain-text version of the three statements without markup, with the same station, sign
		// and date values as the page.
		signtext = "Mercury is in " +cn.getStation() + " in "+cn.getSign()
					+ " for " + currentDateTimeString + ".\n\n" + "Mercury next goes "+
						nstation + " in "+nsign
						+ " on " + ndate  + ".\n\n" +
						"Mercury was last in " + pstation
					+ " in " + psign
				+ " on " + pdate + " to " + pedate;
		 medate = mDates;

		}
	}

	/**
	 * Returns the saved size label, or null when the key was never written. The contains check
	 * means the default passed to getString is never what gets returned.
	 */
	protected String getfontName() {

		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		if (sharedpreferences.contains(name)) {
			String text = sharedpreferences.getString(name, name);
			return text;
		}
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	
	}

	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			if (item.getItemId() == android.R.id.home) {

				Intent in = new Intent(this, ElmeBexActivity.class);
				// CLEAR_TOP finishes the activities above an existing instance in the back stack
				// instead of stacking another copy on top.
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
			}

			else if (item.getItemId() == R.id.icon_abt) {

				Intent in = new Intent(this, contentmercury.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
			}

			else if (item.getItemId() == R.id.icon_find) {

				// Starting itself re-runs onCreate, which reads the database and the font
				// preference again.
				Intent in = new Intent(this, todaymercury.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);

			}

			else if (item.getItemId() == R.id.icon_tday) {
				Intent in = new Intent(this, calendar.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);

			} else if (item.getItemId() == R.id.icon_sign) {
				Intent in = new Intent(this, zodiacsign.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);

			} else if (item.getItemId() == R.id.cfont) {

				initiatePopupWindow();

			} else if (item.getItemId() == R.id.icon_exit) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
				alertDialogBuilder
						.setMessage("Are you sure you want to leave this App.")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Yes sends the user to the home screen; the app's
										// activities are left in place rather than finished.
										Intent intent = new Intent(
												Intent.ACTION_MAIN);
										intent.addCategory(Intent.CATEGORY_HOME);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent);
									}
								})

						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});

				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.setTitle("Close App.");
				alertDialog.setIcon(R.drawable.alert);
				alertDialog.show();

			} else if (item.getItemId() == R.id.icon_set) {

				// Shares a fixed invitation text through whatever app the user picks in the
				// chooser.
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent
						.putExtra(Intent.EXTRA_SUBJECT,
								"Mercury Retrograde - horoscopesite.example");

				sendIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Hi,I would like to suggest, this Mercury Retrograde App to you.Click this link to download App "
										+ "http://applink.example/download"
										+ "\n\n Regards");
				startActivity(Intent.createChooser(sendIntent, "Share via"));

			}
			return true;
		}
	/**
	 * Shows the fontchange layout in a popup and pre-checks the saved size. Confirming stores the
	 * checked label and restarts this activity; the cancel button only dismisses the popup.
	 */
	private void initiatePopupWindow() {

		LayoutInflater inflater =(LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		
		// The view is inflated with no parent, so the PopupWindow's WRAP_CONTENT size governs its
		// layout.
		View popupView = inflater.inflate(R.layout.fontchange, null);
		final PopupWindow popupWindow = new PopupWindow(popupView,
	              LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Button btnClosePopup = (Button)popupView.findViewById(R.id.btncancel);
		
		
		RadioGroup fontSizeGroup = (RadioGroup)popupView.findViewById(R.id.rgOpinion);
	     		Button btnDisplay = (Button)popupView.findViewById(R.id.btnDisplay);
		RadioButton small = (RadioButton) popupView.findViewById(R.id.small);
		RadioButton normal = (RadioButton) popupView.findViewById(R.id.normal);
		RadioButton large = (RadioButton) popupView.findViewById(R.id.large);
		RadioButton larger = (RadioButton) popupView.findViewById(R.id.larger);
		RadioButton xlarge = (RadioButton) popupView.findViewById(R.id.xlarge);
		
		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		// An unrecognized stored label checks Medium. With no stored label, this code checks
		// nothing and the layout's own state stays.
		if (sharedpreferences.contains(name)) {

			String gsize = sharedpreferences.getString(name, name);
			if (gsize.equals("Small"))
				small.setChecked(true);
			else if (gsize.equals("Medium"))
				normal.setChecked(true);
			else if (gsize.equals("Large"))
				large.setChecked(true);
			else if (gsize.equals("Larger"))
				larger.setChecked(true);
			else if (gsize.equals("X-Large"))
				xlarge.setChecked(true);
			else
				normal.setChecked(true);
			
	}
	     		btnClosePopup.setOnClickListener(new View.OnClickListener() {

	                public void onClick(View v) {

	                    popupWindow.dismiss();

	                }

	            });
	     		
	     		
	     		btnDisplay.setOnClickListener(new View.OnClickListener() {

	                public void onClick(View v) {

	                    // get selected radio button from radioGroup
	    				int selectedId = fontSizeGroup.getCheckedRadioButtonId();

	    				// find the radiobutton by returned id
	    				RadioButton fontSizeButton = (RadioButton) popupView.findViewById(selectedId);

	    				// The saved value is the button's visible text, which must match the
	    				// labels onCreate compares against, such as Small or X-Large.
	    				String text=fontSizeButton.getText().toString();
	    				
	    				
	    				
	    				SharedPreferences.Editor editor = sharedpreferences.edit();
	    				// This key literal equals the name constant that getfontName reads.
	    				editor.putString("fontsize", text);
	    				// commit writes synchronously, so the value is stored before the restarted
	    				// activity reads it.
	    				editor.commit();
	    				popupWindow.dismiss();
	    				// The activity restarts so that onCreate rebuilds the page with the new
	    				// fsize.
	    				Intent in = new Intent(todaymercury.this, todaymercury.class);
	    				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    				startActivity(in);

	                }

	            });
	     		

		popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		popupWindow.showAsDropDown(popupView, 50, -30);
		
	}	

}
