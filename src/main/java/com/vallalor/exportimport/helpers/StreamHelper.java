/*
 * Turns a write callback into an InputStream. The callback runs on a pooled thread and writes into
 * a pipe, and the pipe's other end is returned to the caller, who reads the data as it is
 * produced. Any throwable from the writer is kept and raised as an IOException when the caller
 * closes the stream.
 */
package com.vallalor.exportimport.helpers;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public class StreamHelper {
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool();

    @NotNull
    public static InputStream createStream(@NotNull Consumer<OutputStream> streamWriteTask) {
        AtomicReference<Throwable> writeError = new AtomicReference<>();
        CountDownLatch startLatch = new CountDownLatch(1);
        final PipedInputStream readStream = new PipedInputStream();

        // Closing reports a writer failure recorded so far, and the finally block still closes the
        // pipe when that exception is thrown.
        FilterInputStream exceptionWrappedStream = new FilterInputStream(readStream) {
            @Override
            public void close() throws IOException {
                try {
                    Throwable e = writeError.get();
                    if (e != null) {
                        throw new IOException("Exception thrown in piped stream source", e);
                    }
                } finally {
                    super.close();
                }
            }
        };

        Future<?> streamWrite = EXECUTOR_SERVICE.submit(() -> {
            // The writing end is closed by try-with-resources once the callback returns or fails,
            // which lets the reader see end of stream instead of waiting.
            try (PipedOutputStream writeStream = new PipedOutputStream(readStream)) {
                startLatch.countDown();
                try {
                    streamWriteTask.accept(writeStream);
                } catch (Throwable e) {
                    writeError.set(e);
                }
            } catch (Throwable e) {
                writeError.set(e);
            }
        });

        try {
            // An unconnected PipedInputStream cannot be read, so the stream is only returned after
            // the writer thread has connected the pipe; if this wait is interrupted, the writer is
            // cancelled.
            startLatch.await();
        } catch (InterruptedException e) {
            streamWrite.cancel(true);
            throw new RuntimeException("Error connecting streamWriteTask to a readable InputStream.", e);
        }

        return exceptionWrappedStream;
    }
}
