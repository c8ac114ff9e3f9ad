/*
 * A small-style, read-only RatingBar fixed at five stars in whole steps, with extra setRating
 * overloads for a digit character and for a numeric string.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 五星评分（只显示）
 */
public class AppsRatingView extends RatingBar {

	public AppsRatingView(Context context) {
		this(context, null);
	}

	public AppsRatingView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.ratingBarStyleSmall);
		setNumStars(5);
		setStepSize(1);
		setIsIndicator(true);
	}

	/** 评分的第一个字符 '0'…'5' */
	public void setRating(char rating) {
		setRating((float) (rating - '0'));
	}

	public void setRating(String rating) {
		// Null or empty text gives 0; any other non-numeric text makes parseFloat throw
		// NumberFormatException.
		setRating(TextUtils.isEmpty(rating) ? 0f : Float.parseFloat(rating));
	}
}
