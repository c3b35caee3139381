package com.elverel.blobstorage;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores blobs under string keys, each operation also in an asynchronous form.
 */
public interface IBlobStorageService {

    BlobStorageResultInfo put(String key, InputStream inputStream);

    BlobStorageResultInfo put(String key, File inputFile);

    ListenableFuture<BlobStorageResultInfo> putAsync(String key, InputStream inputStream);

    ListenableFuture<BlobStorageResultInfo> putAsync(String key, File inputFile);

    /** Writes the blob stored under key to outputStream. */
    BlobStorageResultInfo get(String key, OutputStream outputStream);

    ListenableFuture<BlobStorageResultInfo> getAsync(String key, OutputStream outputStream);

    BlobStorageResultInfo delete(String key);

    ListenableFuture<BlobStorageResultInfo> deleteAsync(String key);

    BlobStorageResultInfo exists(String key);

    /** Releases the service's resources; called when the application context closes. */
    void shutdown();
}
