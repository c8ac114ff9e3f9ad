/*
 * Shows up to four category entries from the inherited dataBean's information list, each as an
 * icon and a name in one of four slots, and opens a screen when a slot is tapped. init inflates
 * the layout, finds the slots and makes this view their click listener. showUi fills the slots
 * later from dataBean. onClick reads the same list by position, so slot n maps to list index n-1.
 * The fourth slot is the exception: with more than four entries it becomes a "more" entry that
 * opens a list of every entry from index 3 on. Every screen change goes through
 * rootFragment.navigationFragment.pushNext.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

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
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormation;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormationList;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

public final class HomePageCategoryView extends LynxBaseView implements View.OnClickListener {
	/**
	 * Icons, names and clickable layouts follow the slot order first to fourth, which matches the
	 * list indexes 0 to 3 used by showUi and onClick.
	 */
	private ImageView secondIcon, firstIcon, thirdIcon, fourthIcon;
	private TextView secondName, firstName, thirdName, fourthName;
	private View rootView;

	private LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout;

	/**
	 * Both constructors store the fragment that onClick navigates through, then build the child
	 * views at once, so the slots exist before showUi is called.
	 */
	public HomePageCategoryView(Context context, AttributeSet attrs,
			AppsRootFragment rootFragment) {
		super(context, attrs);
		this.rootFragment = rootFragment;
		init();
	}

	public HomePageCategoryView(Context context, AppsRootFragment rootFragment) {
		super(context);
		this.rootFragment = rootFragment;
		init();
	}

	@Override
	public void init() {
		// Inflating with a null parent ignores the layout's own root parameters, so the tree is
		// attached at the end of init with explicit FILL_PARENT parameters.
		rootView = ((LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.fragment_home_page_base_infor_view2, null);
		LinearLayout.LayoutParams linerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		firstIcon = (ImageView) rootView
				.findViewById(R.id.homepage15_img_icon_first);
		secondIcon = (ImageView) rootView
				.findViewById(R.id.homepage15_img_icon_second);
		thirdIcon = (ImageView) rootView
				.findViewById(R.id.homepage15_img_icon_three);
		fourthIcon = (ImageView) rootView
				.findViewById(R.id.homepage15_img_icon_four);

		firstName = (TextView) rootView
				.findViewById(R.id.homepage15_tv_name_first);
		secondName = (TextView) rootView
				.findViewById(R.id.homepage15_tv_name_second);
		thirdName = (TextView) rootView
				.findViewById(R.id.homepage15_tv_name_three);
		fourthName = (TextView) rootView
				.findViewById(R.id.homepage15_tv_name_four);

		firstLayout = (LinearLayout) rootView
				.findViewById(R.id.homepage15_liner_1);
		secondLayout = (LinearLayout) rootView
				.findViewById(R.id.homepage15_liner_2);
		thirdLayout = (LinearLayout) rootView
				.findViewById(R.id.homepage15_liner_3);
		fourthLayout = (LinearLayout) rootView
				.findViewById(R.id.homepage15_liner_4);

		// One shared listener serves all four slots; onClick tells them apart by view id.
		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
		fourthLayout.setOnClickListener(this);

		this.addView(rootView, linerParams);
	}

	@Override
	public void onClick(View v) {
		// Each case checks that the list is long enough and the entry is non-null before reading
		// it, so tapping an empty slot does nothing. For example, with two entries a tap on the
		// third slot fails the size() > 2 test and is ignored.
		switch (v.getId()) {
		case R.id.homepage15_liner_1:
			if (dataBean != null && dataBean.getInformations() != null
					&& dataBean.getInformations().size() > 0
					&& dataBean.getInformations().get(0) != null) {
				// The detail screen gets the entry's code as "tabId" and its item name as
				// "inforName". The third case puts them in the other order, which makes no
				// difference to the Bundle.
				Home_PageLayaoutBaseLynxFragmentIormation fragment = new Home_PageLayaoutBaseLynxFragmentIormation();
				Bundle bundle = new Bundle();
				bundle.putString("tabId", dataBean.getInformations().get(0)
						.getCode());
				bundle.putString("inforName", dataBean.getInformations().get(0)
						.getItemName());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;

		case R.id.homepage15_liner_2:
			if (dataBean != null && dataBean.getInformations() != null
					&& dataBean.getInformations().size() > 1
					&& dataBean.getInformations().get(1) != null) {
				Home_PageLayaoutBaseLynxFragmentIormation fragment = new Home_PageLayaoutBaseLynxFragmentIormation();
				Bundle bundle = new Bundle();
				bundle.putString("tabId", dataBean.getInformations().get(1)
						.getCode());
				bundle.putString("inforName", dataBean.getInformations().get(1)
						.getItemName());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;

		case R.id.homepage15_liner_3:
			if (dataBean != null && dataBean.getInformations() != null
					&& dataBean.getInformations().size() > 2
					&& dataBean.getInformations().get(2) != null) {
				Home_PageLayaoutBaseLynxFragmentIormation fragment = new Home_PageLayaoutBaseLynxFragmentIormation();
				Bundle bundle = new Bundle();
				bundle.putString("inforName", dataBean.getInformations().get(2)
						.getItemName());
				bundle.putString("tabId", dataBean.getInformations().get(2)
						.getCode());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;

		case R.id.homepage15_liner_4:
			if (dataBean != null && dataBean.getInformations() != null
					&& dataBean.getInformations().size() > 3
					&& dataBean.getInformations().get(3) != null) {
				// With exactly four entries the fourth slot opens that entry like the other slots
				// do; the size() > 4 branch below covers the "more" case instead.
				if (dataBean.getInformations().size() == 4) {
					Home_PageLayaoutBaseLynxFragmentIormation fragment = new Home_PageLayaoutBaseLynxFragmentIormation();
					Bundle bundle = new Bundle();
					bundle.putString("tabId", dataBean.getInformations().get(3)
							.getCode());
					bundle.putString("inforName",
							dataBean.getInformations().get(3).getItemName());
					fragment.setArguments(bundle);
					rootFragment.navigationFragment.pushNext(fragment, true);
				} else if (dataBean.getInformations().size() > 4) {
					// More than four categories: the fourth slot lists all remaining ones
					ArrayList<CategoryVO> mCategoryVOList = new ArrayList<CategoryVO>();
					// Starts at index 3, so the entry whose position the fourth slot occupies is
					// included in the list. For example, with six entries, indexes 3, 4 and 5
					// become three CategoryVO objects.
					for (int i = 3; i < dataBean.getInformations().size(); i++) {
						CategoryVO categoryVO = new CategoryVO();
						categoryVO.setCustomizeTabId(dataBean
								.getInformations().get(i).getCustomizeTabId());
						// The entry's code is stored as the CategoryVO id, the same value the
						// single-entry cases pass as "tabId".
						categoryVO.setId(dataBean.getInformations().get(i)
								.getCode());
						categoryVO.setItemName(dataBean.getInformations()
								.get(i).getItemName());
						categoryVO.setProjectId(dataBean.getInformations()
								.get(i).getProjectId());
						categoryVO.setSysTabName(dataBean.getInformations()
								.get(i).getSysTabName());
						mCategoryVOList.add(categoryVO);
					}
					Home_PageLayaoutBaseLynxFragmentIormationList fragment = new Home_PageLayaoutBaseLynxFragmentIormationList();
					Bundle args = new Bundle();
					// A fixed customizeTabId string, the same one the search screen receives.
					args.putString("customizeTabId", "dsfdsf");
					// The ArrayList goes into the Bundle through putSerializable, so its
					// CategoryVO items are carried with it.
					args.putSerializable("mCategoryVOList", mCategoryVOList);
					fragment.setArguments(args);
					rootFragment.navigationFragment.pushNext(fragment, true);
				}
			}
			break;
		}
	}

	/**
	 * Only forwards to the superclass; the slots are filled by showUi, not when the bean is set.
	 */
	@Override
	public void setmMianBean(MianBean mianBean) {
		super.setmMianBean(mianBean);

	}

	/**
	 * Each of the first three slots is filled only when its entry exists and has a non-empty item
	 * name; slots that fail the test keep what the layout already shows. The icon comes from the
	 * entry's category picture, passed through dealImageURL with 80 and 60, or a placeholder
	 * background when there is no picture.
	 */
	@Override
	public void showUi() {
		if (dataBean != null && dataBean.getInformations() != null
				&& dataBean.getInformations().size() > 0
				&& dataBean.getInformations().get(0) != null
				&& !TextUtils.isEmpty(dataBean.getInformations().get(0)
						.getItemName())) {
			if (!TextUtils.isEmpty(dataBean.getInformations().get(0)
					.getCategoryPicture())) {
				String url = AppUtilities.dealImageURL(dataBean
						.getInformations().get(0).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, firstIcon, url);
			} else {
				firstIcon.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			firstName.setText(dataBean.getInformations().get(0).getItemName());
		}
		if (dataBean != null && dataBean.getInformations() != null
				&& dataBean.getInformations().size() > 1
				&& dataBean.getInformations().get(1) != null
				&& !TextUtils.isEmpty(dataBean.getInformations().get(1)
						.getItemName())) {
			if (!TextUtils.isEmpty(dataBean.getInformations().get(1)
					.getCategoryPicture())) {
				String url = AppUtilities.dealImageURL(dataBean
						.getInformations().get(1).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, secondIcon, url);
			} else {
				secondIcon.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			secondName
					.setText(dataBean.getInformations().get(1).getItemName());
		}
		if (dataBean != null && dataBean.getInformations() != null
				&& dataBean.getInformations().size() > 2
				&& dataBean.getInformations().get(2) != null
				&& !TextUtils.isEmpty(dataBean.getInformations().get(2)
						.getItemName())) {
			thirdIcon.setTag(new Integer(2));
			if (!TextUtils.isEmpty(dataBean.getInformations().get(2)
					.getCategoryPicture())) {
				String url = AppUtilities.dealImageURL(dataBean
						.getInformations().get(2).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, thirdIcon, url);
			} else {
				thirdIcon.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			thirdName.setText(dataBean.getInformations().get(2).getItemName());
		}
		// The fourth slot shows its own entry only when there are exactly four entries, matching
		// the split in onClick.
		if (dataBean != null && dataBean.getInformations() != null
				&& dataBean.getInformations().size() == 4
				&& dataBean.getInformations().get(3) != null
				&& !TextUtils.isEmpty(dataBean.getInformations().get(3)
						.getItemName())) {
			if (!TextUtils.isEmpty(dataBean.getInformations().get(3)
					.getCategoryPicture())) {
				String url = AppUtilities.dealImageURL(dataBean
						.getInformations().get(3).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, fourthIcon, url);
			} else {
				fourthIcon.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			fourthName
					.setText(dataBean.getInformations().get(3).getItemName());
		}

		// With more than four entries the fourth slot is labelled "更多" without checking entry 3's
		// name. For example, with five entries it shows entry 3's picture, or the mian_more
		// drawable when that entry has no picture.
		if (dataBean != null && dataBean.getInformations() != null
				&& dataBean.getInformations().size() > 4) {
			if (!TextUtils.isEmpty(dataBean.getInformations().get(3)
					.getCategoryPicture())) {
				String url = AppUtilities.dealImageURL(dataBean
						.getInformations().get(3).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, fourthIcon, url);
			} else {
				fourthIcon.setBackgroundResource(R.drawable.mian_more);
			}
			fourthName.setText("更多");
		}

	}

}
