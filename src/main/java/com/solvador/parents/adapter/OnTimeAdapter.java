/*
 * Binds a list of integer statuses to rows that each show a single icon. getView inflates a row
 * once, keeps its ImageView in a ViewHolder stored as the view's tag, and sets the background from
 * the status at that position. setStatuses replaces the list and rebinds.
 */
package com.solvador.parents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solvador.parents.R;

import java.util.List;

/**
 * 准时/迟到记录的适配器
 * 
 */
public class OnTimeAdapter extends BaseAdapter {
	/**
	 * Null gives a count of 0; each element must be non-null, since getView unboxes it to int.
	 */
	private List<Integer> statuses;
	private Context context;
	private ViewHolder holder;

	public OnTimeAdapter(Context context){
		this.context = context;
	}

	public OnTimeAdapter(Context context,List<Integer> statuses) {
		this.statuses = statuses;
		this.context = context;
	}

	@Override
	public int getCount() {
		return statuses == null ? 0 : statuses.size();
	}

	@Override
	public Object getItem(int position) {
		return statuses == null ? null : statuses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a fresh row is inflated; recycled rows get their holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ontime, null);
			holder.icon =  (ImageView) convertView.findViewById(R.id.iv_punctual);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (statuses != null) {
			int onTime = statuses.get(position);
			// Only exactly 1 counts as on time, so 0, 2 or -1 all show the late icon.
			if(onTime == 1){
				holder.icon.setBackground(context.getResources().getDrawable(R.drawable.punctual));
			}else{
				holder.icon.setBackground(context.getResources().getDrawable(R.drawable.late));
			}
		}
		return convertView;
	}

	/**
	 * Replaces the list and asks the list view to rebind its visible rows.
	 */
	public void setStatuses(List<Integer> statusesdata) {
		this.statuses = statusesdata;
		notifyDataSetChanged();
	}

	/**
	 * 添加ViewHolder1住了防止Listview的重复加载
	 */
	private class ViewHolder {
		private ImageView icon;
	}

}
