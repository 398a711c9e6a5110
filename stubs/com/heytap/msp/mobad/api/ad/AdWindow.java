// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): a plain dialog stands for the
// SDK's full-screen ad window. Its one button is the ad's click; dismissing it closes the ad.
package com.heytap.msp.mobad.api.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

final class AdWindow {

    static AlertDialog open(Context context, String title, final Runnable click, final Runnable close) {
        AlertDialog window = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.run();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        close.run();
                    }
                })
                .create();
        window.show();
        return window;
    }
}
