/*
 * Turns a list of GrowthInfo records into list rows. Each row shows a date range, two columns of
 * three figures with labels, and a line chart or a placeholder image. getView inflates or recycles
 * a row through a ViewHolder, picks labels and a line color from the record's message type, then
 * calls setupChart, which styles the axes and calls setChartData to build the plotted data set.
 * The two chart methods work on the holder and color fields that the current getView call has just
 * set, so they must run inside it after those assignments. setData swaps the list and rebinds.
 */
package com.solvador.parents.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solvador.parents.R;
import com.solvador.parents.model.GrowthInfo;
import com.solvador.parents.view.LabelValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长记录列表的适配器
 * 
 */
public class GrowthAdapter extends BaseAdapter {
	/**
	 * Null until given by the two-argument constructor or setData; a null list gives a count of 0.
	 */
	private List<GrowthInfo> growthList;
	/**
	 * Line color read by setChartData, set in getView from the message type. A type other than 1
	 * or 2 leaves the previous row's value, which is 0 before any row.
	 */
	private int color;
	private Context context;
	/**
	 * Holder of the row being bound right now; setupChart and setChartData draw into holder.chart
	 * instead of taking the row as an argument.
	 */
	private ViewHolder holder;
	
	public GrowthAdapter(Context context){
		this.context = context;
	}

