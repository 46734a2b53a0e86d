/*
 * Displays the alert layout, calls Utilitario.vibrator each time it becomes visible, and on
 * destroy calls Utilitario's cancel methods and then AlarmeReceiver.release.
 */
package eltevan.alertafarol;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AlertaActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_desligue_farol);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utilitario.cancelVibrate();
        Utilitario.cancelRingtone();
        // AlarmeReceiver keeps its wake lock and disabled keyguard in static fields until this
        // call.
        AlarmeReceiver.release();

    }
    @Override
    public void onStart() {
        super.onStart();
        Utilitario.vibrator(this);

    }
}
