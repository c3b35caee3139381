/*
 * Maps each blob operation onto one S3Client call and turns the outcome into a
 * BlobStorageResultInfo. call runs the client operation and answers success, or failure when it
 * throws an IOException or an SdkClientException. The asynchronous forms submit the matching
 * synchronous method to a cached thread pool and return its listening future. shutdown stops that
 * pool from taking new work.
 */
package com.elverel.blobstorage.s3;

import com.elverel.blobstorage.BlobStorageResultInfo;
import com.elverel.blobstorage.IBlobStorageService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import com.amazonaws.SdkClientException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

/**
 * Blob storage in an S3 bucket: each blob is the object under its key. An operation that the store
 * refuses, or that fails on the way, answers unsuccessful.
 */
public class S3BasedBlobStorageService implements IBlobStorageService {
    private final S3Client client;
    /**
     * A cached pool reuses idle threads and starts new ones without a limit; the decorator makes
     * submit return a ListenableFuture.
     */
    private final ListeningExecutorService executor =
        MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());

    public S3BasedBlobStorageService(S3Client client, S3BlobStorageServiceConfig config) {
        this.client = client;
    }

    @Override
    public BlobStorageResultInfo put(String key, InputStream inputStream) {
        return call(key, () -> client.put(key, inputStream));
    }

    @Override
    public BlobStorageResultInfo put(String key, File inputFile) {
        return call(key, () -> client.put(key, inputFile));
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> putAsync(String key, InputStream inputStream) {
        // The synchronous put runs on a pool thread and reads the stream there, so the stream must
        // stay open until the future completes.
        return executor.submit(() -> put(key, inputStream));
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> putAsync(String key, File inputFile) {
        return executor.submit(() -> put(key, inputFile));
    }

    @Override
    public BlobStorageResultInfo get(String key, OutputStream outputStream) {
        return call(key, () -> client.get(key, outputStream));
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> getAsync(String key, OutputStream outputStream) {
        // outputStream is written from a pool thread, not from the caller's thread.
        return executor.submit(() -> get(key, outputStream));
    }

    @Override
    public BlobStorageResultInfo delete(String key) {
        return call(key, () -> client.delete(key));
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> deleteAsync(String key) {
        return executor.submit(() -> delete(key));
    }

    /**
     * Unlike call, the success flag here is the answer itself: true only if the object exists. A
     * client failure also gives false, so false cannot tell an absent key from one that could not
     * be checked.
     */
    @Override
    public BlobStorageResultInfo exists(String key) {
        try {
            return new BlobStorageResultInfo(key, client.exists(key));
        } catch (SdkClientException e) {
            return new BlobStorageResultInfo(key, false);
        }
    }

    @Override
    public void shutdown() {
        // Tasks already submitted still finish; the pool rejects any submit made after this call.
        executor.shutdown();
    }

    /**
     * Like Runnable, but it may throw IOException, which S3Client.get declares.
     */
    private interface Operation {
        void run() throws IOException;
    }

    /**
     * The result is true only if run returns normally; runtime exceptions other than
     * SdkClientException are not caught and reach the caller.
     */
    private BlobStorageResultInfo call(String key, Operation operation) {
        try {
            operation.run();
            return new BlobStorageResultInfo(key, true);
        } catch (IOException | SdkClientException e) {
            return new BlobStorageResultInfo(key, false);
        }
    }
}
