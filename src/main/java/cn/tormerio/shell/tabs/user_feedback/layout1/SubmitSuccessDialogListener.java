package cn.tormerio.shell.tabs.user_feedback.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class SubmitSuccessDialogListener implements DialogListener
{
    final ConfirmDialog  dialog;
    final User_FeedbackLayout1Fragment fragment;
    
    SubmitSuccessDialogListener(final User_FeedbackLayout1Fragment f, final ConfirmDialog cd)
    {
        this.fragment = f;
        this.dialog = cd;
    }
    
    @Override
    public void callBack()
    {
        
    }
    
    @Override
    public void DialogLeftBTOnClick()
    {
        
    }
    
    @Override
    public void DialogOneButton()
    {
        this.dialog.DialgCancel();
    }
    
    @Override
    public void DialogRigtBTOnClick()
    {
        
    }
}
