package com.elverel.blobstorage.s3;

import com.elverel.blobstorage.BlobStorageResultInfo;
import com.elverel.blobstorage.IBlobStorageService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.Executors;

/**
 * Blob storage in an S3 bucket: each blob is the object under its key. An operation that the store
 * refuses, or that fails on the way, answers unsuccessful.
 */
public class S3BasedBlobStorageService implements IBlobStorageService {
    private final S3Client client;
    private final ListeningExecutorService executor =
        MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());

    public S3BasedBlobStorageService(S3Client client, S3BlobStorageServiceConfig config) {
        this.client = client;
    }

    @Override
    public BlobStorageResultInfo put(String key, InputStream inputStream) {
        return call(key, "PUT", HttpRequest.BodyPublishers.ofInputStream(() -> inputStream), null);
    }

    @Override
    public BlobStorageResultInfo put(String key, File inputFile) {
        try {
            return call(key, "PUT", HttpRequest.BodyPublishers.ofFile(inputFile.toPath()), null);
        } catch (FileNotFoundException e) {
            return new BlobStorageResultInfo(key, false);
        }
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> putAsync(String key, InputStream inputStream) {
        return executor.submit(() -> put(key, inputStream));
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> putAsync(String key, File inputFile) {
        return executor.submit(() -> put(key, inputFile));
    }

    @Override
    public BlobStorageResultInfo get(String key, OutputStream outputStream) {
        return call(key, "GET", HttpRequest.BodyPublishers.noBody(), outputStream);
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> getAsync(String key, OutputStream outputStream) {
        return executor.submit(() -> get(key, outputStream));
    }

    @Override
    public BlobStorageResultInfo delete(String key) {
        return call(key, "DELETE", HttpRequest.BodyPublishers.noBody(), null);
    }

    @Override
    public ListenableFuture<BlobStorageResultInfo> deleteAsync(String key) {
        return executor.submit(() -> delete(key));
    }

    @Override
    public BlobStorageResultInfo exists(String key) {
        return call(key, "HEAD", HttpRequest.BodyPublishers.noBody(), null);
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    private BlobStorageResultInfo call(String key, String method, HttpRequest.BodyPublisher body,
                                       OutputStream sink) {
        try {
            HttpResponse<InputStream> response = client.send(method, key, body);
            try (InputStream in = response.body()) {
                boolean ok = response.statusCode() / 100 == 2;
                if (ok && sink != null) {
                    in.transferTo(sink);
                }
                return new BlobStorageResultInfo(key, ok);
            }
        } catch (IOException e) {
            return new BlobStorageResultInfo(key, false);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new BlobStorageResultInfo(key, false);
        }
    }
}
