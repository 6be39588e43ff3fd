/*
 * Declares the navigation step from change password back to the login screen.
 */
package com.lorrerel.view.main.changePassword;

public interface ChangePasswordRouter {
    void goToLoginFromChangePassword();
}
