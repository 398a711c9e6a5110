/*
 * Application subclass that holds the SDK and ad-slot IDs as constants and, when the process
 * starts, stores itself as a static instance and initialises the game center, ad and analytics
 * SDKs through Platform.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class Mapplication extends Application {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String UM_ID = "YOUR_UMENG_APP_KEY";
    public static final String KAIPING_ID = "462489";
    public static final String VIDEO_ID = "462491";
    public static final String INTERST_ID = "462484";
    public static final String BANNER_ID = "";
    public static final String NATIVED_BANNER_ID = "462478";
    public static final String NATIVED_INSTERST = "462482";
    public static final String NATIVED_ICON = "462477";


    private static Mapplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before init_sdk, because each Platform init method reads
        // Mapplication.getInstance() as its Context.
        instance = this;

        init_sdk();
    }


    public static Mapplication getInstance(){
        return instance;
    }


    public void init_sdk(){

        Platform.init_game_core();
        Platform.init_game_ad();
        Platform.init_um();
    }
}
