/*
 * Controls four tab icons found in an activity's layout, swapping each between its hover and
 * normal drawable and reporting clicks to an OnTabSelectListener. The constructor looks up the
 * icons, marks tab 0 as selected and creates a hidden badge on the bt view. It also posts
 * TabSetupRunnable, which attaches the click listener 600 ms later. Icons get indexes 0 to 3 in
 * the order they are added, and selectTab and onClick use the same order.
 */
package com.solvador.parents.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.solvador.parents.R;

import java.util.ArrayList;
import java.util.List;

public class TabIndicatorView implements View.OnClickListener {

	/**
	 * The position in this list is the tab index used by selectTab, onClick and the listener.
	 */
	private List<ImageView> tabIcons;
	private BadgeView badge;
	/**
	 * Bound to the constructing thread's looper and used only to delay binding the clicks.
	 */
	private Handler handler = new Handler();
	private OnTabSelectListener listener;

	public TabIndicatorView(Activity activity) {
		setupTabs(activity);
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	private void setupTabs(Activity activity) {

		tabIcons = new ArrayList<ImageView>();
		tabIcons.add((ImageView) activity.findViewById(R.id.main_massage_img));
		tabIcons.add((ImageView) activity
				.findViewById(R.id.main_honorholl_img));
		tabIcons.add((ImageView) activity.findViewById(R.id.main_growth_img));
		tabIcons.add((ImageView) activity.findViewById(R.id.main_my_img));

		// Until the delayed bindClicks runs, this class handles no clicks on the icons.
		handler.postDelayed(new TabSetupRunnable(this), 600);

		selectTab(0);

		// The badge sits on the bt view, not on a tab icon, and stays hidden until updateBadge
		// gets a positive count.
		badge = new BadgeView(activity, activity.findViewById(R.id.bt));
		badge.setBadgePosition(1);
		badge.hide();
	}

	/**
	 * Registers this as the click listener on every icon; TabSetupRunnable calls it after the
	 * delay.
	 */
	public void bindClicks() {
		for (int i = 0; i < tabIcons.size(); i++) {
			tabIcons.get(i).setOnClickListener(this);
		}
	}

	/**
	 * Puts the hover image on the icon at index and normal images on the rest; an index outside 0
	 * to 3 leaves every icon normal.
	 */
	public void selectTab(int index) {
		for (int j = 0; j < tabIcons.size(); j++) {
			if (j == index) {
				switch (j) {
				case 0:
					tabIcons.get(j).setImageResource(R.drawable.hover_1);
					break;
				case 1:
					tabIcons.get(j).setImageResource(R.drawable.hover_2);
					break;
				case 2:
					tabIcons.get(j).setImageResource(R.drawable.hover_3);
					break;
				case 3:
					tabIcons.get(j).setImageResource(R.drawable.hover_4);
					break;
				}

			} else {
				switch (j) {
				case 0:
					tabIcons.get(j).setImageResource(R.drawable.normal_1);
					break;
				case 1:
					tabIcons.get(j).setImageResource(R.drawable.normal_2);
					break;
				case 2:
					tabIcons.get(j).setImageResource(R.drawable.normal_3);
					break;
				case 3:
					tabIcons.get(j).setImageResource(R.drawable.normal_4);
					break;
				}
			}
		}
	}

	public void updateBadge(int count) {
		if (badge != null) {
			// A positive count shows the number as text; zero or a negative count hides the badge.
			if (count > 0) {
				badge.setText(count + "");
				badge.show();
			} else {
				badge.hide();
			}
		}
	}

	public interface OnTabSelectListener {
		void onTabSelected(int index);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id, so only the four icons react; each one highlights its tab before
		// telling the listener.
		switch (v.getId()) {
		case R.id.main_massage_img:
			this.selectTab(0);
			if (this.listener != null) {
				this.listener.onTabSelected(0);
			}
			break;
		case R.id.main_honorholl_img:
			this.selectTab(1);
			if (this.listener != null) {
				this.listener.onTabSelected(1);
			}
			break;
		case R.id.main_growth_img:
			this.selectTab(2);
			if (this.listener != null) {
				this.listener.onTabSelected(2);
			}
			break;
		case R.id.main_my_img:
			this.selectTab(3);
			if (this.listener != null) {
				this.listener.onTabSelected(3);
			}
			break;
		}
	}

	
}
