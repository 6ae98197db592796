/*
 * Shows a fixed page explaining Mercury retrograde in a WebView, with the text size taken from a
 * saved font-size label or, if none is saved, from the screen density. onCreate reads the label
 * through getfontName, builds the HTML around that size, and nests the WebView in a LinearLayout
 * inside a ScrollView inside a RelativeLayout. The options menu moves between the app's screens,
 * confirms before leaving, opens a share chooser, or opens a popup. The popup writes a new label
 * to the "MyPrefs" preferences and restarts this screen, so onCreate reads the new label.
 */
package elmebex.findyourfate.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;

public class contentmercury extends Activity {
    final Context context = this;
    /**
     * This field is static, so every instance of this activity shares it; getfontName and
     * initiatePopupWindow each reassign it before use.
     */
    public static SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * The key under which the chosen label is stored; the value is a radio button's text, such as
     * "Small" or "X-Large".
     */
    public static final String name = "fontsize";
    /**
     * ssize is derived from screen density; fsize is the value written into every font tag's size
     * attribute in the page.
     */
    int ssize,fsize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Disk and network access on the main thread is only logged, never fatal; the preference
        // read in getfontName is such a disk read.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                .detectDiskWrites().detectNetwork()
                .penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Maps density to a fallback size: 120 dpi gives 2, 240 dpi gives 3, 320 dpi gives 3, 480
        // dpi gives 4, 640 dpi gives 5, and anything above 640 gives 3.
        if(dm.densityDpi<=120)
        { ssize=2;}
        else if(dm.densityDpi<=240)
        { ssize=3;}
        else  if(dm.densityDpi<=160)
        { ssize=3;}
        else if(dm.densityDpi<=320)
        {  ssize=3;}
        else if(dm.densityDpi<=480)
        { ssize=4;}
        else if(dm.densityDpi<=640)
        { ssize=5;}
        else { ssize=3;}

        // Null means no label has ever been saved, so the density-based size is used instead.
        String f=getfontName();

        // The labels "Small" through "X-Large" map to 1 through 5; a stored label matching none of
        // them leaves fsize unchanged, which is 0 on a new instance.
        if(f!=null)
        {
            if(f.equals("Small")){fsize=1;}
            else if(f.equals("Medium")){fsize=2;}
            else if(f.equals("Large")){fsize=3;}
            if(f.equals("Larger")){fsize=4;}
            if(f.equals("X-Large")){fsize=5;}
        }
        else{fsize=ssize;}

        LayoutParams exitParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        RelativeLayout layout = new RelativeLayout(this);

        layout.setBackground(getResources().getDrawable(R.drawable.bg));
        ScrollView ssView=new ScrollView(this);
        LinearLayout lin=new LinearLayout(this);

        lin.setOrientation(LinearLayout.VERTICAL);
        lin.setGravity(Gravity.TOP);

        // Zoom is enabled so the reader can enlarge text beyond fsize.
        WebView wx=new WebView(this);
        wx.getSettings().setSupportZoom(true);
        wx.getSettings().setBuiltInZoomControls(true);
        // The font-face rule loads arial.ttf from the app's assets; fsize goes into each size
        // attribute, so a saved "Large" renders as size="3".
        String wview="<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url('file:///android_asset/arial.ttf')}body {font-family: MyFont; text-align: justify;}</style></head><body>"
                +"<p align=\"center\"><font color=\"#e2ca72\" size=\""+fsize+"\" ><br><br><br>What is Mercury Retrograde?</font></p>"
                +"<p align=\"justify\"><font color=\"#ffffff\" size=\""+fsize+"\" >All the planets of the solar system move in the same direction around the Sun,"
                +" each with a different rate of speed. Mercury's orbit is 88 days long; therefore approximately 4 orbits of Mercury around the Sun "
                +"equals 1 Earth year.<br><br>Occasionally, Mercury as like a few other planets appears to slow down, then stop, and then move slowly backwards"
                +" for several weeks and this is termed as retrograde. Eventually, it appears to stop again and reverse direction moving slowly forward once again"
                +" going Direct. Eventually Mercury appears to return to its normal orbital speed.<br><br>Why does this typical phenomenon take place? This"
                +" occurs because Mercury travels faster than the Earth, and it periodically catches up with Earth, passing us by. When Mercury 'goes retrograde'"
                +" it does not actually slow down, stop and move backwards. It only appears to do so. The retrograde henomenon has to do with the relative speed of the Earth and"
                +" Mercury as well as their relationship to each other at a particular point in their orbits. There are three Mercury Retrograde"
                +" periods each year, each lasting around 3 weeks.<br><br><br><br></font></p> "
                +"</body></html>";

        // The page is transparent, so the
        // layout's bg drawable shows behind the page.
        wx.setBackgroundColor(Color.TRANSPARENT);

        // The base URL points at the app's drawable resources, so any relative reference in the
        // HTML resolves there.
        wx.loadDataWithBaseURL("file:///android_res/drawable/",wview, "text/html", "utf-8",null);

        // A ScrollView holds a single child, so the WebView is wrapped in the LinearLayout first
        // and that layout is scrolled.
        lin.addView(wx);
        ssView.addView(lin);

        layout.addView(ssView);
        setContentView(layout);

    }

    /**
     * Opens "MyPrefs" in private mode and returns the stored label, or null when the key is
     * absent; the "fontsize" default passed to getString is never reached because contains is
     * checked first.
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
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu shared with the other screens; returning true lets it show.
        inflater.inflate(R.menu.main_menu, menu);

        return true;
    }

    /**
     * Each navigation item starts its target with FLAG_ACTIVITY_CLEAR_TOP, so a screen already in
     * the back stack is brought forward with everything above it finished. Every item returns
     * true, including unmatched ones.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {

            case android.R.id.home:
                Intent intent = new Intent(contentmercury.this, ElmeBexActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.icon_abt:
                // Restarts this same screen.
                intent = new Intent(contentmercury.this, contentmercury.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.icon_find:
                intent = new Intent(contentmercury.this, todaymercury.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.icon_tday:
                intent = new Intent(contentmercury.this, calendar.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.icon_sign:
                intent = new Intent(contentmercury.this, zodiacsign.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.late:
                // Selecting this item does nothing.
                break;
            case R.id.cfont:

                initiatePopupWindow();
                break;


            case R.id.icon_exit:
                // The dialog cannot be dismissed by back or by touching outside it; "Yes" opens
                // the home screen in a new task, which sends the app to the background without
                // finishing its activities.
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

                // Offers plain text through a chooser; after starting it, control continues into
                // default, which only breaks.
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
     * Builds the font-size popup from the fontchange layout and preselects the radio button
     * matching the stored label. An unrecognised label selects Medium, and if no label has been
     * stored yet, no button is preselected.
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


        // Reassigns the shared static field, so the save listener below writes through this
        // instance.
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

        // Cancel closes the popup without saving anything.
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

                // The button's visible text is stored as the label, so these texts must match the
                // strings onCreate compares against, or the size will not map.
                String selButton=fontSizeButton.getText().toString();

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(name, selButton);
                // commit writes synchronously, so the value is on disk before the restart below
                // causes onCreate to read it.
                editor.commit();

                pwindo.dismiss();

                // With CLEAR_TOP and no single-top flag, the running instance is finished and
                // recreated, so onCreate runs again with the new size.
                Intent i = new Intent(contentmercury.this,contentmercury.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Centres the popup over the activity's window, with no offset.
        pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
        pwindo.showAsDropDown(layout,50,-30);
    }

}
