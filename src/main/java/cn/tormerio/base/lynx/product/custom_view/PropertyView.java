/*
 * Hosts the attribute list and maps a finished selection to one product. initData fills or
 * refreshes the PropertyAdapter, which calls back onComplete when every key has a value.
 * onComplete turns each product's value-id string into a key-to-value map and picks the product
 * whose values agree with the chosen ones as targetMode. When that product differs from the
 * previous one, it is passed to the detail fragment, which redraws costs and price. setModeList
 * and setDetailFragment must be called before the first selection completes.
 */
package cn.tormerio.base.lynx.product.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.mode.AttributeKeyListBean;
import cn.tormerio.base.vo.mode.ProductMode;
import cn.tormerio.base.vo.mode.ValueListBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PropertyView extends FrameLayout implements OnCompleteListener {

	private ListView listView;

	private PropertyAdapter adapter;

	private Context context;

	private Map<String, ValueListBean> chooseAttrBean;

	private List<ProductMode> modeList;

	public PropertyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only this constructor sets context and inflates the layout that supplies listView, and
	 * initData needs both.
	 */
	public PropertyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.property_view, this);
		listView = (ListView) findViewById(R.id.lv);
	}

	public PropertyView(Context context) {
		super(context);
	}

	public Map<String, ValueListBean> getChooseAttrBean() {
		return chooseAttrBean;
	}

	public void initData(List<AttributeKeyListBean> attrKeyList) {
		// A null or empty key list hides the view, and nothing here shows it again. A later
		// non-empty list reuses the adapter, whose setData also clears the current selection.
		if (attrKeyList != null && attrKeyList.size() != 0) {
			if (adapter == null) {
				adapter = new PropertyAdapter(context, attrKeyList, this);
				listView.setAdapter(adapter);
			} else {
				adapter.setData(attrKeyList);
			}
		}else{
			setVisibility(GONE);
		}
	}

	protected LoadingDialog loadingDialog;

	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onComplete(Map<String, ValueListBean> chooseAttr) {
		setChooseAttrBean(chooseAttr);
		// 封装所有产品的valueId
		List<HashMap> list = new ArrayList();
		Iterator<ProductMode> it = modeList.iterator();
		while (it.hasNext()) {
			ProductMode productMode = it.next();
			HashMap map = new HashMap();
			// valueIds are pairs joined by ';', each written as key-value with a dash, so
			// "1-10;2-20" becomes {1=10, 2=20}. A pair without '-' throws here.
			String valuesId[] = productMode.getValueIds().split(";");
			for (int i = 0; i < valuesId.length; i++) {
				String valueId[] = valuesId[i].split("-");
				map.put(valueId[0], valueId[1]);
			}
			list.add(map);
		}

		// 判断当前选中的属性Key是否有对应的Value
		boolean isMatch = false;
		//是否具有相同的商品
		boolean isSame=false;
		boolean isFound=false;
		for (HashMap map : list) {
			Iterator<Entry<String, String>> iterator = map.entrySet().iterator();
			// Keys the user has not chosen are skipped, and one differing chosen value rejects the
			// product. For example, chosen {1=10, 2=21} against {1=10, 2=20}: key 1 sets isMatch
			// true, then key 2 resets it and stops.
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				String key = entry.getKey();
				String value = entry.getValue();
				if (chooseAttr.containsKey(key)) {
					if (!chooseAttr.get(key).getId().equals(value)) {
						isMatch = false;
						break;
					}
				}
				isMatch = true;
			}
			if (isMatch) {
				// list was built in modeList order, so finding this map's index by identity gives
				// its product. If several products match, the last one wins.
				for (int i = 0; i < list.size(); i++) {
					if (map==list.get(i)) {
						// isSame compares by identity with the product chosen before this call.
						if(targetMode!=null){
							if(targetMode==modeList.get(i)){
								isSame=true;
							}
						}
						setTargetMode(modeList.get(i));
						isFound=true;
					}
				}
			}
		}
		if (!isFound) {
			setTargetMode(null);
		}
		// The fragment is only updated when the target changed. This includes the case where no
		// product matched and the target became null.
		if (!isSame) {
			detailFragment.setTargetMode(targetMode);
			if (targetMode != null) {
				detailFragment.initShoppingCosts(targetMode);
			}
			detailFragment.setPrice();
		}

	}

	private ProductMode targetMode;
	private LynxProductListLayout1FragmentDetail detailFragment;

	public void setTargetMode(ProductMode targetMode) {
		this.targetMode = targetMode;
	}

	public ProductMode getTargetMode() {
		return targetMode;
	}

	public void setModeList(List<ProductMode> modeList) {
		this.modeList = modeList;
	}

	public void setChooseAttrBean(Map<String, ValueListBean> chooseAttrBean) {
		this.chooseAttrBean = chooseAttrBean;
	}

	public void setDetailFragment(
			LynxProductListLayout1FragmentDetail lynxProductListLayout1FragmentDetail) {
		this.detailFragment = lynxProductListLayout1FragmentDetail;
	}

}
