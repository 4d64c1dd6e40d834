/*
 * Shows one line of text in a toast whose view is inflated from the toast_view layout, with the
 * text set on that layout's toast_text view.
 */
package com.solvador.parents.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvador.parents.R;

import java.util.Timer;

/**
 * 用 toast_view 布局显示一行文字的 Toast
 */
public class MessageToast extends Toast {

	/**
	 * CountdownTask 读写的剩余显示时间和它的计时器（本类不启动 CountdownTask）
	 */
	long remainingMillis;
	Timer timer;

	public MessageToast(Context context, String text) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
		((TextView) view.findViewById(R.id.toast_text)).setText(text);
		setView(view);
	}

	public MessageToast(Context context, int resId) {
		// Resolves the string resource first, so both constructors end in the same inflation path.
		this(context, context.getString(resId));
	}
}
