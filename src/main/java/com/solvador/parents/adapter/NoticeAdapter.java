/*
 * Binds notice messages to list rows: sender name, duty name, formatted time, content and an
 * avatar image. The constructor builds an OSS client once from the STS credentials held in
 * UserSession. getView asks that client for a short-lived signed URL for the sender's avatar and
 * hands it to the shared ImageLoader, which loads and caches the image. setMessages swaps the list
 * and rebinds.
 */
package com.solvador.parents.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solvador.parents.R;
import com.solvador.parents.utils.DateUtils;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.TransMessageInfo;

import java.util.List;

/**
 * 老师通知适配器
 */
public class NoticeAdapter extends BaseAdapter {
	/**
	 * Null is allowed and gives a count of 0.
	 */
	private List<TransMessageInfo> messages;
	private Context context;
	/**
	 * Row being bound; reassigned on every getView call.
	 */
	private ViewHolder holder;
	protected ImageLoader imageLoader;
	private OSS ossClient;
	/**
	 * Object key of the most recent avatar request, rebuilt for each row in getView.
	 */
	private String ossKey;

	public NoticeAdapter(Context context, List<TransMessageInfo> messages) {
		this.messages = messages;
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		// Credentials are read only here, so the client keeps the values UserSession held when the
		// adapter was created.
		initOss();
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_notice, null);
			holder.senderName = (TextView) convertView
					.findViewById(R.id.tv_sender_name);
			holder.dutyName = (TextView) convertView
					.findViewById(R.id.tv_sender_dutyname);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_serder_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_sender_content);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.tv_sender_pic);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the views looked up when it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		if (messages != null) {
			TransMessageInfo message = messages.get(position);
			holder.senderName.setText(message.getSenderName());
			holder.dutyName.setText(message.getSenderDutyName());
			holder.time.setText(DateUtils.formatTime(message.getIndbtime(),
					true));
			holder.content.setText(message.getContent());
			// The avatar key joins the school id and the sender id with an underscore; school 12
			// and sender 7 give "12_7".
			ossKey = UserSession.getSchoolId(context) +"_"+ message.getSenderId();
			// If signing fails the URL stays null, and the loader then shows the circle drawable
			// set as the empty-URI image.
			String url = null;
			try {
				// The signed URL stays valid for 5*60 = 300 seconds.
				url = ossClient.presignConstrainedObjectURL(
						"solvador-resource", ossKey, 5*60);
			} catch (ClientException e) {
				e.printStackTrace();
			}
			imageLoader.displayImage(url, holder.avatar,
					buildImageOptions(R.drawable.circle));
		}
		return convertView;
	}

	public void setMessages(List<TransMessageInfo> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	/**
	 * 添加ViewHolder1住了防止Listview的重复加载
	 */
	private class ViewHolder {
		private TextView senderName;
		private TextView time;
		private TextView dutyName;
		private TextView content;
		private ImageView avatar;
	}

	/*
	 * OSS管理
	 */
	private void initOss() {
		// Builds the client with STS credentials, 15000 ms connection and socket timeouts, at most
		// 5 concurrent requests and up to 2 retries on error, with SDK logging on.
		String accessKeyId = UserSession.getAccessKeyId(context);
		String accessKeySecret = UserSession.getAccessKeySecret(context);
		String securityToken = UserSession.getSecurityToken(context);

		OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
				accessKeyId, accessKeySecret, securityToken);
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000);
		conf.setSocketTimeout(15 * 1000);
		conf.setMaxConcurrentRequest(5);
		conf.setMaxErrorRetry(2);

		OSSLog.enableLog();

		ossClient = new OSSClient(context.getApplicationContext(),
				"https://oss-cn-qingdao.aliyuncs.com",
				credentialProvider, conf);
	}

	/**
	 * Uses the same drawable while loading, for a null or empty URL and on failure. Images are
	 * cached in memory and on disk and downsampled by powers of two. They are decoded as RGB_565,
	 * which takes 2 bytes per pixel instead of 4.
	 */
	private DisplayImageOptions buildImageOptions(
			int commonImage) {
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(commonImage)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showStubImage(commonImage)
				.showImageOnFail(commonImage)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
