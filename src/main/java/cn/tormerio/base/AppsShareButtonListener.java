/*
 * Callback for a share button click; it receives the button that was clicked.
 */
package cn.tormerio.base;

import android.widget.Button;

public interface AppsShareButtonListener {
    public  void appsShareBtClickt(Button btn);
}
