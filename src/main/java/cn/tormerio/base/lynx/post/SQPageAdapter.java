/*
 * Binds each SQPageInfo to a row view: a thumbnail loaded by URL, the title, a description
 * stripped of HTML, and a call button that dials the item's phone number through
 * PhoneCallClickListener. Rows are inflated once and then reused through convertView.
 */
package cn.tormerio.base.lynx.post;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapter.BaseTabGridAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 自定义适配器
 *
 */
public final class SQPageAdapter extends BaseTabGridAdapter<SQPageInfo> {

    public SQPageAdapter(List<SQPageInfo> aDataList, Context aContext) {
        super(aDataList, aContext);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SQPageInfo shopItem;
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_tabs_lynxcpost_tab_info_view, null);
        shopItem = list.get(position);
        // The row view carries its current item as its tag.
        convertView.setTag(shopItem);
        ImageView iv = (ImageView) convertView
                .findViewById(R.id.level2_layout6_imageView1);

        if (shopItem != null) {

            // A picture URL is loaded at 160 by 120; without one, the background is cleared so a
            // reused row does not keep another item's image.
            if (!TextUtils.isEmpty(shopItem.getPicture1()))
                ImageUtils.setBitmapWithURL(iv, shopItem.getPicture1(),
                        160, 120);
            else
                iv.setBackgroundDrawable(null);

            TextView title = (TextView) convertView
                    .findViewById(R.id.level2_layout6_textview_title);
            title.setText(shopItem.getTitle());

            TextView desc = (TextView) convertView
                    .findViewById(R.id.level2_layout6_textview_desc);
            // The description passes through delHTMLTag and then filterHtmlTag; an empty
            // description sets "" so a reused row shows no stale text.
            if(!TextUtils.isEmpty(shopItem.getDetailDescription())){
                desc.setText(ResourceUtils.filterHtmlTag(AppUtilities.delHTMLTag(shopItem
                        .getDetailDescription())));
            } else {
                desc.setText("");
            }

            Button buttonTel = (Button) convertView
                    .findViewById(R.id.level2_layout6_tel);
            // A new listener is attached on each bind, so the button always dials the item now
            // shown in the row, even on a reused row.
            buttonTel.setOnClickListener(new PhoneCallClickListener(this, shopItem));
        }
        return convertView;
    }
    
}
