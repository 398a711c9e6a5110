// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): one native ad.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {

    List<INativeAdFile> getIconFiles();

    List<INativeAdFile> getImgFiles();

    String getTitle();

    String getDesc();

    String getClickBnText();

    boolean isAdValid();

    void onAdShow(View view);

    void onAdClick(View view);
}
