package cn.tormerio.base.vo;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialPhotoInfoTabVO$ProductImageVO implements VO{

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
	static SpecialPhotoInfoTabVO$ProductImageVO createFromJSON(JSONObject json)throws JSONException {
		SpecialPhotoInfoTabVO$ProductImageVO item = new SpecialPhotoInfoTabVO$ProductImageVO();
		Field fields[] = SpecialPhotoInfoTabVO$ProductImageVO.class.getDeclaredFields();
		for(int i =0,n = fields.length;i<n;i++){
			Field field = fields[i];
			String fieldName = field.getName();
			Object fieldValue = null;
			
			if(fieldName.equals("appProductVO")){
				try{
					fieldValue = json.getString(fieldName);
					field.setAccessible(true);
					field.set(item,fieldValue);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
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
