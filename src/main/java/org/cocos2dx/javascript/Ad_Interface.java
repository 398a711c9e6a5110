/*
 * AppActivity calls init_ad on each wrapper in onCreate, then show_ad or close_ad on each script
 * call.
 */
package org.cocos2dx.javascript;

/**
 * What every ad wrapper offers AppActivity: set up once when the game starts, then show and close
 * on the game's script's calls.
 */
public interface Ad_Interface {

    void init_ad(AppActivity acti);

    void show_ad(AppActivity acti);

    void close_ad(AppActivity acti);
}
