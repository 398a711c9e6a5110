// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): why a native request failed.
package com.heytap.msp.mobad.api.params;

public class NativeAdError {

    private final String msg;

    public NativeAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
