// Stand-in for the OPPO game center SDK (not served by any registry): the answer to a request.
package com.nearme.game.sdk.callback;

public interface ApiCallback {

    void onSuccess(String msg);

    void onFailure(String msg, int code);
}
