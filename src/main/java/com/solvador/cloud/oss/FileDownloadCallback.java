/*
 * Handles the asynchronous result of an OSS get-object request by streaming the object straight
 * into a file under AppConstants.DOWNLOAD_DIR, with no copy kept in memory. Unlike
 * CachingDownloadCallback, it never sets loader.content. The caller,
 * OssObjectLoader.downloadToFileAsync, has already returned by the time this runs, so success or
 * failure shows up only in the file and the log.
 */
package com.solvador.cloud.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.solvador.parents.config.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileDownloadCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    /**
     * Owning loader, kept for reference; this callback does not write its content.
     */
    final OssObjectLoader loader;
    private final String  fileName;

    FileDownloadCallback(OssObjectLoader loader, String fileName) {
        this.loader = loader;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        writeToFile(request, result);
    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException,
            ServiceException serviceException) {
        logError(request, clientException, serviceException);
    }

    /**
     * Copies the stream in chunks of at most 2048 bytes. A 3000-byte object read with full buffers
     * is written as 2048 and then 952 bytes.
     */
    public void writeToFile(GetObjectRequest request, GetObjectResult result) {

        InputStream inputStream = result.getObjectContent();
        byte[] buffer = new byte[2048];
        int len;
        File file = new File(AppConstants.DOWNLOAD_DIR);
        // Creates the download folder and any missing parents before the file inside it is opened.
        if(!file.exists()){
            file.mkdirs();
        }
        file = new File(file, fileName);
        try {
            // An existing file of the same name is reused and then truncated by the
            // FileOutputStream below.
            file.createNewFile();
            OutputStream out = new FileOutputStream(file);

            // 通过判断文件流是否到尾部了，同时存到文件
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The file is closed only after end of stream. An IOException mid-copy jumps to the
            // catch block before this line.
            out.close();
            Log.i("aaaa", "download success.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs whichever error is present. Both arguments are checked for null separately, because the
     * SDK reports a local failure and a server failure through different parameters.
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
