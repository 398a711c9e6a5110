// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): a video request's options.
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {

    public static class Builder {

        /** The stand-in answers a request at once, so it needs no timeout. */
        public Builder setFetchTimeout(long timeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
