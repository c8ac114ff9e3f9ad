/*
 * Builds the rows of a QR-code list. Each row shows a bean's name and, when the bean's QR code
 * string is non-empty, an image loaded asynchronously from a URL that AppUtilities.dealImageURL
 * sizes to 100 by 100. Row data is read by position from the owning fragment's beanList. Rows are
 * recycled through a ViewHolder kept as the view's tag.
 */
package cn.tormerio.shell.home_page.base.lynx2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.vo.nh.MianDownLoafListBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public final class QrcodeListAdapter extends BaseListAdapter<MianDownLoafListBean> {
	
	final Home_PageLayoutBaseLynxQrcodeFragment fragment;
	
	public QrcodeListAdapter(Home_PageLayoutBaseLynxQrcodeFragment paramHome_PageLayoutBaseLynxQrcodeFragment, List<MianDownLoafListBean> list, Context paramContext)
	{
		super(list, paramContext);
		this.fragment = paramHome_PageLayoutBaseLynxQrcodeFragment;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// A new row is inflated only when no recycled view is supplied. Its holder is stored as
		// the tag, so later calls get the views back without calling findViewById again.
		if (convertView  == null)
		{
			viewHolder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_home_page_base_lynx_home_q_list_item, null);
			viewHolder.image = ((ImageView)convertView.findViewById(R.id.img));
			viewHolder.nameText = ((TextView)convertView.findViewById(R.id.tv_name));
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		if ((fragment.beanList != null) && (fragment.beanList.size() > 0) && 
				(fragment.beanList.get(position) != null))
		{
			viewHolder.nameText.setText(((MianDownLoafListBean)fragment.beanList.get(position)).getName());
			if(!TextUtils.isEmpty(((MianDownLoafListBean)fragment.beanList.get(position)).getQRcode())){
				ImageView imageView = viewHolder.image;
				String qrcode = ((MianDownLoafListBean)fragment.beanList.get(position)).getQRcode();
				if ((fragment.beanList != null) && !TextUtils.isEmpty(qrcode))
				{
					String imageUrl = AppUtilities.dealImageURL(qrcode, 100, 100);
					AsyncImageLoader.imageload(context, imageView, imageUrl);
				}
				else
				{
					imageView.setBackgroundDrawable(null);
				}
			}
			else
			{
				// Clearing the image matters for recycled rows, which would otherwise still show
				// the QR code of the bean they displayed before.
				viewHolder.image.setImageDrawable(null);
			}
		}
		return convertView;
	}
}
