/*
 * Handles push SDK callbacks. A custom message is parsed from JSON into PushMessageEvent. Type 1
 * is posted on the default EventBus for subscribers, and any other type calls To.outErrorLoin.
 * Each command result re-registers the push alias from stored values, and the remaining overrides
 * only call the base class.
 */
package com.galtenix.hubuser.push

import android.content.Context
import android.os.Bundle
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.utils.other.To
import org.greenrobot.eventbus.EventBus

class JPushReceiver : JPushMessageReceiver() {
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
        val eventMessage =
            Gson().fromJson(customMessage.message, PushMessageEvent::class.java)
        if (eventMessage.type == 1) {
            EventBus.getDefault().post(eventMessage)
        } else {
            To.outErrorLoin()
        }

    }


    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage)
    }

    override fun onRegister(context: Context?, registrationId: String) {
        super.onRegister(context, registrationId)
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        super.onCommandResult(context, cmdMessage)
        // Runs for every command result, whatever the command or its extras.
        setPushAlias(context)
        val extra: Bundle? = cmdMessage.extra
        if (cmdMessage.cmd == 10000 && extra != null) {
            val token: String = extra.getString("token").toString()
            val platform: Int = extra.getInt("platform")
        }
    }

    private fun setPushAlias(context: Context) {
        // No alias is set unless a value is stored under "_2" and it parses as an Int.
        val userId = SPUtils.getInstance().getString("_2").toIntOrNull() ?: return
        var alias = SPUtils.getInstance().getString("-4")
        // The Int is the operation's sequence number, and the result arrives in
        // onAliasOperatorResult. The alias comes from the same "-4" key that RetrofitClient sends
        // as its alias header.
        JPushInterface.setAlias(context, userId, alias) //设置极光推送的别名
    }

}
