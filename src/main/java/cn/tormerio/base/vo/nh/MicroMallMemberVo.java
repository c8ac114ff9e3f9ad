/*
 * Holds one member account as forty-four plain fields and fills a new instance from a JSON object
 * in createFromJSON, which reads a fixed sequence of keys and stops at the first required key that
 * is missing. Only part of the fields are read there; callers set the rest through the setters.
 * The boolean flags use isX getters, but the setters drop the is prefix (setHandle, setNoComment).
 * No field is transient, so Java serialization writes all of them, password and token included.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MicroMallMemberVo implements Serializable {
    /**
     * The primitive fields (activated, enable, isHandle, isNoComment, age, version) default to
     * false or 0, so an unset value cannot be told apart from a real false or 0.
     */
    private boolean activated;
    private String activationCode;
    private String activationTime;
    private String address;
    private int age;
    private String appId;
    private String area;
    private String background;
    private String city;
    private String createDate;
    private String createName;
    private String detailDescription;
    private String deviceType;
    private String downloadTime;
    private String email;
    private boolean enable;
    private String gender;
    private String ggLatitude;
    private String ggLongitude;
    private String headPortrait;
    private String id;
    private String initial_uuid;
    /**
     * isHandle and isNoComment are read from JSON keys of the same names but exposed as
     * isHandle()/setHandle and isNoComment()/setNoComment.
     */
    private boolean isHandle;
    private boolean isNoComment;
    private String joinphone;
    private String lastAccessDate;
    private String last_uuid;
    private String latitude;
    private String longitude;
    private String merchantId;
    private String mobilePhone;
    private String modifyName;
    private String modifyTime;
    private String name;
    private String password;
    private String phone;
    private String registeredTime;
    private String scoreRule;
    private String sequence;
    private String surname;
    private String token;
    private String type;
    private String userName;
    private int version;

    /**
     * Builds the member by reading keys in the order written; each getString or getBoolean throws
     * JSONException when its key is absent, and the single outer catch then skips every later
     * read, so the object comes back partly filled. For example, with no token key, the fields
     * from activated through isHandle are set, while token, password, mobilePhone and everything
     * after stay null or false. A null json is not a JSONException and propagates out.
     */
    public static MicroMallMemberVo createFromJSON(JSONObject json){
    	MicroMallMemberVo object = new MicroMallMemberVo();
    	try {

			// getBoolean on a missing activated key throws at once, leaving every field at its
			// default.
			object.setActivated(json.getBoolean("activated"));
			object.setActivationCode(json.getString("activationCode"));
			// Only age has its own catch, so a missing or non-numeric age is printed, age keeps 0,
			// and parsing goes on to the next key.
			try{
				object.setAge(json.getInt("age"));
			}catch(Exception e){
				e.printStackTrace();
			}
			object.setHeadPortrait(json.getString("headPortrait"));
			object.setBackground(json.getString("background"));
			object.setCreateDate(json.getString("createDate"));
			object.setHandle(json.getBoolean("isHandle"));
			object.setToken(json.getString("token"));
			object.setSurname(json.getString("userName"));
			object.setNoComment(json.getBoolean("isNoComment"));
			object.setPassword(json.getString("password"));
			object.setMobilePhone(json.getString("mobilePhone"));
			object.setUserName(json.getString("userName"));
			object.setSurname(json.getString("surname"));
			object.setAppId(json.getString("appId"));
			object.setCity(json.getString("city"));
			object.setName(json.getString("name"));
			object.setEmail(json.getString("email"));
			object.setGgLatitude(json.getString("ggLatitude"));
			object.setGgLongitude(json.getString("ggLongitude"));
			object.setId(json.getString("id"));

			// latitude and longitude are read as strings next to the gg pair; none of the four is
			// parsed as a number.
			object.setLatitude(json.getString("latitude"));
			object.setLongitude(json.getString("longitude"));

			// These three keys are optional: has() guards each read, so an absent key leaves its
			// field null without stopping the parse; they are reached only if every earlier key
			// was present.
			if(json.has("joinphone"))
				object.setJoinphone(json.getString("joinphone"));
			if(json.has("scoreRule"))
				object.setScoreRule(json.getString("scoreRule"));
			if(json.has("type"))
				object.setType(json.getString("type"));
    	} catch (JSONException e) {
			// After a JSONException the stack trace is printed and the partly filled object is
			// still returned, so callers cannot tell a full parse from a cut-short one by the
			// return value.
			e.printStackTrace();
		}
    	return  object;
    }

    /**
     * Set by createFromJSON only when the JSON carries scoreRule; otherwise null.
     */
    public String getScoreRule() {
		return scoreRule;
	}

	public void setScoreRule(String scoreRule) {
		this.scoreRule = scoreRule;
	}

	/**
	 * phone is separate from mobilePhone and joinphone and is never filled by createFromJSON, so
	 * it stays null unless setPhone is called.
	 */
	public String getPhone() {
        return phone;
    }

    public boolean isActivated() {
        return activated;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns 0 when the JSON age was missing or unreadable, the same as a real age of 0.
     */
    public int getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getBackground() {
        return background;
    }

    public String getCity() {
        return city;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getId() {
        return id;
    }

    /**
     * initial_uuid and last_uuid are separate values set only through their setters.
     */
    public String getInitial_uuid() {
        return initial_uuid;
    }

    public String getLast_uuid() {
        return last_uuid;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getModifyName() {
        return modifyName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPassword() {
        return password;
    }

    public String getSequence() {
        return sequence;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public int getVersion() {
        return version;
    }

    public boolean isHandle() {
        return isHandle;
    }

    public boolean isNoComment() {
        return isNoComment;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHandle(boolean isHandle) {
        this.isHandle = isHandle;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitial_uuid(String initial_uuid) {
        this.initial_uuid = initial_uuid;
    }

    public void setLast_uuid(String last_uuid) {
        this.last_uuid = last_uuid;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNoComment(boolean isNoComment) {
        this.isNoComment = isNoComment;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Not read by createFromJSON; only setRegisteredTime fills it.
     */
    public String getRegisteredTime() {
        return registeredTime;
    }

    public void setRegisteredTime(String registeredTime) {
        this.registeredTime = registeredTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * enable is never read from JSON, so a parsed member reports false here until setEnable(true)
     * is called.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastAccessDate() {
        return lastAccessDate;
    }

    public void setLastAccessDate(String lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    /**
     * ggLatitude and ggLongitude hold a second coordinate pair copied from JSON keys of the same
     * names, kept apart from latitude and longitude.
     */
    public String getGgLatitude() {
        return ggLatitude;
    }

    public void setGgLatitude(String ggLatitude) {
        this.ggLatitude = ggLatitude;
    }

    public String getGgLongitude() {
        return ggLongitude;
    }

    public void setGgLongitude(String ggLongitude) {
        this.ggLongitude = ggLongitude;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    /**
     * Set from JSON only when the joinphone key exists; a parse that stopped earlier also leaves
     * it null.
     */
    public String getJoinphone() {
        return joinphone;
    }

    public void setJoinphone(String joinphone) {
        this.joinphone = joinphone;
    }
}
