/*
 * Declares the close call for the change-password dialog, which the fragment implements by
 * dismissing.
 */
package com.lorrerel.view.main.changePassword;

import com.lorrerel.view.mvp.BaseMvpView;

public interface ChangePasswordView extends BaseMvpView {
    void closeFragment();
}
