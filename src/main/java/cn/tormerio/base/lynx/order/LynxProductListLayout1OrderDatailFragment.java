/*
 * Shows one order's details and lets the user expand its item list, query shipping, cancel the
 * order or pay for it. onCreate builds the detail and status-update URLs from the server address
 * and creates the lists, loading dialog and adapter. onCreateView wires the footer views and posts
 * the detail request. httpRequestDidFinish tells the two responses apart by URL. A detail response
 * fills allItems and listShow and calls intShowView to render totals, buyer data, status text and
 * button visibility. A status response broadcasts the change or reports failure. The adapter
 * renders listShow, so every click or response that reshapes listShow hands it back through
 * setCount.
 */
package cn.tormerio.base.lynx.order;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.OrderDetailBean;
import cn.tormerio.base.vo.OrderDetailListBean;
import cn.tormerio.shell.base.alipay.PayClient;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LynxProductListLayout1OrderDatailFragment extends AppsNormalFragment
		implements View.OnClickListener, HttpRequestListener, LoadingDialogListener {

	/**
	 * The footer's expand/collapse row. It is shown only when the order has more than one item.
	 */
	private LinearLayout totalVisibleLayout;
	private TextView listTotalVisibleText;
	private TextView productListTotalPriceText;
	private TextView productListTotalProductsText;
	private TextView totalInstructions;
	Context context;
	LoadingDialog loadingDialog;
	/** Action Request AppsUrl */
	private String serverUrl;
	/** 订单详情JSON */
	private String orderJson;
	private String detailUrl;
	private String statusText = "";
	/**
	 * True while listShow holds every item and false while it holds only the first. Taps on
	 * totalVisibleLayout flip it.
	 */
	private boolean flage = false;
	private ArrayList<OrderDetailListBean> allItems; // 所有的数据
	/**
	 * This same list object is passed to the adapter in onCreate, so it is cleared and refilled in
	 * place rather than reassigned.
	 */
	private ArrayList<OrderDetailListBean> listShow; // 现要显示的数据
	private OrderDetailAdapter adapter;
	/**
	 * Stays at -1 unless setEnterFlag changes it. Only at -1 does a detail response reset listShow
	 * to the first item.
	 */
	private int enterFlag = -1;
	private View rootView;
	private ScrollView mine_scrollView;
	private TextView mine_num;
	private TextView mine_time;
	private TextView mine_staue;
	private TextView mine_axpNo;
	private TextView mine_Name;
	private TextView mine_Phone;
	private TextView mine_adress;
	private TextView mine_code;
	private TextView mine_mall_transport_price;
	private AppsEmptyView empty_view;
	private ListView listView;
	/**
	 * Created lazily by initData and reused for later detail loads.
	 */
	HttpRequest detailRequest;
	/**
	 * Created lazily by cancelOrder. Its responses reach httpRequestDidFinish under statusUrl.
	 */
	HttpRequest statusRequest;
	String orderId;
	String statusUrl;
	public Resources resources;
	private TextView payOrder;
	/**
	 * Parsed from the detail in intShowView. It falls back to 2 when the value cannot be parsed.
	 */
	private int payType;
	private TextView orderRemove;
	/**
	 * Running sum of price times amount over all items, reset on each intShowView call. It only
	 * decides whether prices are shown.
	 */
	private double totalPriceflage;
	private int totalProductFlage;
	/**
	 * All item names joined with no separator, for example "A" and "B" give "AB". The payment
	 * request uses it as both title and description.
	 */
	private String productName;
	private TextView txtSearch;

	/**
	 * 取消订单（状态改为5）
	 */
	static void cancelOrder(LynxProductListLayout1OrderDatailFragment fragment, String orderId) {
		// Requires context and statusUrl, which onCreate sets. Any exception is printed and
		// swallowed.
		try {
			if (fragment.statusRequest == null) {
				fragment.statusRequest = new HttpRequest(fragment.context);
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("orderId", orderId);
			map.put("status", "5");
			// 加载框显示
			if (fragment.loadingDialog != null) {
				fragment.loadingDialog.show(ResourceUtils.getString(fragment.context, R.string.str_loading));
			}
			// The fragment is the listener. Because statusUrl differs from detailUrl, the response
			// lands in the status branch of httpRequestDidFinish.
			fragment.statusRequest.post(fragment, fragment.statusUrl, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 弹出提示信息
	 * 
	 * @param msg
	 */
	private void showMessageDialog(String msg) {
		ConfirmDialog cd = new ConfirmDialog(context, 1);
		cd.show();
		cd.setDialogMessage(msg);
		cd.setDialogBtClickinterfaceListen(new DialogDismissListener(this, cd));
	}

	@Override
	public void httpRequestDidFail(HttpRequest req, String jsonStr) {
		// 加载框隐藏
		onCancelLoadingDialog();
		// The second argument carries the URL of the failed request. Only a failed status change
		// shows a message, but either failure swaps the scroll view for the empty view.
		if (jsonStr.equals(statusUrl)) {
			showMessageDialog(resources.getString(R.string.quit_order_faile));
		}
		mine_scrollView.setVisibility(View.GONE);
		empty_view.setVisibility(View.VISIBLE);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest req, String jsonStr, String result) {

		// 加载框隐藏
		onCancelLoadingDialog();
		// 判断返回是否成功
		if (!TextUtils.isEmpty(result)) {
			// Dispatch by URL: detailUrl is the order load, and any other URL is treated as the
			// status update. An empty result only closes the loading dialog.
			if (jsonStr.equals(detailUrl)) {
				try {
					// The raw result passes through AppUtilities.subString before fastjson maps it
					// onto OrderDetailBean.
					orderJson = AppUtilities.subString(result);
					orderDetail = JSON.parseObject(orderJson, OrderDetailBean.class);
					if (orderDetail != null && orderDetail.getProductOrderVOList() != null
							&& orderDetail.getProductOrderVOList().size() > 0) {
						allItems.clear();
						allItems.addAll(orderDetail.getProductOrderVOList());

						// With a single item there is nothing to expand, so the toggle row is
						// hidden. INVISIBLE keeps its space in the footer.
						if (allItems.size() <= 1)
							totalVisibleLayout.setVisibility(View.INVISIBLE);
						else
							totalVisibleLayout.setVisibility(View.VISIBLE);

						// For any enterFlag other than -1, listShow keeps its current contents. On
						// a first load those contents are empty.
						if (allItems.size() > 0 && enterFlag == -1) {
							listShow.clear();
							listShow.add(orderDetail.getProductOrderVOList().get(0));
						}
						mine_scrollView.setVisibility(View.VISIBLE);

						adapter.setCount(listShow);
						empty_view.setVisibility(View.GONE);

					} else {
						mine_scrollView.setVisibility(View.GONE);
						empty_view.setVisibility(View.VISIBLE);
						empty_view.setEmptyShow();
					}
					// This runs after the block above. A non-null bean with an empty item list
					// therefore ends with the scroll view visible and the empty view hidden, and
					// intShowView then returns without changes because its own check fails.
					if (orderDetail != null) {
						mine_scrollView.setVisibility(View.VISIBLE);
						empty_view.setVisibility(View.GONE);
						intShowView();
					} else {
						mine_scrollView.setVisibility(View.GONE);
						empty_view.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				if (!TextUtils.isEmpty(result)) {
					try {
						// Drops the first five characters and the last one, then parses the rest
						// as a JSON object with an integer status field.
						String status = result.substring(5, result.length() - 1);
						JSONObject jsonObject = new JSONObject(status);
						// Status 1 means the change succeeded. The broadcast action is
						// "updateorderstatus" followed by the app ID. The success dialog's
						// listener receives this fragment and the dialog.
						if (jsonObject.getInt("status") == 1) {
							// 广播通知状态发生变化
							String actionquestOrder = "updateorderstatus" + AppsProjectInfo.getInstance(context).appID;
							Intent intentquest = new Intent(actionquestOrder);
							context.sendBroadcast(intentquest);
							ConfirmDialog cd = new ConfirmDialog(context, 1);
							cd.show();
							cd.setDialogMessage(resources.getString(R.string.quit_order_success));
							cd.setDialogBtClickinterfaceListen(new PopFragmentDialogListener(
									LynxProductListLayout1OrderDatailFragment.this, cd));
						} else {
							showMessageDialog(resources.getString(R.string.quit_order_faile));
						}
					} catch (JSONException e) {
						// A malformed body, or a missing or non-integer status key, is reported as
						// a failure, the same as any status other than 1.
						showMessageDialog(resources.getString(R.string.quit_order_faile));
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		// Needs orderId and detailUrl from onCreate. The response arrives in httpRequestDidFinish
		// under detailUrl.
		if (detailRequest == null) {
			detailRequest = new HttpRequest(context);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		map.put("jsoncallback", "apps123callback");
		StringBuffer url = new StringBuffer();
		// 加载框显示
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		detailRequest.post(this, detailUrl, map);
	}

	/**
	 * Every order field, total and button lives in the footer, so those lookups go through
	 * viewfoot. Only the list and the empty view come from the root layout.
	 */
	public void initView(View view) {
		LayoutInflater infater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewfoot = infater.inflate(R.layout.fragment_base_lynx_order_detail_foot_view, null, false);
		listView = (ListView) view.findViewById(R.id.order_list_projects_show_detail);
		// Added before setAdapter, which older Android versions require for footers.
		listView.addFooterView(viewfoot);
		empty_view = (AppsEmptyView) view.findViewById(R.id.micro_mall_order_detail_empty);
		mine_scrollView = (ScrollView) viewfoot.findViewById(R.id.micro_mall_order_detail_scrollview);
		// Hidden until a detail response decides between the order content and the empty view.
		mine_scrollView.setVisibility(View.INVISIBLE);
		productListTotalPriceText = (TextView) viewfoot.findViewById(R.id.product_list_total_prices);
		productListTotalProductsText = (TextView) viewfoot.findViewById(R.id.micro_car_productlist_num);
		listTotalVisibleText = (TextView) viewfoot.findViewById(R.id.tv_totalivisible);

		listView.setAdapter(adapter);
		mine_num = (TextView) viewfoot.findViewById(R.id.micro_order_list_num);
		payOrder = (TextView) viewfoot.findViewById(R.id.textView_pay_order);
		mine_time = (TextView) viewfoot.findViewById(R.id.micro_order_list_time);
		mine_staue = (TextView) viewfoot.findViewById(R.id.micro_order_list_staue);
		mine_axpNo = (TextView) viewfoot.findViewById(R.id.micro_order_list_axpNo);
		mine_Name = (TextView) viewfoot.findViewById(R.id.micro_order_list_Name);
		mine_Phone = (TextView) viewfoot.findViewById(R.id.micro_order_list_Phone);
		mine_adress = (TextView) viewfoot.findViewById(R.id.micro_order_list_adress);
		mine_code = (TextView) viewfoot.findViewById(R.id.micro_order_list_code);
		mine_mall_transport_price = (TextView) viewfoot.findViewById(R.id.transport_prices);
		totalInstructions = (TextView) viewfoot.findViewById(R.id.textview_listtotal_vilese);
		totalVisibleLayout = (LinearLayout) viewfoot.findViewById(R.id.micro_layout1_totalvisible);
		totalVisibleLayout.setOnClickListener(this);
		orderRemove = (TextView) viewfoot.findViewById(R.id.textView_remove_order);
		txtSearch = (TextView)viewfoot.findViewById(R.id.txt_search_stream);
		// Starts in the layout's visibility. intShowView makes it visible once an express number
		// is present.
		txtSearch.setOnClickListener(this);
		
		orderRemove.setOnClickListener(this);
		payOrder.setOnClickListener(this);
	}

	// 加载框隐藏
	@Override
	public void onCancelLoadingDialog() {
		// Called after each response and also as the LoadingDialogListener callback that the
		// dialog was created with.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.micro_layout1_totalvisible:
			// The toggle acts only with more than one item. For example, with 3 items the list
			// shows 1, one tap shows all 3 and the next tap returns to 1.
			if (allItems != null && allItems.size() > 1) {
				// Expanding replaces listShow with every item, sets the close icon and ends with
				// the order_detail_gone label.
				if (!flage) {
					listTotalVisibleText.setText(context.getResources().getString(R.string.order_detail_visible));
					totalInstructions.setBackgroundResource(R.drawable.car_list_close); // 图片的设定
					if (allItems.size() > 1) {
						listShow.clear();
						listTotalVisibleText.setText(context.getResources().getString(R.string.order_detail_gone));
						adapter.notifyDataSetChanged();
						listShow.addAll(allItems);
						adapter.setCount(listShow);
						flage = true;
					}
				} else if (allItems.size() > 0) { // 数据一定不能是0
					listTotalVisibleText.setText(context.getResources().getString(R.string.order_detail_visible));
					totalInstructions.setBackgroundResource(R.drawable.car_list_expand); // 图片的设定
					listShow.clear();
					adapter.notifyDataSetChanged();
					if (allItems.size() <= 1) {
						listTotalVisibleText.setText(context.getResources().getString(R.string.order_detail_visible));
						totalVisibleLayout.setVisibility(View.INVISIBLE);
					}
					listShow.add(allItems.get(0));
					flage = false;
					adapter.setCount(listShow);
				}
			}
			break;
		case R.id.txt_search_stream:
			// Arguments are attached only when the express query string is non-empty. The page is
			// pushed through the inherited navigationFragment.
			Mine_OrderManageQueryWebViewFragment queryWebViewFragment = new Mine_OrderManageQueryWebViewFragment(this);
			if (!TextUtils.isEmpty(orderDetail.getExpressQuery())) {
				Bundle bundle = new Bundle();
				bundle.putString("expressNumber", orderDetail.getExpressQuery());
				queryWebViewFragment.setArguments(bundle);
			}
			navigationFragment.pushNext(queryWebViewFragment, true);
			break;
		case R.id.textView_remove_order:
			// The cancel prompt opens only when an order ID is known. Its listener receives this
			// fragment and the two-button dialog.
			if (!TextUtils.isEmpty(orderId)) {
				ConfirmDialog remove = new ConfirmDialog(context, 2);
				remove.show();
				remove.setDialogMessage(resources.getString(R.string.sure_to_quit_order));
				remove.setDialogLeftButText(R.string.sure);
				remove.setDialogRightButText(R.string.quit);
				remove.setDialogBtClickinterfaceListen(new ConfirmDialogListener(this, remove));
			}
			break;
		case R.id.textView_pay_order:
			// orderNo joins the order number, app ID and current milliseconds with underscores.
			// For example, order "123", app "abc" and time 1000 give "123_abc_1000".
			Map<String, String> info5 = new HashMap<String, String>();
			info5.put("orderNo",orderDetail.getParent().getOrderNO() + "_"
					+ AppsProjectInfo.getInstance(context).getAppID() + "_" + System.currentTimeMillis());
			info5.put("orderTitle", productName);
			info5.put("orderDesc", productName);
			// The price sent is the server's total money string, not the locally summed
			// totalPriceflage.
			info5.put("orderPrice", orderDetail.getTotalMoney());
			info5.put("notifyURL", "http://pay-gw.example:8081/MobileAlipay/PayNotification");
			// The listener is set before payOrder so the payment result reaches
			// AlipayResultListener, which holds this fragment.
			PayClient.defaultClient(context).setAlipayClientListener(new AlipayResultListener(this));
			PayClient.defaultClient(context).payOrder(info5);
			break;

		}
	}

	/**
	 * Null until a detail response parses. onResume uses null to decide whether to request the
	 * detail again.
	 */
	private OrderDetailBean orderDetail;

	/**
	 * 显示订单详情
	 */
	public void intShowView() {
		// Requires a parsed bean with at least one item; otherwise no view is touched.
		if (orderDetail != null && orderDetail.getProductOrderVOList() != null
				&& orderDetail.getProductOrderVOList().size() > 0) {
			// 初始化

			// 计算所有商品的总金额和数量
			totalPriceflage = 0;
			// Totals are reset on every call, so re-rendering from onResume does not double them.
			totalProductFlage = 0;
			productName = "";
			// The price sum only gates the display that follows. When it is positive, the shown
			// total is getTotalMoney formatted with two decimals (for example "12.5" becomes
			// ￥12.50) and the freight is set. Otherwise the text is "0.00" with no currency sign
			// and the freight is left unchanged.
			for (int i = 0; i < orderDetail.getProductOrderVOList().size(); i++) {
				double price = 0.0d;
				int amount;
				// An unparseable amount resets the running count to 0, dropping earlier items. For
				// example, amounts "2", "x", "3" give 3. The name is appended before parsing, so
				// every name is kept.
				try {
					// 累计的商品名称
					productName += orderDetail.getProductOrderVOList().get(i).getProductName();
					// 商品数
					amount = totalProductFlage
							+ Integer.parseInt(orderDetail.getProductOrderVOList().get(i).getAmount());
					// 保存商品累计数
					totalProductFlage = amount;
				} catch (Exception e) {
					e.printStackTrace();

					amount = 0;
					// 商品数
					totalProductFlage = amount;
				}
				// 计算商品的合计金额
				try {
					// 商品价格
					price += Double.parseDouble(orderDetail.getProductOrderVOList().get(i).getPrice())
							* Double.parseDouble(orderDetail.getProductOrderVOList().get(i).getAmount());
					// 累计商品价格
					totalPriceflage += price;
				} catch (NumberFormatException e) {
					// An unparseable price or amount likewise resets the price sum to 0. Later
					// items then add to it again.
					e.printStackTrace();
					// 保存商品累计价格
					totalPriceflage = 0;
				}
			}
			// 统计商品的总金额
			if (totalPriceflage > 0) {
				// 商品价格限制小数点后两位,不足补0
				DecimalFormat df = new DecimalFormat("0.00");
				// 从订单详情中取得累计价格
				float total = Float.parseFloat(orderDetail.getTotalMoney());
				// 显示商品总价
				productListTotalPriceText.setText("￥" + df.format(total));
				// 运费
				mine_mall_transport_price.setText("￥"
						+ df.format(orderDetail.getTransportCost()));
			} else {
				// 商品总价为0
				productListTotalPriceText.setText("0.00");
			}

			// 在详细页中显示商品数量
			productListTotalProductsText.setText(String.valueOf(totalProductFlage));

			// Buyer, number, date and express fields are filled only when the parent record is
			// present.
			if (orderDetail != null && orderDetail.getParent() != null) {
				// 订单编号
				mine_num.setText(orderDetail.getParent().getOrderNO());
				// 订单时间
				mine_time.setText(orderDetail.getParent().getCreateDate());
				// 订单状态
				mine_staue.setText(orderDetail.getParent().getStatus());
				// 运单号
				mine_axpNo.setText(orderDetail.getExpressNO());
				//如果物流单号不为为空显示查询物流按钮
				if(!TextUtils.isEmpty(mine_axpNo.getText().toString())){
					// Shown once the express number text is non-empty; this method never hides it.
					txtSearch.setVisibility(View.VISIBLE);
				}
				// 姓名
				mine_Name.setText(orderDetail.getParent().getPersonName());
				// 手机
				mine_Phone.setText(orderDetail.getParent().getPersonMobilePhone());
				// 收货地址
				mine_adress.setText(orderDetail.getParent().getPersonAddress());
				// 邮政编码
				mine_code.setText(orderDetail.getParent().getPostCode());
			}
			try {
				// 支付方式
				payType = Integer.parseInt(orderDetail.getPayType());
			} catch (NumberFormatException e) {
				// Falls back to 2 when the pay type is not a number.
				payType = 2;
				e.printStackTrace();
			}
			// 判断订单状态
			int status = 1;
			try {
				// status keeps its default of 1 when the value cannot be parsed.
				status = Integer.parseInt(orderDetail.getStatus());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} // 订单状态转换为数字
			int payStatus = 0;
			// The broad catch also covers a null parent, leaving payStatus at 0.
			try {
				// 支付状态
				payStatus = Integer.parseInt(orderDetail.getParent().getPayStatus());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.i("IsOnlinePayment", payType + "----" + payStatus + "--" + status);
			// The pay button appears only on tablets when payType is 0, status is 1 and payStatus
			// is not 1. A payStatus of 1 with payType 0 on a tablet also hides the cancel button.
			// Every other case hides pay.
			if (AppConfig.isTablet) {
				if (payType == 0) {
					if (payStatus == 1) {
						orderRemove.setVisibility(View.GONE);
					}
					if (payStatus != 1 && status == 1) {
						payOrder.setVisibility(View.VISIBLE);
					} else {
						payOrder.setVisibility(View.GONE);
					}
				} else {
					payOrder.setVisibility(View.GONE);
				}
			} else {
				payOrder.setVisibility(View.GONE);
			}
			// 根据订单状态决定界面的显示
			// 初始化订单各状态的内容
			switch (status) {
			case 1:
				// 待发货
				statusText = resources.getString(R.string.no_shipping);
				break;
			case 2:
				// 处理中
				statusText = resources.getString(R.string.dealing);
				// 处理中时隐藏取消按钮
				orderRemove.setVisibility(View.GONE);
				break;
			case 3:
				// 已发货
				statusText = resources.getString(R.string.shipped);
				// 更改状态文字颜色
				mine_staue.setTextColor(resources.getColor(R.color.micro_mall_list_staue));
				// 已发货时隐藏取消按钮
				orderRemove.setVisibility(View.GONE);
				break;
			case 4:
				// 已收货
				statusText = resources.getString(R.string.received);
				// 已完成时隐藏取消按钮
				orderRemove.setVisibility(View.GONE);
				break;
			// The cancel button is relabelled and disabled before being hidden.
			case 5:
				// 已取消
				statusText = resources.getString(R.string.quited);
				orderRemove.setText(resources.getString(R.string.quited));
				orderRemove.setEnabled(false);
				// 已取消时隐藏取消按钮
				orderRemove.setVisibility(View.GONE);
				break;
			}
			// 如果是待收货和已收货状态改变文字颜色
			if (status == 3 || status == 4) {
				// 更改状态文字颜色
				mine_staue.setTextColor(resources.getColor(R.color.micro_mall_list_staue));
			} else {
				// Statuses other than 3 and 4 use this color, replacing the color case 3 set for
				// earlier renders.
				mine_staue.setTextColor(resources.getColor(R.color.car_submit_order_xinxi));
			}
			// 在界面controller中显示订单状态
			mine_staue.setText(statusText);

			// 如果是其他支付方式，并且支付状态并不成功
			if (status == 9 && payStatus != 1 && !orderDetail.getParent().getPayType().equals("3")) {
				// Status 9 with an unpaid state and a parent pay type other than "3" replaces the
				// status label with the fail string.
				mine_staue.setText(resources.getString(R.string.fail));
			}
		}
	}

	// 初始化方法
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context and resources are captured before anything else uses them. getArguments must
		// hold "orderId".
		context = getActivity();
		resources = getResources();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 传进来的Id
		orderId = getArguments().getString("orderId");
		StringBuffer urls = new StringBuffer();
		// Both endpoints hang off the server address: first the detail action, then the
		// status-update action.
		urls.append(serverUrl).append("/Apps123/tabs_getZXOrderDetail.action");
		detailUrl = urls.toString();
		urls = new StringBuffer();
		urls.append(serverUrl).append("/Apps123/tabs_updateZXOrderStatus.action");
		statusUrl = urls.toString();

		// The lists are created before the adapter so that the adapter is built over this listShow
		// instance.
		listShow = new ArrayList<OrderDetailListBean>();
		allItems = new ArrayList<OrderDetailListBean>();
		// The fragment is passed as the dialog's listener, which routes to onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		adapter = new OrderDetailAdapter(listShow, context);
		super.onCreate(savedInstanceState);
	}

	// 画面初始化
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i("gg", "onCreateView-------");
		rootView = inflater.inflate(R.layout.fragment_tabs_lynxiniormation_order_detail_view, container, false);// 引用layout1
		// initView runs first so the footer views and adapter exist before the request flow
		// touches them.
		initView(rootView);
		initData();
		return rootView;
	}

	@Override
	public void onResume() {
		// There are three cases. With no parsed bean yet, the detail is requested again. With
		// items present, the scroll view is shown and listShow is handed back to the adapter. With
		// a bean but no items, the order is re-rendered.
		if (orderDetail == null) {
			initData();
		} else if (allItems != null && allItems.size() > 0) {
			mine_scrollView.setVisibility(View.VISIBLE);
			adapter.setCount(listShow);
		} else {
			intShowView();
			mine_scrollView.setVisibility(View.VISIBLE);
			empty_view.setVisibility(View.GONE);
		}
		super.onResume();
		 // The title is set after the superclass resume.
		 setTitle(context.getResources().getString(R.string.micro_mall_order_detail));
	}

	public void setEnterFlag(int i) {
		// Any value other than -1 stops later detail responses from resetting listShow to the
		// first item.
		enterFlag = i;
	}
}
