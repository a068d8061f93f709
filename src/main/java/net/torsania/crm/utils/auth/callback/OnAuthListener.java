/*
 * Receives the outcome of an authentication step: the user on success, or a flag, response and
 * throwable on failure.
 */
package net.torsania.crm.utils.auth.callback;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;

public interface OnAuthListener {
    void onAuthSuccess(UserBase userBase);

    void onAuthFail(boolean isAuth, BaseResponse<UserBase> userBaseResponse, Throwable throwable);
}
