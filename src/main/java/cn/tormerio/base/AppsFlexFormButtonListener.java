/*
 * Callback for a flex-form button click; it receives the button that was clicked.
 */
package cn.tormerio.base;

import android.widget.Button;

public interface AppsFlexFormButtonListener {
    public  void appsFlexFormBtClickt(Button btn);
}
