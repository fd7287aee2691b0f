/*
 * Handles user-facing notifications: a static check that, when the app's notifications are off,
 * shows a dialog whose callback opens the settings screen, and an instance method that posts a
 * system notice with the given text. The notice always uses channel id "1" and notification id 1,
 * so each call replaces the previous notice instead of stacking, and tapping it opens
 * MainActivity.
 */
package com.galtenix.hubuser.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.galtenix.hubuser.R;
import com.galtenix.hubuser.dialog.AppOneDialog;
import com.galtenix.hubuser.ui.main.MainActivity;
import com.galtenix.hubuser.utils.other.UserPermissions;

public class NotificationsUtils {
    /**
     *打开通知权限
     * @param context
     */
    public static void notificationsPermissions(Context context) {
        // Nothing is shown when notifications are already on; each call while they are off creates
        // and shows a new dialog.
        if (!isNotificationEnabled(context)) {
            AppOneDialog dialog=new AppOneDialog();
            dialog.setContent("请打开通知权限");
            dialog.show(context);
            dialog.setCall(()->{
                //用户同意跳转到打开通知的列表界面
                UserPermissions.INSTANCE.intentSetting(context);
            });
        }
    }

    /**
     *通知权限是否已打开
     * @param context
     */
    private static boolean isNotificationEnabled(Context context) {
        // Reports the app-wide notification switch, not the state of any single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void showOpenHistoryNotice(Context mContext, String info) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        //AndroidO以上才支持通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only on Android O and later; this id "1" must match the one given to
            // the builder below or the notice is not shown there.
            NotificationChannel notificationChannel = new NotificationChannel("1", "通知",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            //指定呼吸灯颜色
            notificationChannel.setLightColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            notificationChannel.setShowBadge(true);
            notificationChannel.setDescription(info);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent closeIntent1 = new Intent(mContext, MainActivity.class);
        NotificationCompat.Builder builder=  new NotificationCompat.Builder(mContext,"1");
        // With setOnlyAlertOnce, a later notify on the same id 1 updates the notice without
        // sounding or vibrating again.
        builder
                //设置标题
                .setContentTitle("系统通知")
                //设置内容
                .setContentText(info)
                //设置大图标
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                //只提醒一次
                .setOnlyAlertOnce(true)
                //设置默认声音和震动
                .setDefaults(Notification.DEFAULT_ALL)
                //设置当前时间
                .setWhen(System.currentTimeMillis())
                //设置小图标
                .setSmallIcon(R.mipmap.ic_launcher)
                //设置图标的颜色
                .setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        // NEW_TASK lets MainActivity start from a context that is not an activity, as happens when
        // the notice is tapped.
        closeIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for this
        // target, so only the newest notice's tap intent stays valid.
        PendingIntent activity = PendingIntent.getActivity(mContext, 0, closeIntent1,
                PendingIntent.FLAG_CANCEL_CURRENT);
        //绑定Intent
        builder .setContentIntent(activity);
        //发起通知
        notificationManager.notify(1,builder.build());

    }

}
