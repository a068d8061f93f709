/*
 * Receives a WxyToken on success, or a needLogin flag, the response and a throwable on failure.
 */
package net.torsania.crm.utils.auth.callback;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.wxy.WxyToken;

public interface OnWxyTokenListener {
    void onWxyToken(WxyToken wxyToken);

    void onAuthFail(boolean needLogin, BaseResponse<WxyToken> baseResponse, Throwable throwable);
}
