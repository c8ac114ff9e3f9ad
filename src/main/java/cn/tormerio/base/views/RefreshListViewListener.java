/*
 * Adds nothing to AdapterView.OnItemClickListener; implementers only supply onItemClick.
 */
package cn.tormerio.base.views;

import android.widget.AdapterView;

public interface RefreshListViewListener extends AdapterView.OnItemClickListener {
}
