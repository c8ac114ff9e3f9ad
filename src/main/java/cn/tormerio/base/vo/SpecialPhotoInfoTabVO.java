/*
 * Paged list of product items parsed from JSON. createFromJSON reads current and count, then
 * builds a SpecialPageInfo for each pageInfoList element. SpecialPageInfo.createFromJSON fills its
 * fields by reflection with special cases: the productImageList and productImageVOList arrays
 * become ProductImageVO lists plus a flat ImageArrList of their non-empty URLs, and
 * productModelList is parsed with fastjson into ProductMode objects. ProductImageVO.createFromJSON
 * fills image fields the same reflective way.
 */
package cn.tormerio.base.vo;

import android.text.TextUtils;

import cn.tormerio.base.vo.mode.ProductMode;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特色页列表 值对象（分页）
 */
public class SpecialPhotoInfoTabVO implements VO{
	private int current;				//当前页
	private int count;					//总条数
	/**
	 * Never null; createFromJSON appends to it.
	 */
	private ArrayList<SpecialPageInfo> pageInfoList = new ArrayList<SpecialPageInfo>();

	/**
	 * 由json对象创建特色页列表
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static SpecialPhotoInfoTabVO createFromJSON(JSONObject json) throws JSONException {
		SpecialPhotoInfoTabVO vo = new SpecialPhotoInfoTabVO();
		// current and count are required; getInt throws JSONException on a missing or non-numeric
		// value and the whole page fails.
		vo.current = json.getInt("current");
		vo.count = json.getInt("count");
		// The key is pageInfoList with a capital L; item errors are not caught here, so one bad
		// item aborts the page.
		JSONArray arr = json.getJSONArray("pageInfoList");
		for (int i = 0; i < arr.length(); i++) {
			vo.pageInfoList.add(SpecialPageInfo.createFromJSON(arr.getJSONObject(i)));
		}
		return vo;
	}

	public int getCurrent() {
		return current;
	}
	public int getCount() {
		return count;
	}
	public ArrayList<SpecialPageInfo> getPageInfoList() {
		return pageInfoList;
	}

	/**
	 * 特色页信息 值对象
	 */
	public static class SpecialPageInfo implements VO{
		/**
		 * Public, but still filled by the reflective loop from a JSON key branchInfoId.
		 */
		public String branchInfoId;

		private String activationTime;		//激活时间
		private String appId;				//appId
		private String branchName;			//门店名称
		private String categoryCode;		//分类Id
		private String categoryName;		//分类名称
		private String createDate;			//创建时间
		private String currency;			//货币
		private String customizeTabId;		//自定义表ID
		/**
		 * A Boolean object, so it stays null when the key is absent or null; this is the only
		 * field the parser reads with getBoolean.
		 */
		private Boolean enable;
		private String id;	
		private String modifyName;			//修改人
		private String modifyTime;			//修改时间
		private String price;				//当前价格
		private String productCode;			//种类代码编码
		private String productId;
		private String productName;			//产品名字
		private String productType;			
		/**
		 * These three defaults survive when their key is absent or JSON null, e.g. purpose stays
		 * "1".
		 */
		private String purpose = "1";		//用途
		private String showName = "";		//显示名字
		private String telNum = "";		//手机号
		private String rating;				//评分
		private String ratingLable;			//评分标签
		private String remark;				//备注
		private String unit;				//单位
		private String unit_text;			//单位名称
		private String sizes;
		private String colors;
		private String buyCount;			//预定数量
		private String quantity;			//可售卖数量
		private String readTimes;			//阅读次数
		private String originalPrice;		//原价
		private String status;				// 商品状态
		/**
		 * Both image lists stay null unless their JSON array is present and non-empty.
		 */
		private ArrayList<SpecialPhotoInfoTabVO.ProductImageVO> ProductImageList;
		private ArrayList<SpecialPhotoInfoTabVO.ProductImageVO> ProductImageVOList;
		/**
		 * Set after the field loop from the JSON key productModelList; stays null when that parse
		 * yields nothing.
		 */
		private List<ProductMode> productModeList; 
	
		/**
		 * Starts empty and is rebuilt from an image array; holds only non-empty URLs, so it can be
		 * shorter than the image list.
		 */
		public ArrayList<String> ImageArrList = new ArrayList<String>();//单独储存列表图片地址
	
