package cn.tormerio.base.utilities;

/**
 * 拍照、选图、上传过程中共用的图片状态
 */
public final class ImageState {
	/** 拍照或选中的图片路径 */
	public static String imagePath;
	/** 待上传的图片路径 */
	public static String uploadPath;
	/** 上传后的图片地址 */
	public static String imageUrl;
	/** 已选中的图片路径 */
	public static String selectedImagePath;
	/** 照片路径 */
	public static String photoPath;
	/** 已选中的照片路径 */
	public static String selectedPath;
	/** 选图的控件位置 */
	public static int pickPosition;
}
