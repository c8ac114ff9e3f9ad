/*
 * Marker alias for AdapterView.OnItemClickListener that declares no extra methods.
 */
package cn.tormerio.base.views;

import android.widget.AdapterView;

public interface ItemClickListener extends AdapterView.OnItemClickListener {
}
