/*
 * Checks the alarm classes under Robolectric's shadows: scheduling and replacement by id, and
 * cancelling by id. It also checks what a fired alarm starts and holds, the receiver's null case,
 * and the alert's vibration over its lifecycle. The fields share the application and its shadow
 * alarm manager across each test.
 */
package eltevan.alertafarol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlertaFarolTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void setAlarmeWakesInTempoMinutesAndTheSameIdReplaces() {
        long now = System.currentTimeMillis();
        AlarmeMenager.setAlarme(app, 5, 7);
        AlarmeMenager.setAlarme(app, 10, 7);
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // getNextScheduledAlarm removes what it returns, so null here means id 7 left exactly one
        // alarm.
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The second call with 10 minutes replaced the first: 10 × 60000 = 600000 ms from now,
        // with 1 s tolerance for elapsed time.
        assertEquals(now + 600000, alarm.triggerAtTime, 1000);
        assertEquals(7, shadowOf(alarm.operation).getRequestCode());
    }

    @Test
    public void cancelAlarmeRemovesOnlyItsId() {
        AlarmeMenager.setAlarme(app, 5, 1);
        AlarmeMenager.setAlarme(app, 5, 2);
        AlarmeMenager.cancelAlarme(app, 1);
        // An unknown id must be ignored without error.
        AlarmeMenager.cancelAlarme(app, 99);
        assertEquals(2, shadowOf(alarms.getNextScheduledAlarm().operation).getRequestCode());
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void firedAlarmsWakeThePhoneUntilEachAlertCloses() {
        AlarmeMenager.setAlarme(app, 5, 1);
        AlarmeMenager.setAlarme(app, 6, 2);
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        var lock = ShadowPowerManager.getLatestWakeLock();
        ShadowKeyguardManager.ShadowKeyguardLock keyguard =
                Shadow.extract(app.getSystemService(KeyguardManager.class).newKeyguardLock(""));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertaActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("screen_state", false));
        // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TASK clears
        // the task first.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertFalse(keyguard.isEnabled());
        Robolectric.buildActivity(AlertaActivity.class, started).setup().destroy();
        // After one of the two alerts closes, the wake lock is still held; only after the second
        // is it released and the keyguard re-enabled.
        assertTrue(lock.isHeld());
        Robolectric.buildActivity(AlertaActivity.class, shadowOf(app).getNextStartedActivity()).setup().destroy();
        assertFalse(lock.isHeld());
        assertTrue(keyguard.isEnabled());
    }

    @Test
    public void nullIntentStartsNothing() {
        // A null intent must not start anything or throw.
        new AlarmeReceiver().onReceive(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void alertVibratesFromEachStartUntilDestroyed() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        ActivityController<AlertaActivity> alert = Robolectric.buildActivity(AlertaActivity.class).setup();
        assertEquals("Desligue o farol!", ((TextView) shadowOf(alert.get()).getContentView()).getText());
        // Stopping and cancelling by hand, then restarting, checks that a restart alone starts
        // vibration again; idling 9 s covers any delayed start.
        alert.stop();
        vibrator.cancel();
        alert.restart();
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(shadowOf(vibrator).isVibrating());
        alert.stop().destroy();
        // Destroy must stop the repeating vibration.
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
