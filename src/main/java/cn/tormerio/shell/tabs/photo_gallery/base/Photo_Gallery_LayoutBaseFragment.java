/*
 * Lists the pictures of one photo gallery level. loadLevel records the level, starts a
 * getFirstPictureInTheLevel2 request with the level and gallery id, and shows a loading indicator.
 * onCallResult stops the loading, load-more and refresh indicators, parses the JSON array reply
 * into details and passes it to bindData. Cells built by createAdapter report clicks back here,
 * and onGalleryClick opens a detail pager over the same details list at the clicked picture.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.request.RequestCallback;
import cn.tormerio.base.request.RequestTask;
import cn.tormerio.base.vo.Pagination$PhotoGalleryVO;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("ValidFragment")
public class Photo_Gallery_LayoutBaseFragment 
		extends Photo_Gallery_Layout_LevelFragment<PhotoGalleryDetailVO> 
		implements RequestCallback, GalleryClickListener {

	/**
	 * Given in the constructor; it supplies the gallery id for every request.
	 */
	private Pagination$PhotoGalleryVO pagination;

	private List<PhotoGalleryDetailVO> details;

	/**
	 * Set in onCreate; createAdapter passes it to each adapter as the context.
	 */
	private FragmentActivity activity;
	
	@SuppressLint("ValidFragment")
	public Photo_Gallery_LayoutBaseFragment(Pagination$PhotoGalleryVO pagination) {
		super();
		this.pagination = pagination;
	}

	@Override
	protected final AppsArrayAdapter<PhotoGalleryDetailVO> createAdapter(List<PhotoGalleryDetailVO> datas) {
		GalleryListAdapter adapter = new GalleryListAdapter(activity, R.layout.adapter_tabs_photo_gallery_base_cell, datas);
		adapter.setOnGalleryClick(this);
		return adapter;
	}

	@Override
	protected final void loadLevel(int level) {
		this.currentLevel = level;
		// For example, level 2 and gallery id "7" give the parameters "current=2" and
		// "photoGalleryId=7".
		String[] params = new String[]{
			String.format("current=%d", level), 
			String.format("photoGalleryId=%s", pagination.getPhotoGalleryId())
		};
		
		RequestTask loader = new RequestTask("getFirstPictureInTheLevel2", this);
		loader.execute(params);
		showLoading();
	}

	@Override
	public void onCallResult(String url, String result) {
		this.dismissLoading();
		this.refreshListView.stopLoadMore();
		this.refreshListView.stopRefresh();
		
		// A null reply leaves the shown list unchanged; a reply that is not a JSON array is
		// printed and also leaves it unchanged, with the indicators already stopped above.
		if(result != null) {
			if(result != null) {
				try {
					JSONArray jsonArray = new JSONArray(result);
					// Replaced on every reply rather than appended to, so it holds only the latest
					// level, which onGalleryClick then indexes.
					details = new ArrayList<PhotoGalleryDetailVO>();
					for(int i = 0; i < jsonArray.length(); i++) {
						details.add(PhotoGalleryDetailVO.createFromJSON(jsonArray.getJSONObject(i)));
					}
					bindData(details, (byte) 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this.getActivity();
	}

	@Override
	public void onGalleryClick(PhotoGalleryDetailVO vo) {
		// indexOf finds the clicked item's position in the latest details list, which becomes the
		// pager's start page.
		Photo_Gallery_LayoutDetailFragment detailsFragment = new Photo_Gallery_LayoutDetailFragment(details, details.indexOf(vo));
		pushNext(detailsFragment, true);
	}
	
}
