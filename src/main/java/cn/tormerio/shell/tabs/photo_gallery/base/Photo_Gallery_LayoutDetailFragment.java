/*
 * Full-screen pager over a list of gallery pictures, opened at a given index, with back, previous,
 * next and play buttons. Previous and next move one page and clamp to the first and last pictures.
 * Play toggles a Timer that runs a PlayTimerTask once after three seconds, and pause cancels that
 * Timer and replaces it. The pager's adapter reads pictures and activity straight from this
 * fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;
import java.util.Timer;

@SuppressLint("ValidFragment")
public class Photo_Gallery_LayoutDetailFragment extends AppsRootFragment implements View.OnClickListener {

	private ViewPager pager;

	private int startIndex;

	List<PhotoGalleryDetailVO> pictures;

	private boolean playing;
	private Timer timer;

	FragmentActivity activity;
	
	@SuppressLint("ValidFragment")
	public Photo_Gallery_LayoutDetailFragment(List<PhotoGalleryDetailVO> pictures, int startIndex) {
		super();
		this.pictures = pictures;
		this.startIndex = startIndex;
		playing = false;
		timer = new Timer();
	}

	/**
	 * 下一张
	 */
	protected final void showNextPicture() {
		int position = pager.getCurrentItem() + 1;
		// Clamps to the last page; for example, with 5 pictures on index 4, position 5 becomes 4,
		// so the pager stays put.
		position = position >= pictures.size() ? pictures.size() - 1 : position;
		pager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			pop();
			break;
		case R.id.button_nextPge:
			showNextPicture();
			break;
		case R.id.button_prePage:
			int position = pager.getCurrentItem() - 1;
			// On the first page, position -1 becomes 0, so the pager stays put.
			position = position >= 0 ? position : 0;
			pager.setCurrentItem(position);
			break;
		case R.id.button_play:
			// The label shows what the next press does: pause while playing, play otherwise.
			playing = !playing;
			((Button) v).setText(playing ? activity.getResources().getString(R.string.pause)
					: activity.getResources().getString(R.string.play));
			if (!playing) {
				timer.cancel();
				// 取消后的Timer不能再调度，换一个新的
				timer = new Timer();
			} else {
				// Timer.schedule with a delay alone runs the task once, three seconds later; the
				// task gets this fragment and the button.
				timer.schedule(new PlayTimerTask(this, v), 3 * 1000);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View detailsView = inflater.inflate(R.layout.fragment_tabs_photo_gallery_base_detail, container, false);
		// Set before the adapter is created, because instantiateItem builds its ImageViews with
		// it.
		activity = getActivity();
		// 找到ViewPager对象，设置适配器
		pager = (ViewPager) detailsView.findViewById(R.id.viewpager);
		pager.setAdapter(new Photo_Gallery_LayoutDetailFragment$GalleryAdapter(this));
		// 跳转到点击的图片位置
		pager.setCurrentItem(startIndex);
		// 初始化按钮添加点击事件
		detailsView.findViewById(R.id.button_back).setOnClickListener(this);
		detailsView.findViewById(R.id.button_prePage).setOnClickListener(this);
		detailsView.findViewById(R.id.button_nextPge).setOnClickListener(this);
		detailsView.findViewById(R.id.button_play).setOnClickListener(this);
		return detailsView;
	}
}
