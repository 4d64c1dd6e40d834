/*
 * View that inflates lastpage_layout and hands out the inflated hierarchy through getViewGroup.
 */
package com.solvador.parents.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.solvador.parents.R;

public class LastPageView extends View {
	private View contentView;
	
	public View getViewGroup() {
		return contentView;
	}
	public LastPageView(Context context) {
		super(context);
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// A null root means the layout root's own layout parameters are dropped until a caller
		// attaches it.
		contentView = LayoutInflater
				.from(context).inflate(R.layout.lastpage_layout, null);
		
	}

}
