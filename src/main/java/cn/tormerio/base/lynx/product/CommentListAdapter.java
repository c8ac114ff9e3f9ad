/*
 * List adapter that renders each CommentVO into a reused row: comment text, an optional tappable
 * thumbnail, date, address and the commenter's surname. Construction also makes sure the
 * application's shared map manager is initialised once and creates a map search engine.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKSearch;

import java.util.List;

public final class CommentListAdapter extends BaseListAdapter<CommentVO>
{
  /**
   * Cast from the application context, which must be an AppsMapApplication.
   */
  AppsMapApplication mapApplication;
  private MKSearch searchEngine;
  public String label;

  public CommentListAdapter(List<CommentVO> list, Context context)
  {
    super(list, context);
    this.mapApplication = ((AppsMapApplication)context.getApplicationContext());
    // Only the first adapter to find no map manager creates and initialises it; later ones reuse
    // it.
    if (this.mapApplication.mapManager == null)
    {
      this.mapApplication.mapManager = new BMapManager(context);
      this.mapApplication.mapManager.init("YOUR_BAIDU_MAP_KEY", new AppsMapApplication.MyGeneralListener());
    }
    this.searchEngine = new MKSearch();
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    // Rows are inflated only when none can be recycled, so each field below is set on every call.
    if (convertView == null)
    {
      convertView = View.inflate(this.context, R.layout.adapter_home_page_base_lynxiniormation_comment, null);
    }
    CommentVO commentVO = this.list.get(position);

    TextView commentTextView = (TextView)convertView.findViewById(R.id.tv_level1_layout1_textview_comment_comment);
    commentTextView.setText(commentVO.getComment());

    AppsFitnessImageView imageView = (AppsFitnessImageView)convertView.findViewById(R.id.comment_cell_image);
    // With a picture, a 114x114 server thumbnail is built by putting the suffix before the last
    // dot, for example x/p.png becomes x/p_r114x114.png, sized to 57x57 dp.
    if (!TextUtils.isEmpty(commentVO.getPic())) {
      imageView.setVisibility(View.VISIBLE);
      String format = String.format("_r%dx%d", new Object[] { Integer.valueOf(114), Integer.valueOf(114) });
      String pictureUrl = commentVO.getPic();
      int dotIndex = pictureUrl.lastIndexOf(".");
      String prefix = pictureUrl.substring(0, dotIndex);
      String suffix = pictureUrl.substring(dotIndex, pictureUrl.length());
      String thumbUrl = prefix + format + suffix;
      imageView.startLoadImage(thumbUrl, 0, true, new int[] { DensityUtils.dip2px(this.context, 57.0F), DensityUtils.dip2px(this.context, 57.0F) });
      // The tap listener gets the full-size URL, not the thumbnail.
      imageView.setOnClickListener(new ZoomInfoClickListener(this, pictureUrl));
    } else {
      // Without a picture the image is cleared and hidden so a recycled row shows no stale photo.
      imageView.setBackgroundDrawable(null);
      imageView.setVisibility(View.GONE);
    }

    TextView dateTextView = (TextView)convertView.findViewById(R.id.sq_level1_layout1_textview_comment_date);
    dateTextView.setText(commentVO.getCreateDate());

    TextView memberTextView = (TextView)convertView.findViewById(R.id.sq_level1_layout1_textview_comment_local);
    TextView addressTextView = (TextView)convertView.findViewById(R.id.sq_level1_layout1_textview_comment_address);
    String address = commentVO.getAddress();
    if (!TextUtils.isEmpty(address))
    {
      commentVO.getAddress().equals(this.context.getResources().getString(R.string.unknow));
    }
    addressTextView.setText(commentVO.getAddress());

    // The surname is prefixed with the from_comment string; with no member the label is emptied
    // for recycled rows.
    if (commentVO.getmMemberVo() != null)
      memberTextView.setText(this.context.getResources().getString(R.string.from_comment) + commentVO.getmMemberVo().getSurname());
    else
      memberTextView.setText("");
    return convertView;
  }
}
