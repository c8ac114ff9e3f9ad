/*
 * Shows up to three download links plus a trailing QR-code cell, in four fixed-size cells. The
 * constructors call init, which inflates the layout, caches the cells and creates the empty
 * linkList. setDwonLoadBean rebuilds linkList from the show flags of a MianDownLoafListBean, and
 * showUi lays the list out so that the cell right after the last link becomes the QR-code cell.
 * onClick reads the same list size to decide whether a button opens a URL or pushes the QR-code
 * fragment, so cells and clicks stay in step only if showUi runs after every setDwonLoadBean.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.StringUtil;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.base.vo.nh.MianDownLoafListBean;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx2.Home_PageLayoutBaseLynxQrcodeFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 *  下载链接
 */
public final class DownloadLinksView extends LynxBaseView  implements View.OnClickListener{
	/**
	 * Kept for loadIcon's bitmap lookup and for StringUtil.sendToUrl in onClick.
	 */
	private Context context;
	private RelativeLayout containerOne, containerTwo, containerThree, containerFour;
	private TextView titleOne, titleTwo, titleThree, titleFour;
	private ImageView firstIcon, secondIcon, thirdIcon, fourthIcon ;
	private Button firstButton, secondButton, thirdButton, fourthButton;
	private View rootView;
	/**
	 * Divider views, visible whenever at least one link exists and hidden together with all cells
	 * when the list is empty.
	 */
	private View line2View;
	private View line3View;
	/**
	 * The bean last passed to setDwonLoadBean; the QR-code branches of onClick do nothing while it
	 * is null.
	 */
	private MianDownLoafListBean downloadBean;
	/**
	 * Links built by setDwonLoadBean in the order html, 微网站, 企业官网, each only if its flag is set,
	 * so the size is 0 to 3 and entry i belongs to cell i+1.
	 */
	private ArrayList<MianDownLoafListBean> linkList;
	
	
	public DownloadLinksView(Context context, AttributeSet attrs,AppsRootFragment rootFragment) {
		super(context, attrs);
		this.context = context;
		this.rootFragment = rootFragment;
		// init must run here because linkList is only created there, and setDwonLoadBean and
		// showUi both use it.
		init(context);
	}

