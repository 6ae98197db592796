/*
 * Shows a screen of font-size radio choices. When the display button is pressed, the listener
 * reads whichever radio button is checked, shows its label in a short toast and closes the
 * activity. The listener is attached in onCreate after the views are looked up, so the group and
 * button fields are set before any click can arrive.
 */
package elmebex.findyourfate.com;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class fontchange extends Activity {
	

	SharedPreferences.Editor editor;
	 public static final String MyPREFERENCES = "MyPrefs" ;
	 public static final String name = "fontsize";

	String fontsize=null;
    private RadioGroup fontSizeGroup;
	private RadioButton fontSizeButton;
	private Button btnDisplay;
	

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.fontchange);	
	   fontSizeGroup = (RadioGroup) findViewById(R.id.rgOpinion);
		btnDisplay = (Button) findViewById(R.id.btnDisplay);
		RadioButton small = (RadioButton) findViewById(R.id.small);
		RadioButton normal = (RadioButton) findViewById(R.id.normal);
		RadioButton large = (RadioButton) findViewById(R.id.large);
		RadioButton larger = (RadioButton) findViewById(R.id.larger);
		RadioButton xlarge = (RadioButton) findViewById(R.id.xlarge);
	addListenerOnButton();
	    
	}
	
	
	public void addListenerOnButton() {

		

		btnDisplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// get selected radio button from radioGroup
				int selectedId = fontSizeGroup.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				fontSizeButton = (RadioButton) findViewById(selectedId);

				// The checked id from the group is resolved back to its RadioButton so that its
				// visible label, the size name, can be read.
				String text=fontSizeButton.getText().toString();
				
				Toast.makeText(fontchange.this,
						"vv" + text,
						Toast.LENGTH_SHORT).show();

// The toast is shown before finishing, and it stays visible over the previous screen because a
// toast outlives the activity that posted it.
fontchange.this.finish();
			}

		});

}
}
