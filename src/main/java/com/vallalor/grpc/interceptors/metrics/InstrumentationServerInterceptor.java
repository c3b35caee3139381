/*
 * Records method-level metrics for gRPC server calls through the New Relic agent. interceptCall
 * works out the method name, the calling service and the caller authentication, then hands them to
 * instrumentedInterceptCall. Its @Trace(dispatcher = true) makes New Relic treat it as the start
 * of a transaction, and @Instrumented names a metric from the methodName parameter. It takes a
 * transaction token that the wrapped call and every listener callback share. Each callback links
 * its thread to that transaction before delegating. close also attaches the caller parameters and
 * expires the token.
 */
package com.vallalor.grpc.interceptors.metrics;

import com.google.protobuf.InvalidProtocolBufferException;
import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Token;
import com.newrelic.api.agent.Trace;
import com.vallalor.grpc.context.v1.ClientInfoV1Context;
import com.vallalor.grpc.interceptors.logging.RequestTraceClientInterceptor;
import com.vallalor.microservices.common.v1.RequestTrace;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Context;
import io.grpc.ForwardingServerCall;
import io.grpc.ForwardingServerCallListener;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

import java.util.StringJoiner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The Instrumentation Server Interceptor
 * This interceptor implements facility to record method-level metrics for gRPC servers
 */
