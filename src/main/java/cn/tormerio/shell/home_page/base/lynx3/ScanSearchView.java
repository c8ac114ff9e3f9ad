/*
 * A block with two tap targets: the QR image opens the scanner and the search text opens the
 * search page. Each target uses a small listener that holds this view so it can reach
 * rootFragment's navigation. The view keeps no context of its own and inflates through
 * mainActivity, which the base class must supply before the constructors call init.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 首页扫码与商品搜索
 */
public final class ScanSearchView extends LynxBaseViewLynx3 {

    private View rootView;
    private ImageView qrCodeView;
    private TextView searchView;

    public ScanSearchView(Context context, AttributeSet attrs,
                               AppsRootFragment rootFragment) {
        super(context, attrs);
        this.rootFragment = rootFragment;
        init();
    }

    public ScanSearchView(Context context, AppsRootFragment rootFragment) {
        super(context);
        this.rootFragment = rootFragment;
        init();
    }

    @Override
    public void init() {
        LayoutInflater mInflater = (LayoutInflater) mainActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.fragment_home_page_base_scode_view3, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 二维码
        qrCodeView = (ImageView) rootView.findViewById(R.id.homepage15_img_er_wei);
        // The listener reads owner.rootFragment only at click time, not while it is being attached
        // here.
        qrCodeView.setOnClickListener(new ScanClickListener(this));
        // 搜索
        searchView = (TextView) rootView.findViewById(R.id.homepage15_tv_search);
        searchView.setOnClickListener(new SearchClickListener(this));
        // The layout is attached last, with match-parent params, after both listeners are wired.
        addView(rootView, lp);
    }


}
