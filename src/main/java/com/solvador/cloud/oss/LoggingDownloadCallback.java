/*
 * Handles the asynchronous result of an OSS get-object request by reading the object content to
 * its end and logging only the size of each chunk read; the bytes themselves are dropped.
 * OssObjectLoader.fetchFirstBytesAsync pairs it with a 100-byte range request. Failures are
 * written to the log in the same way as in the other download callbacks.
 */
package com.solvador.cloud.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import java.io.IOException;
import java.io.InputStream;

class LoggingDownloadCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    /**
     * Owning loader; nothing is stored back into it.
     */
    final OssObjectLoader loader;

    LoggingDownloadCallback(OssObjectLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        logReadProgress(request, result);
    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException,
            ServiceException serviceException) {
        logError(request, clientException, serviceException);
    }

    /**
     * Reads in chunks of at most 2048 bytes until read returns -1. For the 100-byte range request,
     * one full read logs "read length: 100" before the success line.
     */
    public void logReadProgress(GetObjectRequest request, GetObjectResult result) {

        InputStream inputStream = result.getObjectContent();
        byte[] buffer = new byte[2048];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                Log.d("asyncGetObjectSample", "read length: " + len);
            }
            Log.d("asyncGetObjectSample", "download success.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The two exception arguments are independent, and either may be null. Client errors print a
     * stack trace, while service errors log the server's code, request id, host id and raw
     * message.
     */
    public void logError(GetObjectRequest request, ClientException clientException,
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
