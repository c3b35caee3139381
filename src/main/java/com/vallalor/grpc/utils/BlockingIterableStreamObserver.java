/*
 * Adapts push-style gRPC callbacks into a blocking, pull-style Iterable. onNext, onError and
 * onCompleted put a value, a Throwable or a private sentinel object into one shared unbounded
 * queue. The iterator takes entries out in arrival order. hasNext blocks until an entry arrives,
 * returns false at the sentinel, and throws a wrapped exception at a Throwable. The queue is the
 * only hand-off between the callback thread and the iterating thread.
 */
package com.vallalor.grpc.utils;

import io.grpc.stub.StreamObserver;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A class that can be used to transform a stream observer to an Iterable of the same element type.
 */
public class BlockingIterableStreamObserver<T> implements StreamObserver<T>, Iterable<T> {

    /**
     * Holds elements, Throwables and the sentinel alike, hence Object; LinkedBlockingQueue rejects
     * null, so onNext(null) throws NullPointerException.
     */
    private final BlockingQueue<Object> m_blockingQueue = new LinkedBlockingQueue<>();
    private final Object m_completeFlag = new Object();
    /**
     * Only one iterator exists, so each iterator() call continues the same consumption instead of
     * restarting it.
     */
    private final BlockingStreamObserverIterator<T> m_iterator = new BlockingStreamObserverIterator<>(m_blockingQueue, m_completeFlag);

    @Override
    public void onNext(T value) {
        m_blockingQueue.add(value);
    }

    @Override
    public void onError(Throwable t) {
        m_blockingQueue.add(t);
    }

    @Override
    public void onCompleted() {
        m_blockingQueue.add(m_completeFlag);
    }

    @Override
    public Iterator<T> iterator() {
        return m_iterator;
    }

    /**
     * An iterator implementation that calls {@link BlockingQueue#take} to determine if there are any elements available.
     */
    public final static class BlockingStreamObserverIterator<T> implements Iterator<T> {

        private final BlockingQueue<Object> m_blockingQueue;
        private final Object m_completeFlag;
        private Object m_next;

        private BlockingStreamObserverIterator(BlockingQueue<Object> blockingQueue, Object completeFlag) {
            this.m_blockingQueue = blockingQueue;
            this.m_completeFlag = completeFlag;
        }

        @Override
        public boolean hasNext() {
            // A null m_next means nothing is buffered, so each entry is taken from the queue
            // exactly once.
            if (m_next == null) {
                m_next = waitForNext();
            }

            if (m_next instanceof Throwable) {
                throw new BlockingStreamObserverIteratorException((Throwable) m_next);
            }

            // The sentinel or Throwable stays in m_next, so later hasNext calls keep returning
            // false or keep throwing without blocking again.
            return (m_next != m_completeFlag);
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            T prevNext = (T) m_next;
            m_next = null;
            return prevNext;
        }

        private Object waitForNext() {
            try {
                return m_blockingQueue.take();
            } catch (InterruptedException e) {
                // An interrupt is returned rather than rethrown, so hasNext reports it as a
                // BlockingStreamObserverIteratorException.
                return e;
            }
        }
    }

    public final static class BlockingStreamObserverIteratorException extends RuntimeException {
        private BlockingStreamObserverIteratorException(Throwable error) {
            super(error);
        }

        public static RuntimeException getCauseIfRuntimeException(BlockingStreamObserverIteratorException exception) {
            Throwable cause = exception.getCause();
            if (cause instanceof RuntimeException) {
                return (RuntimeException) cause;
            }
            return exception;
        }
    }
}
