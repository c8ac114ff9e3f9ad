/*
 * Inflates one comment row and fills it from a CommentVO: the comment text, an optional thumbnail,
 * the date, the address and, when a member is attached, a from label followed by the member's
 * surname.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 生成一条评论的视图（与商品评论列表的行相同）
 */
public final class CommentViewFactory {

	public View getView(Context context, CommentVO commentVO) {
		View view = View.inflate(context, R.layout.adapter_home_page_base_lynxiniormation_comment, null);
		((TextView) view.findViewById(R.id.tv_level1_layout1_textview_comment_comment)).setText(commentVO.getComment());
		AppsFitnessImageView imageView = (AppsFitnessImageView) view.findViewById(R.id.comment_cell_image);
		if (!TextUtils.isEmpty(commentVO.getPic())) {
			imageView.setVisibility(View.VISIBLE);
			String pictureUrl = commentVO.getPic();
			// The thumbnail address adds a size suffix before the extension. For a/b/c.jpg the
			// last dot is found, and the result is a/b/c_r114x114.jpg.
			int dotIndex = pictureUrl.lastIndexOf(".");
			String thumbUrl = pictureUrl.substring(0, dotIndex) + String.format("_r%dx%d", 114, 114)
					+ pictureUrl.substring(dotIndex);
			// The loader gets a two-element array of 57 dp converted to device pixels.
			imageView.startLoadImage(thumbUrl, 0, true, new int[] { DensityUtils.dip2px(context, 57.0F),
					DensityUtils.dip2px(context, 57.0F) });
		} else {
			imageView.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_date)).setText(commentVO.getCreateDate());
		((TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_address)).setText(commentVO.getAddress());
		// Without a member, the local text view keeps whatever the layout gives it.
		if (commentVO.getmMemberVo() != null) {
			((TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_local)).setText(context
					.getResources().getString(R.string.from_comment) + commentVO.getmMemberVo().getSurname());
		}
		return view;
	}
}
