/*
 * Lists up to three upcoming Mercury retrograde periods for the zodiac sign passed in the "sign"
 * extra, read from the local "mercury" table and shown as coloured HTML cards in a WebView.
 * onCreate picks a text size from the saved font-size label, or else from the user agent and
 * screen density. It queries the database for 'SR' rows dated from now on and reformats each row's
 * start and end dates. It closes the cursor and the database before loading the page, then builds
 * a plain-text copy of the same dates in signtext. The menu and font popup work as on the other
 * screens, except that the popup's restart passes the sign back so the same list reloads.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class findsign extends Activity {
    /**
     * The WebView from the sharelayout layout that shows the generated page.
     */
    WebView content;
    final Context context = this;
    /**
     * zodiacsign is the sign from the launching Intent; signtext holds the plain-text summary
     * built at the end of onCreate.
     */
    String zodiacsign ,signtext;
    ImageView Share;
    String medate;
    /**
     * This field is static, so all instances share it; it is opened in onCreate and closed there
     * once the rows are read.
     */
    private static SQLiteDatabase DB;
    private QuickAction quick;
    /**
     * Shared by all instances and reassigned by getfontName and initiatePopupWindow before use.
     */
    public static SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String name = "fontsize";
    int ssize, fsize;
    @SuppressWarnings({ "deprecation", "unused"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Disk and network access on the main thread is only logged; the database query below runs
        // on the main thread and will be logged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                .detectDiskWrites().detectNetwork()
                .penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharelayout);
        content = (WebView) findViewById(R.id.content);
        zodiacsign=null;
        signtext=null;
        medate=null;
        // Callers must supply the "sign" extra: it is bound into the query, lowercased for the
        // links, and printed in the heading.
        zodiacsign=getIntent().getStringExtra("sign");
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        content.getSettings().setSupportZoom(true);
        content.getSettings().setBuiltInZoomControls(true);
        // This extra WebView exists only to read the default user agent string.
        WebView wView = new WebView(this);
        String userAgent;
        userAgent = wView.getSettings().getUserAgentString();
        // User agents containing "Mobile" use the density table: 120 dpi gives 1, 240 dpi gives 2,
        // 320 dpi gives 3, 480 dpi gives 4, 640 dpi gives 6, and above 640 gives 3. All other user
        // agents get 3.
        if (userAgent.contains("Mobile")) {
            if(dm.densityDpi<=120)
            { ssize=1;}
            else if(dm.densityDpi<=240)
            { ssize=2;}
            else  if(dm.densityDpi<=160)
            { ssize=2;}
            else if(dm.densityDpi<=320)
            {  ssize=3;}
            else if(dm.densityDpi<=480)
            { ssize=4;}
            else if(dm.densityDpi<=640)
            { ssize=6;}
            else
            { ssize=3;}
        }
        else{
            ssize=3;
        }

        // Null means no label has been saved, so the size chosen above is used.
        String f=getfontName();

        if(f!=null)
        {
            // "Small" through "X-Large" map to 1 through 5; an unknown label leaves fsize
            // unchanged, 0 on a new instance.
            if(f.equals("Small")){fsize=1;}
            else if(f.equals("Medium")){fsize=2;}
            else if(f.equals("Large")){fsize=3;}
            if(f.equals("Larger")){fsize=4;}
            if(f.equals("X-Large")){fsize=5;}
        }
        else{fsize=ssize;}
        //queries for taking record from database
         DB = new DatabaseHandler(context).getReadableDatabase();
            Calendar c = Calendar.getInstance();
            // Formats the current time as text such as "20240401 22:15". The query turns date1,
            // stored as "20240401 10:15PM", into the same 24-hour layout before comparing them
            // as strings, and the substrings below assume stored dates use the 12-hour layout.
            SimpleDateFormat df= new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
            // For 1 April 2024 at 10:15 PM, this gives "20240401 22:15", the layout the query
            // compares against.
            String formattedDate1 = df.format(c.getTime());

           // The lowercase form is used only inside the card link URLs.
           String  zodiacsignlow=zodiacsign.toLowerCase();
        String firstdate=null,seconddate=null,thirdate=null;
        String secondenddate = null;


            // Selects only 'SR' rows for this sign dated on or after now, ordered by sno. In
            // SQLite, LIMIT 0, 3 returns at most the first three matches.
            String fetch_alert = "SELECT * FROM mercury WHERE sign=? and substr(date1,1,9)"
                    + " || printf('%02d', substr(date1,10,2) % 12 + 12 * (substr(date1,15,2)='PM'))"
                    + " || substr(date1,12,3)>=? and station='SR' order by sno asc LIMIT 0, 3";
            // Sign and time are bound as parameters, so the sign must match the stored value
            // exactly. For the midnight hour, "20240401 12:30AM" becomes "20240401 00:30" because
            // 12 % 12 is 0 and AM adds nothing, while "12:30PM" becomes "12:30".
            Cursor cur = DB.rawQuery(fetch_alert, new String[]{zodiacsign, formattedDate1});
        // Opens the heading and a paragraph; the paragraph is closed by the footer appended after
        // the loop.
        String html="<p align=\"center\"><font color=\"#e2ca72\" size=\""+fsize+"\" >Mercury Retrograde for <b>"+zodiacsign+"</b></font></p><p align=\"justify\">";
        String enddate=null,thirdenddate=null;
        // count decides which card a row becomes; column 1 is the start and column 2 the end date.
        // The query's LIMIT means at most counts 0, 1 and 2 occur.
        if (cur.moveToFirst()) {
                int count = 0;
                do {
                    if (count == 0) {
                        firstdate=cur.getString(1);
                        enddate=cur.getString(2);
                        String month;
                        // Reformats a stored date to month/day/year: "20240401 10:15PM" gives year
                        // "2024", month "04", day "01", and time from index 9 "10:15PM", so the
                        // result is "04/01/2024 10:15PM". Dates must be at least 9 characters
                        // long.
                        String year = firstdate.substring(0, 4);
                        month = firstdate.substring(4, 6);
                        String day = firstdate.substring(6, 8);
                        String time = firstdate.substring(9);
                        firstdate = month+"/"+day+"/"+year+" "+time;


                        String year2 = enddate.substring(0, 4);
                        month = enddate.substring(4, 6);
                        String day2 = enddate.substring(6, 8);
                        String time2 = enddate.substring(9);
                        enddate = month+"/"+day2+"/"+year2+" "+time2;
                        // The first card has a red gradient with red.png; the image name resolves
                        // against the drawable base URL given to the WebView.
                        html=html+"<div style=' padding-top:10px; border-radius:30px 5px 30px 5px;  background: linear-gradient(to bottom, #fe7c76, #bf0d00); text-align:justify;   border: 2px solid #7a6338;line-height:25px;  '>"+
                                "<div style='float:left;'><img src='red.png' align='absmiddle' width='90' height='90' /></div>"+
                                 "<font color=\"#000000\" size=\""+fsize+"\" >Mercury is next retrograde in <a href=\"https://www.astro-portal.example/astrology/mercury-retrograde-"+zodiacsignlow+".html\"><font color=\"#FFffff\" size=\""+fsize+"\" face=\"verdana\"><b><u>"+zodiacsign+"</u></b></font></a> on "+firstdate+" to "+enddate+"</font></div></div>";
                    }
                    // The second row becomes a yellow card with yellow.png.
                    if (count == 1) {
                        String year2;
                        seconddate=cur.getString(1);
                        secondenddate=cur.getString(2);
                        String month;
                        year2 = seconddate.substring(0, 4);
                        month = seconddate.substring(4, 6);
                        String day1 = seconddate.substring(6, 8);
                        String time1 = seconddate.substring(9);
                        seconddate = month+"/"+day1+"/"+year2+" "+time1;

                        String year3 = secondenddate.substring(0, 4);
                        month = secondenddate.substring(4, 6);
                        String day3 = secondenddate.substring(6, 8);
                        String time3 = secondenddate.substring(9);
                        secondenddate = month+"/"+day3+"/"+year3+" "+time3;
                        html=html+"<br><br><div  "+
                                "  style=' padding-top:10px; border-radius:30px 5px 30px 5px;  background: linear-gradient(to bottom, #ffd01b, #dcb000); text-align:justify;   border: 2px solid #7a6338; line-height:25px; '><div style='float:left;'><img src='yellow.png' align='absmiddle' width='90' height='90' /></div><font color=\"#000000\" size=\""+fsize+"\" >The next retrograde in <a href=\"https://www.astro-portal.example/astrology/mercury-retrograde-"+zodiacsignlow+".html\"><font color=\"#FFffff\" size=\""+fsize+"\" face=\"verdana\"><b><u>"+zodiacsign+"</u></b></font></a> will be on "+seconddate+" to "+secondenddate+"</font></div></div>";
                    }
                    // The third row becomes a green card with green.png.
                    if (count == 2) {
                        String year4;

                        thirdate=cur.getString(1);
                        thirdenddate=cur.getString(2);
                        String month;
                        year4 = thirdate.substring(0, 4);
                        month = thirdate.substring(4, 6);
                        String day1 = thirdate.substring(6, 8);
                        String time1 = thirdate.substring(9);
                        thirdate = month+"/"+day1+"/"+year4+" "+time1;

                        String year5 = thirdenddate.substring(0, 4);
                        month = thirdenddate.substring(4, 6);
                        String day4 = thirdenddate.substring(6, 8);
                        String time4 = thirdenddate.substring(9);
                        thirdenddate = month+"/"+day4+"/"+year5+" "+time4;
                        html=html+"<br><br>  <div  "+
                                "  style=' padding-top:10px; border-radius:30px 5px 30px 5px;  background: linear-gradient(to bottom, #43fa3d, #0ec108); text-align:justify;   border: 2px solid #7a6338; line-height:25px; '><div style='float:left;'><img src='green.png' align='absmiddle' width='90' height='90' /></div><font color=\"#000000\" size=\""+fsize+"\" >Another mercury retrograde in <a href=\"https://www.astro-portal.example/astrology/mercury-retrograde-"+zodiacsignlow+".html\"><font color=\"#FFffff\" size=\""+fsize+"\" face=\"verdana\"><b><u>"+zodiacsign+"</u></b></font></a> occurs on "+thirdate+" to "+thirdenddate+"</font></div></div>";
                    }
                    count++;

                } while (cur.moveToNext());

                // The cursor is closed before the database it reads from.
                cur.close();


            } else {
                // With no rows, the heading built earlier is replaced, and every date variable
                // stays null.
                html="<center><font color=\"#FFffff\" size=\""+fsize+"\"><b>No Records Found</b></font>";
                cur.close();
            }
            // The static DB field still refers to the database after it is closed here; onCreate
            // opens a fresh one each time.
            DB.close();

         // Appends the closing paragraph, a fixed size-1 note, and a site link that uses fsize.
         html=html+"</p>"
                +"<p align=\"justify\"><font color=\"#FFffff\" size=\"1\" >Note : All time and zodiacal position data are computer"
                +" generated for the stations of Mercury in geocentric ecliptic longitude (tropical zodiac) with nominal precision to "
                +"the nearest minute of arc.<font></p>"
                +"<p align=\"left\"><font color=\"#FFffff\" size=\""+fsize+"\" >For Astrology & Horoscope visit <a href=\"https://www.astro-portal.example\"><font color=\"#FFffff\" size=\""+fsize+"\" >www.astro-portal.example</font></a></font></p>"
                +"<br><br><br><br></body></html>";
        // Wraps the cards in a page that loads arial.ttf from the app's assets.
        String wview="<html><style type=\"text/css\">@font-face {font-family: MyFont;src: url('file:///android_asset/arial.ttf')}body {font-family: MyFont; text-align: justify;}</style></head><body>"
                +html+"</body></html>";
        content.setBackgroundResource(R.drawable.bg);
        content.setBackgroundColor(Color.TRANSPARENT);
        content.loadDataWithBaseURL("file:///android_res/drawable/",wview, "text/html", "utf-8",null);

        // With fewer than three rows, the unfilled dates are null, and string concatenation writes
        // them as "null".
        signtext="Mercury is next retrograde in "+zodiacsign+" on "+firstdate+" to "+enddate
                +".\n\nThe next retrograde in "+zodiacsign+" will be on "+seconddate+" to "+secondenddate
                +".\n\nAnother mercury retrograde in "+zodiacsign+" occurs on "+thirdate+" to "+thirdenddate;
    }

    /**
     * Opens "MyPrefs" in private mode and returns the stored label, or null when the key is
     * absent; the getString default is never used because contains is checked first.
     */
    protected String getfontName()
    {
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        if (sharedpreferences.contains(name))
        {
            String name1 = sharedpreferences.getString(name, "fontsize");
            return name1;
        }
        else
        {
            return null;
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu shared with the other screens; returning true shows it.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        return true;
    }

    /**
     * Navigation items use FLAG_ACTIVITY_CLEAR_TOP, so a screen already in the back stack is
     * brought forward with the activities above it finished. Every item returns true.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {

            case android.R.id.home:
                Intent intent = new Intent(findsign.this, ElmeBexActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.icon_abt:
                intent = new Intent(findsign.this, contentmercury.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.icon_find:
                intent = new Intent(findsign.this, todaymercury.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.icon_tday:
                intent = new Intent(findsign.this, calendar.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.icon_sign:
                intent = new Intent(findsign.this, zodiacsign.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.cfont:

                initiatePopupWindow();
                break;

            case R.id.icon_exit:
                // The dialog cannot be dismissed by back or an outside touch; "Yes" opens the home
                // screen in a new task without finishing this app's activities.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setMessage("Are you sure you want to leave this App.")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        Intent intent = new Intent(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_HOME);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder2.create();
                alert.setTitle("Close App.");
                alert.setIcon(R.drawable.alert);
                alert.show();

                break;
            case R.id.icon_set:

                // Offers plain text through a chooser; control then continues into default, which
                // only breaks.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mercury Retrograde - astro-portal.example");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi,I would like to suggest, this Mercury Retrograde App to you."+"Click this link to download App http://short-link.example/mercury-app"+"\n\n Regards");
                startActivity(Intent.createChooser(sendIntent, "Share via"));

            default:
                break;

        }
        return true;
    }
    /**
     * Builds the font-size popup from the fontchange layout and preselects the radio button for
     * the stored label. An unknown label selects Medium, and with no stored label nothing is
     * preselected.
     */
    private void initiatePopupWindow() {
        // We need to get the instance of the LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.fontchange,null);
        final PopupWindow pwindo = new PopupWindow(layout,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        final Button btnCancel = (Button) layout.findViewById(R.id.btncancel);
        final RadioGroup fontSizeGroup = (RadioGroup) layout.findViewById(R.id.rgOpinion);
        final Button btnDisplay = (Button) layout.findViewById(R.id.btnDisplay);
        RadioButton small = (RadioButton) layout.findViewById(R.id.small);
        RadioButton normal = (RadioButton) layout.findViewById(R.id.normal);
        RadioButton large = (RadioButton) layout.findViewById(R.id.large);
        RadioButton larger = (RadioButton) layout.findViewById(R.id.larger);
        RadioButton xlarge = (RadioButton) layout.findViewById(R.id.xlarge);


        // Reassigns the shared static field, which the save listener then writes through.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        if (sharedpreferences.contains(name))
        {
            String name1 = sharedpreferences.getString(name, "fontsize");
            if (name1.equals("Small")) {
                small.setChecked(true);
            } else if (name1.equals("Medium")) {
                normal.setChecked(true);
            } else if (name1.equals("Large")) {
                large.setChecked(true);
            } else if (name1.equals("Larger")) {
                larger.setChecked(true);
            } else if (name1.equals("X-Large")) {
                xlarge.setChecked(true);
            }
            else {
                normal.setChecked(true);
            }

        }

        // Cancel closes the popup without saving.
        btnCancel.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                pwindo.dismiss();
            }
        });

        btnDisplay.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // get selected radio button from radioGroup
                int selectedId = fontSizeGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                RadioButton fontSizeButton = (RadioButton) layout.findViewById(selectedId);

                // The button's text is stored as the label, so it must equal one of the strings
                // onCreate compares against.
                String selButton=fontSizeButton.getText().toString();

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(name, selButton);
                // commit writes synchronously, so the restarted screen reads the new label.
                editor.commit();

                pwindo.dismiss();

                Intent i = new Intent(findsign.this,findsign.class);
                // The sign is passed back so the recreated screen queries the same sign rather
                // than starting without one.
                i.putExtra("sign", zodiacsign);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Centres the popup over the activity's window, with no offset.
        pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
        pwindo.showAsDropDown(layout,50,-30);
    }

}
