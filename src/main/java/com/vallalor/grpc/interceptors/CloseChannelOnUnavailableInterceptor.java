/*
 * Watches the close status of each call and, when it is UNAVAILABLE and the trailers do not blame
 * some other service, asks the ChannelCache to close the channel for this instance's service name
 * before the status is passed on. Each call's own channel is what closeChannel receives.
 */
package com.vallalor.grpc.interceptors;

import com.google.common.base.Strings;
import com.vallalor.grpc.channels.ChannelCache;
import com.vallalor.grpc.status.StatusAttributeKey;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drops the cached channel of a service when a call on it finds the service UNAVAILABLE, so that
 * the next call connects again. An UNAVAILABLE status that the trailers attribute to another
 * service, further down the call chain, keeps the channel.
 */
public class CloseChannelOnUnavailableInterceptor implements ClientInterceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(CloseChannelOnUnavailableInterceptor.class);

    /**
     * Fixed per instance, so closeChannel is always given this one service name, whatever call
     * failed.
     */
    private final ChannelCache m_channelCache;
    private final String m_serviceName;

    public CloseChannelOnUnavailableInterceptor(final ChannelCache channelCache, final String serviceName) {
        m_channelCache = channelCache;
        m_serviceName = serviceName;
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
                        // Both checks must hold: a status with another code, or an UNAVAILABLE
                        // relayed from a service further down the chain, leaves the channel open.
                        if (status.getCode() == Status.Code.UNAVAILABLE && isFromCalledService(trailers)) {
                            LOGGER.info("Closing unavailable channel for '{}' through authority '{}'",
                                m_serviceName, next.authority());
                            m_channelCache.closeChannel(m_serviceName, next);
                        }
                        // Runs for every status, so the caller's listener learns of the close
                        // whether or not the channel was dropped.
                        super.onClose(status, trailers);
                    }
                }, headers);
            }
        };
    }

    private boolean isFromCalledService(final Metadata trailers) {
        final String reportingService = trailers == null ? null : trailers.get(StatusAttributeKey.SERVICE_NAME);
        // Missing trailers or an empty name count as the called service itself. For example, with
        // m_serviceName "orders", trailers naming "orders" or nobody give true, while trailers
        // naming "billing" give false.
        return Strings.isNullOrEmpty(reportingService) || reportingService.equals(m_serviceName);
    }
}
