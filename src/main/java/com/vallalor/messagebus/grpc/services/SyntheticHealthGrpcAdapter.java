/*
 * Answers synthetic health checks by reading an auth token from the request headers and passing it
 * to a database server check. The header name comes from configuration, so callers must send the
 * token under the key the config finder returns. The response is empty: an ordinary reply means
 * the check returned, and an exception means no reply is sent.
 */
package com.vallalor.messagebus.grpc.services;

import com.vallalor.messagebus.service.SyntheticRequestService;
import com.vallalor.messagebus.service.config.ConfigFinder;
import com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf;
import com.vallalor.messagebus.service.v2.SyntheticHealthServiceGrpc;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SyntheticHealthGrpcAdapter extends SyntheticHealthServiceGrpc.SyntheticHealthServiceImplBase {
    /**
     * Registered under SyntheticRequestService's class name, so any output from this logger is
     * attributed to that class.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SyntheticRequestService.class);

    private final SyntheticRequestService m_syntheticRequestService;
    private final ConfigFinder m_configFinder;


    @Autowired
    public SyntheticHealthGrpcAdapter(final SyntheticRequestService syntheticRequestService, final ConfigFinder configFinder) {
        m_syntheticRequestService = syntheticRequestService;
        m_configFinder = configFinder;
    }

    @Override
    public void checkHealth(MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest request, StreamObserver<MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse> responseObserver) {
        String authTokenKey = m_configFinder.getSyntheticRequestAuthTokenConfigKey();
        // Map lookup returns null when the header is missing, and that null is passed to the check
        // as the token.
        String authTokenFromRequest = request.getRequestHeaders().getHeadersMap().get(authTokenKey);
        // The check returns nothing here; success is signalled only by reaching the response
        // below.
        m_syntheticRequestService.checkDatabaseServer(authTokenFromRequest);

        responseObserver.onNext(MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse.newBuilder().build());
        responseObserver.onCompleted();
    }
}
