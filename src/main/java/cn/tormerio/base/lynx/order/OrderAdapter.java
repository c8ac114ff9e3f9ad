/*
 * List adapter that draws one row per child order: first product name, price, image and
 * color/size, the total of all product amounts, total and transport cost, and labels for pay
 * status and order status. Images come from imageCache when present. Otherwise AsyncImageLoader is
 * started with an AdapterImageLoadListener, which later fills the cache. Rows reuse views through
 * a ViewHolder kept in the view's tag.
 */
package cn.tormerio.base.lynx.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.vo.AppOrderVOChildren;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.model.ProductOrderVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public final class OrderAdapter extends BaseListAdapter<AppOrderVOChildren> {
	/**
	 * Pay status text for the row being drawn; both switch branches set it before use.
	 */
	private String mstaue = "";
	/**
	 * Order status text for the row being drawn; every case, including default, sets it before
	 * use.
	 */
	private String mLast = "";
	/**
	 * Rounded bitmaps keyed by string; getView looks them up by the first product's image URL.
	 */
	HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	public Resources resources;
	
	public OrderAdapter(List<AppOrderVOChildren> items, Context context) {
		super(items, context);
		resources = context.getResources();
	}
	
	   @Override
	   @SuppressLint("UseValueOf")
	   public final View getView(int position, View convertView, ViewGroup parent)
	   {
	      ViewHolder holder;
	      View mView = convertView;

	      // Child views are looked up only when a row view is inflated. Recycled rows get their
	      // holder back from the tag.
	      if (convertView == null) {
	         holder = new ViewHolder(this);
	         mView = LayoutInflater.from(context).inflate(R.layout.adapter_base_lynx_micromall_layout1_order_view, null);
	         holder.payStatusText = (TextView)mView.findViewById(R.id.micro_mall_layout1_money_stau);
	         holder.timeText = (TextView)mView.findViewById(R.id.micro_mall_layout1_order_time);
	         holder.statusText = (TextView)mView.findViewById(R.id.micro_mall_layout1_order_stau);
	         holder.image = (ImageView)mView.findViewById(R.id.micro_mall_layout1_order_images);
	         holder.nameText = (TextView)mView.findViewById(R.id.micro_mall_layout1_order_name);
	         holder.priceText = (TextView)mView.findViewById(R.id.micro_mall_layout1_order_price);
	         holder.numText = (TextView)mView.findViewById(R.id.micro_mall_layout1_order_num);
	         holder.totalPriceText = (TextView)mView.findViewById(R.id.micro_mall_layout1_order_totalprice);
	         holder.totalNumText = (TextView)mView.findViewById(R.id.micro_mall_layout1_order_totalnum);
	         holder.transportPriceText = (TextView)mView.findViewById(R.id.transport_price);
	         holder.colorText = (TextView)mView.findViewById(R.id.micro_mall_order_detail_color);
	         holder.sizeText = (TextView)mView.findViewById(R.id.micro_mall_order_detail_size);
	         mView.setTag(holder);
	      } else {
	         holder = (ViewHolder)mView.getTag();
	      }
	      
	      if((items != null) && (items.size()>0) && (position < items.size())) {
	         AppOrderVOChildren item = items.get(position);
	         // Two fixed decimals, so 12.5 is shown as "12.50".
	         DecimalFormat df = new DecimalFormat("0.00");
	         holder.totalPriceText.setText("¥" + df.format(item.getTotalMoney()));
	         String imagePath = null;
	         // The image path is set only when the first product has a first image with a
	         // non-empty URL; otherwise the row gets no image.
	         if (item != null && item.getProductOrderVOList() != null && item.getProductOrderVOList().size() > 0
	               && item.getProductOrderVOList().get(0) != null
	               && item.getProductOrderVOList().get(0).getProductImageVOList() != null
	               && item.getProductOrderVOList().get(0).getProductImageVOList().size() > 0
	               && !TextUtils.isEmpty(item.getProductOrderVOList().get(0).getProductImageVOList().get(0).getImageURL())) {
	           
	        	imagePath = item.getProductOrderVOList().get(0).getProductImageVOList().get(0).getImageURL();
	        	
	        	// model name is "color/size"
	        	String[] split = item.getProductOrderVOList().get(0).getProductModelName().split("/");
	         	// A model name of "red/XL" gives color "red" and size "XL". A name of "red" gives
	         	// color "red" and an empty size.
	         	if (split.length>0) {
	         		holder.colorText.setText(split[0]);
				}else {
					holder.colorText.setText("");
				}
	         	if (split.length>1) {
	         		holder.sizeText.setText(split[1]);
				}else {
					holder.sizeText.setText("");
				}
	         	
	         }
	         if (!TextUtils.isEmpty(imagePath)) {
	 			if (!TextUtils.isEmpty(imagePath)) {
	 				if (imageCache.get(imagePath) != null) {
	 					imageCache.get(imagePath);
	 					holder.image.setBackgroundDrawable(new BitmapDrawable(
	 							imageCache.get(imagePath)));
	 				} else {
	 					// Stores the row position on the image view before the load starts; the
	 					// loader is given the same position and requests 130x130.
	 					holder.image.setTag(new Integer(position));
	 					imageLoader.synLimitedSizeRadiusImage(context, imagePath, 130, 130, position, holder.image, true, new AdapterImageLoadListener(this));
	 				}
	
	 			}
	 		} else {
	 			// Clears the background so a recycled row does not keep the previous order's
	 			// image.
	 			holder.image.setBackgroundDrawable(null);
	 		}
						
	         if (item != null) {
				holder.timeText.setText(item.getCreateDate());
			}
	         if (item != null) {
	        	int count=0;
	        	if ((item != null) && (item != null && item.getProductOrderVOList() != null)
	 		               && (item != null && item.getProductOrderVOList().size() > 0)) {
					
	        		// Sums the amounts of all products in the order, so amounts 2 and 3 display
	        		// "5".
	        		for (ProductOrderVO mProduct: item.getProductOrderVOList()) {
	        			count += mProduct.getAmount();
					}
				}
				holder.totalNumText.setText(String.valueOf(count));
				holder.transportPriceText.setText("¥" + df.format(item.getTransportCost()));
			}
	         
	         if (item != null) {
	            if(item != null && item.getProductOrderVOList() != null && item.getProductOrderVOList().size()>0) {
	               ProductOrderVO mProduct = item.getProductOrderVOList().get(0);
	               if (mProduct != null) {
	                  try {
	                     holder.nameText.setText(mProduct.getProductName());
	                     holder.priceText.setText("¥" + df.format(mProduct.getPrice()));
	                     holder.numText.setText(String.valueOf(mProduct.getAmount()));
	                  } catch (Exception e) {
	                     e.printStackTrace();
	                  }
	
	               }
	            }
	         }
	
	         // The child's pay status string must parse as an integer, since a non-numeric value
	         // makes parseInt throw. Only 1 counts as paid.
	         int payStatus = Integer.parseInt((item.getPayStatus()));
	         switch (payStatus) {
	            case 1: //已支付
	               mstaue = "已支付";
	               break;
	            default: //未支付
	               mstaue = "未支付";
	               break;
	         }
	         int status = item.getStatus();
	         Log.e("jdoe", status + "");
	         switch (status) {
	            case 1: //待发货
	               mLast = resources.getString(R.string.no_shipping);
	               break;
	            case 2: //处理中
	               mLast = resources.getString(R.string.dealing);
	               break;
	            case 3: //已发货
	               mLast = resources.getString(R.string.shipped);
	               holder.statusText.setTextColor(resources.getColor(R.color.micro_mall_list_staue));
	               break;
	            case 4: //已收货
	               mLast = resources.getString(R.string.received);
	               break;
	            case 5: //已退订
	               mLast = resources.getString(R.string.quited);
	               break;
	            default:
	               mLast = "";
	               break;
	         }
	         
	        Log.i("getPayType---position", item.getPayType()+"--"+position);
	         
	       
	        
	         // Status 3 and 4 use one text color and every other status uses the other, which
	         // overrides the color set inside case 3.
	         if (status == 3 || status == 4 ) {
	        	 holder.statusText.setTextColor(resources.getColor(R.color.micro_mall_list_staue));	
			}else {
				holder.statusText.setTextColor(resources.getColor(R.color.car_submit_order_xinxi));	
			}
	        
	         holder.statusText.setText(mLast);
	
	         
	         
	         // The pay status label shows only on tablets and only when the pay type, trimmed,
	         // equals "0"; its color is chosen by payStatus == 1.
	         if (AppConfig.isTablet) {
	        	if (item != null && !TextUtils.isEmpty(item.getPayType()) && item.getPayType().trim().equalsIgnoreCase("0")) {
	        		holder.payStatusText.setVisibility(View.VISIBLE);
	        		if (payStatus == 1)
	         			holder.payStatusText.setTextColor(resources.getColor(R.color.micro_mall_list_staue));
	         		else 
	         			holder.payStatusText.setTextColor(resources.getColor(R.color.micro_mall_list_date));
	         		holder.payStatusText.setText(mstaue);
				}else {
					holder.payStatusText.setVisibility(View.GONE);
				}
	         	
			}else {
				holder.payStatusText.setVisibility(View.GONE);
			}
	                  
	         // Status 9 on an unpaid order whose pay type is not "3" replaces both labels. Status
	         // 9 has no case above, so the status text was empty until here.
	         if (status == 9 && payStatus != 1 && !item.getPayType().equals("3")) {
	            holder.statusText.setText(resources.getString(R.string.fail));
	            holder.payStatusText.setText("");
	         }
	         
	      }
	      return mView;
	   }

}
