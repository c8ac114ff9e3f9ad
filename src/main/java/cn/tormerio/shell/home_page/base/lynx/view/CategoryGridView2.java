/*
 * Renders up to four category cells from dataBean.getInformations(), casting each entry to
 * ProductCategoryBean, and opens a screen when a cell is tapped. init inflates the layout and
 * wires all four cell containers to onClick. showUi fills the icons and names, and onClick reads
 * the same list again at tap time, so both depend on its current contents. Cells with no matching
 * entry are left as the layout defines them. The fourth cell has two roles: with exactly four
 * entries it is an ordinary category, and with more it becomes a "更多" cell that opens a list of
 * every entry from index 3 on.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.base.vo.ProductCategoryBean;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormation;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormationList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CategoryGridView2 extends LynxBaseView implements
		View.OnClickListener {

	private View rootView;
	/**
	 * Tappable containers of the four cells; taps on them, rather than on the icons or labels, are
	 * routed to onClick by view id.
	 */
	private LinearLayout firstLayout, twoLayout, threeLayout, fourLayout;
	private ImageView imgIconFirst, imgIconSecond, imgIconThree, imgIconFour;
	private TextView tvNameFirst, tvNameSecond, tvNameThree, tvNameFour;
	/**
	 * Both constructors set rootFragment before init, and onClick later uses rootFragment to push
	 * the next screen.
	 */
	public CategoryGridView2(Context context, AttributeSet attrs,
			AppsRootFragment fragment) {
		super(context, attrs);
		this.rootFragment = fragment;
		init();
	}

	public CategoryGridView2(Context context, AppsRootFragment fragment) {
		super(context);
		this.rootFragment = fragment;
		init();
	}

	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root layout params from the XML are dropped; the
		// addView call at the end supplies MATCH_PARENT for both dimensions instead.
		rootView = inflater.inflate(
				R.layout.fragment_home_page_base_infor_view, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Icon and label views for the four cells, looked up once here and filled later by showUi.
		imgIconFirst = (ImageView) rootView
				.findViewById(R.id.homepage15_img_icon_first);
		imgIconSecond = (ImageView) rootView
				.findViewById(R.id.homepage15_img_icon_second);
		imgIconThree = (ImageView) rootView
				.findViewById(R.id.homepage15_img_icon_three);
		imgIconFour = (ImageView) rootView
				.findViewById(R.id.homepage15_img_icon_four);

		tvNameFirst = (TextView) rootView
				.findViewById(R.id.homepage15_tv_name_first);
		tvNameSecond = (TextView) rootView
				.findViewById(R.id.homepage15_tv_name_second);
		tvNameThree = (TextView) rootView
				.findViewById(R.id.homepage15_tv_name_three);
		tvNameFour = (TextView) rootView
				.findViewById(R.id.homepage15_tv_name_four);
		
		firstLayout = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_1);
		twoLayout = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_2);
		threeLayout = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_3);
		fourLayout = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_4);
		// All four listeners are this view itself, and onClick tells the cells apart by view id.
		firstLayout.setOnClickListener(this);
		twoLayout.setOnClickListener(this);
		threeLayout.setOnClickListener(this);
		fourLayout.setOnClickListener(this);
		addView(rootView, lp);
	}

	@Override
	public void onClick(View v) {
		// Each case checks the list length and that the entry is non-null before casting, so
		// tapping a cell that has no data does nothing.
		switch (v.getId()) {
		case R.id.homepage15_liner_1:
			// Pushes the detail screen with the entry's code as tabId and its item name as
			// inforName; cells 2 and 3 do the same for indices 1 and 2.
			if (dataBean != null && dataBean.getInformations()!=null && dataBean.getInformations().size()>0 && dataBean.getInformations().get(0)!=null){
			    Home_PageLayaoutBaseLynxFragmentIormation fg = new Home_PageLayaoutBaseLynxFragmentIormation();
			    Bundle b = new Bundle();
			    b.putString("tabId", ((ProductCategoryBean) dataBean.getInformations().get(0)).getCode());
			    b.putString("inforName", ((ProductCategoryBean) dataBean.getInformations().get(0)).getItemName());
			    fg.setArguments(b);
			    rootFragment.navigationFragment.pushNext(fg, true);
			}
			
			break;
		case R.id.homepage15_liner_2:
			if (dataBean != null && dataBean.getInformations()!=null && dataBean.getInformations().size()>1 && dataBean.getInformations().get(1)!=null){
				Home_PageLayaoutBaseLynxFragmentIormation fg = new Home_PageLayaoutBaseLynxFragmentIormation();
			    Bundle b = new Bundle();
			    b.putString("tabId", ((ProductCategoryBean) dataBean.getInformations().get(1)).getCode());
			    b.putString("inforName", ((ProductCategoryBean) dataBean.getInformations().get(1)).getItemName());
			    fg.setArguments(b);
			    rootFragment.navigationFragment.pushNext(fg, true);
			}
			
			break;
		case R.id.homepage15_liner_3:
			if (dataBean != null && dataBean.getInformations()!=null && dataBean.getInformations().size()>2 && dataBean.getInformations().get(2)!=null){
				Home_PageLayaoutBaseLynxFragmentIormation fg = new Home_PageLayaoutBaseLynxFragmentIormation();
			    Bundle b = new Bundle();
			    b.putString("inforName",((ProductCategoryBean) dataBean.getInformations().get(2)).getItemName());
			    b.putString("tabId", ((ProductCategoryBean) dataBean.getInformations().get(2)).getCode());
			    fg.setArguments(b);
			    rootFragment.navigationFragment.pushNext(fg, true);
			}
			
			break;
		case R.id.homepage15_liner_4:
			if (dataBean != null && dataBean.getInformations()!=null && dataBean.getInformations().size()>3 && dataBean.getInformations().get(3)!=null){
				// Exactly four entries: the fourth cell is a normal category and opens the same
				// detail screen as the others.
				if (dataBean.getInformations().size()==4) {
					Home_PageLayaoutBaseLynxFragmentIormation fg = new Home_PageLayaoutBaseLynxFragmentIormation();
				    Bundle b = new Bundle();
				    b.putString("tabId", ((ProductCategoryBean) dataBean.getInformations().get(3)).getCode());
				    b.putString("inforName", ((ProductCategoryBean) dataBean.getInformations().get(3)).getItemName());
				    fg.setArguments(b);
				    rootFragment.navigationFragment.pushNext(fg, true);
				}else if (dataBean.getInformations().size()>4) {
					List<CategoryVO> mCategoryVOList = new ArrayList<CategoryVO>();
				    // Example: six entries give indices 3, 4 and 5, which produces a list of
				    // three.
				    for (int i = 3; i < dataBean.getInformations().size(); i++) {
						CategoryVO vo = new CategoryVO();
						vo.setCustomizeTabId(((ProductCategoryBean) dataBean.getInformations().get(i)).getCustomizeTabId());
						vo.setId(((ProductCategoryBean) dataBean.getInformations().get(i)).getCode());
						vo.setItemName(((ProductCategoryBean) dataBean.getInformations().get(i)).getItemName());
						vo.setProjectId(((ProductCategoryBean) dataBean.getInformations().get(i)).getProjectId());
						vo.setSysTabName(((ProductCategoryBean) dataBean.getInformations().get(i)).getSysTabName());
						mCategoryVOList.add(vo);
					}
				    Home_PageLayaoutBaseLynxFragmentIormationList t=new Home_PageLayaoutBaseLynxFragmentIormationList();
				    Bundle b = new Bundle();
				    // The list screen receives the fixed customizeTabId literal and the list under
				    // mCategoryVOList; the cast compiles because ArrayList implements
				    // Serializable.
				    b.putString("customizeTabId", "dsfdsf");
					b.putSerializable("mCategoryVOList",(Serializable)mCategoryVOList);	
					t.setArguments(b);
					rootFragment.navigationFragment.pushNext(t, true);
				}
				
			}
			
			break;

		default:
			break;
		}
	}

	@Override
	public void setmMianBean(MianBean dataBean) {
			super.setmMianBean(dataBean);
	}

	@Override
	public void showUi() {
		// A cell is filled only when its entry exists and has a non-empty item name; otherwise its
		// icon and label keep whatever they showed before.
		if (dataBean != null && dataBean.getInformations()!=null && dataBean.getInformations().size()>0  && dataBean.getInformations().get(0)!=null && !TextUtils.isEmpty(((ProductCategoryBean) dataBean.getInformations().get(0)).getItemName())){
			// A picture URL is passed through dealImageURL with 80 and 60 and then loaded
			// asynchronously into the icon; if there is no picture, the icon gets the zixu_thum_bg
			// background instead.
			if (!TextUtils.isEmpty(((ProductCategoryBean) dataBean.getInformations().get(0)).getCategoryPicture())){
				String thumbnail = AppUtilities.dealImageURL(((ProductCategoryBean) dataBean.getInformations().get(0)).getCategoryPicture(),
						80, 60);
				AsyncImageLoader.imageload(mainActivity, imgIconFirst, thumbnail);
			}else{
				imgIconFirst.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			tvNameFirst.setText(((ProductCategoryBean) dataBean.getInformations().get(0)).getItemName());
		}
		if (dataBean != null && dataBean.getInformations()!=null && dataBean.getInformations().size()>1  && dataBean.getInformations().get(1)!=null && !TextUtils.isEmpty(((ProductCategoryBean) dataBean.getInformations().get(1)).getItemName())){
			if (!TextUtils.isEmpty(((ProductCategoryBean) dataBean.getInformations().get(1)).getCategoryPicture())){
				String thumbnail = AppUtilities.dealImageURL(((ProductCategoryBean) dataBean.getInformations().get(1)).getCategoryPicture(),
						80, 60);
				AsyncImageLoader.imageload(mainActivity, imgIconSecond, thumbnail);
			}else{
				imgIconSecond.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			tvNameSecond.setText(((ProductCategoryBean) dataBean.getInformations().get(1)).getItemName());
		}
		if (dataBean != null && dataBean.getInformations()!=null && dataBean.getInformations().size()>2  && dataBean.getInformations().get(2)!=null && !TextUtils.isEmpty(((ProductCategoryBean) dataBean.getInformations().get(2)).getItemName())){
			imgIconThree.setTag(new Integer(2));
			if (!TextUtils.isEmpty(((ProductCategoryBean) dataBean.getInformations().get(2)).getCategoryPicture())){
				String thumbnail = AppUtilities.dealImageURL(((ProductCategoryBean) dataBean.getInformations().get(2)).getCategoryPicture(),
						80, 60);
				AsyncImageLoader.imageload(mainActivity, imgIconThree, thumbnail);
			}else{
				imgIconThree.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			tvNameThree.setText(((ProductCategoryBean) dataBean.getInformations().get(2)).getItemName());
		}
		// Uses size()==4 rather than size()>3, so the fourth cell shows its own entry only when
		// there are exactly four; the more-than-four case is handled in the next block.
		if (dataBean != null && dataBean.getInformations()!=null && dataBean.getInformations().size()==4  && dataBean.getInformations().get(3)!=null && !TextUtils.isEmpty(((ProductCategoryBean) dataBean.getInformations().get(3)).getItemName())){
			if (!TextUtils.isEmpty(((ProductCategoryBean) dataBean.getInformations().get(3)).getCategoryPicture())){
				String thumbnail = AppUtilities.dealImageURL(((ProductCategoryBean) dataBean.getInformations().get(3)).getCategoryPicture(),
						80, 60);
				AsyncImageLoader.imageload(mainActivity, imgIconFour, thumbnail);
			}else{
				imgIconFour.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			tvNameFour.setText(((ProductCategoryBean) dataBean.getInformations().get(3)).getItemName());
		}
		
		// With more than four entries the label is always "更多" and the item name is not checked;
		// the icon still uses entry 3's picture when it has one, and otherwise the mian_more
		// drawable.
		if (dataBean != null && dataBean.getInformations()!=null && dataBean.getInformations().size()>4 ){
			if (!TextUtils.isEmpty(((ProductCategoryBean) dataBean.getInformations().get(3)).getCategoryPicture())){
				String thumbnail = AppUtilities.dealImageURL(((ProductCategoryBean) dataBean.getInformations().get(3)).getCategoryPicture(),
						80, 60);
				AsyncImageLoader.imageload(mainActivity, imgIconFour, thumbnail);
			}else{
				imgIconFour.setBackgroundResource(R.drawable.mian_more);
			}
			tvNameFour.setText("更多");
		}
	}

}
