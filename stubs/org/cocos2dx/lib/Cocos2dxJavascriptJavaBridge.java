// Stand-in for the Cocos2d-x engine's JavaScript bridge (not served by any registry). There is no
// JavaScript engine here: evalString logs the script it is handed.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("cocos2dx", "evalString: " + value);
    }
}
