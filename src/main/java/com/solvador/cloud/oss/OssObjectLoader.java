/*
 * Downloads one object, fixed by the client, bucket and key given at construction, from OSS in
 * four ways. downloadAsync sends an asynchronous request whose CachingDownloadCallback stores the
 * bytes into content, and it waits for that field. downloadToFileAsync and fetchFirstBytesAsync
 * fire a request and return at once, leaving the work to FileDownloadCallback or
 * LoggingDownloadCallback. download runs on the calling thread and fills content itself. Both
 * methods that return bytes reset content to null first, so they share that one field.
 */
package com.solvador.cloud.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.Range;
import com.solvador.parents.config.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OssObjectLoader {
    private OSS client;
    private String bucket;
    private String key;
    /**
     * Written by the SDK callback thread and read by the thread waiting in downloadAsync. volatile
     * makes the write visible to the waiting loop.
     */
    volatile byte[] content;


    public OssObjectLoader(OSS client, String bucket, String key) {
        this.client = client;
        this.bucket = bucket;
        this.key = key;
    }


    /**
     * Downloads the object; the callback writes the content to storage and caches it in memory,
     * and this call waits until it has done so, or returns null once the request has failed.
     */
    public byte[] downloadAsync(String fileName) {
        // Cleared first so that bytes left from an earlier download cannot end the wait below at
        // once.
        content = null;
        GetObjectRequest get = new GetObjectRequest(this.bucket, this.key);
        OSSAsyncTask task = client.asyncGetObject(get,
                new CachingDownloadCallback(this,fileName));

        // Spins until the callback has stored the bytes or the SDK marks the task completed. If
        // the task completes without content, null is returned.
        while (this.content == null && !task.isCompleted()){}

        return this.content;
    }

    /**
     * 下载到文件
     */
    public void downloadToFileAsync(String fileName) {
        GetObjectRequest get = new GetObjectRequest(this.bucket, this.key);
        // Returns right after sending the request; the file is written later on the callback
        // thread.
        client.asyncGetObject(get, new FileDownloadCallback(this,fileName));
    }


    /**
     * Reads the first 100 bytes of the object and logs the read progress.
     */
    public void fetchFirstBytesAsync() {

        GetObjectRequest get = new GetObjectRequest(this.bucket, this.key);

        // Request only the first 100 bytes.
        get.setRange(new Range(0, 99));

        client.asyncGetObject(get, new LoggingDownloadCallback(this));
    }


    /**
     * Blocking download that writes the object to DOWNLOAD_DIR/fileName and also keeps a copy in
     * memory; null when the download fails.
     */
    public byte[] download(String fileName) {
        // Reset so that a failed run does not hand back the previous object's bytes.
        content = null;
        GetObjectRequest get = new GetObjectRequest(this.bucket, this.key);
        try {
            // Synchronous call; the catch blocks below turn any client, service or I/O failure
            // into a null return.
            GetObjectResult result = client.getObject(get);
            Log.i("aaaa", "Content-Length" + result.getContentLength());

            // 下载流
            InputStream inputStream = result.getObjectContent();
            byte[] buffer = new byte[2048];
            int len;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            File file = new File(AppConstants.DOWNLOAD_DIR);
            if(!file.exists()){
                file.mkdirs();
            }
            file = new File(file, fileName);
            // Returns false when the file already exists; the stream opened next overwrites it.
            file.createNewFile();

            OutputStream out = new FileOutputStream(file);
            // 通过判断文件流是否到尾部了，同时存到文件
            while ((len = inputStream.read(buffer)) != -1) {
                output.write(buffer,0,len);
                out.write(buffer, 0, len);
                Log.e("aaaa", "read length: " + len);
            }
            output.flush();
            // Only a fully read stream reaches this line, so the returned array is always the
            // whole object.
            this.content = output.toByteArray();
            output.close();
            out.close();

            Log.i("aaaa", "download success.");
            Log.i("aaaa", "ContentType == "+result.getMetadata().getContentType());
        } catch (ClientException e) {
            e.printStackTrace();
            return null;
        } catch (ServiceException e) {
            Log.e("RequestId", e.getRequestId());
            Log.e("ErrorCode", e.getErrorCode());
            Log.e("HostId", e.getHostId());
            Log.e("RawMessage", e.getRawMessage());
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return this.content;
    }

}
