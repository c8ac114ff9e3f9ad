/*
 * ImageView that draws with rounded corners. draw renders the normal view into an offscreen ARGB
 * bitmap, erases the four corner regions outside quarter-ellipse arcs with a DST_OUT paint, then
 * copies the bitmap to the real canvas, so those corners end up transparent. The corner radii come
 * from styled attributes in pixels or from a density-scaled default of 20. A new bitmap is
 * allocated and recycled on every draw.
 */
package cn.tormerio.shell.home_page.base.lynx3.customize_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.tormerio.shell.zhangshangfangdechanTM.ImageCache;

public class RoundAngleImageView extends ImageView implements Cloneable
{
  //define the radius of the corner   
  private int cornerRadiusY = 20;  
  /**
   * Defaults are in dp only on the code path without attrs; init scales them, so density 2 gives
   * 40 pixels.
   */
  private int cornerRadiusX = 20;
  private Paint cornerPaint;   
  private Paint clearPaint; 
	   
  public RoundAngleImageView(Context context)   
  {   
    super(context);   
    init(context, null);   
  }   
	   
  public RoundAngleImageView(Context context, AttributeSet attrs)   
  {   
    super(context, attrs);   
    init(context, attrs);   
  }   
	   
  public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle)   
  {   
    super(context, attrs, defStyle);   
    init(context, attrs);   
  }   
	   
  private void init(Context context, AttributeSet attrs) 
  {   
    if(attrs != null)
    {
    	TypedArray a = context.obtainStyledAttributes(attrs,     
    	        ImageCache.roundAngleImageViewAttrs);   
        // Indices 0 and 1 follow the order of ImageCache.roundAngleImageViewAttrs; when an
        // attribute is missing, the unscaled 20 is used as raw pixels.
        cornerRadiusX = a.getDimensionPixelSize(0, cornerRadiusX);   
        cornerRadiusY = a.getDimensionPixelSize(1, cornerRadiusY); 
    }
    else
    {
    	  //计算圆角的真实大小   
    	  float density = context.getResources().getDisplayMetrics().density;   
    	  cornerRadiusX = (int) (density * cornerRadiusX);
    	  cornerRadiusY = (int) (density * cornerRadiusY);
    }
    
    cornerPaint = new Paint();   
    cornerPaint.setColor(Color.WHITE);   
    cornerPaint.setAntiAlias(true);   
    // Under DST_OUT the destination keeps only what the source alpha leaves, so filling a path
    // with opaque paint clears those pixels; only the alpha of white matters here.
    cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));   
    
    clearPaint = new Paint();   
    // Plain paint for the final copy, so the transparent corners composite normally over the
    // parent.
    clearPaint.setXfermode(null); 
  }   
  
  @Override   
  public Object clone() throws CloneNotSupportedException   
  {   
    // Object.clone makes a shallow copy, so a clone shares both Paint objects with this view.
    return super.clone();   
  } 

  @Override   
  public void draw(Canvas canvas)   
  {	   
	  // Bitmap.createBitmap throws on zero or negative sizes, so an unmeasured view draws without
	  // rounding.
	  if (getWidth() <= 0 || getHeight() <= 0)
	  {
	    super.draw(canvas);
	    return;
	  }
	  Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),Bitmap.Config.ARGB_8888);
    Canvas scaleCanvas = new Canvas(bitmap);
	    super.draw(scaleCanvas);   
	     
    //draw the left-top round corner 
    Path leftTopCorner = new Path();   
    leftTopCorner.moveTo(0, cornerRadiusY);   
    leftTopCorner.lineTo(0, 0);   
    leftTopCorner.lineTo(cornerRadiusX, 0);   
    // Each corner path runs along the two edges and back along the arc, closing the area between
    // the corner and the curve. Example with radius 20: the oval spans 0–40, and starting at -90°
    // with a -90° sweep traces from (20,0) to (0,20).
    leftTopCorner.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);   
    leftTopCorner.close();   
    scaleCanvas.drawPath(leftTopCorner, cornerPaint);   
	     
    //draw the left-bottom round corner 
    Path leftBottomCorner = new Path();   
    leftBottomCorner.moveTo(0, getHeight() - cornerRadiusY);   
    leftBottomCorner.lineTo(0, getHeight());   
    leftBottomCorner.lineTo(cornerRadiusX, getHeight());   
    leftBottomCorner.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2, getHeight()), 90, 90);   
    leftBottomCorner.close();   
    scaleCanvas.drawPath(leftBottomCorner, cornerPaint);   
	     
    //draw the right-top round corner 
    Path rightTopCorner = new Path();   
    rightTopCorner.moveTo(getWidth(), cornerRadiusY);   
    rightTopCorner.lineTo(getWidth(), 0);   
    rightTopCorner.lineTo(getWidth() - cornerRadiusX, 0);   
    rightTopCorner.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2 + 0), -90, 90);   
    rightTopCorner.close();   
    scaleCanvas.drawPath(rightTopCorner, cornerPaint);   
	     
    //draw the right-bottom round corner 
    Path rightBottomCorner = new Path();   
    rightBottomCorner.moveTo(getWidth() - cornerRadiusX, getHeight());   
    rightBottomCorner.lineTo(getWidth(), getHeight());   
    rightBottomCorner.lineTo(getWidth(), getHeight() - cornerRadiusY);   
    rightBottomCorner.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);   
    rightBottomCorner.close();   
    scaleCanvas.drawPath(rightBottomCorner, cornerPaint);
    
    canvas.drawBitmap(bitmap, 0, 0, clearPaint);
    // The pixels are freed right after copying; the next draw allocates a new bitmap.
    bitmap.recycle();
  }   
}
