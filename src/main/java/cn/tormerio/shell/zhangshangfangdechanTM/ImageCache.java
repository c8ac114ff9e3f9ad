package cn.tormerio.shell.zhangshangfangdechanTM;

/**
 * 自定义控件的属性
 */
public final class ImageCache {
	/** RoundAngleImageView的属性：圆角宽、圆角高 */
	public static final int[] roundAngleImageViewAttrs = { R.attr.roundWidth, R.attr.roundHeight };
}
