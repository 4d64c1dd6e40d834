/*
 * Page adapter that shows a fixed list of prebuilt views in a ViewPager. instantiateItem adds the
 * view for a position to the container and returns that same view as the page key. That lets
 * isViewFromObject compare by identity, and destroyItem removes the view for that position again.
 */
package com.solvador.parents.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ADPagerAdapter extends PagerAdapter {
	
	private List<View> views;
	private Context context;
	
	public ADPagerAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list yields no pages.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}
	
	
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}
	
	

}
