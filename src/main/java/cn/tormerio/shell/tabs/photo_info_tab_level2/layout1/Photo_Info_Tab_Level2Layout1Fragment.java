/*
 * Lists gallery items for one tab under a scrollable category bar, using the layout-1 cell
 * adapter, and opens a detail fragment when an item is tapped. A category is chosen by tapping the
 * bar (didClick) or by the left and right arrow buttons. Each path restores the old selection's
 * colours, highlights the new text and underline, stores the category code and position, stops the
 * list's refresh and load-more, sets current to 1 and calls onRefresh. The arrow handlers also
 * scroll the bar by the width of the step, taken from the bar adapter's itemOffsets.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2Layout_Choose_BaseFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 画廊二级页面--列表布局1
 *
 */
public class Photo_Info_Tab_Level2Layout1Fragment extends Photo_Info_Tab_Level2Layout_Choose_BaseFragment {
	/**
	 * Holds the host activity from onAttach; the adapter factory and all colour lookups depend on
	 * it being set.
	 */
	private FragmentActivity mContext;
    Boolean isClickScrooto=true;
	@Override
	protected String getCustomizeTabId() {
		// The tab id comes straight from fragmentInfo.
		return fragmentInfo.getCustomizeTabId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

  	@Override
	protected AppsArrayAdapter<PageInfo> getListViewAdapyer(List<PageInfo> mAppsDataInfoArrayList) {
		// The two layout ids go to AppsArrayAdapter, but the cell adapter's getView always
		// inflates its own cell layout.
		return new PhotoInfoTabLevel2Layout1CellAdapter(mContext, R.layout.adapter_tabs_photo_info_tab_level2_layout1_cellsp, R.layout.adapter_tabs_photo_info_tab_level2_layout1,mAppsDataInfoArrayList);
	 }
  
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the end of m_aPageInfos are ignored.
		if(m_aPageInfos!=null&&position<m_aPageInfos.size()){
			onItemClick(m_aPageInfos.get(position));
		}
	}
  	
    protected void onItemClick(PageInfo appsDataInfo) {
		Bundle bundle = new Bundle();
		// The item id is stored under "id", the key the detail fragment reads in onCreateView.
		bundle.putSerializable("id", appsDataInfo.getId());
		Photo_Info_Tab_Level2Layout1DetailFragment photo_info_Tab_Level2Layout1DetailFragment = new Photo_Info_Tab_Level2Layout1DetailFragment(
				this, 0);
		photo_info_Tab_Level2Layout1DetailFragment.setArguments(bundle);
		pushNext(photo_info_Tab_Level2Layout1DetailFragment, true);
	}
    
    
    /***滚动条单击监听事件***/
	@Override
	public void didClick(View view, int position) {
		
		/*设置之前被选中的bar的背景颜色恢复*/
		if(mSelectTextView!=null&&mCategorySelectLine !=null){
			// The previous selection's text is reset to black and its underline to transparent;
			// this runs only if both references are set.
			mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
		}

		/*设置当前被选得中bar的背景颜色*/
	   LinearLayout layout = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(position, null, null);
	   ImageView mLine = (ImageView) layout.findViewById(R.id.gallery_line);
	   mLine.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
	   mCategorySelectLine = mLine;
		mSelectTextView = (TextView) view;
 		mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
 		mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.category_select_color));
 		
 		/*刷新数据*/
 		mCategorycode = mCategoryVOList.get(position).getCode();
 		mSelectposition = position;
 		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		// current goes back to 1 before onRefresh, after any pending refresh or load-more has been
		// stopped.
		current=1;
		onRefresh();
	}

	@Override
	public void setListent() {
		 // Registers this fragment with the bar adapter, which is how didClick is reached.
		 mPhotoInfoTabLevel2layout2ChooseBaseAdapter.setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(this);
	}
	

    /**
	 * 左边的按钮的点击事件
	 */
	@Override
	public void leftImageClick(View buttonView) {

	
		// Acts only when the bar has items and a previous position exists. The button is disabled
		// during the update and enabled again at the end.
		if(mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount()>0&&((mSelectposition-1)>=0)){
			buttonView.setEnabled(false);

		/*设置之前被选中的bar的背景颜色恢复*/
		if(mSelectTextView!=null&&mCategorySelectLine !=null){
			mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
		}
		// The position is decremented before the new view and category code are read.
		--mSelectposition;
	   /*设置当前被选得中bar的背景颜色*/
	   LinearLayout layout = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(mSelectposition, null, null);
	   TextView textview =(TextView) layout.findViewById(R.id.gallery_bt);
 	   textview.setBackgroundColor(Color.TRANSPARENT);
 	   textview.setTextColor(mContext.getResources().getColor(R.color.category_select_color));
	   ImageView mLine = (ImageView) layout.findViewById(R.id.gallery_line);
	   mLine.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
	   mCategorySelectLine = mLine;
	   mSelectTextView = textview;
	   
	   mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
		
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter != null
				&& mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets != null
				&& mSelectposition < mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets
						.size()) {
			// The bar scrolls left by the width of the newly selected item. With offsets [0, 80,
			// 200], moving from 2 to 1 gives 200 - 80 = 120 and ScrollTo(-120).
			int i = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition + 1)
					- mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition);
			mAppsChooseView.ScrollTo(-i);
		}
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		current = 1;
		onRefresh();

		buttonView.setEnabled(true);
		}
	}

	/**
	 * 右边的按钮的点击事件
	 */
	@Override
	public void RigthImageClick(View buttonView) {
		
		
		// Acts only when a next position exists, that is, when the new index is at most getCount()
		// - 1.
		if(mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount()>0&&((mSelectposition+1)<=mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount()-1)){
			buttonView.setEnabled(false);
		/*设置之前被选中的bar的背景颜色恢复*/
		if(mSelectTextView!=null&&mCategorySelectLine !=null){
			mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
		}
		++mSelectposition;
		/*设置当前被选得中bar的背景颜色*/
	    LinearLayout layout = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(mSelectposition, null, null);
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter != null
				&& mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets != null
				&& mSelectposition < mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets
						.size()) {
			// The bar scrolls right by the width of the item just left. With offsets [0, 80, 200],
			// moving from 0 to 1 gives 80 - 0 = 80 and ScrollTo(80).
			int i = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition)
					- mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition - 1);
			mAppsChooseView.ScrollTo(i);
		}
	   TextView textview =(TextView) layout.findViewById(R.id.gallery_bt);
	   mSelectTextView = textview;
	   mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
	   mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.category_select_color));
	   ImageView mLine = (ImageView) layout.findViewById(R.id.gallery_line);
	   mLine.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
	   mCategorySelectLine = mLine;
	   // The category code is read at the new position, as in the left-arrow path, before the list
	   // is refreshed.
	   mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
		/*刷新数据*/
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		current=1;
		onRefresh();
		// Enabled again only after onRefresh has been called.
		buttonView.setEnabled(true);
	
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a FragmentActivity.
		mContext = (FragmentActivity)activity;
	}
	
}
