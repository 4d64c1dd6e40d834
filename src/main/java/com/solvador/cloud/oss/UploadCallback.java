/*
 * Handles the outcome of an asynchronous OSS put-object request for OssObjectUploader and only
 * writes logs. On success it logs a success marker and the body returned by the server-side
 * callback. On failure it logs the local client error or the server's error details, whichever is
 * present.
 */
package com.solvador.cloud.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    /**
     * Owning uploader, kept for reference; the result is not passed back to it.
     */
    final OssObjectUploader owner;

    UploadCallback(OssObjectUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        logSuccess(request, result);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException,
            ServiceException serviceException) {
        logError(request, clientException, serviceException);
    }

    /**
     * Writes two debug entries: a fixed success marker, then the return body of the server
     * callback.
     */
    public void logSuccess(PutObjectRequest request, PutObjectResult result) {

        Log.d("PutObject", "UploadSuccess");
        Log.d("servercallback", result.getServerCallbackReturnBody());
    }

    /**
     * Checks the two exception arguments separately, because a failure arrives as a local client
     * exception, as a service exception carrying the server's code and ids, or with either one
     * null.
     */
    public void logError(PutObjectRequest request, ClientException clientException,
            ServiceException serviceException) {
        // 请求异常
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
    }

}
