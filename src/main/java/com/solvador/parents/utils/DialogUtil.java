package com.solvador.parents.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solvador.parents.R;

public class DialogUtil {

	/**
	 * "正在加载"一类的等待框，调用处自己 show 和 dismiss
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(R.layout.loading_dialog);
		((TextView) dialog.findViewById(R.id.tipTextView)).setText(msg);
		return dialog;
	}
}