@Component
public class InstrumentationServerInterceptor implements ServerInterceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(InstrumentationServerInterceptor.class);

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
        final ServerCall<ReqT, RespT> call, final Metadata requestHeaders,
        final ServerCallHandler<ReqT, RespT> next) {

        // Both extract helpers read Context.current() and the headers here, on the thread running
        // interceptCall, before any callback exists.
        String methodName = extractMethodName(call);
        String callingServiceName = extractCallingServiceName(requestHeaders);
        String callerAuthentication = extractCallerAuthentication(Context.current());

        return instrumentedInterceptCall(methodName, callerAuthentication, callingServiceName, call, requestHeaders, next);
    }

    @Instrumented("microservice.{methodName}")
    @Trace(dispatcher = true)
    private <ReqT, RespT> ServerCall.Listener<ReqT> instrumentedInterceptCall(String methodName,
            String callerAuthentication, String callingServiceName, final ServerCall<ReqT, RespT> call,
            final Metadata requestHeaders, final ServerCallHandler<ReqT, RespT> next) {
        // The token must be taken inside this traced method, while its transaction is current.
        // Callbacks may run later on other gRPC threads, and they reach the transaction only
        // through this token.
        Token token = NewRelic.getAgent().getTransaction().getToken();
        ServerCall.Listener<ReqT> listener = next.startCall(
            new ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT>(call) {
                @Override
                @Trace(async = true)
                public void close(Status status, Metadata trailers) {
                    try {
                        // Linked first, so the parameters below reach the call's transaction
                        // whichever thread closes the call.
                        token.link();
                        // A null or empty calling service name is not sent to New Relic. This case
                        // can only come from the client info context, because the header path
                        // substitutes unknownCaller.
                        if (callingServiceName != null && !callingServiceName.isEmpty()) {
                            NewRelic.addCustomParameter("callingServiceName", callingServiceName);
                        }
                        // Always added, because extractCallerAuthentication falls back to
                        // "sharedSecret" when there is no client info.
                        NewRelic.addCustomParameter("callerAuthentication", callerAuthentication);
                        super.close(status, trailers);
                    } finally {
                        // Runs in finally, so the token is expired even if super.close throws. The
                        // listener callbacks below only link and never expire, which leaves close
                        // as the single place the token ends.
                        token.linkAndExpire();
                    }
                }
            }, requestHeaders);
        // Wraps the listener that next.startCall returned, so that every inbound event runs under
        // the call's transaction.
        return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(listener) {
            @Override
            @Trace(async = true)
            public void onMessage(ReqT message) {
                // Links this thread to the call's transaction before the callback, so its work is
                // attributed to the call whichever gRPC thread runs it.
                token.link();
                super.onMessage(message);
            }

            @Override
            @Trace(async = true)
            public void onHalfClose() {
                token.link();
                super.onHalfClose();
            }

            @Override
            @Trace(async = true)
            public void onCancel() {
                token.link();
                super.onCancel();
            }

            @Override
            @Trace(async = true)
            public void onComplete() {
                token.link();
                super.onComplete();
            }

            @Override
            @Trace(async = true)
            public void onReady() {
                token.link();
                super.onReady();
            }
        };
    }

    /**
     * Extract the name of the method invoked from the call's MethodDescriptor object
     *
     * @param <ReqT> request
     * @param <RespT> response
     * @param call ServerCall whose MethodDescriptor contains full service and method names
     * @return method name
     */
    <ReqT, RespT> String extractMethodName(ServerCall<ReqT, RespT> call) {
        String fullMethodName = call.getMethodDescriptor().getFullMethodName(); // "/served.service.exchange.v2.ExchangeService/GetSupportedVersions"
        // Splitting on dots keeps only the last segment. For example, "/a.b.v2.Svc/Get" yields
        // "Svc/Get", and splitting that on "/" gives "Svc" and "Get". The result is "Svc.Get".
        // This requires the last dot segment to contain a slash.
        String path[] = fullMethodName.split("\\."); // "/served.service.exchange.v2.ExchangeService/GetSupportedVersions" -> "ExchangeService/GetSupportedVersions"
        String stub[] = path[path.length - 1].split("/"); // "ExchangeService/GetSupportedVersions" ->  "ExchangeService","GetSupportedVersions"
        StringJoiner exchangeServiceMethod = new StringJoiner(".").add(stub[0]).add(stub[1]); // "ExchangeService","GetSupportedVersions" -> "ExchangeService.GetSupportedVersions"
        return exchangeServiceMethod.toString();
    }

    /**
     * Extract the name of the calling service from the client info context, or else from the RequestTrace header.
     *
     * @param <ReqT> request
     * @param <RespT> response
     * @param headers Request Headers for the call
     * @return service name
     */
    <ReqT, RespT> String extractCallingServiceName(Metadata headers) {
        final String UNKNOWN_CALLER = "unknownCaller";

        // The client info context takes precedence over the RequestTrace header. Its calling
        // service name is returned as is, with no unknownCaller substitution.
        if (ClientInfoV1Context.CLIENT_INFO_KEY.get(Context.current()) != null) {
            String clientName = ClientInfoV1Context.CLIENT_INFO_KEY.get(Context.current()).getCallingServiceName();
            return clientName;
        } else if (headers.containsKey(RequestTraceClientInterceptor.REQUEST_HEADER)) {
            try {
                // The header carries a serialized RequestTrace protobuf, which is parsed only to
                // read the client name.
                byte[] serializedRequestTrace = headers.get(RequestTraceClientInterceptor.REQUEST_HEADER);
                RequestTrace trace = RequestTrace.parseFrom(serializedRequestTrace);
                String clientName = trace.getClientName();

                // A trace that parsed but has no client name is reported as unknownCaller.
                if (clientName == null || clientName.isEmpty()) {
                    clientName = UNKNOWN_CALLER;
                }
                return clientName;
            } catch (InvalidProtocolBufferException invalidProtobuf) {
                LOGGER.debug("Unable to parse calling service name from the headers of this request");
                return UNKNOWN_CALLER;
            }
        }

        // There is neither client info nor a RequestTrace header, so the caller cannot be
        // identified.
        LOGGER.trace("No RequestTrace found in headers. Unable to identify the calling service");
        return UNKNOWN_CALLER;
    }

    <ReqT, RespT> String extractCallerAuthentication(Context context) {
        // Reads the given context rather than Context.current(). interceptCall passes
        // Context.current(), so both extractors see the same context.
        if (ClientInfoV1Context.CLIENT_INFO_KEY.get(context) != null) {
            return ClientInfoV1Context.CLIENT_INFO_KEY.get(context).getCallerAuthentication();
        } else {
            LOGGER.trace("No client context is found in headers. Unable to identify the calling authentication");
            // Without client info, the caller is reported as "sharedSecret".
            return "sharedSecret";
        }
    }
}
