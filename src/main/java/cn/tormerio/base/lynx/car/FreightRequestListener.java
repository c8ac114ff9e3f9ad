/*
 * Handles the result of the submit-order fragment's freight-fee HTTP request. Both outcomes
 * dismiss the loading dialog, and a failure also shows a "freight query failed" toast.
 */
package cn.tormerio.base.lynx.car;

import android.text.TextUtils;
import android.widget.Toast;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.mode.Fee;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

final class FreightRequestListener implements HttpRequestListener {
    final LynxProductListLayout1SubmitOrderCarFragment    fragment;

    FreightRequestListener(LynxProductListLayout1SubmitOrderCarFragment fragment) {
        this.fragment = fragment;
    }

    public void httpRequestDidFail(HttpRequest request, String errorString) {
        Toast.makeText(fragment.context, "运费查询失败", Toast.LENGTH_SHORT).show();
        fragment.onCancelLoadingDialog();
    }

    public void httpRequestDidFinish(HttpRequest request, String s,
            String response) {
        fragment.onCancelLoadingDialog();
        if (!TextUtils.isEmpty(response)) {
            JSONObject objects = AppUtilities.subStringToJSONObject(response);
            if (objects != null) {
                String isSuccess = objects.optString("isSuccess");
                // An isSuccess of "1" or "0" both lead to parsing the "data" array into Fee
                // objects; any other value, or a body that does not parse, leaves fragment.fees
                // unchanged.
                if ("1".equals(isSuccess) || "0".equals(isSuccess)) {
                    String data = objects.optString("data");
                    fragment.fees = JSON.parseArray(data, Fee.class);
                }
            }
            // Runs for any non-empty response, whether parsed or not, so transport fees are
            // redrawn from whatever fees holds; an empty response skips it.
            fragment.updateTransportFees();
        }
    }
}
