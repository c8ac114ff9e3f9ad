/*
 * Runs the order-confirmation screen for a shopping cart whose items come in as fragment
 * arguments. onCreate reverses the items and groups them by branch into cartRows: one header row
 * per branch, followed by that branch's product rows. The adapter and the totals are built from
 * cartRows. The transport-fee request fills in codes, reasons and fees per row, and initShowPrice
 * then recomputes the total. A pay button first validates the form and the rows' codes, then
 * requests fresh prices; that response shows the total confirmation, and a successful submit
 * deletes the cart rows from the database and either opens the online order screen or shows a
 * success dialog.
 */
package cn.tormerio.base.lynx.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.car.area.AreaFragment;
import cn.tormerio.base.lynx.car.area.Mine_GetCityFragment;
import cn.tormerio.base.lynx.car.area.Mine_GetProviceFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DateUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.base.vo.mode.CitysInfo;
import cn.tormerio.base.vo.mode.DistrictInfo;
import cn.tormerio.base.vo.mode.Fee;
import cn.tormerio.base.vo.mode.NewPrice;
import cn.tormerio.base.vo.mode.ProvinceInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Acts as the click listener for the pay buttons, address fields, totals bar and error dialog, and
 * as the HTTP listener for both the price request and the submit request. The fee request uses a
 * separate listener.
 */
public class LynxProductListLayout1SubmitOrderCarFragment extends AppsNormalFragment implements OnClickListener, HttpRequestListener, LoadingDialogListener{
	/** 电商购物车 */
	CartAdapter adapter;
	/** 购物车合计listView */
	private ListView listView;
	/** 显示订单明细展开或收起的文字 */
	private TextView detailToggleText;
	/** 显示购物车的总数量 */
	private TextView totalCountText;
	/** 点击控制购物车列表显示或隐藏 */
	private TextView closeListButton;
	/** 确认支付 或者 自配送TextView view */
	private TextView onlinePayButton;
	/**
	 * Cash/self-delivery button, always visible; on tablets its text is set to the
	 * cash-on-delivery string.
	 */
	private TextView cashPayButton;
	/** 底部固定显示总价以及数量的布局 */
	private LinearLayout totalLayout;
	/** 合计总价格TextView view */
	TextView totalPriceText;
	/** 传入的购物车里面的所有数据 */
	protected ArrayList<ShoppingCart> cartItems;
	/** 购物车的前两条数据 */
	private ArrayList<ShoppingCart> previewItems;
	/** 网络连接 */
	HttpRequest httpRequest;
	/**
	 * The host activity, set in onCreate; every dialog, request, config read and resource lookup
	 * goes through it, so none of them can run before onCreate.
	 */
	Context context;
	/** 判断订单是否正在提交中的标志 */
	private boolean isSubmitting = false;
	/** 服务器地址 */
	String serverUrl;
	/** 数据库 */
	AppDatabase dbHelper;
	/**
	 * Obtained in onCreate; it stays null if getOrdersDao throws.
	 */
	private Dao<ShoppingCart, Integer> ordersDao = null;// 购物车数据表的对应对象
	@SuppressWarnings("unused")
	/** 当前界面的view */
	private View rootView;
	/** 支付方式 */
	String payType;
	/** 站内支付方式以及自配置支付的标识，1的时候是线上支付，否则是自配送 */
	private int payMode;
	/** 判断是否重新选择了州市区标志 */
	private int addressFlag = -1;
	/** 州市区TextView 对应的 view*/
	private EditText provinceEdit,cityEdit,districtEdit;
	/** 提交订单的姓名 */
	EditText nameEdit;
	/** 提交订单的电话 */
	EditText phoneEdit;
	/** 提交订单的邮编 */
	EditText emailEdit;
	/** 提交订单的地址 */
	EditText addressEdit;
	/*******************点击传递的数据******************************/
	private ProvinceInfo province;//州
	/**
	 * Address levels depend on each other: a changed province clears city and district, and a
	 * changed city clears district.
	 */
	private CitysInfo city;//市
	private DistrictInfo district;//区
	/**
	 * These four are set by submitOrder and cleared to null by each pay button before validation.
	 */
	String personName;// 收货人姓名
	String phoneNumber;// 收货人电话
	String postCode;// 收货人邮编
	String detailAddress;// 收货人地址
	/** 发送get请求地址 */
	private String productListUrl;
	/** 错误框 */
	private ErrorTipDialog errorDialog;
	/** 刷新价格的productId集合 */
	private ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> specialPages;
	/** 等待加载对话框(自定义) */
	protected LoadingDialog loadingDialog;
	/** 手机系统 语言资源 */
	private Resources resources;
	/** 请求getTransportFee的list**/
	List<Fee> fees;
	/**
	 * Set in DealPostOrders from the displayed total and later used as the "price" passed to the
	 * online order screen.
	 */
	private double orderTotal = 0;
	/**
	 * Filled by groupByBranch: each branch header row (titleFlag 1) is followed by its product
	 * rows. Header rows carry transport fees, product rows carry price and amount.
	 */
	List<ShoppingCart> cartRows = new ArrayList<ShoppingCart>();
	ScrollView scrollView;
	
