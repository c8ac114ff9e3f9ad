/*
 * Handles the shipping cost request started by the detail fragment for a given city. Failures,
 * unparseable replies and code 0 all show the not-supported text in the shoppingCostManager view
 * and hide textTransport; code 1 fills in the city and the fee and reveals the cost panel.
 */
package cn.tormerio.base.lynx.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.text.DecimalFormat;

import org.json.JSONObject;

final class ShippingCostCallback implements HttpRequestListener {
    final LynxProductListLayout1FragmentDetail detail;
    /**
     * City name shown on the cost panel when the fee comes back.
     */
    final String city;

    ShippingCostCallback(LynxProductListLayout1FragmentDetail detail,
                         String city) {
        this.detail = detail;
        this.city = city;
    }

    @Override
    public void httpRequestDidFail(HttpRequest request, String url) {
        TextView txtNoData = (TextView) this.detail.shoppingCostManager
                .findViewById(R.id.txt_no_data);
        txtNoData
                .setText(R.string.sorry_transport_not_support);
        txtNoData.setVisibility(View.VISIBLE);
        this.detail.textTransport.setVisibility(View.GONE);
    }

    @Override
    public void httpRequestDidFinish(HttpRequest request, String url,
                                     String result) {
        // An empty reply returns without changing any view.
        if (!TextUtils.isEmpty(result)) {
            JSONObject object = null;
            // A reply containing DOCTYPE is taken as an HTML page and never parsed, so it lands in
            // the not-supported branch.
            if (!result.contains("DOCTYPE")) {
                object = AppUtilities.subStringToJSONObject(result);
            }
            if (object != null) {
                // 运费
                String code = object.optString("code");
                // optString yields an empty string and optDouble NaN when a key is missing, so an
                // absent code matches neither branch.
                double fee = object.optDouble("fee");
                if (code.equals("0")) {
                    // 无法运送商品时进入为0状态，显示无法配送
                    TextView txtNoData = (TextView) this.detail.shoppingCostManager
                            .findViewById(R.id.txt_no_data);
                    txtNoData
                            .setText(R.string.sorry_transport_not_support);
                    txtNoData.setVisibility(View.VISIBLE);
                    this.detail.textTransport.setVisibility(View.GONE);
                    return;
                }
                // Codes other than 0 and 1 fall through and leave the views untouched.
                if (code.equals("1")) {
                    // 运费页面的地址
                    TextView txtCity = (TextView) this.detail.shoppingCostManager
                            .findViewById(R.id.txt_city);
                    txtCity.setText(this.city);
                    // 运费
                    TextView txtCost = (TextView) this.detail.shoppingCostManager
                            .findViewById(R.id.txt_cost);
                    // Two fixed decimals: a fee of 12.5 shows as 12.50 followed by the yuan sign.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    txtCost.setText(decimalFormat.format(fee) + "元");
                    // 显示运费页面
                    this.detail.shoppingCostManager.findViewById(
                            R.id.linear_shopping_costs).setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                TextView txtNoData = (TextView) this.detail.shoppingCostManager
                        .findViewById(R.id.txt_no_data);
                // Same not-supported display as the failure path, read via the fragment's context
                // here.
                txtNoData.setText(this.detail.mContext.getString(R.string.sorry_transport_not_support));
                txtNoData.setVisibility(View.VISIBLE);
                this.detail.textTransport.setVisibility(View.GONE);
            }
        }
    }
}
