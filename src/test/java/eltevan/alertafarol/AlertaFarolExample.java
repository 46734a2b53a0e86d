/*
 * Runs the alarm flow end to end under Robolectric and prints what happens. Three alarms are set
 * at 5, 10 and 15 minutes with ids 1 to 3, and id 2 is cancelled. Each remaining alarm is then
 * fired, and its started alert activity is built. The alert's text and the vibrator state are
 * printed before and after the activity is stopped and destroyed.
 */
package eltevan.alertafarol;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The start, with Robolectric as the phone. */
@RunWith(RobolectricTestRunner.class)
public class AlertaFarolExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        for (int id = 1; id <= 3; id++) AlarmeMenager.setAlarme(app, 5 * id, id);
        AlarmeMenager.cancelAlarme(app, 2);
        for (var alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
            // Runs work posted on the main looper before the next started activity is read.
            ShadowLooper.idleMainLooper();
            var alert = Robolectric.buildActivity(AlertaActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            TextView text = (TextView) shadowOf(alert.get()).getContentView();
            System.out.println("alarm " + shadowOf(alarm.operation).getRequestCode() + ": " + text.getText()
                    + " (vibrating: " + vibrator.isVibrating() + ")");
            alert.stop().destroy();
            System.out.println("closed (vibrating: " + vibrator.isVibrating() + ")");
        }
    }
}
