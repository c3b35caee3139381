/*
 * Forwards every IBlobStorageService call unchanged to the wrapped storage and returns its result
 * or exception as is. This object therefore behaves exactly like the storage it was built on,
 * while callers hold only this type.
 */
package com.elverel.blobstorage;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The blob storage a service hands out: passes every call to the storage it was built on.
 */
public class BlobStorageServiceDelegate implements IBlobStorageService {
    /**
     * The storage that receives every call; it is fixed at construction.
     */
    private final IBlobStorageService delegate;

    public BlobStorageServiceDelegate(IBlobStorageService delegate) {
        this.delegate = delegate;
    }

    /**
     * No key checks or retries here: whatever the delegate answers, including an unsuccessful
     * result, is returned as it is.
     */
    @Override
    public BlobStorageResultInfo put(String key, InputStream inputStream) {
        return delegate.put(key, inputStream);
    }

    @Override
    public BlobStorageResultInfo put(String key, File inputFile) {
        return delegate.put(key, inputFile);
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> putAsync(String key, InputStream inputStream) {
        // The future returned is the delegate's own object.
        return delegate.putAsync(key, inputStream);
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> putAsync(String key, File inputFile) {
        return delegate.putAsync(key, inputFile);
    }

    @Override
    public BlobStorageResultInfo get(String key, OutputStream outputStream) {
        return delegate.get(key, outputStream);
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> getAsync(String key, OutputStream outputStream) {
        return delegate.getAsync(key, outputStream);
    }

    @Override
    public BlobStorageResultInfo delete(String key) {
        return delegate.delete(key);
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> deleteAsync(String key) {
        return delegate.deleteAsync(key);
    }

    @Override
    public BlobStorageResultInfo exists(String key) {
        return delegate.exists(key);
    }

    /**
     * Shuts down the wrapped storage itself, so the storage is also shut down for anyone else who
     * holds it.
     */
    @Override
    public void shutdown() {
        delegate.shutdown();
    }
}
