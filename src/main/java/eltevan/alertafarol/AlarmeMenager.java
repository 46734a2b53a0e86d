package eltevan.alertafarol;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Static helpers that schedule and cancel alarms for AlarmeReceiver. The id is the PendingIntent
 * request code, so each id is a separate alarm.
 */
public class AlarmeMenager extends BroadcastReceiver {

    public AlarmeMenager(){}

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    // Seta o alarme
    public static void setAlarme(Context context, int tempo, int id)
    {
        // chama o serviço de Alarme mgr
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Cria a intenção para o AlarmeReceiver, responsavel por acordar o aparelho quando o alarme disparar
        Intent alarmeIntent = new Intent(context, AlarmeReceiver.class);
        // cria a intenção pendente enviando ela para o AlarmeReceiver
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,alarmeIntent, 0);
        // seta o calendario do alarme para iniciar a classe AlarmeReceiver

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // tempo is in minutes: tempo 5 schedules the alarm 300000 ms from now.
        cal.add(Calendar.MINUTE, tempo );


        // RTC_WAKEUP uses wall-clock time and wakes the device. Setting again with the same id
        // replaces the earlier alarm.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() , pendingIntent);
    }
    // cancela o alarme setado.
    public static void cancelAlarme(Context context,int id)
    {
        // The intent target and id must match those used in setAlarme, or the scheduled alarm is
        // not matched.
        Intent alarmeIntent = new Intent(context,AlarmeReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,alarmeIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
