/*
 * Caps emailEdit at 15 as counted by ResourceUtils.getWordCount, using the text kept in
 * beforeTextChanged as the trigger. afterTextChanged deletes characters one at a time just before
 * the cursor, moving the cursor back, writes the text back with the watcher detached, and places
 * the cursor at the new position.
 */
package cn.tormerio.base.lynx.car;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.ResourceUtils;

final class FourthFieldWordLimitWatcher implements TextWatcher {
    private CharSequence    beforeText;
    private int             selectionStart;
    private int             selectionEnd;

    FourthFieldWordLimitWatcher(
            LynxProductListLayout1SubmitOrderCarFragment fragment) {
        this.fragment = fragment;
    }

    final LynxProductListLayout1SubmitOrderCarFragment  fragment;

    public void afterTextChanged(Editable arg0) {
        selectionStart = fragment.emailEdit.getSelectionStart();
        selectionEnd = fragment.emailEdit.getSelectionEnd();
        if (ResourceUtils.getWordCount(beforeText.toString()) > 15) {
            fragment.emailEdit.removeTextChangedListener(this);
            int tempSelection = selectionStart;
            // Deletion only happens before the cursor; with the cursor at 0 the loop stops and the
            // text can stay over 15. Any selected range is ignored.
            while (ResourceUtils.getWordCount(arg0.toString()) > 15
                    && tempSelection > 0) {
                arg0.delete(tempSelection - 1, tempSelection);
                tempSelection--;
            }
            fragment.emailEdit.setText(arg0);
            fragment.emailEdit.addTextChangedListener(this);
            fragment.emailEdit.setSelection(tempSelection);
        }
        
    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {
        beforeText = arg0;
    }

    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


    }

}