	public DownloadLinksView(Context context,AppsRootFragment rootFragment) {
		super(context);
		this.context = context;
		this.rootFragment = rootFragment;
		init(context);
	}
	/**
	 * 加载icon文件
	 */
	private void loadIcon(ImageView img, String iconstring) {
		// Icon names resolve under a fixed assets path, e.g. "en3.png" becomes
		// "assets/projectinfo/www/css/en3.png", and the bitmap comes from the shared BitmapCache.
		String iconUrl ="assets/projectinfo/www/css/"+iconstring;
		if(!ResourceUtils.stringIsEmpty(iconUrl)){
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(context, iconUrl);
			img.setImageBitmap(bitmap);
		}
	}
	/**
	 * 初始化基本配置
	 */
	public final void init(Context mContext) {
		// Inflates through the inherited mainActivity, not the passed context; mContext only
		// supplies screen metrics and dp conversion below.
		LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.fragment_home_page_base_six_download_view2, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		line2View = rootView.findViewById(R.id.line_2);
		line3View = rootView.findViewById(R.id.line_3);
		titleOne = (TextView) rootView.findViewById(R.id.homepage15_product_tv_c);
		titleTwo = (TextView) rootView.findViewById(R.id.homepage15_product_tv_d);
		titleThree = (TextView) rootView.findViewById(R.id.homepage15_product_tv_e);
		titleFour = (TextView) rootView.findViewById(R.id.homepage15_product_tv_f);
		containerOne = (RelativeLayout) rootView.findViewById(R.id.homepage15_product_liner_c);
		containerTwo = (RelativeLayout) rootView.findViewById(R.id.homepage15_product_liner_d);
		containerThree = (RelativeLayout) rootView.findViewById(R.id.homepage15_product_liner_e);
		containerFour = (RelativeLayout) rootView.findViewById(R.id.homepage15_product_liner_f);
		firstIcon = (ImageView) rootView.findViewById(R.id.homepage15_product_img_c);
		secondIcon = (ImageView) rootView.findViewById(R.id.homepage15_product_img_d);
		thirdIcon = (ImageView) rootView.findViewById(R.id.homepage15_product_img_e);
		fourthIcon = (ImageView) rootView.findViewById(R.id.homepage15_product_img_f);
		
		firstButton = (Button) rootView.findViewById(R.id.homepage15_product_btn_c);
		secondButton = (Button) rootView.findViewById(R.id.homepage15_product_btn_d);
		thirdButton = (Button) rootView.findViewById(R.id.homepage15_product_btn_e);
		fourthButton = (Button) rootView.findViewById(R.id.homepage15_product_btn_f);
		
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
		fourthButton.setOnClickListener(this);
		
		// Each cell gets half the screen width and a 70 dp height, e.g. 540 px per cell on a 1080
		// px wide screen.
		int width = mContext.getResources().getDisplayMetrics().widthPixels/2;
		containerOne.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 70)));
		containerTwo.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 70)));
		containerThree.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 70)));
		containerFour.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 70)));
		
		linkList =new ArrayList<MianDownLoafListBean>();
		this.addView(rootView,lp);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// The first button always maps to link 0 and does nothing when the list is empty or that
		// URL is empty.
		case R.id.homepage15_product_btn_c:// 第一个链接
			if (linkList != null && linkList.size() > 0 && linkList.get(0) != null  && !TextUtils.isEmpty(linkList.get(0).getUrl())) {
				StringUtil.sendToUrl(context, linkList.get(0).getUrl());
			} 
			break;
		case R.id.homepage15_product_btn_d:
			// With one link the second cell is the QR-code cell (see showUi), so the tap pushes
			// the QR-code fragment with the whole linkList under "list"; with two or more links it
			// opens link 1.
			if(linkList.size() ==1 ){ // 二维码
				if (downloadBean != null) {
					Home_PageLayoutBaseLynxQrcodeFragment fragment = new Home_PageLayoutBaseLynxQrcodeFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", linkList);
					fragment.setArguments(bundle);
					rootFragment.navigationFragment.pushNext(fragment, true);
				}
			}else if(linkList .size()>1){ // 第二个链接
				if (linkList != null && linkList.size() > 1 && linkList.get(1) != null  && !TextUtils.isEmpty(linkList.get(1).getUrl())) {
					StringUtil.sendToUrl(context, linkList.get(1).getUrl());
				} 
			}
			break;
		case R.id.homepage15_product_btn_e:
			// Same rule one cell later: with exactly two links the third cell is the QR-code cell,
			// with three it opens link 2, and with zero or one link nothing happens.
			if(linkList.size() == 2 ){ // 二维码
				if (downloadBean != null) {
					Home_PageLayoutBaseLynxQrcodeFragment fragment = new Home_PageLayoutBaseLynxQrcodeFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", linkList);
					fragment.setArguments(bundle);
					rootFragment.navigationFragment.pushNext(fragment, true);
				}
			}else if(linkList .size()>2){ // 第三个链接
				if (linkList != null && linkList.size() > 2 && linkList.get(2) != null  && !TextUtils.isEmpty(linkList.get(2).getUrl())) {
					StringUtil.sendToUrl(context, linkList.get(2).getUrl());
				} 
			}
			break;
		case R.id.homepage15_product_btn_f:
			// The fourth cell is visible only with three links, where it is always the QR-code
			// cell, so no size check is made.
			if (downloadBean != null) {
				Home_PageLayoutBaseLynxQrcodeFragment fragment = new Home_PageLayoutBaseLynxQrcodeFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("list", linkList);
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 赋值
	 */
	public final void setDwonLoadBean(MianDownLoafListBean downloadBean) {
		// Stored before parsing, so the QR-code branches of onClick see the new bean even if the
		// parsing below throws.
		this.downloadBean = downloadBean;
		// Clearing first makes each call replace the list rather than append to it.
		linkList.clear();
		// If downloadBean is null the first getter throws, the exception is printed and linkList
		// stays empty, which showUi renders as every cell hidden.
		try {
			// html
			if (Boolean.parseBoolean(downloadBean.getHtmlLinkShow())) {
				MianDownLoafListBean bean = new MianDownLoafListBean();
				bean.setQRcode(downloadBean.getHtmlQRcode());
				bean.setUrl( downloadBean .getHtmlUrl());
				bean.setIcon("en3.png");
				bean.setName("html5");
				linkList.add(bean);
			}
			// 微网站
			if (Boolean.parseBoolean(downloadBean.getWechatLinkShow())) {
				MianDownLoafListBean bean = new MianDownLoafListBean();
				bean.setQRcode(downloadBean.getWechatQRcode());
				bean.setUrl( downloadBean .getWechatUrl());
				bean.setIcon("en4.png");
				bean.setName("微网站");
				linkList.add(bean);
			}
			// website
			if (Boolean.parseBoolean(downloadBean.getWebsiteLinkShow())) {
				MianDownLoafListBean bean = new MianDownLoafListBean();
				bean.setQRcode(downloadBean.getWebsiteQRcode());
				bean.setUrl( downloadBean .getWebsite());
				bean.setIcon("en5.png");
				bean.setName("企业官网");
				linkList.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public final void setmMianBean(MianBean mDataBean) {
		super.setmMianBean(mDataBean);
	}

	@Override
	public final void showUi() {
		// Preloads en3, en4 and en5 by position; the size branches below then reload each cell
		// from its entry's own icon name, so with only the 微网站 link the first cell ends up showing
		// en4.png.
		for (int i = 0; i < linkList.size(); i++) {
			if (i == 0) {
				loadIcon(firstIcon, "en3.png");
			} else if (i == 1) {
				loadIcon(secondIcon, "en4.png");
			} else if (i == 2) {
				loadIcon(thirdIcon, "en5.png");
			}
		}
		// Each branch sets every cell's visibility explicitly, so a later call with a different
		// list size resets cells from the earlier layout. Sizes above 3 cannot occur, because
		// setDwonLoadBean adds at most three entries.
		if (linkList.size() == 0) {
			containerOne.setVisibility(View.GONE);
			containerTwo.setVisibility(View.GONE);
			containerThree.setVisibility(View.GONE);
			containerFour.setVisibility(View.GONE);
			line2View.setVisibility(View.GONE);
			line3View.setVisibility(View.GONE);
		}else if(linkList.size() ==1){
			loadIcon(secondIcon, "en6.png");
			loadIcon(firstIcon, linkList.get(0).getIcon());
			titleTwo.setText("二维码");
			titleOne.setText(linkList.get(0).getName());
			containerOne.setVisibility(View.VISIBLE);
			containerTwo.setVisibility(View.VISIBLE);
			containerThree.setVisibility(View.GONE);
			containerFour.setVisibility(View.GONE);
			line2View.setVisibility(View.VISIBLE);
			line3View.setVisibility(View.VISIBLE);
		}else if(linkList.size() ==2){
			titleThree.setText("二维码");
			titleOne.setText(linkList.get(0).getName());
			titleTwo.setText(linkList.get(1).getName());
			loadIcon(thirdIcon, "en6.png");
			loadIcon(firstIcon, linkList.get(0).getIcon());
			loadIcon(secondIcon, linkList.get(1).getIcon());
			containerOne.setVisibility(View.VISIBLE);
			containerTwo.setVisibility(View.VISIBLE);
			containerThree.setVisibility(View.VISIBLE);
			containerFour.setVisibility(View.GONE);
			line2View.setVisibility(View.VISIBLE);
			line3View.setVisibility(View.VISIBLE);
		}else if(linkList.size() ==3){
			titleFour.setText("二维码");
			titleOne.setText(linkList.get(0).getName());
			titleTwo.setText(linkList.get(1).getName());
			titleThree.setText(linkList.get(2).getName());
			loadIcon(fourthIcon, "en6.png");
			loadIcon(firstIcon, linkList.get(0).getIcon());
			loadIcon(secondIcon, linkList.get(1).getIcon());
			loadIcon(thirdIcon, linkList.get(2).getIcon());
			containerOne.setVisibility(View.VISIBLE);
			containerTwo.setVisibility(View.VISIBLE);
			containerThree.setVisibility(View.VISIBLE);
			containerFour.setVisibility(View.VISIBLE);
			line2View.setVisibility(View.VISIBLE);
			line3View.setVisibility(View.VISIBLE);
		}
		
	}

}
