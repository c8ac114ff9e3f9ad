/*
 * Picture field: the user takes a photo or picks one from the album, and the field's value is the
 * uploaded image address. onClick records this view's form position and the photo path in static
 * ImageState, then starts the camera or album for a result. The result handling and upload happen
 * elsewhere; on success the upload task writes the address back through SetSaveInputValue.
 * setUniqueTagAndViewAtPosition must be called before any click, because the request code and the
 * position come from it.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;

/**
 * 图片字段（camera）：拍照或从相册选图，上传后的图片地址为值
 */
public class AppsFlexiFormCameraView extends AppsFlexiFormBaseView implements View.OnClickListener {
	// 选中的图片路径
	public String imagePath;
	public ImageView imageView;
	public Bitmap bitmap;
	// 上传后的图片地址
	private String imageUrl;
	private Button cameraButton;
	private String uniqueTag;
	private int position;

	public AppsFlexiFormCameraView(Context context) {
		super(context);
	}

	@Override
	protected void addInputView() {
		imageView = new ImageView(getContext());
		imageView.setBackgroundResource(R.drawable.no_img);
		addView(imageView, new LayoutParams(160, 120));
		cameraButton = new Button(getContext());
		cameraButton.setText(R.string.camera);
		cameraButton.setOnClickListener(this);
		addView(cameraButton);
		Button albumButton = new Button(getContext());
		albumButton.setText(R.string.albums);
		albumButton.setOnClickListener(this);
		addView(albumButton);
	}

	// 所在Fragment的标识（请求码用）和本控件在表单中的位置
	public void setUniqueTagAndViewAtPosition(String uniqueTag, int position) {
		this.uniqueTag = uniqueTag;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Stored statically so the upload task can find this view again by its index in the form's
		// view list once the image comes back.
		ImageState.pickPosition = position;
		Intent intent;
		int requestCode;
		if (v == cameraButton) {
			// The photo is written to the app's external files directory under a
			// millisecond-timestamp name, and that path is kept for the upload task.
			File file = new File(getContext().getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
			ImageState.imagePath = file.getAbsolutePath();
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			// The request code is the tag times ten, plus 1 for the camera or 2 for the album; for
			// example, tag "3" gives 31 or 32. uniqueTag must parse as an integer, or parseInt
			// throws.
			requestCode = Integer.parseInt(uniqueTag) * 10 + 1;
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			requestCode = Integer.parseInt(uniqueTag) * 10 + 2;
		}
		Activity activity = (Activity) getContext();
		// When the activity is hosted inside a parent activity, the request is started from the
		// parent so the result is delivered there.
		if (activity.getParent() == null) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.getParent().startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void SetSaveInputValue(String value) {
		imageUrl = value;
	}

	@Override
	public String SaveInputValue() {
		// An empty string rather than null when nothing has been uploaded, so the base required
		// check treats the field as empty.
		return imageUrl == null ? "" : imageUrl;
	}

	@Override
	public void SetInputValueEmpty() {
		// Clears the address, the picked path, the bitmap and the preview together, so the field
		// holds no image afterwards.
		imageUrl = null;
		imagePath = null;
		bitmap = null;
		imageView.setImageBitmap(null);
	}
}
