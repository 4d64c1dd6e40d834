package com.solvador.parents.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.solvador.parents.activity.MainActivity;
import com.solvador.parents.model.JiGuangMessage;
import com.solvador.parents.model.ReceiveMsg;

/**
 * 推送通知被点开: 记下通知内容和消息类型(MessageFragment 弹框显示), 再打开主界面
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			// 附加字段为 json, 其中有 messageType
			JiGuangMessage message = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), JiGuangMessage.class);
			message.setAlert(bundle.getString(JPushInterface.EXTRA_ALERT));
			ReceiveMsg.setReceiveMsg(message.getAlert());
			ReceiveMsg.setReceivemsgType(message.getMessageType());

			Intent mainIntent = new Intent(context, MainActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mainIntent);
		}
	}

}