	/** 发起请求，获取购物车中产品的最新价格 */
	private void fetchLatestPrices(){
		// Nothing is requested for an empty cart, and then no confirmation follows either.
		if(	cartRows!=null && cartRows.size() > 0){
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}
		Map<String, String> map = new HashMap<String, String>();
		StringBuffer modeIds = new StringBuffer();
		// Rows without a modeId are skipped. Example: rows [header, m1, m2] give "m1,m2", because
		// the header's empty id is not appended and the comma follows each non-last row that is
		// appended.
		for (int i = 0; i < cartRows.size(); i++) {
			String id = cartRows.get(i).getModeId();
			if (!TextUtils.isEmpty(id)) {
				modeIds.append(id);
				if (i < cartRows.size() - 1)
					modeIds.append(",");
			}
		}
		
		map.put("modelIds", modeIds.toString());
		map.put("jsoncallback", "apps123callback");
		map.put("type", "2");
		map.put("projectId", AppsProjectInfo.getInstance(context).appID);
		// Kept in a field because httpRequestDidFinish compares the response url with it to tell a
		// price response from a submit response.
		productListUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getZXProductList.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// The response arrives in httpRequestDidFinish on this fragment.
		httpRequest.post(this, productListUrl, map);
	}
	}
	/** 设置底部listView的展开收起按钮，以及显示隐藏 ** */
	public void showListControl() {
		// Switches the toggle text and icon to the expanded-list state; dismmisListControl below
		// switches them back.
		detailToggleText.setText(context.getResources().getString(R.string.order_detail_gone));
		closeListButton.setBackgroundResource(R.drawable.car_list_close);
	}

	/**
	 * Hides the totals bar inside the footer.
	 */
	public void invisibleControl() {
		totalLayout.setVisibility(View.INVISIBLE);
	}

	public void dismmisListControl() {
		detailToggleText.setText(context.getResources().getString(R.string.order_detail_visible));
		closeListButton.setBackgroundResource(R.drawable.car_list_expand);
	}

	/**
	 * Left empty; all state is built in onCreate from getArguments, so the fragment needs its
	 * arguments set before it is created.
	 */
	public LynxProductListLayout1SubmitOrderCarFragment() {
		
	}

	public void initData() {

	}

	/**
	 * Must run after onCreate, since it uses context and adapter. Almost every widget here is
	 * found inside the footer view, but the three address fields are found in the root view.
	 */
	public void initView(View view) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		/**** 初始化listview的footerView ***/
		View child = inflater.inflate(R.layout.fragment_base_lynx_car_submit_information_bottom_view, null, false);
		listView = (ListView) view.findViewById(R.id.order_list_projects_show);
		// The whole order form (totals, contact fields, pay buttons) is the list's footer, so it
		// scrolls below the cart rows.
		listView.addFooterView(child);
		totalLayout = (LinearLayout) child.findViewById(R.id.micro_layout1_totalvisible);
		totalLayout.setOnClickListener(this);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		scrollView = (ScrollView) view.findViewById(R.id.scrollview);
		totalPriceText = (TextView) child.findViewById(R.id.product_list_total_prices);
		totalCountText = (TextView) child.findViewById(R.id.micro_car_productlist_num);
		/***************************child需要查询的布局**************************************/
		nameEdit = (EditText) child.findViewById(R.id.micro_car_list_name);
		detailToggleText = (TextView) child.findViewById(R.id.tv_totalivisible);  
		phoneEdit = (EditText) child.findViewById(R.id.micro_car_list_phone);
		addressEdit = (EditText) child.findViewById(R.id.micro_car_list_adress);
		emailEdit = (EditText) child.findViewById(R.id.micro_car_list_email);
		onlinePayButton = (TextView) child.findViewById(R.id.textView_car_online);
		cashPayButton = (TextView) child.findViewById(R.id.textView_car_cashdverliy);
		onlinePayButton.setOnClickListener(this);
		cashPayButton.setOnClickListener(this);
		closeListButton = (TextView) child.findViewById(R.id.textview_close_list);
		// Applies the adapter's current display mode when the view is rebuilt.
		if (adapter.getChooseStatus() == 1) 
			adapter.showTwoLine();
		else 
			adapter.showAllLine();
		LimiteEdText();//监听输入框，限制多少个字。
		// Each readConfig key pair matches a saveConfig call in onPause, so the fields come back
		// pre-filled with the last non-empty input.
		String username= (String) ConfigUtils.readConfig(context, "BuyUserName", "userReName", null, 5);
		if(!TextUtils.isEmpty(username)){
			nameEdit.setText(username);
		}
		String userphone = (String) ConfigUtils.readConfig(context, "BuyUserPhone", "userRePhone", null, 5);
		if(!TextUtils.isEmpty(userphone)){
			phoneEdit.setText(userphone);
		}
		// Restores the saved address levels only while no setter has run; each level is rebuilt
		// only when its saved id is non-empty.
		if(addressFlag == -1){
			//provinceId  provinceName
			String userpid = (String) ConfigUtils.readConfig(context, "BuyUserProvinceId", "userProvinceId", null, 5);
			String userpname = (String) ConfigUtils.readConfig(context, "BuyUserProvinceName", "userProvinceName", null, 5);
			if(!TextUtils.isEmpty(userpid)){
				province = new ProvinceInfo(userpid, userpname);
			}
			//cityId cityName
			String usercid = (String) ConfigUtils.readConfig(context, "BuyUserCityId", "userCityId", null, 5);
			String usercname = (String) ConfigUtils.readConfig(context, "BuyUserCityName", "userCityName", null, 5);
			if(!TextUtils.isEmpty(usercid)){
				city = new CitysInfo(usercid, usercname);
			}
			//districtId districtName
			String userdid = (String) ConfigUtils.readConfig(context, "BuyUserDistrictId", "userDistrictId", null, 5);
			String userdname = (String) ConfigUtils.readConfig(context, "BuyUserDistrictName", "userDistrictName", null, 5);
			if(!TextUtils.isEmpty(userdid)){
				district = new DistrictInfo(userdid, userdname);
			}
		}
		String useraddr = (String) ConfigUtils.readConfig(context, "BuyUserDistrictDetailAddr", "userDistrictDetailAddr", null, 5);
		if(!TextUtils.isEmpty(useraddr)){
			addressEdit.setText(useraddr);
		}
		String userscode = (String) ConfigUtils.readConfig(context, "BuyUserCode", "userReCode", null, 5);
		if(!TextUtils.isEmpty(userscode)){
		emailEdit.setText(userscode);
		}
		// Online payment is offered only when AppConfig.isTablet is set; otherwise only the cash
		// button shows.
		if (AppConfig.isTablet) {
			onlinePayButton.setVisibility(View.VISIBLE);
			cashPayButton.setText(context.getResources().getString(R.string.Cash_on_delivery));
		} else {
			onlinePayButton.setVisibility(View.GONE);
		}
		//收货地址（省市区）
		provinceEdit = (EditText) view.findViewById(R.id.addr_province);
		// The address fields open pickers on click rather than taking typed input.
		provinceEdit.setOnClickListener(this);
		if(province != null)
			provinceEdit.setText(province.getProvinceName());
		cityEdit = (EditText) view.findViewById(R.id.addr_city);	
		cityEdit.setOnClickListener(this);
		if(city != null)
			cityEdit.setText(city.getCityName());
		districtEdit = (EditText) view.findViewById(R.id.addr_district);
		districtEdit.setOnClickListener(this);	
		if(district != null)
			districtEdit.setText(district.getDistrictName());
		// Posted so the scroll to the top runs after the list and footer are laid out; scrolling
		// immediately would act on a layout not yet measured.
		scrollView.post(new Runnable(){
			@Override
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});
		//请求运费 
		requestTransportFee();
	}
	/** 刷新购物车合计的相关显示 ** */
	public void initShowPrice() {
		// Nothing is updated when previewItems is empty, so the total keeps its layout text for an
		// empty cart.
		if(cartRows != null && previewItems.size() > 0){
			double sum = 0;
			int num = 0;
			for (int i = 0; i < cartRows.size(); i++) {
				ShoppingCart cart = cartRows.get(i);
				// 商品行累加金额和数量，店铺行累加运费
				if (cart.getTitleFlag() == -1) {
					// Rows with titleFlag -1 are products: their price times amount goes into the
					// sum and their amount into the count.
					sum += cart.getPrice() * cart.getAmount();
					num += cart.getAmount();
				} else {
					// Header rows add the larger of the branch's total and minimum transport fee.
					// Example: items 12.50×2 and 5×1 with fee 8 and minimum 10 give 25 + 5 + 10 =
					// 40, shown as "¥40.00" with count 3.
					if (cart.getTotalTransportFee() >= cart.getMinTransportFee())
						sum += cart.getTotalTransportFee();
					else
						sum += cart.getMinTransportFee();
				}
			}
			// The "¥" prefix is required, because DealPostOrders and submitOrder read the total
			// back by splitting on it.
			DecimalFormat df = new DecimalFormat("0.00"); 
			totalPriceText.setText("¥" + df.format(sum));
			totalCountText.setText(String.valueOf(num));
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		cartItems = new ArrayList<ShoppingCart>();
		previewItems = new ArrayList<ShoppingCart>();
		Bundle data = getArguments();
		// The arguments must contain "ShoppingCartList"; the new list assigned just above is
		// replaced here.
		cartItems = (ArrayList<ShoppingCart>) data.get("ShoppingCartList");
		// Reversed before grouping, so product rows within each branch follow the reversed input
		// order.
		Collections.reverse(cartItems);
		groupByBranch(cartItems);
		// Takes at most the first two items: with 1 or 2 items all are copied, with more only
		// indices 0 and 1.
		if (cartItems.size() > 0) {
			if (cartItems.size() <= 2) 
				for (int i = 0; i < cartItems.size(); i++) 
					previewItems.add(cartItems.get(i));			
			else
				for (int i = 0; i < 2; i++) 
					previewItems.add(cartItems.get(i));			
		}
		// Built over cartRows, which groupByBranch has already filled, so the adapter sees grouped
		// rows.
		if (adapter == null) {
			adapter = new CartAdapter(cartRows, context);
		}
		adapter.setFragment(this);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		dbHelper = new AppDatabase(context);
		specialPages = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
		resources = context.getResources();

		// A failure here is only logged; ordersDao then stays null.
		try {
			ordersDao = (dbHelper).getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Defaults to "0"; the buttons set "0" for online and "3" for cash.
		payType = "0";

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView already requests transport fees, and this method requests them again, so each
		// view creation sends two fee requests.
		rootView = inflater.inflate(R.layout.fragment_tabs_lynxiniormation_car_submitorder_view, container, false);
		initView(rootView);
		initData();
		// Shows totals from local prices before any fees arrive; updateTransportFees calls
		// initShowPrice again once they do.
		initShowPrice();
		//在此请求运费
		requestTransportFee();
		return rootView;
	}

	/*** 用最新数据重置价格,以及实际的产品名和产品编号 */
	public void refreshPrice() {
		// Matches each cart item's recordId with a page id and copies that page's price, name and
		// code onto the item; Float.parseFloat throws on a non-numeric price.
		if (cartItems != null && cartItems.size() > 0) {
			if (specialPages != null && specialPages.size() > 0) {
				for (int i = 0; i < cartItems.size(); i++) {
					for (int j = 0; j < specialPages.size(); j++) {
						if (cartItems.get(i).getRecordId().equals(specialPages.get(j).getId())) {
							String minimumPrice = specialPages.get(j).getPrice();
							cartItems.get(i).setPrice(Float.parseFloat(minimumPrice));
							cartItems.get(i).setTitle(specialPages.get(j).getProductName());
							cartItems.get(i).setProductCode(specialPages.get(j).getProductCode());
						}
					}
				}
			}
		}
	}

	/*** 构造提交订单所需的本地已有的数据 */
	final OrderSubmitParams buildSubmitParams() {
		// Groups product rows by recordId and builds parallel strings for the submit request.
		// Example: group A with modes m1,m2 and amounts 2,1, and group B with m3 and amount 4,
		// give orderNo "A=m1,m2;B=m3" and orderTitle "2,1=4".
		OrderSubmitParams params = new OrderSubmitParams(this);
		// Header rows have no recordId, so they are left out. HashSet order is unspecified, but
		// every string is built in the same loop and so follows the same group order.
		Set<String> recordIds = new HashSet<String>();
		for (int i = 0; i < cartRows.size(); i++) {
			if (!TextUtils.isEmpty(cartRows.get(i).getRecordId()))
				recordIds.add(cartRows.get(i).getRecordId());
		}
		StringBuffer orderNo = new StringBuffer();
		StringBuffer orderTitle = new StringBuffer();
		StringBuffer orderDesc = new StringBuffer();
		StringBuffer orderPrice = new StringBuffer();
		StringBuffer orderTime = new StringBuffer();
		StringBuffer payStatus = new StringBuffer();
		StringBuffer orderNotes = new StringBuffer();
		// Tracks recordIds already named, so each product name goes into payStatus only once.
		Set<String> productIds = new HashSet<String>();
		for (Iterator<String> itr = recordIds.iterator(); itr.hasNext();) {
			String recordId = itr.next();
			orderNo.append(recordId);
			orderNo.append("=");
			List<ShoppingCart> products = new ArrayList<ShoppingCart>();
			for (Iterator<ShoppingCart> it = cartRows.iterator(); it.hasNext();) {
				ShoppingCart cartRow = it.next();
				if (cartRow.getRecordId() != null && cartRow.getRecordId().equals(recordId)) {
					products.add(cartRow);
				}
			}
			Iterator<ShoppingCart> itt = products.iterator();
			DecimalFormat df = new DecimalFormat("0.00"); 
			// Each group contributes one fee, taken from its first row; the list cannot be empty,
			// because every recordId came from some row.
			orderNotes.append(df.format(products.get(0).getTotalTransportFee()));
			while (itt.hasNext()) {
				ShoppingCart cartRow = itt.next();
				// The description is parsed as a JSON array of spec labels and joined with "/",
				// e.g. ["red","XL"] becomes "red/XL".
				List<String> list = (List<String>) JSON.parse(cartRow.getDiscrible());
				Iterator<String> ite = list.iterator();
				while (ite.hasNext()) {
					orderDesc.append(ite.next());
					if (ite.hasNext())
						orderDesc.append("/");
				}
				orderNo.append(cartRow.getModeId());
				orderTitle.append(cartRow.getAmount());
				orderPrice.append(df.format(cartRow.getPrice()));
				orderTime.append(cartRow.getProductCode());
				if (!productIds.contains(cartRow.getRecordId())) {
					payStatus.append(cartRow.getProductName());
					productIds.add(cartRow.getRecordId());
					payStatus.append(",");
				}
				// Within a group, rows are separated by ",".
				if (itt.hasNext()) {
					orderNo.append(",");
					orderTitle.append(",");
					orderDesc.append(",");
					orderPrice.append(",");
					orderTime.append(",");
				}
			}
			// Between groups, orderNo uses ";", amounts, descriptions and prices use "=", and
			// codes and fees keep ",", so codes form one flat comma list.
			if (itr.hasNext()) {
				orderNo.append(";");
				orderTitle.append("=");
				orderDesc.append("=");
				orderPrice.append("=");
				orderTime.append(",");
				orderNotes.append(",");
			}
		}
		// Cuts the trailing comma added after each name; at least one row must have a recordId for
		// this substring to be valid.
		String NewpayStatus = payStatus.substring(0, payStatus.length() - 1);
		params.orderNo = orderNo.toString();
		params.orderTitle = orderTitle.toString();
		params.orderDesc = orderDesc.toString();
		params.orderPrice = orderPrice.toString();
		params.orderTime = orderTime.toString();
		params.payStatus = NewpayStatus;
		params.memberNote = orderNotes.toString();
		return params;
	}

	/** 提交订单 */
	void submitOrder(String postCode, String detailAddress, String phoneNumber, String personName) {
		// Stores the contact values, builds the request from buildSubmitParams and the displayed
		// total, and posts it; any exception is only logged.
		try {
			this.personName = personName;
			this.phoneNumber = phoneNumber;
			this.postCode = postCode;
			this.detailAddress = detailAddress;
			String url = new StringBuffer().append(serverUrl).append("/Apps123/tabs_saveTSCBranchInfoOrderWithQuantity.action").toString();
			if (httpRequest == null) {
				httpRequest = new HttpRequest(context);
			}
			Map<String, String> map = new HashMap<String, String>();
			new DecimalFormat("0.00");
			// Reads the member id saved under the login config; it can be null if none was stored.
			map.put("memberId", (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5));
			map.put("projectId", AppsProjectInfo.getInstance(context).appID);
			map.put("personName", personName);
			// The params fields map to request keys by position: orderNo→productIds,
			// orderTitle→amount, orderDesc→modelName, orderPrice→prices, memberNote→transportCost,
			// orderTime→productCodes, payStatus→productNames.
			OrderSubmitParams params = buildSubmitParams();
			map.put("productIds", params.orderNo);
			map.put("amount", params.orderTitle);
			map.put("modelName", params.orderDesc);
			map.put("prices", params.orderPrice);
			map.put("transportCost", params.memberNote);
			// Takes the text after "¥" in the total that initShowPrice wrote.
			map.put("totalMoney", totalPriceText.getText().toString().split("¥")[1]);
			map.put("postCode", postCode);
			map.put("remark", "1");
			map.put("personMobilePhone", phoneNumber);
			map.put("payType", payType);
			map.put("personAddress", detailAddress);
			map.put("productCodes", params.orderTime);
			map.put("productNames", params.payStatus);
			map.put("jsoncallback", "apps123callback");
			if (loadingDialog != null) {
				loadingDialog.show(ResourceUtils.getString(context, R.string.is_submiting));
			}
			// The url differs from productListUrl, so the reply is handled by the submit branch of
			// httpRequestDidFinish.
			httpRequest.post(this, url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*** 弹出订单总价的确认框 */
	public void DealPostOrders() {
		// Runs only after a fresh price check has found every row valid.
		if (cartItems != null && cartItems.size() > 0) {
			String toatalText = totalPriceText.getText().toString().trim();
			String tempPrice = toatalText.split("¥")[1];
			// Re-reads the total that initShowPrice just refreshed with the new prices.
			float totalPrice = Float.parseFloat(tempPrice);
			String USERname = nameEdit.getText().toString();// 获取用户名
			String USERphone = phoneEdit.getText().toString();// 获取用户手机
			StringBuffer sb = new StringBuffer();
			// Province, city and district are non-null here, because both pay buttons refuse to
			// fetch prices until all three are chosen.
			String s = sb.append(province.getProvinceName()).append(city.getCityName()).append(district.getDistrictName()).append(addressEdit.getText().toString()).toString();
			String USERcode = emailEdit.getText().toString();// 获取用户邮编
			DecimalFormat df2 = new DecimalFormat("0.00");  
			String titleMessage = resources.getString(R.string.order_total) + "¥" + df2.format(totalPrice);
			// Kept so the success path can pass the confirmed amount on.
			orderTotal = totalPrice;
			String usermessage = s;
			final ConfirmDialog dialog = new ConfirmDialog(context, 2);// 支付的时候对话框
			dialog.show();
			dialog.setDialogMessage(titleMessage);
			dialog.setDialogLeftButText(R.string.str_ordeshopp);
			dialog.setDialogRightButText(R.string.str_orderNo);
			final double mtotalPrice = totalPrice;// 订单总金额
			final String musermessage = usermessage;// 收货地址
			final String muserphone = USERphone;// 生成表单用的手机号码
			final String musername = USERname;// 生成表单用的名字
			final String musercode = USERcode;// 生成表单用的邮编
			// The amount, postcode, address, phone and name are captured as finals and handed to
			// PayConfirmDialogListener together with this fragment and the dialog.
			dialog.setDialogBtClickinterfaceListen(new PayConfirmDialogListener(this, dialog, mtotalPrice, musercode, musermessage, muserphone, musername));
			}
		}

	@Override
	public void onPause() {
		super.onPause();
		// Saves the scroll offset in scrollPosition.
		scrollPosition = scrollView.getScrollY();
		// Saves only non-empty values, so clearing a field does not erase what was stored before.
		if(province != null){
			if(!TextUtils.isEmpty(province.getProvinceId())){
				ConfigUtils.saveConfig(context, "BuyUserProvinceId", "userProvinceId", province.getProvinceId(), 5, true);
			}
			if(!TextUtils.isEmpty(province.getProvinceName())){
				ConfigUtils.saveConfig(context, "BuyUserProvinceName", "userProvinceName", province.getProvinceName(), 5, true);
			}
		}
		if(city != null){
			if(!TextUtils.isEmpty(city.getCityId())){
				ConfigUtils.saveConfig(context, "BuyUserCityId", "userCityId", city.getCityId(), 5, true);
			}
			if(!TextUtils.isEmpty(city.getCityName())){
				ConfigUtils.saveConfig(context, "BuyUserCityName", "userCityName", city.getCityName(), 5, true);
			}
		}
		if(district != null){
			if(!TextUtils.isEmpty(district.getDistrictId())){
			ConfigUtils.saveConfig(context, "BuyUserDistrictId", "userDistrictId", district.getDistrictId(), 5, true);
			}
			if(!TextUtils.isEmpty(district.getDistrictName())){
				ConfigUtils.saveConfig(context, "BuyUserDistrictName", "userDistrictName", district.getDistrictName(), 5, true);
			}
		}
		if(!TextUtils.isEmpty(addressEdit.getText().toString())){
			ConfigUtils.saveConfig(context, "BuyUserDistrictDetailAddr", "userDistrictDetailAddr", addressEdit.getText().toString(), 5, true);
		}
		if(!TextUtils.isEmpty(nameEdit.getText().toString())){
			ConfigUtils.saveConfig(context, "BuyUserName", "userReName", nameEdit.getText().toString(), 5, true);
		}
		if(!TextUtils.isEmpty(phoneEdit.getText().toString())){
			ConfigUtils.saveConfig(context, "BuyUserPhone", "userRePhone", phoneEdit.getText().toString(), 5, true);
		}
		if(!TextUtils.isEmpty(emailEdit.getText().toString())){
			ConfigUtils.saveConfig(context, "BuyUserCode", "userReCode", emailEdit.getText().toString(), 5, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the title each time the fragment returns to the foreground.
		setTitle("订单");
	}

	public CitysInfo getCityInfo() {
		return city;
	}

	public void setCityInfo(CitysInfo cityInfo) {
		// Marks the address as chosen by the user, which stops initView from restoring saved
		// values.
		addressFlag = 1;
		// The district is cleared only when an existing city is replaced by one with a different
		// id; the first choice clears nothing.
		if(city != null)
		if(!city.getCityId().equals(cityInfo.getCityId())){
			district = null;
		}
		city = cityInfo;
		
	}

	public ProvinceInfo getProvinceInfo() {
		return province;
	}

	public void setProvinceInfo(ProvinceInfo provinceInfo) {
		addressFlag = 1;
		// A different province id clears both city and district, because they belong to the old
		// province.
		if(province != null)
		if(!province.getProvinceId().equals(provinceInfo.getProvinceId())){
			city = null;
			district = null;
		}
		province = provinceInfo;
	}

	public DistrictInfo getDistrictInfo() {
		return district;
	}

	public void setDistrictInfo(DistrictInfo districtInfo) {
		addressFlag = 1;
		district = districtInfo;
		// Choosing a district is the only address change that requests fees again; the request
		// uses the current city id.
		requestTransportFee();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
		// The dialog is closed before parsing, so a parse error never leaves it open.
		onCancelLoadingDialog();
		 if (!TextUtils.isEmpty(result)) {
			 // Compares the url with productListUrl to separate the price reply from the submit
			 // reply.
			 if(url.equals(productListUrl)){
					try{
					AppUtilities utils = new AppUtilities();
					JSONObject jsonObject = AppUtilities.subStringToJSONObject(result);
					// Only an isSuccess of "1" is acted on; an empty object does nothing.
					if (jsonObject.length() > 0) {
						String isSuccess = jsonObject.optString("isSuccess");
						if (isSuccess.equals("1")) {
							List<ShoppingCart> orderCheck = new ArrayList<ShoppingCart>();
							// 将 json字符串转list
							List<NewPrice> specialPageList = JSON.parseArray(jsonObject.optString("data"), NewPrice.class);
							// 重新组合成新的集合
							for (int j = 0; j < specialPageList.size(); j++) {
								NewPrice npde = specialPageList.get(j);
								//对比modelId和刷新价格以及产品的状态
								for(int i = 0;i < cartRows.size(); i++){
									ShoppingCart scar = cartRows.get(i);
									// Matches each returned price to rows by modeId; a modeId can
									// match several rows.
									if(npde.getId().equals(scar.getModeId())){
										ShoppingCart sc = new ShoppingCart();
										// The code and reason go on a clone, so a failed check
										// does not change the row itself.
										sc = (ShoppingCart)scar.clone();
										if(!TextUtils.isEmpty(npde.getReason())){
											sc.setReason(npde.getReason());
										}
										if(!TextUtils.isEmpty(npde.getCode())){
											sc.setCode(npde.getCode());
										}
										// Code "1" updates the row's price; codes "2", "3" and "4"
										// add the clone to orderCheck; any other code is ignored.
										if(npde.getCode().equals("1")){
											scar.setPrice(npde.getPrice());
										}else if(npde.getCode().equals("2")){
											orderCheck.add(sc);
										}else if(npde.getCode().equals("3")){
											orderCheck.add(sc);
										}else if(npde.getCode().equals("4")){
											orderCheck.add(sc);
										}
									}
								}
							}
							// The total must be recomputed before DealPostOrders reads it back
							// from the text.
							initShowPrice();
							// With no failed rows the confirmation dialog opens; otherwise only
							// the first failed row is described.
							if(orderCheck.size() == 0){
								DealPostOrders();//处理相关逻辑
							}else{
								String msg = buildSummary(orderCheck);
								showErrorDialog(msg);
							}
						}else{
							Toast.makeText(context, "获取最新价格失败", Toast.LENGTH_SHORT).show();
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
		
				 // Handles the submit reply; a JSON object without "isSuccess" leaves state null.
				 JSONObject jo = AppUtilities.subStringToJSONObject(result);
				 if(jo != null){// 返回的状态信息
					 String state = null;
					if (jo.has("isSuccess")) {
						state = jo.optString("isSuccess");
							}
						if (state.equals("0"))// 操作失败
							{
							String reasonError = jo.optString("reason");
							showErrorDialog(reasonError);
						}
						if (state.equals("1"))// 操作成功
						{
							try {
								// Deletes the original cart entries, not the header rows; a
								// SQLException is only logged, and navigation still goes ahead.
								ordersDao.delete(cartItems); // 操作成功，删除数据库里面的ID
							} catch (SQLException e) {
								e.printStackTrace();
							}
							if (cartItems != null && cartItems.size() > 0) {
								// For online payment, this screen is popped and the online order
								// screen is pushed, with a bundle holding titles, order number,
								// total and current time.
								if (payMode == 1) {
									navigationFragment.pop();
									String productTitle = "";//商品标题
									int count = cartItems.size();
									// Joins the titles with commas, e.g. "Tea,Cup" for two items.
									for (int j = 0; j < count; j++) {
										if (j == 0) {
											productTitle += cartItems.get(j).getTitle();
										} else {
											productTitle += "," + cartItems.get(j).getTitle();
										}
									}
									Bundle bundle = new Bundle();
									bundle.putString("title",productTitle);
									bundle.putString("orderNO", jo.optString("orderNO"));	//订单号
									DecimalFormat df2 = new DecimalFormat("0.00");  
									bundle.putString("price", String.valueOf(df2.format(orderTotal)));	//总金额 
									bundle.putString("time", DateUtilities.getStringFromDate(new Date()));		//购买时间				
									LynxProductListLayout1SubmitOnlineOrderFragment alipayOnlineFragment = new LynxProductListLayout1SubmitOnlineOrderFragment();
									alipayOnlineFragment.setArguments(bundle);
									navigationFragment.pushNext(alipayOnlineFragment, true);	
								} else if (payMode == 2) {// 选择自配送
									final ConfirmDialog cashconfirmdialog = new ConfirmDialog(context,1);// 确定提醒框
									cashconfirmdialog.show();
									String titleMessage = resources.getString(R.string.order_submti_success); // 自配送订单提交成功的提示
									cashconfirmdialog.setDialogMessage(titleMessage);
									cashconfirmdialog.setDialogSumitButText(R.string.sure);
									cashconfirmdialog.setDialogBtClickinterfaceListen(new ExitConfirmDialogListener(this, cashconfirmdialog));
								}
							}
						}
					}
				else{// 返回数据无法解析
					// A reply that cannot be parsed shows a dialog with a null message.
					final ConfirmDialog cashconfirmdialog = new ConfirmDialog(context, 1);
					cashconfirmdialog.show();
					cashconfirmdialog.setDialogMessage(null);
					cashconfirmdialog.setDialogSumitButText(R.string.sure);
					cashconfirmdialog.setDialogBtClickinterfaceListen(new FailDialogListener(this, cashconfirmdialog));
				}
			 }
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Raised by the error dialog's back button, which sets errorDialog in showErrorDialog or
		// the cash path.
		case R.id.txt_back_to_car:   //错误框点击修改返回到购物车
			errorDialog.dismiss();
			break;
		case R.id.micro_layout1_totalvisible:
			// Expands the two-line preview, or collapses it and scrolls the list back to the top.
			if (adapter.getChooseStatus() == 1) {
				adapter.showAllLine();
			} else {
				adapter.showTwoLine();
				listView.smoothScrollToPosition(0);
			}
			break;
		case R.id.addr_province: //点击省份
			// Each picker gets this fragment, and the city and district pickers also get the
			// current parent level.
			Mine_GetProviceFragment proviceFragment = new Mine_GetProviceFragment(this);
			navigationFragment.pushNext(proviceFragment, true);
			break;
		case R.id.addr_city: //点击城市
			//判断省/municipality是否为空
			if(province == null){
				Toast.makeText(context, "请选择省份", Toast.LENGTH_SHORT).show();
				return;
			}
			Mine_GetCityFragment cityFragment = new Mine_GetCityFragment(this,province);
			navigationFragment.pushNext(cityFragment, true);
			break;
		case R.id.addr_district://点击地级市
			//判断城市是否为空
			if(city == null){
				Toast.makeText(context, "请选择城市", Toast.LENGTH_SHORT).show();
				return;
			}
			AreaFragment areaFragment = new AreaFragment(this,city);
			navigationFragment.pushNext(areaFragment, true);
			break;
		case R.id.textView_car_online: // 在线支付
			// Online payment sends payType "0" and selects payMode 1 for the success branch.
			payType = "0";
			payMode = 1;
			// Without a login it starts member login and stops; payMode has already been set.
			boolean isLogin = AppUtilities.isLogin(context);
			if(isLogin){
				/** 收货人姓名 */
				personName = null;
				/** 收货人电话 */
				phoneNumber = null;
				/** 收货人邮编 */
				postCode = null;
				/** 收货人地址 */
				detailAddress = null;
				String name = nameEdit.getText().toString();// 获取用户名
				String phone = phoneEdit.getText().toString();// 获取用户手机
				String address = addressEdit.getText().toString();// 获取用户地址
				emailEdit.getText().toString();// 获取用户邮编
				//判断姓名是否为空 
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_name), 500).show();
					return;
				}
				//判断电话是否为空 
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_phone), 500).show();
					return;
				}
				//判断电话格式是否正确
				if(!ResourceUtils.matchPhone(phone)){
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_unphone), 500).show();
					return;
				}
				
				//判断省/municipality是否为空
				if(province == null){
					Toast.makeText(context, "请选择省份", Toast.LENGTH_SHORT).show();
					return;
				}
				//判断城市是否为空
				if(city == null){
					Toast.makeText(context, "请选择城市", Toast.LENGTH_SHORT).show();
					return;
				}
				//判断地级市是否为空
				if(district == null){
					Toast.makeText(context, "请选择区(县)", Toast.LENGTH_SHORT).show();
					return;
				}
				//判断详细地址是否为空
				if (TextUtils.isEmpty(address)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_adress), 500).show();
					return;
				}
				
				// Rows whose code is not "1" block the order; if none block it, fresh prices are
				// fetched and the flow continues in httpRequestDidFinish.
				List<ShoppingCart> noNormalProduct = getProductItems();
				if(noNormalProduct.size() == 0){
					//请求网络，获取最新的产品价格
					fetchLatestPrices();
					return;
				}
				String msg = buildSummary(noNormalProduct);
				// A "0" from buildSummary stands for any row with code "0" and is replaced by a
				// fixed area-not-supported message.
				if(msg.equals("0"))
					showErrorDialog("对不起！你订单中有部分商品不支持配送到该地区哦！");
				else
				    showErrorDialog(msg);
			}else{
				AppUtilities.LoginMember(context);
				return;
			}
			break;
		case R.id.textView_car_cashdverliy:// 自取配送
			// Cash sends payType "3"; unlike the online path, login is checked before payMode is
			// set.
			payType = "3";
			boolean isLogin2 = AppUtilities.isLogin(context);
			if(!isLogin2){
				AppUtilities.LoginMember(context);
				return;
			}
			payMode = 2;
			/** 收货人姓名 */
			personName = null;
			/** 收货人电话 */
			phoneNumber = null;
			/** 收货人邮编 */
			postCode = null;
			/** 收货人地址 */
			detailAddress = null;
			String name = nameEdit.getText().toString();// 获取用户名
			String phone = phoneEdit.getText().toString();// 获取用户手机
			String address = addressEdit.getText().toString();// 获取用户地址
			emailEdit.getText().toString();// 获取用户邮编
			//判断姓名是否为空 
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_name), 500).show();
				return;
			}
			//判断电话是否为空 
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_phone), 500).show();
				return;
			}
			//判断电话格式是否正确
			if(!ResourceUtils.matchPhone(phone)){
				Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_unphone), 500).show();
				return;
			}
			//判断省/municipality是否为空
			if(province == null){
				Toast.makeText(context, "请选择省份", Toast.LENGTH_SHORT).show();
				return;
			}
			//判断城市是否为空
			if(city == null){
				Toast.makeText(context, "请选择城市", Toast.LENGTH_SHORT).show();
				return;
			}
			//判断地级市是否为空
			if(district == null){
				Toast.makeText(context, "请选择区(县)", Toast.LENGTH_SHORT).show();
				return;
			}
			//判断详细地址是否为空
			if (TextUtils.isEmpty(address)) {
				Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_adress), Toast.LENGTH_SHORT).show();
				return;
			}
			
			List<ShoppingCart> noNormalProduct = getProductItems();
			if(noNormalProduct.size() == 0){
				//请求网络，获取最新的产品价格
				fetchLatestPrices();
				return;
			}
				// Builds the dialog directly rather than through showErrorDialog, so it never gets
				// the stock-shortage bottom text.
				errorDialog = new ErrorTipDialog(context, this);
				String msg = buildSummary(noNormalProduct);
				if(msg.equals("0"))
				    errorDialog.setTextContext("对不起！你订单中有部分商品不支持配送到该地区哦！");
				else
				    errorDialog.setTextContext(msg);
				errorDialog.show();
				break;
		default:
			break;
			}
	}
	/** 限制输入框的字数 */
	public void LimiteEdText(){
		// Attaches one watcher per input, each given this fragment.
		nameEdit.addTextChangedListener(new FirstFieldWordLimitWatcher(this));
		phoneEdit.addTextChangedListener(new SecondFieldWordLimitWatcher(this));
		addressEdit.addTextChangedListener(new ThirdFieldWordLimitWatcher(this));
		emailEdit.addTextChangedListener(new FourthFieldWordLimitWatcher(this));
	}
	
	/** code为"0"时返回"0"，否则返回第一个商品的名称、规格和原因 */
	private static String buildSummary(List<ShoppingCart> list){
		// Returns "0" when any row has code "0", even if it is not the first; otherwise it
		// describes only the first row, because the loop breaks after one pass.
		StringBuffer sb = new StringBuffer();
		for(ShoppingCart cart:list){
			String code = cart.getCode();
			if(code.equals("0"))
				return cart.getCode();
		}
		for(ShoppingCart cart:list)
		{
			sb.append(cart.getProductName());
			List<String> discribe = (List<String>) JSON.parse(cart.getDiscrible());
			// Adds up to two spec labels from the row's JSON description.
			if(discribe!=null && discribe.size()>0){
				String dis1 = discribe.get(0);
				sb.append(" ");
				sb.append(dis1);
			}
			if(discribe!=null && discribe.size()>1){
				String dis2 = discribe.get(1);
				sb.append(" ");
				sb.append(dis2);
			}
			sb.append(" ");
			// Only the last space-separated token of the reason is kept, e.g. "stock left 0" gives
			// "0"; the reason must be non-null.
			String[] reason = cart.getReason().split(" ");
			sb.append(reason[reason.length-1]);
			break;
		}
		return sb.toString();
	}
	
	/***
	 * 过滤掉在pages中出现的购物车数据
	 */
	public ArrayList<ShoppingCart> FilterProduct(ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> pages) {
		// Returns a copy of cartItems without the items whose recordId equals some page id; with
		// no pages it is a plain copy.
		ArrayList<ShoppingCart> sCartItems = new ArrayList<ShoppingCart>();
		if (pages.size() <= 0) {
			sCartItems.addAll(cartItems);
		} else {
			sCartItems.addAll(cartItems);
			if (cartItems.size() > 0 && pages.size() > 0) {
				for (int j = 0; j < cartItems.size(); j++) {
					for (int i = 0; i < pages.size(); i++) {
						if (pages.get(i).getId().equals(cartItems.get(j).getRecordId())) {
							// Removes by object from the copy, so a duplicate match in pages only
							// removes the one entry.
							sCartItems.remove(cartItems.get(j));
						}
					}
				}
			}
		}
		return sCartItems;
	}
	/***
	 * 显示错误提示框
	 * 
	 */
	private void showErrorDialog(String errorMsg){
		// Replaces any earlier error dialog.
		errorDialog = new ErrorTipDialog(context, this);
		errorDialog.setTextContext(errorMsg);
		errorDialog.show();
		// Messages that mention a stock shortage get a bottom button labelled to go back to the
		// cart.
		if(errorMsg.contains("库存不足"))
		errorDialog.setBottomContext("回购物车修改");
	}
	/**
	 * Set in onPause from the scroll view's offset.
	 */
	int scrollPosition = 0;
	/** 获取不可售的产品行**/
	private List<ShoppingCart> getProductItems(){
		List<ShoppingCart> noNormalProduct = new ArrayList<ShoppingCart>();
		for(ShoppingCart cart:cartRows){
			String code = cart.getCode();
			// Only product rows are checked; their code is set by updateTransportFees, and a row
			// reached before any fee reply may have none.
			if(cart.getTitleFlag() == -1){
				if(!code.equals("1"))
					noNormalProduct.add(cart);
			}
		}
		return noNormalProduct;
	}
	/**根据店铺进行整合**/
	private void groupByBranch(List<ShoppingCart> list){
			// Branch order follows HashSet iteration, so it is unspecified.
			HashSet<String> branchInfoIds = new HashSet<String>();
			for (int i = 0; i < list.size(); i++) {
				branchInfoIds.add(list.get(i).getBranchInfoId());
			}
			for (Iterator<String> itr = branchInfoIds.iterator(); itr.hasNext();) {
				String branchInfoId = itr.next();
				// Adds a header row with titleFlag 1 for each branch before its products.
				ShoppingCart sc = new ShoppingCart();
				sc.setBranchInfoId(branchInfoId);
				sc.setTitleFlag(1);
				cartRows.add(sc);
				List<ShoppingCart> products = new ArrayList<ShoppingCart>();
				for (int i = 0; i < list.size(); i++) {
					ShoppingCart cartRow = list.get(i);
					if (cartRow.getBranchInfoId().equals(branchInfoId)) {
						// The header takes the branch name of each matching row in turn, so the
						// last matching row's name wins.
						sc.setBranchName(cartRow.getBranchName());
						products.add(cartRow);
					}
				}
				cartRows.addAll(products);
			}

	}
	// 请求运费
	private void requestTransportFee() {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}
		// Shown without a message; onCancelLoadingDialog closes it when the reply arrives.
		loadingDialog.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("jsoncallback", "apps123callback");
		String cityId = "";
		// Sends an empty cityId until a city is chosen.
		if(city != null && !TextUtils.isEmpty(city.getCityId())){
		cityId = city.getCityId();
		map.put("cityId", cityId);
		}else{
			map.put("cityId", "");
		}
		StringBuffer modeIds = new StringBuffer();
		StringBuffer amounts = new StringBuffer();
		StringBuffer productIds = new StringBuffer();
		for (int i = 0; i < cartRows.size(); i++) {
			ShoppingCart cart = cartRows.get(i);
			// Only product rows with a modeId are sent; the three "="-joined lists stay aligned by
			// position, e.g. "m1=m2", "2=1", "A=A".
			if(cart.getTitleFlag() == -1 ){
				String id = cart.getModeId();
				if (!TextUtils.isEmpty(id)) {
					modeIds.append(id);
					amounts.append(cart.getAmount());
					productIds.append(cart.getRecordId());
					if (i < cartRows.size() - 1){
						modeIds.append("=");
						amounts.append("=");
						productIds.append("=");
					}
				}
			}
		}
		map.put("modelIds", modeIds.toString());
		map.put("amounts", amounts.toString());
		map.put("productIds", productIds.toString());
		String url = new StringBuffer().append(serverUrl).append("/Apps123/tabs_culculateTransportFee.action").toString();
		// The reply goes to FreightRequestListener rather than to httpRequestDidFinish.
		httpRequest.post(new FreightRequestListener(this), url, map);
	}
	/** 用运费请求的结果更新各行的状态和运费，并刷新显示 */
	void updateTransportFees() {
		// Nothing happens while fees is null.
		if (fees != null) {
			for (int i = 0; i < fees.size(); i++) {
				for (ShoppingCart cart : cartRows) {
					// A fee with a branch id updates every row of that branch, both the header and
					// its products, with code, reason, total fee and minimum fee.
					if (fees.get(i).getBranchInfoId() != null && cart.getBranchInfoId().equals(fees.get(i).getBranchInfoId())) {
						cart.setReason(fees.get(i).getReason());
						cart.setCode(fees.get(i).getCode());
						cart.setTotalTransportFee(fees.get(i).getTotalTransportFee());
						cart.setMinTransportFee(fees.get(i).getMinTotalTransportFee());
						// Skips the product-level check for a row already matched by branch.
						continue;
					}
					// A fee without a branch id sets code and reason only on rows whose recordId
					// equals its productId.
					if (TextUtils.isEmpty(fees.get(i).getBranchInfoId()) && fees.get(i).getProductId() != null
							&& !TextUtils.isEmpty(cart.getRecordId()) && cart.getRecordId().equals(fees.get(i).getProductId())) {
						cart.setReason(fees.get(i).getReason());
						cart.setCode(fees.get(i).getCode());
					}
				}
			}
			// Refreshes the list and the totals, so the new fees are included in the sum.
			adapter.notifyDataSetChanged();
			initShowPrice();
		}
	}
}
