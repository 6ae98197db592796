package elmebex.findyourfate.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: launches the manifest's launcher activity,
 * lets the main looper run a few seconds and prints what the main screen shows. Not part of the
 * plain test run; the README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        System.out.println("== " + launcher.getSimpleName() + " ==");
        print(activity, R.id.nowmer1, R.id.nowmerto, R.id.daynow, R.id.hrsnow, R.id.mtsnow, R.id.secsnow);
        print(activity, R.id.nowmer3, R.id.nextmerto, R.id.day, R.id.hrs, R.id.mts, R.id.secs);
    }

    private static void print(Activity activity, int row, int title, int days, int hrs, int mts, int secs) {
        String name = text(activity, title);
        if (activity.findViewById(row).getVisibility() != View.VISIBLE) {
            System.out.println(name + ": (row hidden)");
            return;
        }
        System.out.println(name + ":" + text(activity, days) + "Days" + text(activity, hrs) + "Hrs"
                + text(activity, mts) + "Mts" + text(activity, secs) + "Secs");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
