/*
 * Opens the camera in onResume and releases it in onPause. The preview starts only once both the
 * camera and the surface holder exist, whichever arrives last. Each preview frame is decoded in
 * the callback, and the first success closes the camera, so only one code is handled per opening.
 */
package cn.tormerio.shell.home_page.base.lynx.scan.qrcode;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.StringUtil;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫一扫：相机预览的每一帧交给zxing识别二维码；扫到链接时用浏览器打开并返回，其它内容显示在页面上
 */
public class SQScan_QRCodeLayout1Fragment extends AppsFragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Null while the camera is closed. closeCamera checks this, so repeated calls do nothing.
	 */
	Camera camera;
	private SurfaceHolder surfaceHolder;
	private TextView resultView;
	private final QRCodeReader reader = new QRCodeReader();

	public SQScan_QRCodeLayout1Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sqscan_qrcode_layout1, container, false);
		((SurfaceView) view.findViewById(R.id.scan_preview)).getHolder().addCallback(this);
		resultView = (TextView) view.findViewById(R.id.scan_result);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);
		setTitle(getResources().getString(R.string.scan_title));
		openCamera();
	}

	@Override
	public void onPause() {
		closeCamera();
		super.onPause();
	}

	/**
	 * 打开相机，预览画面有了就开始预览
	 */
	private void openCamera() {
		try {
			// Camera.open returns null on a device with no back-facing camera, which leaves the
			// page without a preview.
			camera = Camera.open();
			if (camera != null) {
				camera.setPreviewCallback(this);
				startPreview();
			}
		} catch (Exception e) {
			AppLog.e("SQScan_QRCodeLayout1Fragment", "open camera: " + e);
		}
	}

	private void startPreview() {
		// Called from both openCamera and surfaceCreated. Whichever runs first finds the other
		// part missing and does nothing, and the later call starts the preview.
		if (camera != null && surfaceHolder != null) {
			try {
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
			} catch (Exception e) {
				AppLog.e("SQScan_QRCodeLayout1Fragment", "preview: " + e);
			}
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The callback is removed before stopping, so no further frame is delivered for a
			// camera that is being released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		Camera.Size size = frameCamera.getParameters().getPreviewSize();
		Result result;
		try {
			// The whole preview frame is wrapped as a luminance source, with no crop offset and no
			// horizontal flip. NV21 preview data starts with its luminance plane, and that plane
			// is what this source reads.
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
					size.width, size.height, 0, 0, size.width, size.height, false))));
		} catch (Exception e) {
			return; // 这一帧里没有二维码，等下一帧
		}
		// Closing here stops further frames, so the same code is not handled twice.
		closeCamera();
		String text = result.getText();
		// Text that matches the platform's web address pattern is opened with StringUtil.sendToUrl
		// and the fragment is popped. Any other text is shown on the page, and the camera stays
		// closed until the next resume.
		if (Patterns.WEB_URL.matcher(text).matches()) {
			StringUtil.sendToUrl(getActivity(), text);
			pop();
		} else {
			resultView.setText(text);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the holder means a later startPreview skips the preview instead of using a
		// destroyed surface.
		surfaceHolder = null;
	}
}
