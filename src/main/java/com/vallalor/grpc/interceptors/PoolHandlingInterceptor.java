/*
 * Wraps each call made through a channel that uses this interceptor so that, when the call closes,
 * the borrowed pooled connection goes back to its pool. One interceptor belongs to one connection,
 * and every call it wraps shares the m_returned flag.
 */
package com.vallalor.grpc.interceptors;

import com.vallalor.grpc.channels.pool.PooledConnection;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Returns a borrowed pooled connection to its pool once the call made on it closes.
 */
public class PoolHandlingInterceptor implements ClientInterceptor {

    private final PooledConnection m_connection;
    /**
     * Set by the first close of any wrapped call; every later close then skips the return.
     */
    private final AtomicBoolean m_returned = new AtomicBoolean(false);

    public PoolHandlingInterceptor(final PooledConnection connection) {
        m_connection = connection;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(final MethodDescriptor<ReqT, RespT> method,
                                                               final CallOptions callOptions,
                                                               final Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(final Listener<RespT> responseListener, final Metadata headers) {
                super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {
                    @Override
                    public void onClose(final Status status, final Metadata trailers) {
                        // The caller's listener is told first, and the finally block still returns
                        // the connection even if that onClose throws.
                        try {
                            super.onClose(status, trailers);
                        } finally {
                            returnConnection();
                        }
                    }
                }, headers);
            }
        };
    }

    private void returnConnection() {
        // A connection goes back to the pool once, however many calls the stub makes.
        if (m_returned.compareAndSet(false, true)) {
            m_connection.returnConnectionToPool();
        }
    }
}
