/*
 * sendMessage and evalScript both pass their text unchanged to the engine's JavaScript bridge, so
 * a message must itself be a script the game can run. init does nothing.
 */
package com.syvetor.business.cocos;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/** The game module's service: hands scripts and messages to the engine (callers run it on the game's GL thread). */
public class CocosServiceImpl implements ICocosService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void sendMessage(String message) {
        Cocos2dxJavascriptJavaBridge.evalString(message);
    }

    @Override
    public void evalScript(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
