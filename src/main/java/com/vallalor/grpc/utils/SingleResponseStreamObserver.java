package com.vallalor.grpc.utils;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.stub.ClientCallStreamObserver;
import io.grpc.stub.ClientResponseObserver;

import javax.annotation.Nullable;

/**
 * A utility class that should be used when you expect a single response to a request stream.
 * This class can be used to wrap a stream call that only returns a single response back and allow
 * that result to be retrieved as a ListenableFuture.
 */
public class SingleResponseStreamObserver<T> implements ClientResponseObserver<Object, T> {

    private final StreamObserverFuture<T> m_futureResponse;
    /**
     * Kept apart from m_responseValue so that a null response still counts as received.
     */
    private boolean m_receivedResponse = false;
    private T m_responseValue;

    public SingleResponseStreamObserver() {
        m_futureResponse = new StreamObserverFuture<>();
        m_receivedResponse = false;
        m_responseValue = null;
    }

    @Override
    public void onNext(T value) {
        // A second response fails the future at once. A later onCompleted cannot change that,
        // since AbstractFuture keeps only the first set or setException.
        if (!m_receivedResponse) {
            m_receivedResponse = true;
            m_responseValue = value;
        }
        else {
            Exception e = new IllegalStateException("The response has already been set. Only one response is expected");
            m_futureResponse.setException(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        m_futureResponse.setException(t);
    }

    @Override
    public void onCompleted() {
        // Completing without any response fails the future instead of resolving it with null.
        if (m_receivedResponse) {
            m_futureResponse.set(m_responseValue);
        } else {
            m_futureResponse.setException(new IllegalStateException("Did not receive a response."));
        }
    }

    /**
     * @return Get the response value or exception as a ListenableFuture
     */
    public ListenableFuture<T> getResponse() {
        return m_futureResponse;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void beforeStart(ClientCallStreamObserver requestStream) {
        // Keep a reference to the client call stream observer to allow canceling the call
        m_futureResponse.setClientObserver(requestStream);
    }


    /**
     * A class that implements a traditional future that represents the result of some stream observable call.
     * @param <T> The type of object the call will yield
     */
    public final static class StreamObserverFuture<T> extends AbstractFuture<T> {

        private ClientCallStreamObserver<?> m_clientObserver;

        /**
         * Set the client observer that is responsible for calling the request and returning a result.
         * This is done to give the future callers the ability to attempt to cancel the request.
         * @param responseObserver The observer of the running call
         */
        private void setClientObserver(ClientCallStreamObserver<?> responseObserver) {
            // Stored from beforeStart, which gRPC calls before the call starts, so interruptTask
            // can cancel the call.
            m_clientObserver = responseObserver;
        }

        /**
         * Attempt to cancel the request that is running. This will only occur if this future is created
         * through a stream observer and the call has not yet completed.
         */
        public void interruptTask() {
            // Before beforeStart has run there is nothing to cancel, so this does nothing.
            if (m_clientObserver != null) {
                m_clientObserver.cancel("SingleResponseStreamObserver was cancelled", null);
            }
        }

        @Override
        protected boolean set(@Nullable T resp) {
            // Overridden so that these protected methods are reachable from the enclosing observer
            // in this package.
            return super.set(resp);
        }

        @Override
        protected boolean setException(Throwable throwable) {
            return super.setException(throwable);
        }
    }
}
