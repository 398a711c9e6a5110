// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): an image of a native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {

    String getUrl();
}
