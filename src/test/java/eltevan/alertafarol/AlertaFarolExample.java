package eltevan.alertafarol;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.os.*;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The start, with Robolectric as the phone. */
@RunWith(RobolectricTestRunner.class)
public class AlertaFarolExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        for (int id = 1; id <= 3; id++) AlarmeMenager.setAlarme(app, 5 * id, id);
        AlarmeMenager.cancelAlarme(app, 2);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
            shadowOf(Looper.getMainLooper()).idle();
            ActivityController<AlertaActivity> alert =
                    Robolectric.buildActivity(AlertaActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            TextView text = (TextView) shadowOf(alert.get()).getContentView();
            System.out.println("alarm " + shadowOf(alarm.operation).getRequestCode() + ": " + text.getText()
                    + " (vibrating: " + vibrator.isVibrating() + ")");
            alert.stop().destroy();
            System.out.println("closed (vibrating: " + vibrator.isVibrating() + ")");
        }
    }
}
