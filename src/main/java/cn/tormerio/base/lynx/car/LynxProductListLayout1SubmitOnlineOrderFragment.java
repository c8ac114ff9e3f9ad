/*
 * Shows the order number, price and time passed in as arguments, and starts a payment through the
 * shared PayClient when the button is pressed. PaymentResultHandler receives the result. The
 * screen title is set by SetOnlinePayTitleRunnable, posted 500 ms after each resume.
 */
package cn.tormerio.base.lynx.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.base.alipay.PayClient;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.Map;

public class LynxProductListLayout1SubmitOnlineOrderFragment extends AppsRootFragment implements View.OnClickListener {
	Context context;
	// 订单标题
	private String title;
	// 订单编号
	private String orderNo;
	// 订单价格
	private String price;
	private String time;

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.order_from_sumit:
			Map<String, String> map = new HashMap<String, String>();
			// The order number is extended with the app ID and the current milliseconds, for
			// example "A100_55_<millis>", so each payment attempt sends a distinct number.
			map.put("orderNo", orderNo+"_"+AppsProjectInfo.getInstance(context).getAppID()+"_"+System.currentTimeMillis());
			map.put("orderTitle", title);
			map.put("orderDesc", title);
			// The price string from the arguments is sent unchanged, so it must already be in the
			// form the payment client expects.
			map.put("orderPrice", price);
			Log.v("gg", "price:"+price);
			map.put("notifyURL", "http://pay-gateway.example:8081/MobileAlipay/PayNotification");

			// The listener is set on the shared default client before payOrder, so the result of
			// this payment reaches this fragment.
			PayClient.defaultClient(context).setAlipayClientListener(new PaymentResultHandler(this));
			PayClient.defaultClient(context).payOrder(map);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_lynx_submit_online_order_view, container, false);
		context = getActivity();

		// Arguments with the keys "title", "orderNO", "price" and "time" are required. Without an
		// arguments Bundle this throws a NullPointerException.
		title = this.getArguments().getString("title");
		orderNo = this.getArguments().getString("orderNO");
		price = this.getArguments().getString("price");
		time = this.getArguments().getString("time");

		TextView order_from_no = (TextView) view.findViewById(R.id.order_from_no);
		TextView order_from_price = (TextView) view.findViewById(R.id.order_from_price);
		TextView order_from_time = (TextView) view.findViewById(R.id.order_from_time);
		Button order_from_sumit = (Button)view.findViewById(R.id.order_from_sumit);
		
		order_from_no.setText(orderNo);
		order_from_price.setText("￥" + price);
		order_from_time.setText("下单时间：" + time);
		// The button uses the asset image when it can be loaded and otherwise keeps its layout
		// background.
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(context, "assets/zxMarketModuleResource/immediately_buy_bt.png");
		if(bitmap != null){
			order_from_sumit.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		order_from_sumit.setOnClickListener(this);
        return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		new Handler().postDelayed(new SetOnlinePayTitleRunnable(this), 500L);
	}
}
