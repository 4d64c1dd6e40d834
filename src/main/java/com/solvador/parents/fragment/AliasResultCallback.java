package com.solvador.parents.fragment;

import cn.jpush.android.api.TagAliasCallback;

import com.solvador.parents.utils.NetworkUtil;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {

    private final MessageFragment fragment;

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        // For 6002, while the network is connected, the alias is set again after 60 seconds through
        // message 1001. Every other code, including success, is dropped.
        switch (code) {
            case 6002:
                if (NetworkUtil.isNetworkAvailable(fragment.context.getApplicationContext())) {
                    fragment.aliasTagHandler.sendMessageDelayed(fragment.aliasTagHandler.obtainMessage(MessageFragment.MSG_SET_ALIAS, alias), 1000 * 60);
                }
                break;
            default:
                break;
        }
    }

    AliasResultCallback(MessageFragment fragment) {

        this.fragment = fragment;
    }
}