	public GrowthAdapter(Context context,List<GrowthInfo> growthList) {
		this.growthList = growthList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return growthList == null ? 0 : growthList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when there is no list; an out-of-range position still throws from the
		// list itself.
		return growthList == null ? null : growthList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated and its views are looked up once, then stored as the view's tag so
		// recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grow, null);
			holder.startDate =  (TextView) convertView.findViewById(R.id.start_date_tv);
			holder.endDate = (TextView) convertView.findViewById(R.id.end_date_tv);
			holder.growthType = (TextView) convertView.findViewById(R.id.grow_type_tv);
			
			holder.todayTr = (TextView) convertView.findViewById(R.id.today_tr_tv);
			holder.todayHd = (TextView) convertView.findViewById(R.id.today_hd_tv);
			holder.todayLd = (TextView) convertView.findViewById(R.id.today_ld_tv);
			holder.lastTr = (TextView) convertView.findViewById(R.id.last_tr_tv);
			holder.lastHd = (TextView) convertView.findViewById(R.id.last_hd_tv);
			holder.lastLd = (TextView) convertView.findViewById(R.id.last_ld_tv);
			
			holder.leftTip1 = (TextView) convertView.findViewById(R.id.tv_left_tip1);
			holder.leftTip2 = (TextView) convertView.findViewById(R.id.tv_left_tip2);
			holder.leftTip3 = (TextView) convertView.findViewById(R.id.tv_left_tip3);
			
			holder.growthTitle = (TextView) convertView.findViewById(R.id.grow_title_tv);
			
			holder.chart = (LineChart) convertView.findViewById(R.id.growth_chart);
			holder.noChartImage = (ImageView) convertView.findViewById(R.id.iv_nochart);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (growthList != null) {
			GrowthInfo growthinfo = growthList.get(position);
			// Types 1 and 2 choose the label strings and chart color. For any other type the
			// labels keep what the recycled row last showed.
			if(growthinfo.getMessageType() == 1){
				holder.growthType.setText(context.getResources().getString(R.string.kaoqin));
				holder.growthTitle.setText(context.getResources().getString(R.string.kaoqin_jilu));
				holder.leftTip1.setText(context.getResources().getString(R.string.kaoqin_zhunshi1));
				holder.leftTip2.setText(context.getResources().getString(R.string.kaoqin_qingjia1));
				holder.leftTip3.setText(context.getResources().getString(R.string.kaoqin_chidao1));
				color = Color.rgb(249,153,103);
				
			}else if(growthinfo.getMessageType() == 2){
				holder.growthType.setText(context.getResources().getString(R.string.lesson));
				holder.growthTitle.setText(context.getResources().getString(R.string.lesson_jilu));
				holder.leftTip1.setText(context.getResources().getString(R.string.lesson_canyu1));
				holder.leftTip2.setText(context.getResources().getString(R.string.lesson_zhengda1));
				holder.leftTip3.setText(context.getResources().getString(R.string.lesson_nanti1));
				color = Color.rgb(141,227,198);
			}
			
			// The first and last x labels become the start and end dates; for labels A, B, C the
			// row shows A and C. A null or empty list shows dashes.
			if(growthinfo.getxList() != null && growthinfo.getxList().size() > 0){
				holder.startDate.setText(growthinfo.getxList().get(0));
				holder.endDate.setText(growthinfo.getxList().get(growthinfo.getxList().size() - 1));
			}else{
				holder.startDate.setText("---");
				holder.endDate.setText("---");
			}

			// A null figure shows "---". The first figure in each column always gets a percent
			// sign, while the second and third get one only for type 2, so a value of 3 reads "3"
			// for type 1 and "3%" for type 2.
			if(growthinfo.getLeftData1() != null){
				holder.todayTr.setText(growthinfo.getLeftData1() + "%");
			}else{
				holder.todayTr.setText("---");
			}
			if(growthinfo.getLeftData2() != null){
				if(growthinfo.getMessageType() == 1){
					// For a type other than 1 or 2 with a non-null value, no text is set, and the
					// recycled row's old text stays.
					holder.todayHd.setText(growthinfo.getLeftData2() + "");
				}else if (growthinfo.getMessageType() == 2){
					holder.todayHd.setText(growthinfo.getLeftData2() + "%");
				}
			}else{
				holder.todayHd.setText("---");
			}
			if(growthinfo.getLeftData3() != null){
				if(growthinfo.getMessageType() == 1){
					holder.todayLd.setText(growthinfo.getLeftData3() + "");
				}else if (growthinfo.getMessageType() == 2){
					holder.todayLd.setText(growthinfo.getLeftData3() + "%");
				}
			}else{
				holder.todayLd.setText("---");
			}
			
			if(growthinfo.getRightData1() != null)
				holder.lastTr.setText(growthinfo.getRightData1() + "%");
			else
				holder.lastTr.setText("---");
			
			if(growthinfo.getRightData2() != null){
				if(growthinfo.getMessageType() == 1){
					holder.lastHd.setText(growthinfo.getRightData2() + "");
				}else if (growthinfo.getMessageType() == 2){
					holder.lastHd.setText(growthinfo.getRightData2() + "%");
				}
			}else{
				holder.lastHd.setText("---");
			}
			if(growthinfo.getRightData3() != null){
				if(growthinfo.getMessageType() == 1){
					holder.lastLd.setText(growthinfo.getRightData3() + "");
				}else if (growthinfo.getMessageType() == 2){
					holder.lastLd.setText(growthinfo.getRightData3() + "%");
				}
			}else{
				holder.lastLd.setText("---");
			}
			
			//折线图
			
			
			 if(growthinfo.getxList() != null && growthinfo.getxList().size() > 0){
				 // The chart is shown under the same condition as the dates above; without x
				 // labels the placeholder image takes its place.
				 holder.chart.setVisibility(View.VISIBLE);
				 holder.noChartImage.setVisibility(View.GONE);
				 // Must come after holder is assigned for this row, since setupChart draws into
				 // holder.chart.
				 setupChart(growthinfo.getxList(), growthinfo.getyList(), growthinfo.getyData());
			}else{
				 holder.chart.setVisibility(View.GONE);
				 holder.noChartImage.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Replaces the list and asks the list view to rebind its visible rows.
	 */
	public void setData(List<GrowthInfo> growthListdata) {
		this.growthList = growthListdata;
		notifyDataSetChanged();
	}

	/**
	 * 添加ViewHolder1住了防止Listview的重复加载
	 */
	private class ViewHolder {
		private TextView startDate;
		private TextView endDate;
		private TextView growthType;
		
		private TextView todayTr;
		private TextView todayHd;
		private TextView todayLd;

		private TextView lastTr;
		private TextView lastHd;
		private TextView lastLd;
		
		private TextView leftTip1;
		private TextView leftTip2;
		private TextView leftTip3;
		
		private TextView growthTitle;
		
		private LineChart chart;
		private ImageView noChartImage;
		
	}
	
	//设置图表

    private void setupChart(List<String> xList, List<String> yList,List<Integer> yData){
    	// Styles holder.chart for the current row: blank description, white background, no grid
    	// background, no legend, a gray bottom x axis, and only the left y axis.
    	Log.i("aaaa", "xList === "+ xList +"  ylist === "+ yList);
        // no description text
        holder.chart.setDescription("");
        holder.chart.setNoDataTextDescription(context.getResources().getString(R.string.meiyoushuju));
        holder.chart.setBackgroundColor(Color.WHITE);

        // 是否显示表格颜色
        holder.chart.setDrawGridBackground(false);
        // Data is filled before the axes are set. Its range is xList.size(), so yData needs at
        // least that many values or get throws.
        setChartData(xList.size(),yData,xList);

        holder.chart.getLegend().setEnabled(false);
         
        // Adds 20 of extra offset on the chart's right side.
        holder.chart.setExtraRightOffset(20);

        // The font is loaded from assets on every call, which means once per bound row;
        // createFromAsset throws if the asset is absent.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        
        // 设置XY轴坐标
        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setYOffset(10f);
        xAxis.setDrawGridLines(false);
        xAxis.d(1);

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(tf);
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.enableGridDashedLine(10f,10f,0f);
        leftAxis.setValueFormatter(new LabelValueFormatter(yList));
        // The left axis runs from 0 to xList.size() - 1 with exactly xList.size() labels forced
        // evenly. Five x labels give an axis of 0 to 4 with labels at 0, 1, 2, 3 and 4.
        // LabelValueFormatter, built on yList, supplies the label text.
        leftAxis.setAxisMaximum(xList.size() - 1);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(xList.size(), true);
        leftAxis.h(5);
        leftAxis.i(true); 
        YAxis rightAxis = holder.chart.getAxisRight();
        // Only the left axis is drawn, matching the data set's LEFT dependency.
        rightAxis.setEnabled(false);
        
    }
    
    /**
     * 填充数据
     * @param range 一共的节点
     */
    private void setChartData(int range,List<Integer> yData,List<String> xList) {

    	 // Copies the first range x labels; range must not exceed xList.size().
    	 ArrayList<String> xValues = new ArrayList<String>();
         for (int i = 0; i < range; i++) { 
             // x轴显示的数据
             xValues.add(xList.get(i));
         }
         // y轴的数据 
         ArrayList<Entry> yValues = new ArrayList<Entry>();
         // Each y value becomes an Entry paired with its index i, so point i lines up with x label
         // i. For example, yData [2, 0, 1] gives value 2 at 0, value 0 at 1 and value 1 at 2.
         for (int i = 0; i < range; i++) {

        	 float value = yData.get(i);
        	 yValues.add(new Entry(value, i)); 
         }
         // 创建一个数据集,并给它一个类型 
         // y轴的数据集合 
         LineDataSet lineDataSet = new LineDataSet(yValues, "");
         // 用y轴的集合来设置参数
         lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        
         // Line and circle color come from the color field chosen in getView for this row.
         lineDataSet.setColor(color);
         lineDataSet.setCircleColor(color);
         lineDataSet.setLineWidth(1.5f);
          
         lineDataSet.setCircleRadius(2f);
         // Point values are hidden and the fill is fully transparent, so only the line and small
         // circles show.
         lineDataSet.setDrawValues(false);
         lineDataSet.setFillAlpha(0);
         lineDataSet.f(false);

         ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
         // 添加到数据集合
         dataSets.add(lineDataSet);

         // A single data set, paired with the x labels, becomes the chart's whole data.
         LineData data = new LineData(xValues, dataSets);
         // 设置填充数据
         holder.chart.setData(data);
        
    }
    
    
    
    
  

}
