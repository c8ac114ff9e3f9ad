/*
 * A view that fills itself with a fixed layout and binds no data. Both constructors store the root
 * fragment and the context and then run init.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

public final class OtherInfoView extends LynxBaseViewLynx3 {
    private Context context;

    public OtherInfoView(Context context, AttributeSet attrs,
                         AppsRootFragment rootFragment) {
        super(context, attrs);
        this.rootFragment = rootFragment;
        // The context is stored before init runs, because init inflates with it.
        this.context = context;
        this.init();
    }

    public OtherInfoView(Context context, AppsRootFragment rootFragment) {
        super(context);
        this.rootFragment = rootFragment;
        this.context = context;
        this.init();
    }

    @Override
    public void init() {
        // Passing this view as the root attaches the inflated layout's children directly to it.
        LayoutInflater.from(context).inflate(
                R.layout.fragment_home_page_base_info_view_other, this);
    }

}
