/*
 * Lets the user pick an image through a content chooser, reads a QR code from it and returns the
 * decoded text to the caller. onClick starts the picker. onActivityResult gets the chosen image's
 * URI and passes it to decode. A non-null result goes into the resultString extra with RESULT_OK,
 * and the activity finishes. On null a centred MessageToast is shown, and the activity stays open
 * for another pick.
 */
package com.solvador.zxing.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solvador.parents.R;
import com.solvador.parents.view.MessageToast;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫描二维码: 没有相机, 从选取的图片中识别二维码, 结果以 "resultString" 返回
 */
public class ScanActivity extends Activity implements View.OnClickListener {

	/**
	 * Marks the picker's result in onActivityResult; any other request code is ignored there.
	 */
	private final static int REQUEST_CODE_PHOTO = 102;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
		findViewById(R.id.capture_scan_photo).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 选取图片
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a different request code falls through with no message.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
			String result = decode(data.getData());
			if (result != null) {
				Intent intent = new Intent();
				intent.putExtra("resultString", result);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				MessageToast messageToast = new MessageToast(this, "未识别到二维码");
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}

	/**
	 * 识别图片中的二维码, 没有则返回 null
	 */
	private String decode(Uri uri) {
		// Try-with-resources closes the stream. Only IOException and ReaderException are turned
		// into the null result.
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// One packed ARGB int per pixel, row after row, which is the layout RGBLuminanceSource
			// takes together with width and height.
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
			return new QRCodeReader().decode(binaryBitmap).getText();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ReaderException e) {
			e.printStackTrace();
		}
		return null;
	}

}
