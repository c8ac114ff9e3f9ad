/*
 * The cart screen. onCreate builds an empty list, the adapter and the orders DAO, and onCreateView
 * inflates and binds the views. Each onResume reloads the rows of type 2, then switches between
 * the list and the empty state and recomputes the total. The quantity field is shared with
 * QuantityTextWatcher, which writes the last typed amount into it. Submit is refused while that
 * value is 0. Otherwise the list goes as a Serializable argument to the order fragment.
 */
package cn.tormerio.base.lynx.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.product.LynxProductListLayoutSortFragment;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.j256.ormlite.dao.Dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class LynxProductListLayout1CarFragment extends AppsNormalFragment implements View.OnClickListener {
	
	private ListView listView;
	private TextView sumPriceText;
	private TextView submitButton;
	private RelativeLayout priceLayout;
	private RelativeLayout emptyView;
	private TextView carButton;
	private Resources resources;
	private Context context;
	private LayoutInflater inflater;
	AppDatabase database;

	/**
	 * Stays null if getOrdersDao throws in onCreate. refreshCart then fails inside its try block,
	 * and the cart shows nothing.
	 */
	Dao<ShoppingCart, Integer> ordersDao = null;
	protected ArrayList<ShoppingCart> cartList;
	private CartController cartAdapter;
	/**
	 * Holds the last value parsed by any row's QuantityTextWatcher, not a per-row amount. Since
	 * getView sets each row's text, it usually ends up as the amount of the row bound last.
	 */
	int quantity;
	
	public boolean loaded = false;
	
	
	public LynxProductListLayout1CarFragment() {
		super();
	}
	
	@SuppressLint("ValidFragment")
	public LynxProductListLayout1CarFragment(AppsRootFragment navigationFragment, int appsID)
	{
		super(navigationFragment, appsID);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		resources = context.getResources();
		cartList = new ArrayList<ShoppingCart>();
		database = new AppDatabase(context);
		cartAdapter = new CartController(this,cartList, context);
		try {
			ordersDao = database.getOrdersDao();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_lynx_car_view,
				container, false);
		initView(view);
		return view;
	}
	
	
	
	
	/**
	 * Rows are matched with the field map {type: 2}. The query result replaces the cartList
	 * reference, so the adapter gets the new list through setCount. Clearing the old list first
	 * also empties the list the adapter was built with. Any exception, including a null DAO, is
	 * printed and leaves the views as they were.
	 */
	protected final void refreshCart(){
		try {
			cartList.clear();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("type", 2);
			cartList = (ArrayList<ShoppingCart>) ordersDao.queryForFieldValues(map);
			if (cartList != null && cartList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				cartAdapter.setCount(cartList);
				refreashPriceTotal();
				priceLayout.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				priceLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs from onCreateView, after onCreate has set context and cartAdapter. On first creation
	 * the list is still empty because rows load in onResume, so the price bar starts hidden.
	 */
	public void initView(View view) {
		listView = (ListView) view.findViewById(R.id.zxmarketmodulecart_layout1_listView);
		listView.setDividerHeight(0);
		
		emptyView =  (RelativeLayout) view.findViewById(R.id.micro_car_view);
		priceLayout =  (RelativeLayout) view.findViewById(R.id.howprice_relative);
		carButton = (TextView) view.findViewById(R.id.micro_mall_car_tv);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		carButton.setOnClickListener(this);
		sumPriceText = (TextView) view.findViewById(R.id.sumbit_price);
		submitButton = (TextView) view.findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		listView.setAdapter(cartAdapter);
		if (cartList!= null&&cartList.size() <= 0) {
			priceLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.submit:
			// A quantity of 0 blocks submission with the minimum-value message plus "1". Toast
			// receives 300 as its duration argument.
			if(quantity == 0){
				Toast.makeText(context,context.getResources().getString(R.string.micro_mall_min_value) + "1",300).show();;
				break;
			}
			try {
				// The list is passed whole. This works because ShoppingCart implements
				// Serializable.
				bundle.putSerializable("ShoppingCartList", cartList);
				LynxProductListLayout1SubmitOrderCarFragment orderForm = new LynxProductListLayout1SubmitOrderCarFragment();
				orderForm.setArguments(bundle);
				navigationFragment.pushNext(orderForm,true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.micro_mall_car_tv:
			LynxProductListLayoutSortFragment moduleTab =new LynxProductListLayoutSortFragment();
			navigationFragment.pushNext(moduleTab, true);
			break;
			
		default:
			break;
		}

	}
	
	/**
	 * Sums amount times price in a double. For example, 2 × 19.90 plus 1 × 5.50 gives 45.30, shown
	 * as "¥45.30". The text is rewritten on each pass, so the last row leaves the full total. With
	 * an empty list the old text stays.
	 */
	public void refreashPriceTotal() {
		double totalPrice = 0;
		if (cartList != null && cartList.size() > 0) {
			for (int i = 0; i < cartList.size(); i++) {
				float price = cartList.get(i).getPrice();
				int amount = cartList.get(i).getAmount();
				totalPrice += amount * price;
				DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
				String totalPriceString = df.format(totalPrice);//返回的是String类型的
				
				sumPriceText.setText("¥" + totalPriceString);
			}
		}

	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden through a view's window token while the view still exists, before
		// the superclass tears it down.
		ResourceUtils.hideKeyboard(context,sumPriceText.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Reloading on each resume picks up rows changed elsewhere, for example after returning
		// from the order screen.
		refreshCart();
		super.onResume();
		this.setTitle(getResources().getString(R.string.micro_car));
	}
}
