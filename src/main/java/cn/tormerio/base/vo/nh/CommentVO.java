/*
 * Builds one comment from JSON, copying its text fields with optString so absent keys become empty
 * strings. A parsed member is attached when a nested member object is present.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONObject;

/**
 * 评论：内容、图片、时间、地址和评论的会员
 */
public class CommentVO implements VO {
	private String id;
	private String comment;
	private String pic;
	private String createDate;
	private String address;
	private MicroMallMemberVo mMemberVo;

	/**
	 * 由json对象创建评论，会员信息在 member 中
	 */
	public static CommentVO createFromJSON(JSONObject json) {
		CommentVO vo = new CommentVO();
		vo.id = json.optString("id");
		vo.comment = json.optString("comment");
		vo.pic = json.optString("pic");
		vo.createDate = json.optString("createDate");
		vo.address = json.optString("address");
		// When member is missing or is not an object, mMemberVo stays null. Readers such as
		// CommentViewFactory check it before using the member.
		if (json.optJSONObject("member") != null) {
			vo.mMemberVo = MicroMallMemberVo.createFromJSON(json.optJSONObject("member"));
		}
		return vo;
	}

	public String getId() {
		return id;
	}
	public String getComment() {
		return comment;
	}
	public String getPic() {
		return pic;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getAddress() {
		return address;
	}
	public MicroMallMemberVo getmMemberVo() {
		return mMemberVo;
	}
	/**
	 * Lets the member be replaced after parsing, independently of the JSON it came from.
	 */
	public void setmMemberVo(MicroMallMemberVo mMemberVo) {
		this.mMemberVo = mMemberVo;
	}
}
