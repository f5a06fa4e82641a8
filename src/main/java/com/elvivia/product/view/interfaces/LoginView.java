/*
 * Login screen callbacks: success receives the LoginData, and failure receives a message string.
 */
package com.elvivia.product.view.interfaces;

import com.elvivia.product.base.IBaseView;
import com.elvivia.product.model.LoginData;

public interface LoginView extends IBaseView {
    void loginSuccess(LoginData data);
    void loginFailure(String msg);
}
