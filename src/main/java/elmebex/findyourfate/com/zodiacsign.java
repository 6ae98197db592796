/*
 * Shows a wheel of the twelve zodiac signs and opens the findsign screen with the chosen sign's
 * name once the user settles on one. onCreate picks a text size from the saved font preference,
 * falling back to a size derived from screen density, and applies it to two title views. The
 * wheel's scroll and change listeners share the wheelScrolled flag so that a drag leads to one
 * navigation when it ends, not one per passing item. The options menu opens other screens, the
 * font-size popup, an exit dialog or a share chooser. The popup saves the chosen size and restarts
 * this activity so onCreate reads the new value.
 */
package elmebex.findyourfate.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import elmebex.findyourfate.com.wheel.ArrayWheelAdapter;
import elmebex.findyourfate.com.wheel.OnWheelChangedListener;
import elmebex.findyourfate.com.wheel.OnWheelScrollListener;
import elmebex.findyourfate.com.wheel.WheelView;

public class zodiacsign extends Activity {

	/**
	 * Wheel labels; updateStatus indexes this array by the wheel's current item, so it must stay
	 * the array the adapter was built from.
	 */
	String[] wheelMenu1;
	final Context context = this;
	String zodiacsign_2 = null;
	/**
	 * fsize is the size applied to the title views; ssize is the density-based fallback used when
	 * no preference is stored.
	 */
	int fsize, ssize;
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String name = "fontsize";
	/**
	 * Static and reassigned by both getfontName and initiatePopupWindow before use.
	 */
	public static SharedPreferences sharedpreferences;
	private static Typeface mTypeface;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Logs, rather than blocks, disk reads, disk writes and network access made on this
		// thread.
		StrictMode
				.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
						.detectDiskReads().detectDiskWrites().detectNetwork()
						.penaltyLog().build());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zodiacsign);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		wheelMenu1 = new String[] { "Aries", "Taurus", "Gemini", "Cancer",
				"Leo", "Virgo", "Libra", "Scorpio", "Sagittarius",
				"Capricorn", "Aquarius", "Pisces" };

		// Builds the wheel before sizing the text views.
		initWheel(R.id.country, wheelMenu1);

		TextView textView1 = (TextView) findViewById(R.id.tabtitle);
		TextView Drawermenu = (TextView) findViewById(R.id.menu4);

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// A throwaway WebView supplies the user-agent string; only agents containing "Mobile" get
		// density-based sizing, others get 20.
		WebView web = new WebView(this);
		String useragent = web.getSettings().getUserAgentString();
		if (useragent.contains("Mobile")) {

			// default text size by screen density
			if (metrics.densityDpi <= 120) {
				// Each branch caps an upper bound, for example 240 dpi gives 15 and 480 dpi gives
				// 20.
				ssize = 11;
			}

			else if (metrics.densityDpi <= 160) {
				ssize = 13;
			}

			else if (metrics.densityDpi <= 240) {
				ssize = 15;
			}

			else if (metrics.densityDpi <= 320) {
				ssize = 17;
			}

			else if (metrics.densityDpi <= 480) {
				ssize = 20;
			}

			else if (metrics.densityDpi <= 640) {
				ssize = 23;
			}

			else {

				// Densities above 640 fall back to 15 rather than continuing to grow.
				ssize = 15;
			}
		} else {
			ssize = 20;

		}



		String usname = getfontName();
		// A stored preference overrides the density size; null from getfontName means nothing has
		// been saved yet.
		if (usname != null) {

			// Exact, case-sensitive matches on the labels the popup stores.
			if (usname.equals("Small")) {
				fsize = 11;

			} else if (usname.equals("Medium")) {
				fsize = 16;

			}

			else if (usname.equals("Large")) {
				fsize = 18;

			} else if (usname.equals("Larger")) {
				fsize = 20;

			} else if (usname.equals("X-Large")) {
				fsize = 23;

			}
		} else {

			fsize = ssize;
		}

		// The typeface is static but reloaded from assets on every onCreate.
		mTypeface = Typeface.createFromAsset(getAssets(), "arial.ttf");
		textView1.setTextSize(fsize);
		textView1.setTypeface(mTypeface, Typeface.BOLD_ITALIC);

		Drawermenu.setTextSize(fsize);
		Drawermenu.setTypeface(mTypeface, Typeface.BOLD_ITALIC);

		TextView tvDisplayResult = new TextView(this);
		tvDisplayResult.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);

	}

	protected String getfontName() {
		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		if (sharedpreferences.contains(name)) {
			// The default argument is never returned, because contains was checked first.
			return (sharedpreferences.getString(name, name));
		}

		return null;
	}

	/**
	 * True while the user drags the wheel, so onChanged can ignore the intermediate item changes.
	 */
	private boolean wheelScrolled = false;

	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			wheelScrolled = true;

		}

		public void onScrollingFinished(WheelView wheel) {
			wheelScrolled = false;

			// Navigates once, with the item the wheel settled on.
			updateStatus();

		}
	};

	private void updateStatus() {
		// Reads the wheel's position and maps it back to the sign name through wheelMenu1.
		int pickedIndex = getWheel(R.id.country).getCurrentItem();
		String sid = wheelMenu1[pickedIndex];
		Log.d(TAG, "sid = " + sid);

		Intent myIntent = new Intent(this, findsign.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// findsign receives the sign's display name under the "sign" key.
		myIntent.putExtra("sign", sid);
		startActivity(myIntent);
	}

	/**
	 * Wheel values
	 * 
	 * @param id
	 *            the wheel view id
	 * @param setWheelMenu
	 *            the items shown on the wheel
	 */
	private void initWheel(int id, String[] setWheelMenu) {
		WheelView wheel = getWheel(id);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, setWheelMenu));
		// Two rows of the wheel are visible at a time.
		wheel.setVisibleItems(2); // Number of items
		wheel.setCurrentItem(0);
		// Listeners are added after setCurrentItem(0), so setting the initial item cannot trigger
		// navigation through them.
		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);

	}

	private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			Log.d(TAG, "onChanged, wheelScrolled = " + wheelScrolled);
			// Changes that arrive outside a drag navigate at once; changes during a drag wait for
			// onScrollingFinished.
			if (!wheelScrolled) {
				updateStatus();
			}
		}
	};

	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	private static final String TAG = "WheelDemo";

	/** {@inheritDoc} */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items are handled by id in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every navigation branch uses FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the
		// target already in the task is brought forward with the activities above it cleared.
		if (item.getItemId() == android.R.id.home) {
			Intent myIntent = new Intent(zodiacsign.this,
					ElmeBexActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);
		} else if (item.getItemId() == R.id.icon_abt) {
			Intent myIntent = new Intent(zodiacsign.this,
					contentmercury.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);
		} else if (item.getItemId() == R.id.icon_find) {
			Intent myIntent = new Intent(zodiacsign.this,
					todaymercury.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);

		} else if (item.getItemId() == R.id.icon_tday) {
			Intent myIntent = new Intent(zodiacsign.this,
					calendar.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);

		} else if (item.getItemId() == R.id.icon_sign) {
			// Selecting this screen's own entry restarts it, which also reapplies the saved font
			// size.
			Intent myIntent = new Intent(zodiacsign.this,
					zodiacsign.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);

		} else if (item.getItemId() == R.id.cfont) {
			initiatePopupWindow();
		} else if (item.getItemId() == R.id.icon_exit) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					zodiacsign.this);
			// Choosing Yes sends the user to the home screen rather than finishing this activity.
			builder.setMessage("Are you sure you want to leave this App.")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									Intent startMain = new Intent(
											Intent.ACTION_MAIN);
									startMain.addCategory(Intent.CATEGORY_HOME);
									startMain
											.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(startMain);
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alertDialog = builder.create();

			alertDialog.setTitle("Close App.");

			alertDialog.setIcon(R.drawable.alert);

			alertDialog.show();
		} else if (item.getItemId() == R.id.icon_set) {
			// Shares a plain-text subject and message through the system chooser.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String sharesub = "Mercury Retrograde - astroapp.example";
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sharesub);
			String shareBody = "Hi,I would like to suggest, this Mercury Retrograde App to you.Click this link to download App http://astroapp.example/download\n\n Regards";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}

		// Every item, recognised or not, is reported as handled.
		return true;

	}

	private void initiatePopupWindow() {
		LayoutInflater inflater = (LayoutInflater) getBaseContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.fontchange, null);
		final PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Button btnDismiss = (Button) popupView.findViewById(R.id.btncancel);
		RadioGroup fontSizeGroup = (RadioGroup) popupView
				.findViewById(R.id.rgOpinion);

		Button btn = (Button) popupView.findViewById(R.id.btnDisplay);
		RadioButton small = (RadioButton) popupView.findViewById(R.id.small);
		RadioButton normal = (RadioButton) popupView.findViewById(R.id.normal);
		RadioButton large = (RadioButton) popupView.findViewById(R.id.large);
		RadioButton larger = (RadioButton) popupView.findViewById(R.id.larger);
		RadioButton xlarge = (RadioButton) popupView.findViewById(R.id.xlarge);

		// Preselects the radio button matching the saved label; with no saved value, no button is
		// checked.
		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		if (sharedpreferences.contains(name)) {
			String savedFontSize = sharedpreferences.getString(name, name);
			if (savedFontSize.equals("Small")) {
				small.setChecked(true);

			} else if (savedFontSize.equals("Medium")) {
				normal.setChecked(true);

			}

			else if (savedFontSize.equals("Large")) {
				large.setChecked(true);

			} else if (savedFontSize.equals("Larger")) {
				larger.setChecked(true);

			} else if (savedFontSize.equals("X-Large")) {
				xlarge.setChecked(true);

			} else {
				// A saved label that matches none of the five checks the Medium button.
				normal.setChecked(true);

			}
		}

		btnDismiss.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				popupWindow.dismiss();

			}
		});

		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The checked button's text becomes the stored preference, so onCreate only
				// recognises it if it reads Small, Medium, Large, Larger or X-Large.
				int selectedId = fontSizeGroup.getCheckedRadioButtonId();

				RadioButton fontSizeButton = (RadioButton) popupView
						.findViewById(selectedId);
				String sid = fontSizeButton.getText().toString();
				SharedPreferences.Editor editor = sharedpreferences.edit();

				editor.putString(name, sid);
				// commit writes synchronously, so the value is on disk before the restart below
				// reads it.
				editor.commit();

				popupWindow.dismiss();

				// Restarting this activity re-runs onCreate, which applies the new size.
				Intent myIntent = new Intent(zodiacsign.this,
						zodiacsign.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
			}
		});

		popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		popupWindow.showAsDropDown(popupView, 50, -30);

	}

}
