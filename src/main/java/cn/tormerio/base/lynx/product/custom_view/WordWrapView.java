/*
 * Lays children left to right and starts a new row when the next child would pass the width,
 * leaving 12 px gaps beside and above chips. onMeasure repeats the same row counting, so the
 * height it reports fits the rows onLayout places.
 */
package cn.tormerio.base.lynx.product.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * @Description 自动换行
 */
public class WordWrapView extends ViewGroup {
	public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WordWrapView(Context context) {
		super(context);
	}
	
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//View总数量
		int count = getChildCount();
		//该ViewGroup宽度
		int myWidth = r - l;
		//开始布局的坐标，单位像素
		int xPos = 0;
		//开始布局的坐标，单位像素
		int yPos = 0;
		//子View的高度
		int childHeight = 0;
		//当前行数
		int lines = 1;

		//遍历View挨个布局
		for (int i = 0; i < count; i++){
			//拿到需要布局的view
			View child = getChildAt(i);
			
			//拿到这个view的测量宽度
            int childWidth = child.getMeasuredWidth();
            //拿到这个view的测量高度
            childHeight = child.getMeasuredHeight();
            
			xPos += childWidth + 12;
			//如果超过了该ViewGroup宽度，换行
			if (xPos > myWidth) {
                xPos = childWidth + 12;
                lines++;
            }
			// Each row's bottom is lines times (child height + 12), using this child's height.
			// With 40 px chips, row 1 spans 12 to 52 and row 2 spans 64 to 104.
			yPos = lines * (childHeight + 12);
			//真正布局拿到的view
			child.layout(xPos - childWidth -12, yPos - childHeight, xPos -12, yPos);
		}
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//拿到控件被赋予的宽度
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		
		// The reported width is 24 px less than offered, and wrapping is checked against that
		// reduced width.
		widthSize = widthSize - 24;
		
		//View总数量
		int count = getChildCount();
		//当前行数
		int lines = 1;
		//当前行宽
		int lineWidht = 0;
		//当前行高
		int lineHeight = 0;
		//该ViewGroup总高
		int myHeight = 0;
		//遍历View挨个布局
		for (int i = 0; i < count; i++){
			//拿到需要布局的view
			View child = getChildAt(i);
			
			/*
			 * 调用Measure是让控件来计算自己，宽和高放0不起任何作用
			 * 作用就是能够和他子View进行数据交流，拿到子View的宽高
			 * 并且在需要拿到宽和高的方法之前调用
			 */
			child.measure(0, 0);
			
			//拿到这个view的测量宽度
            int childWidht = child.getMeasuredWidth();
            //拿到这个view的测量高度
            int childHeight = child.getMeasuredHeight();
            
            // A child that would overflow starts the next row, whose width then counts only that
            // child.
            int newLineWidht = lineWidht + childWidht + 12;
            if (newLineWidht > widthSize) {
                lines++;
                lineWidht = childWidht;
            }
            else{	
                lineWidht = newLineWidht;
            }
            // Height is (last child height + 12) times the row count. Three rows of 40 px chips
            // give 156, the bottom of row 3 in onLayout, and no children give 0.
            lineHeight = childHeight + 12;
            lineHeight *= lines;
		}
		myHeight += lineHeight;
		setMeasuredDimension(widthSize, myHeight);
		
	}
}
