/*
 * Receives upload-progress reports from the OSS SDK for append-object requests and writes the
 * bytes sent so far and the total size to the debug log.
 */
package com.solvador.cloud.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.AppendObjectRequest;

class AppendProgressCallback implements OSSProgressCallback<AppendObjectRequest> {

    final OssObjectUploader owner;

    AppendProgressCallback(OssObjectUploader owner) {
        this.owner = owner;
    }

    /**
     * The SDK may call this many times during one append, so it stays a cheap, side-effect-free
     * log call.
     */
    @Override
    public void onProgress(AppendObjectRequest request, long currentSize, long totalSize) {
        logProgress(request, currentSize, totalSize);
    }

    public void logProgress(AppendObjectRequest request, long currentSize, long totalSize) {
        Log.d("AppendObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
    }

    }
