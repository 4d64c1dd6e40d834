/*
 * Handles the asynchronous result of an OSS get-object request by copying the object's bytes into
 * a file under AppConstants.DOWNLOAD_DIR and into memory at the same time. When the stream is
 * done, it hands the bytes to the owning OssObjectLoader through its content field.
 * OssObjectLoader.downloadAsync waits for that field to become non-null, so it must be written
 * only once the whole object has been read. A failed request only writes the client or service
 * error to the log, and content stays null.
 */
package com.solvador.cloud.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.solvador.parents.config.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class CachingDownloadCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    /**
     * Loader whose volatile content field receives the finished byte array.
     */
    final OssObjectLoader loader;
    /**
     * Plain file name that is joined onto DOWNLOAD_DIR.
     */
    private final String fileName;

    CachingDownloadCallback(OssObjectLoader loader, String fileName) {
        this.loader = loader;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        writeToFileAndCache(request, result);
    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException,
            ServiceException serviceException) {
        logError(request, clientException, serviceException);
    }

    /**
     * Reads at most 2048 bytes per call and writes each chunk to both the file and the in-memory
     * buffer. For example, a 5000-byte object read with full buffers arrives as 2048, 2048 and 904
     * bytes, and the buffer ends up with all 5000.
     */
    public void writeToFileAndCache(GetObjectRequest request, GetObjectResult result) {

        InputStream inputStream = result.getObjectContent();
        byte[] buffer = new byte[2048];
        int len;
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        File file = new File(AppConstants.DOWNLOAD_DIR);
        // mkdirs also creates any missing parent folders, so the createNewFile call below does not
        // fail for lack of a directory.
        if(!file.exists()){
            file.mkdirs();
        }
        file = new File(file, fileName);
        try {
            // If the file already exists this returns false, and the FileOutputStream that follows
            // truncates it, so an earlier download is overwritten.
            file.createNewFile();
            OutputStream out = new FileOutputStream(file);

            // 通过判断文件流是否到尾部了，同时存到文件
            while ((len = inputStream.read(buffer)) != -1) {
                output.write(buffer,0,len);
                out.write(buffer, 0, len);
                Log.e("aaaa", "read length: " + len);
            }
            output.flush();
            // Set only after the loop has reached end of stream. After an IOException content
            // stays null, and the wait in downloadAsync can then end only when the task reports
            // completion.
            loader.content = output.toByteArray();
            output.close();
            out.close();
            Log.e("aaaa", "download success.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Either exception may be null. A client exception is local, such as a network error, while a
     * service exception carries the server's error code, request id, host id and raw message.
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
