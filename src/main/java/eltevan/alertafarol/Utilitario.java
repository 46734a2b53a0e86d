/*
 * Starts the alarm's vibration and ringtone and keeps both in static fields, so the cancel
 * methods, called later, stop what vibrator() started; before any vibrator() call they do nothing.
 */
package eltevan.alertafarol;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

// Vibracao e toque de alarme da AlertaActivity; seguem ate serem cancelados.
public class Utilitario
{
    private static Vibrator vibrator;
    private static Ringtone ringtone;

    public static void vibrator(Context context)
    {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern waits 0 ms, vibrates 1000 ms, pauses 1000 ms, and repeat index 0 loops it
        // until cancel().
        vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        if (ringtone == null || !ringtone.isPlaying()) {
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            if (ringtone != null) ringtone.play();
        }
    }

    public static void cancelVibrate()
    {
        if (vibrator != null) vibrator.cancel();
    }

    public static void cancelRingtone()
    {
        if (ringtone != null) ringtone.stop();
    }
}
