/*
 * Posts a call-back reminder notification when this broadcast arrives, using the NUMBER and NAME
 * extras of the incoming intent. The notification has two actions: one places a call to the number
 * directly, the other opens an SMS composer addressed to it. Every post uses notification ID 0, so
 * a new reminder replaces one still showing.
 */
package sylara.sketchlockscreen.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import sylara.sketchlockscreen.R;

public class AlarmReceiverSingleTime extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent intentDial = new Intent(Intent.ACTION_CALL);

        // The extra is concatenated unchanged, so a missing NUMBER yields the text "tel:null".
        intentDial.setData(Uri.parse("tel:" + intent.getStringExtra("NUMBER")));

        // With flags 0, an existing PendingIntent that matches on action and data is reused as it
        // is; different numbers give different data and so separate PendingIntents.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intentDial, 0);


        Uri smsUri = Uri.fromParts("sms", intent.getStringExtra("NUMBER"), null);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsUri);
        sendIntent.putExtra("sms_body", "");
        // Request code 0 is shared with the call action, but the two intents differ in action and
        // data, so they do not collide.
        PendingIntent pSendIntent = PendingIntent.getActivity(context, 0, sendIntent, 0);


        // build notification
        Notification n = new NotificationCompat.Builder(context)
                .setContentTitle("Call back reminder for " + intent.getStringExtra("NAME"))
                .setContentText(intent.getStringExtra("NUMBER"))
                .setSmallIcon(R.drawable.ic_call_white_24dp)

                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_128))

                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.ColorAccent))
                .addAction(R.drawable.ic_call_grey600_24dp, "Call", pIntent)
                .addAction(R.drawable.ic_message_grey600_24dp, "Message", pSendIntent)

                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // Sound and vibration come from the device defaults and are added on top of whatever the
        // builder set.
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;
        notificationManager.notify(0, n);
    }
}
