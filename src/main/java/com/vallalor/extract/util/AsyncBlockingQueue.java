package com.vallalor.extract.util;

import java.io.Closeable;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.MDC;

/**
 * Async blocking queue
 *
 * @param <E> the type of the queued elements
 */
public class AsyncBlockingQueue<E> implements Closeable {

  private static final AtomicInteger COUNTER = new AtomicInteger(0);

  private final BlockingQueue<BlockingQueuePutHolder<E>> providerQueue;

  private final BlockingQueue<BlockingQueueTakeHolder<E>> consumerQueue;

  private final ExecutorService internalThreadPool;

  private final Future<?> internalJob;

  private volatile boolean closed;

  /**
   * @param numberOfProviders The quota of provider waiting in queue.
   * @param numberOfConsumers The quota of consumer waiting in queue.
   * @throws IllegalArgumentException if {@code numberOfProviders} or {@code numberOfConsumers} is less than 1
   */
  public AsyncBlockingQueue(final int numberOfProviders, final int numberOfConsumers) {
    // ArrayBlockingQueue rejects a capacity below 1, which gives the IllegalArgumentException in
    // the javadoc.
    this.providerQueue = new ArrayBlockingQueue<>(numberOfProviders);

    this.consumerQueue = new ArrayBlockingQueue<>(numberOfConsumers);

    this.closed = false;

    this.internalThreadPool = Executors.newSingleThreadExecutor(r -> {
      Thread t = new Thread(r);
      // The shared counter gives each instance's thread a distinct name.
      t.setName("AsyncBlockingQueue-" + COUNTER.incrementAndGet() + "-thread");
      return t;
    });

    // The single internal job pairs providers and consumers in arrival order. An element moves
    // only when one provider and one consumer are both waiting, so each put waits for a matching
    // take.
    this.internalJob = this.internalThreadPool.submit(() -> {
      try {
        while (true) {
          BlockingQueuePutHolder<E> putter = providerQueue.take();
          // The signal of exiting.
          if (putter.data == null) {
            return;
          }
          BlockingQueueTakeHolder<E> taker = null;
          try {
            // The provider is already dequeued while this blocks. Any failure in this block fails
            // this provider's future and any dequeued consumer's, and the loop goes on to the next
            // provider.
            taker = consumerQueue.take();
            // Stages chained to the taker's future without an executor run on this thread inside
            // complete(). This way they log with the provider's context.
            MDC.setContextMap(putter.mdc);
            // The consumer is completed before the provider, so a completed put future means a
            // taker has already received the element.
            taker.future.complete(putter.data);
            putter.future.complete(null);
          } catch (Throwable exp) {
            // Throw exception to the consumer and provider side.
            if (taker != null) {
              taker.future.completeExceptionally(exp);
            }
            putter.future.completeExceptionally(exp);
          }
        }
      } catch (InterruptedException exp) {
        // close() reaches this through cancel(true). Every provider and consumer still waiting is
        // failed with the same interrupt.
        BlockingQueuePutHolder<E> putter;
        // Escape the providers.
        while ((putter = providerQueue.poll()) != null) {
          putter.future.completeExceptionally(exp);
        }
        // Escape the consumers.
        BlockingQueueTakeHolder<E> taker;
        while ((taker = consumerQueue.poll()) != null) {
          taker.future.completeExceptionally(exp);
        }
      }
    });
  }

  /**
   * Put data into queue and wait consumption.
   * @param e the element to put, must not be null
   * @return a future completed once a consumer has received the element
   */
  public CompletableFuture<Void> put(final E e) {
    Objects.requireNonNull(e);
    if (closed) {
      return CompletableFuture.failedFuture(new InterruptedException());
    }
    CompletableFuture<Void> future = new CompletableFuture<>();
    BlockingQueuePutHolder<E> holder = new BlockingQueuePutHolder<E>(e, future);
    try {
      // This blocks the caller while the provider quota is full, even though a future is returned.
      providerQueue.put(holder);
      if (closed && providerQueue.remove(holder)) {
        future.completeExceptionally(new InterruptedException());
      }
    } catch (Throwable exp) {
      future.completeExceptionally(exp);
    }
    return future;
  }

  /**
   * Take data from the queue and return.
   * @return a future completed with the next element handed over by a provider
   */
  public CompletableFuture<E> take() {
    if (closed) {
      return CompletableFuture.failedFuture(new InterruptedException());
    }
    CompletableFuture<E> future = new CompletableFuture<>();
    BlockingQueueTakeHolder<E> holder = new BlockingQueueTakeHolder<E>(future);
    try {
      // This blocks the caller while the consumer quota is full.
      consumerQueue.put(holder);
      if (closed && consumerQueue.remove(holder)) {
        future.completeExceptionally(new InterruptedException());
      }
    } catch (Throwable exp) {
      future.completeExceptionally(exp);
    }
    return future;
  }

  @Override
  public void close() {
    try {
      // Setting the flag first makes new put/take calls fail at once while the queues drain.
      this.closed = true;
      this.internalJob.cancel(true);
      BlockingQueuePutHolder<E> putter;
      // Escape the providers.
      while ((putter = providerQueue.poll()) != null) {
        putter.future.completeExceptionally(new InterruptedException());
      }
      // Escape the consumers.
      BlockingQueueTakeHolder<E> taker;
      while ((taker = consumerQueue.poll()) != null) {
        taker.future.completeExceptionally(new InterruptedException());
      }
    } catch(Throwable e) {
      // Ignore.
    } finally {
      // This runs even if draining throws, so the worker thread is always asked to stop.
      this.internalThreadPool.shutdownNow();
    }
  }

  /**
   * Internal simple class for providers.
   * @param <E> the type of the carried element
   */
  private static class BlockingQueuePutHolder<E> {
    private final E data;

    private final CompletableFuture<Void> future;

    private final Map<String, String> mdc;

    public BlockingQueuePutHolder(final E data, final CompletableFuture<Void> future) {
      this.data = data;
      this.future = future;
      // The caller's logging context is captured at put time and reapplied on the worker thread.
      this.mdc = MDC.getCopyOfContextMap();
    }
  }

  /**
   * Internal simple class for consumers
   * @param <E> the type of the expected element
   */
  private static class BlockingQueueTakeHolder<E> {

    private final CompletableFuture<E> future;

    public BlockingQueueTakeHolder(final CompletableFuture<E> future) {
      this.future = future;
    }
  }
}
