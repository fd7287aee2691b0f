// Stand-in for the JPush client's JPushMessageReceiver (not served): the BroadcastReceiver whose
// callbacks the app overrides (push/JPushReceiver.kt). With no push server, a message is
// delivered by broadcasting to the receiver an intent with the text in the extra
// JPushInterface.EXTRA_MESSAGE; onReceive hands it to onMessage as a CustomMessage.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String text = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        if (text != null) {
            CustomMessage message = new CustomMessage();
            message.message = text;
            onMessage(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
