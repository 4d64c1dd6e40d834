package com.solvador.cloud.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.AppendObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Wraps one bucket and key on one OSS client, like OssObjectLoader; each upload call builds a
 * fresh request from these fields.
 */
public class OssObjectUploader {
    private OSS client;
    private String bucket;
    private String key;


    public OssObjectUploader(OSS client, String bucket, String key) {
        this.client = client;
        this.bucket = bucket;
        this.key = key;
    }


    /**
     * 上传数据; UploadCallback logs the outcome on the SDK's callback thread.
     */
    public void uploadAsync(byte[] data) {
        PutObjectRequest put = new PutObjectRequest(this.bucket, this.key, data);
        client.asyncPutObject(put, new UploadCallback(this));
    }


    /**
     * 追加数据 at position, which must equal the object's current length (0 for a new object);
     * AppendProgressCallback logs the progress.
     */
    public void appendAsync(byte[] data, long position) {
        AppendObjectRequest append = new AppendObjectRequest(this.bucket, this.key, data);
        append.setPosition(position);
        append.setProgressCallback(new AppendProgressCallback(this));
        client.asyncAppendObject(append, null);
    }

}
