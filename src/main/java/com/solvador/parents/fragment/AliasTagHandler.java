/*
 * Runs JPush alias and tag registration from handler messages. MSG_SET_ALIAS passes the String in
 * msg.obj as the alias with no tags, and MSG_SET_TAGS passes the Set in msg.obj as the tags with
 * no alias. Each result goes to the matching callback held by the fragment.
 */
package com.solvador.parents.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class AliasTagHandler extends Handler {

    private final MessageFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MessageFragment.MSG_SET_ALIAS:
                Log.d("JPush", "Set alias in handler.");
                JPushInterface.setAliasAndTags(fragment.context.getApplicationContext(), (String) msg.obj, null, fragment.aliasCallback);
                break;
            case MessageFragment.MSG_SET_TAGS:
                Log.d("JPush", "Set tags in handler.");
                JPushInterface.setAliasAndTags(fragment.context.getApplicationContext(), null, (Set<String>) msg.obj, fragment.tagsCallback);
                break;
        }
    }

    AliasTagHandler(MessageFragment fragment) {
        super();

        this.fragment = fragment;
    }
}
