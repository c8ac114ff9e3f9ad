/*
 * Caps addressEdit at 30 as counted by ResourceUtils.getWordCount, twice the limit of the other
 * fields. beforeTextChanged keeps the text it is given. afterTextChanged acts only when that text
 * counts over 30: it deletes characters before the cursor, or from the end when the cursor is at
 * 0, until the count is at most 30, then writes the text back.
 */
package cn.tormerio.base.lynx.car;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.ResourceUtils;

final class ThirdFieldWordLimitWatcher implements TextWatcher {
    private CharSequence    beforeText;
    private int             selectionStart;
    private int             selectionEnd;

    ThirdFieldWordLimitWatcher(
            LynxProductListLayout1SubmitOrderCarFragment fragment) {
        this.fragment = fragment;
    }

    final LynxProductListLayout1SubmitOrderCarFragment  fragment;

    public void afterTextChanged(Editable arg0) {
        selectionStart = fragment.addressEdit.getSelectionStart();
        selectionEnd = fragment.addressEdit.getSelectionEnd();
        if (ResourceUtils.getWordCount(beforeText.toString()) > 30) {
            // The watcher is detached while it edits and sets the text, so its own changes do not
            // call it again; it is re-added at the end.
            fragment.addressEdit.removeTextChangedListener(this);
            while (ResourceUtils.getWordCount(arg0.toString()) > 30) {
                if (selectionStart > 0) {
                    // The first pass also removes any selected range together with the character
                    // before it; later passes remove one character each.
                    arg0.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd = selectionStart;
                } else {
                    arg0.delete(arg0.length() - 1, arg0.length());
                }
            }
            int tempSelection = selectionStart;
            fragment.addressEdit.setText(arg0);
            fragment.addressEdit.setSelection(tempSelection);
            fragment.addressEdit.addTextChangedListener(this);
        }

    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {
        beforeText = arg0;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

}
