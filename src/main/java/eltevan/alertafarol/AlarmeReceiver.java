package eltevan.alertafarol;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Handles the alarm broadcast from AlarmeMenager: turns the screen on, disables the keyguard and
 * opens AlertaActivity.
 */
public class AlarmeReceiver extends WakefulBroadcastReceiver

{
    private static PowerManager.WakeLock wakeLock;
    private static KeyguardManager.KeyguardLock kl;
    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent does nothing. The activity is started from a receiver context, so
        // FLAG_ACTIVITY_NEW_TASK is required. setFlags replaces every flag, so it must come before
        // addFlags.
        if (intent != null) {
            // cria o PowerManager chamado do serviço de poder
            PowerManager pm;
            pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Acorda a tela
            if (wakeLock == null || !wakeLock.isHeld()) wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
            // ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is acquired.
            wakeLock.acquire();

            // Cria a caixa de bloqueio/desbloqueio de tela
            KeyguardManager km;
            // Pega o servico na memoria usando Keyguard
            km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // seta kl como  novo desbloqueio de tela
            if (kl == null) kl = km.newKeyguardLock("TAG");
            // desabilita o desbloqueio da tela
            kl.disableKeyguard();

            // cria uma nova intenção para a AlertaActivity
            Intent startAlertActivity = new Intent(context, AlertaActivity.class);
            // cria um extra que fica na memoria e grava se a tela ta ativa ou inativa
            startAlertActivity.putExtra("screen_state", true);
            // flag = 32768 limpa a pilha da tarefa
            startAlertActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // adiciona a 'bandeira' Intent.FLAG_ACTIVITY_NEW_TASK 268435456 ou seja NOVA TAREFA
            startAlertActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // starta a AlertaActivity
            context.startActivity(startAlertActivity);





        }


    }

    // Chamado quando a AlertaActivity fecha.
    static void release() {
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        if (kl != null) kl.reenableKeyguard();
    }
}
