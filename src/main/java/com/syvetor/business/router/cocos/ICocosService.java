/*
 * Both methods take one string and return nothing, so callers get no reply.
 */
package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The game module's service: messages and scripts for the Cocos page. */
public interface ICocosService extends IProvider {
    void sendMessage(String message);

    void evalScript(String script);
}
