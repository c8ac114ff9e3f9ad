/*
 * Adapter base that keeps the backing list, the context and an optional parent ListView or
 * GridView, and gives every subclass an AsyncImageLoader at construction. The resetHeight methods
 * size that parent to fit all rows, so it can sit fully expanded inside another scrolling layout.
 * Call setParentView or use the parentView constructor before calling resetHeight.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import cn.tormerio.base.utilities.AsyncImageLoader;

import java.util.List;

public class AppsArrayAdapter<T> extends ArrayAdapter<T> {
	public Context context;
	protected View parentView;
	protected List<T> items;
	protected AsyncImageLoader loader;
	
	public AppsArrayAdapter(Context context, int resource,List<T> list) {
		super(context, resource, list);
		this.context = context;
		this.items = list;
		initLoader();
	}
	
	public AppsArrayAdapter (Context context, int resource, int textViewResourceId, List<T> list) {
		super(context, resource, textViewResourceId, list);
		this.context = context;
		this.items = list;
		initLoader();
	}

	public AppsArrayAdapter(Context context, int resource, int textViewResourceId, List<T> list, View parentView) {
		super(context, resource, textViewResourceId, list);
		this.context = context;
		this.parentView = parentView;
		this.items = list;
		initLoader();
	}
	
	/**
	 * Replaces any previous loader; every constructor calls this, so a subclass that needs a
	 * capacity calls initLoader(max) afterwards.
	 */
	public void initLoader() {
		loader = new AsyncImageLoader();
	}
	
	public void initLoader(int max) {
		loader = new AsyncImageLoader(max);
	}

	public void setParentView(View parentView) {
		this.parentView = parentView;
	}
	
	public int resetHeight() {
		int totalHeight = 0;
		int count = this.getCount();

		for (int i = 0; i < count; i++) {
			View listItem = null;
			if(parentView instanceof ListView)
				listItem = this.getView(i, null, (ListView)parentView);
			else if(parentView instanceof GridView)
				listItem = this.getView(i, null, (GridView)parentView);
			
			// Measuring with 0, 0 passes unspecified specs, so each row reports the height it
			// wants.
			listItem.measure(0, 0);  
			int columns = (parentView instanceof GridView) ? ((GridView)parentView).getNumColumns() : 1;
			// In a grid only the first item of each row is added, so 7 items in 3 columns count
			// items 0, 3 and 6. A column count below 1 counts every item.
			if (columns < 1 || i % columns == 0)
				totalHeight += listItem.getMeasuredHeight();
		}
		
		if(parentView instanceof ListView) {
			ViewGroup.LayoutParams params = ((ListView)parentView).getLayoutParams();  
	        // Adds one pixel per item after the first: 4 list rows of 50 give 200 plus 3, so 203.
	        // The return value leaves out these pixels.
	        params.height = totalHeight + (1 * (this.getCount() - 1));  
	        ((ListView)parentView).setLayoutParams(params);
		} else if(parentView instanceof GridView) {
			ViewGroup.LayoutParams params = ((GridView)parentView).getLayoutParams();  
	        params.height = totalHeight + (1 * (this.getCount() - 1));  
	        ((GridView)parentView).setLayoutParams(params);
		}
		
		return totalHeight;
	}
	
	public int resetHeight(double dp) {
		int count = this.getCount();

		for (int i = 0; i < count; i++) {
			View listItem = this.getView(i, null, (ListView)parentView);	
			listItem.measure(0, 0);  
		}
		
		ViewGroup.LayoutParams params = ((ListView)parentView).getLayoutParams();  
        // The height is the item count times dp, truncated: 5 items at 48.5 give 242. The parent
        // must be a ListView, or the cast throws.
        params.height = (int)(count*dp);  
        ((ListView)parentView).setLayoutParams(params);
		
		return params.height;
	}
}
