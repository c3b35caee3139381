/*
 * Keeps no data. Each synchronous call returns a result that carries the given key and success
 * false. Each asynchronous call wraps that same result in a future that is already complete.
 */
package com.elverel.blobstorage;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The blob storage of a service that has none configured: it keeps nothing, so every operation
 * answers unsuccessful and nothing exists.
 */
public class NullBlobStorageService implements IBlobStorageService {

    @Override
    public BlobStorageResultInfo put(String key, InputStream inputStream) {
        // The stream is neither read nor closed; only the key goes into the result.
        return new BlobStorageResultInfo(key, false);
    }

    @Override
    public BlobStorageResultInfo put(String key, File inputFile) {
        return new BlobStorageResultInfo(key, false);
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> putAsync(String key, InputStream inputStream) {
        // An already completed future holding put's result, so a caller that waits on it never
        // blocks and no thread is used.
        return Futures.immediateFuture(put(key, inputStream));
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> putAsync(String key, File inputFile) {
        return Futures.immediateFuture(put(key, inputFile));
    }

    @Override
    public BlobStorageResultInfo get(String key, OutputStream outputStream) {
        // Nothing is written to outputStream.
        return new BlobStorageResultInfo(key, false);
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> getAsync(String key, OutputStream outputStream) {
        return Futures.immediateFuture(get(key, outputStream));
    }

    @Override
    public BlobStorageResultInfo delete(String key) {
        return new BlobStorageResultInfo(key, false);
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> deleteAsync(String key) {
        return Futures.immediateFuture(delete(key));
    }

    @Override
    public BlobStorageResultInfo exists(String key) {
        // For exists, the success flag is the answer itself: false means the key is absent.
        return new BlobStorageResultInfo(key, false);
    }

    /**
     * There is nothing to release.
     */
    @Override
    public void shutdown() {
    }
}
