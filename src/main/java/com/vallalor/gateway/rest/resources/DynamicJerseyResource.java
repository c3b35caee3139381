/*
 * Forwards a REST call to a gRPC backend by reflection, using a proxy looked up by name for the
 * service name, generated client class, request class and RPC name. execute gets a channel from
 * GrpcChannelProvider, creates a blocking stub on it, finds the stub method for the RPC and
 * invokes it under an actor context inside a retry template. A failing call surfaces either as the
 * original StatusRuntimeException, tagged as client or non-client error in New Relic and the MDC,
 * or as a 500 TableauRestException. An UNAVAILABLE status also hands the channel back to
 * GrpcChannelProvider to close.
 */
package com.vallalor.gateway.rest.resources;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Trace;
import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.cache.ProxyCache;
import com.vallalor.gateway.rest.exceptions.TableauRestException;
import com.vallalor.gateway.util.Constants;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusClientFactory;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.microservices.status.client.ClientException;
import com.vallalor.microservices.status.service.StatusException;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Channel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.retry.support.RetryTemplate;

public class DynamicJerseyResource {

    private static final Logger S_LOGGER =
            LoggerFactory.getLogger(DynamicJerseyResource.class);

    GrpcProxyService m_gProxy;
    StatusClientFactory m_statusClientFactory;
    RetryTemplate m_retryTemplate;
    /**
     * Channel used by the latest execute call, kept in a field so the error path closes the same
     * channel the stub was built on.
     */
    Channel m_channel;

    /**
     * The same name keys both the proxy cache lookup and the status client factory used for error
     * mapping.
     */
    public DynamicJerseyResource(final String name) {
        m_gProxy = ProxyCache.getProxy(name);
        m_statusClientFactory = new StatusClientFactory(name);
    }

    public GrpcProxyService getServiceProxy() {
        return m_gProxy;
    }

    @Trace(metricName = "tag.remoteHandlerCall")
    @Instrumented("microservice.tag.remoteHandlerCall")
    public Message execute(final Message message,
                           @Context ContainerRequestContext requestContext) {
        try {
            m_channel = GrpcChannelProvider.getChannelForService(m_gProxy.getServiceName());
            final Class<?> clientClazz = m_gProxy.getClientClazz();

            // newBlockingStub is a static factory on the generated client class, so invoke is
            // given null as its target.
            final Object stub = clientClazz.getMethod("newBlockingStub", new Class[]{Channel.class}).invoke(null, m_channel);
            // The RPC name is the part after the last dot with its first letter lowered, e.g.
            // "a.b.GetTag" gives "GetTag" and then "getTag", matching the generated stub method
            // name.
            String methodName = m_gProxy.getName().substring(m_gProxy.getName().lastIndexOf(".") + 1);
            methodName = methodName.substring(0, 1).toLowerCase() + methodName.substring(1);
            // getDeclaredMethod needs the exact parameter type, so the proxy's request class must
            // match the stub signature; a mismatch throws NoSuchMethodException and ends in the
            // generic 500 below.
            final Method method = stub.getClass().getDeclaredMethod(methodName, new Class[]{m_gProxy.getRequestClazz()});
            Actor actor =  (Actor) requestContext.getProperty("actor-v1");
            //actor information passed along with the gRPC call
            ProtobufActor protobufActor = ProtobufActor.newBuilder()
                            .setUserId(actor.getUserId())
                            .setSiteId(actor.getSiteId())
                            .setSessionId(actor.getSessionId())
                            .setUsername(actor.getUsername())
                            .setSiteLuid(actor.getSiteLuid())
                            .setUserLuid(actor.getUserLuid())
                            .build();
            String url = requestContext.getUriInfo().getPath();
            // Stub, method and actor are fixed before the retry loop; each attempt only re-enters
            // the actor context and invokes again, logging the attempt count.
            return Constants.RETRY_TEMPLATE.execute(
                retryContext -> {
                    S_LOGGER.debug("Routing the request " + url + " to gRPC method " + m_gProxy.getName() + " with retry no " + retryContext.getRetryCount());
                    return ActorV1Context.with(protobufActor)
                                    .call(() -> (Message)method.invoke(stub,message));
                }
            );
        } catch (final InvalidProtocolBufferException e) {
            S_LOGGER.error("Error deserializing the protobuf response");
            S_LOGGER.error("Error message: ",e);
            throw new TableauRestException("There was an internal server error.",
                                                        500, e);
        } catch (final InvocationTargetException e) {
            // Method.invoke wraps whatever the stub threw, so the gRPC error is read from
            // getTargetException.
            S_LOGGER.error("Error message: ",e);
            if(e.getTargetException() instanceof StatusRuntimeException) {
                // The status is mapped to a client-side or service-side exception only to set the
                // error tag; the mapped exception itself is not thrown.
                RuntimeException tableauException = m_statusClientFactory.getTableauException((StatusRuntimeException) e.getTargetException(), m_gProxy.getRpcMethodName());
                if(tableauException instanceof ClientException){
                    // filter out all clients error from status exception
                    NewRelic.addCustomParameter("tagErrorFlag", "true");
                    MDC.put("tagErrorFlag", "true");
                } else if (tableauException instanceof StatusException) {
                    // let newRelic counts StatusException as non-clients error
                    NewRelic.addCustomParameter("tagErrorFlag", "false");
                    MDC.put("tagErrorFlag", "false");
                }
                Status status = ((StatusRuntimeException) e.getTargetException()).getStatus();
                // Only UNAVAILABLE closes the channel; other codes, DEADLINE_EXCEEDED included,
                // leave it open.
                if(Objects.nonNull(status) && Objects.nonNull(status.getCode()) && Status.Code.UNAVAILABLE.equals(status.getCode())){
                    GrpcChannelProvider.closeChannelForService(m_gProxy.getServiceName(), m_channel);
                    S_LOGGER.debug("Closing the channel for service: " + m_gProxy.getServiceName() + " and request: " + m_gProxy.getUrl());
                }
                // The original gRPC exception is rethrown unchanged rather than the mapped one.
                throw (StatusRuntimeException)e.getTargetException();
            }
            else {
                throw new TableauRestException("There was an internal server error.",
                        500, e);
            }
        } catch (final Exception e) {
            // Any other failure, including reflection lookup errors and a missing actor property,
            // becomes a 500.
            S_LOGGER.error("Internal Error: ",e);
            throw new TableauRestException("There was an internal server error.",
                                                        500, e);

        }
    }
}