		/**
		 * 由json对象创建特色页信息
		 * @param json
		 * @return
		 * @throws JSONException
		 */
		public static SpecialPhotoInfoTabVO.SpecialPageInfo createFromJSON(JSONObject json) throws JSONException {
			SpecialPhotoInfoTabVO.SpecialPageInfo item = new SpecialPhotoInfoTabVO.SpecialPageInfo();
			// getDeclaredFields returns fields in no guaranteed order, so when both image arrays
			// are non-empty, ImageArrList ends with the URLs of whichever is visited last.
			Field fields[] = SpecialPhotoInfoTabVO.SpecialPageInfo.class.getDeclaredFields();
			for (int i = 0, n = fields.length; i < n; i++) {
				Field field = fields[i];
				String fieldName = field.getName();
				Object fieldValue = null;

				// The field name starts with a capital P, but the JSON key read is
				// productImageList.
				if (fieldName.equals("ProductImageList")) {
					try {
						// A missing key throws inside the try, leaving the list null and
						// ImageArrList unchanged.
						JSONArray arr = json.getJSONArray("productImageList");
						ArrayList<SpecialPhotoInfoTabVO.ProductImageVO> list = new ArrayList<SpecialPhotoInfoTabVO.ProductImageVO>();
	
						// An empty array leaves the field null and does not clear ImageArrList.
						if (arr != null && arr.length() > 0) {
							item.ImageArrList.clear();
							for (int j = 0; j < arr.length(); j++) {
								// Each element is parsed twice: one copy goes into the list, the
								// second only supplies the URL, e.g. three elements with one blank
								// imageURL give a list of 3 and 2 URLs.
								list.add(SpecialPhotoInfoTabVO.ProductImageVO.createFromJSON(arr.getJSONObject(j)));
							
								SpecialPhotoInfoTabVO.ProductImageVO tempImageVO = SpecialPhotoInfoTabVO.ProductImageVO.createFromJSON(arr.getJSONObject(j));
								if (tempImageVO != null && !TextUtils.isEmpty(tempImageVO.getImageURL())) {
									item.ImageArrList.add(tempImageVO.getImageURL());
								}
							}
				
							item.setProductImageList(list);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (fieldName.equals("ProductImageVOList")) {
					try {
						// Same handling for productImageVOList, which also clears ImageArrList
						// first.
						JSONArray arr = json.getJSONArray("productImageVOList");
						ArrayList<SpecialPhotoInfoTabVO.ProductImageVO> list = new ArrayList<SpecialPhotoInfoTabVO.ProductImageVO>();
						if (arr != null && arr.length() > 0) {
							item.ImageArrList.clear();
							for (int j = 0; j < arr.length(); j++) {
								list.add(SpecialPhotoInfoTabVO.ProductImageVO.createFromJSON(arr.getJSONObject(j)));
							
								SpecialPhotoInfoTabVO.ProductImageVO tempImageVO = SpecialPhotoInfoTabVO.ProductImageVO.createFromJSON(arr.getJSONObject(j));
								if (tempImageVO != null && !TextUtils.isEmpty(tempImageVO.getImageURL())) {
									item.ImageArrList.add(tempImageVO.getImageURL());
								}
							}
					
							item.setProductImageVOList(list);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (fieldName.equals("ImageArrList")) {
					// 不从json读取
				} else if (fieldName.equals("productModelList")) {
					// 单独在下面解析
				} else if (json.has(fieldName) && !json.isNull(fieldName)) {
					// Only enable is read as a boolean; every other matched field gets getString
					// text, e.g. price 9.5 becomes "9.5". This line is outside the try, so a bad
					// enable value throws out of createFromJSON.
					fieldValue = (fieldName.equals("enable")) ? json.getBoolean(fieldName) : json.getString(fieldName);
					try {
						field.setAccessible(true);
						// A failed set is printed and the field keeps its default.
						field.set(item, fieldValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			 // optString gives an empty string when the key is missing; a null or empty result
			 // leaves productModeList unset.
			 List<ProductMode> array = JSON.parseArray(json.optString("productModelList"), ProductMode.class);
		 
			 if (array != null && array.size() > 0) {
				item.setProductModeList(array);
			 }
		
			return item;
		}
	
		public String getActivationTime() {
			return activationTime;
		}
		public String getAppId() {
			return appId;
		}
		public String getBranchInfoId() {
			return branchInfoId;
		}
		public String getBranchName() {
			return branchName;
		}
		public String getBuyCount() {
			return buyCount;
		}
		public String getCategoryCode() {
			return categoryCode;
		}
		public String getCategoryName() {
			return categoryName;
		}
		public String getColors() {
			return colors;
		}
		public String getCreateDate() {
			return createDate;
		}
		public String getCurrency() {
			return currency;
		}
		public String getCustomizeTabId() {
			return customizeTabId;
		}
		public Boolean getEnable() {
			return enable;
		}
		public String getId() {
			return id;
		}
		/**
		 * Returns the live list, not a copy.
		 */
		public ArrayList<String> getImageArrList() {
			return ImageArrList;
		}
		public String getModifyName() {
			return modifyName;
		}
		public String getModifyTime() {
			return modifyTime;
		}
		public String getOriginalPrice() {
			return originalPrice;
		}
		public String getPrice() {
			return price;
		}
		public String getProductCode() {
			return productCode;
		}
		public String getProductId() {
			return productId;
		}
		public ArrayList<SpecialPhotoInfoTabVO.ProductImageVO> getProductImageList() {
			return ProductImageList;
		}
		public ArrayList<SpecialPhotoInfoTabVO.ProductImageVO> getProductImageVOList() {
			return ProductImageVOList;
		}

		public List<ProductMode> getProductModeList() {
			return productModeList;
		}

		public String getProductName() {
			return productName;
		}
		public String getProductType() {
			return productType;
		}
		public String getPurpose() {
			return purpose;
		}
		public String getQuantity() {
			return quantity;
		}
		public String getRating() {
			return rating;
		}
		public String getRatingLable() {
			return ratingLable;
		}
		public String getReadTimes() {
			return readTimes;
		}
		public String getRemark() {
			return remark;
		}
		public String getShowName() {
			return showName;
		}
		public String getSizes() {
			return sizes;
		}
		public String getStatus() {
			return status;
		}
		public String getTelNum() {
			return telNum;
		}
		public String getUnit() {
			return unit;
		}
		public String getUnit_text() {
			return unit_text;
		}
	
		public void setActivationTime(String activationTime) {
			this.activationTime = activationTime;
		}
		public void setAppId(String appId) {
			this.appId = appId;
		}
		public void setBranchInfoId(String branchInfoId) {
			this.branchInfoId = branchInfoId;
		}
		public void setBranchName(String branchName) {
			this.branchName = branchName;
		}
		public void setBuyCount(String buyCount) {
			this.buyCount = buyCount;
		}
		public void setCategoryCode(String categoryCode) {
			this.categoryCode = categoryCode;
		}
		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}
		public void setColors(String colors) {
			this.colors = colors;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		public void setCurrency(String currency) {
			this.currency = currency;
		}
		public void setCustomizeTabId(String customizeTabId) {
			this.customizeTabId = customizeTabId;
		}
		public void setEnable(Boolean enable) {
			this.enable = enable;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setImageArrList(ArrayList<String> imageArrList) {
			ImageArrList = imageArrList;
		}
		public void setModifyName(String modifyName) {
			this.modifyName = modifyName;
		}
		public void setModifyTime(String modifyTime) {
			this.modifyTime = modifyTime;
		}
		public void setOriginalPrice(String originalPrice) {
			this.originalPrice = originalPrice;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		public void setProductImageList(ArrayList<SpecialPhotoInfoTabVO.ProductImageVO> productImageList) {
			this.ProductImageList = productImageList;
		}
		public void setProductImageVOList(ArrayList<SpecialPhotoInfoTabVO.ProductImageVO> productImageVOList) {
			this.ProductImageVOList = productImageVOList;
		}

		public void setProductModeList(List<ProductMode> productModeList) {
			this.productModeList = productModeList;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}
		public void setProductType(String productType) {
			this.productType = productType;
		}
		public void setPurpose(String purpose) {
			this.purpose = purpose;
		}
		public void setQuantity(String quantity) {
			this.quantity = quantity;
		}
		public void setRating(String rating) {
			this.rating = rating;
		}
		public void setRatingLable(String ratingLable) {
			this.ratingLable = ratingLable;
		}
		public void setReadTimes(String readTimes) {
			this.readTimes = readTimes;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public void setShowName(String showName) {
			this.showName = showName;
		}
		public void setSizes(String sizes) {
			this.sizes = sizes;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setTelNum(String telNum) {
			this.telNum = telNum;
		}
		public void setUnit(String unit) {
			this.unit = unit;
		}
		public void setUnit_text(String unit_text) {
			this.unit_text = unit_text;
		}
	
		/**
		 * Includes every field; the nested lists print through their own toString.
		 */
		@Override
		public String toString() {
			return "SpecialPageInfo [activationTime=" + activationTime
					+ ", appId=" + appId 
					+ ", categoryCode=" + categoryCode
					+ ", categoryName=" + categoryName 
					+ ", createDate=" + createDate 
					+ ", currency=" + currency 
					+ ", customizeTabId=" + customizeTabId 
					+ ", enable=" + enable 
					+ ", id=" + id 
					+ ", modifyName="+ modifyName
					+ ", modifyTime=" + modifyTime 
					+ ", price=" + price 
					+ ", productCode=" + productCode
					+ ", productId=" + productId 
					+ ", productName=" + productName 
					+ ", productType=" + productType 
					+ ", purpose=" + purpose
					+ ", showName=" + showName
					+ ", telNum=" + telNum
					+ ", rating=" + rating 
					+ ", ratingLable=" + ratingLable 
					+ ", remark=" + remark 
					+ ", unit=" + unit
					+ ", unit_text=" + unit_text 
					+ ", sizes=" + sizes 
					+ ", colors=" + colors 
					+ ", buyCount=" + buyCount 
					+ ", quantity=" + quantity 
					+ ", readTimes=" + readTimes 
					+ ", originalPrice=" + originalPrice 
					+ ", status=" + status 
					+ ", ProductImageList=" + ProductImageList 
					+ ", ProductImageVOList=" + ProductImageVOList 
					+ ", productModeList=" + productModeList 
					+ ", ImageArrList=" + ImageArrList 
					+ ", branchInfoId=" + branchInfoId 
					+ ", branchName=" + branchName 
					+ "]";
		}
	
	
	}

	/**
	 * One product image record; every field is a String except the Boolean enable.
	 */
	public static class ProductImageVO implements VO{

		private String activationTime;		//激活时间
		private String appProductVO;
		private String createDate;			//创建时间
		private String createName;			//创建人
		private Boolean enable;
		private String id;
		private String imageURL;
		private String modifyName;			//修改人
		private String modifyTime;			//修改时间
		private String title;				//标题
		private String version;				//版本号

		/**
		 * 由json对象创建图片对象
		 * @param json
		 * @return
		 * @throws JSONException
		 */
		static SpecialPhotoInfoTabVO.ProductImageVO createFromJSON(JSONObject json)throws JSONException {
			// Package-private parser that SpecialPageInfo.createFromJSON calls for each image
			// element.
			SpecialPhotoInfoTabVO.ProductImageVO item = new SpecialPhotoInfoTabVO.ProductImageVO();
			Field fields[] = SpecialPhotoInfoTabVO.ProductImageVO.class.getDeclaredFields();
			for(int i =0,n = fields.length;i<n;i++){
				Field field = fields[i];
				String fieldName = field.getName();
				Object fieldValue = null;
			
				// Read without a has check: a missing key throws, is caught and leaves the field
				// null, and a nested object arrives as its JSON text.
				if(fieldName.equals("appProductVO")){
					try{
						fieldValue = json.getString(fieldName);
						field.setAccessible(true);
						field.set(item,fieldValue);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(json.has(fieldName) && !json.isNull(fieldName)){
					// enable uses getBoolean, the rest getString; this line is outside the try, so
					// a non-boolean enable throws to the caller, where SpecialPageInfo's catch
					// drops that whole image list.
					fieldValue = (fieldName.equals("enable")) ? json.getBoolean(fieldName) : json.getString(fieldName);
			
					try{
						field.setAccessible(true);
						field.set(item,fieldValue);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			return item;
		}
	
		public String getActivationTime() {
			return activationTime;
		}
		public String getAppProductVO() {
			return appProductVO;
		}
		public String getCreateDate() {
			return createDate;
		}
		public String getCreateName() {
			return createName;
		}
		public Boolean getEnable() {
			return enable;
		}
		public String getId() {
			return id;
		}
		/**
		 * SpecialPageInfo.createFromJSON uses this to fill ImageArrList, skipping null or empty
		 * values.
		 */
		public String getImageURL() {
			return imageURL;
		}
		public String getModifyName() {
			return modifyName;
		}
		public String getModifyTime() {
			return modifyTime;
		}
		public String getTitle() {
			return title;
		}
		public String getVersion() {
			return version;
		}


	}
}
