package com.vallalor.grpc.clientbuilder;

import com.google.common.base.Strings;
import com.vallalor.grpc.channels.ChannelCache;
import com.vallalor.grpc.status.StatusAttributeKey;
import com.vallalor.microservices.status.service.ServiceUnavailableException;

import io.grpc.Channel;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.AbstractStub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract implementation of a request executor, which is responsible for
 * getting a channel, calling the method, and closing the channel when it
 * is unavailable.
 * 
 *
 * @param <ClientInterface>        the client type represented in this request
 *                                 executor.
 */
abstract class AbstractRequestExecutor<ClientInterface> implements IRequestExecutor {

    /**
     * Builder class for the AbstractRequestExecutor, which leverages generics to
     * support subclasses (like Channel builder).
     * 
     *
     * @param <InterfaceType>  the interface used by the resulting request
     *                         executor.
     * @param <ConcreteBuilder> the concrete return type for the builder methods.
     * @see AbstractRequestExecutor
     */
    static abstract class Builder<InterfaceType, ConcreteBuilder extends AbstractRequestExecutor.Builder<InterfaceType, ConcreteBuilder>>
            implements IRequestExecutor.IBuilder<ConcreteBuilder> {
        private Class<InterfaceType> m_interfaceClass;
        private StubFactory m_stubFactory;
        private ChannelCache m_channelCache;
        private String m_requestMethodName;
        private Duration m_deadlineDuration;
        private boolean m_closeChannelOnFailure;
        private boolean m_closeChannelOnDeadlineExceeded;
        private String m_serviceName;

        /**
         * Sets stub factory class that can be used to generate a gRPC stub.
         * 
         * @see IRequestExecutor.IBuilder#setStubFactory
         */
        @SuppressWarnings("unchecked")
        public ConcreteBuilder setStubFactory(StubFactory stubFactory) {
            m_stubFactory = stubFactory;
            // This unchecked cast holds only while each concrete builder passes its own class as
            // ConcreteBuilder, as the self-bounded type parameter intends.
            return (ConcreteBuilder) this;
        }

        /**
         * @param channelCache the channelCache to use when the executor operates.
         */
        @SuppressWarnings("unchecked")
        public ConcreteBuilder setChannelCache(ChannelCache channelCache) {
            m_channelCache = channelCache;
            return (ConcreteBuilder) this;
        }

        /**
         * @param methodName name of the grpc stub to dynamically call.
         */
        @SuppressWarnings("unchecked")
        public ConcreteBuilder setMethodName(String methodName) {
            m_requestMethodName = methodName;
            return (ConcreteBuilder) this;
        }

        /** 
         * @param duration the time the caller should wait for a future before
         *                 canceling. Specifying {@code null} results in no timeout.
         * @see IRequestExecutor.IBuilder#setDeadlineDuration
         */
        @SuppressWarnings("unchecked")
        public ConcreteBuilder setDeadlineDuration(Duration duration) {
            // Converted to whole milliseconds when each stub is made, so sub-millisecond parts are
            // dropped. For example, 1.5 ms becomes 1 ms.
            m_deadlineDuration = duration;
            return (ConcreteBuilder) this;
        }

        /**
         * @see IRequestExecutor.IBuilder#setCloseOnFailure
         */
        public ConcreteBuilder setCloseOnFailure(boolean shouldCloseOnFailure) {
            // When this is false, no failure closes a channel. setCloseOnDeadlineExceeded has an
            // effect only when this is also true.
            m_closeChannelOnFailure = shouldCloseOnFailure;
            return (ConcreteBuilder) this;
        }

        /**
         * @see IRequestExecutor.IBuilder#setCloseOnDeadlineExceeded
         */
        public ConcreteBuilder setCloseOnDeadlineExceeded(boolean closeOnDeadlineExceeded) {
            m_closeChannelOnDeadlineExceeded = closeOnDeadlineExceeded;
            return (ConcreteBuilder) this;
        }

        /**
         * @see IRequestExecutor.IBuilder#setServiceName
         */
        public ConcreteBuilder setServiceName(String serviceName) {
            m_serviceName = serviceName;
            return (ConcreteBuilder) this;
        }

        /**
         * The interface class is required. The executor constructor throws IllegalStateException
         * when it is null.
         */
        protected Builder(Class<InterfaceType> interfaceClass) {
            m_interfaceClass = interfaceClass;
        }
    }

    private static final Logger LOGGER = LoggerFactory
            .getLogger(AbstractRequestExecutor.class);
    private final Class<ClientInterface> m_interfaceClass;
    private final StubFactory m_stubFactory;
    private final ChannelCache m_channelCache;
    private final Method m_requestMethod;
    private final Duration m_deadlineDuration;
    private final boolean m_closeChannelOnFailure;
    private final boolean m_closeChannelOnDeadlineExceeded;
    private final String m_serviceName;

    /**
     * @see IRequestExecutor#getRequestClass
     */
    @Override
    public Class<?> getRequestClass() {
        // findRequestMethod keeps only one-parameter methods, so index 0 always exists.
        return m_requestMethod.getParameterTypes()[0];
    }

    /**
     * @see IRequestExecutor#getRequestMethodReturnType
     */
    @Override
    public Class<?> getRequestMethodReturnType() {
        // For Future-returning stub methods, this returns the type argument instead, e.g.
        // Future<Reply> gives Reply. The cast requires that argument to be a plain class.
        if (!Future.class.isAssignableFrom(m_requestMethod.getReturnType())) {
            // Normal method with defined return.
            return m_requestMethod.getReturnType();
        }
        // Method uses Futures, or more specifically, using generic parameter that is
        // used to declare a future return.
        return (Class<?>) ((ParameterizedType) m_requestMethod.getGenericReturnType())
                .getActualTypeArguments()[0];
    }

    /**
     * @see IRequestExecutor#sendRequest
     */
    @Override
    public Object sendRequest(Object request) throws Throwable {
        // Create the Grpc stub for a channel.
        AbstractStub<?> stub = getGrpcStub(m_channelCache);

        try {
            // Reflection wraps whatever the stub method throws in InvocationTargetException. It is
            // unwrapped below so callers see the gRPC exception itself.
            return m_requestMethod.invoke(stub, request);
        } catch (InvocationTargetException ite) {
            Throwable cause = ite.getTargetException();
            // Uses the channel the failed call actually went through rather than asking the cache
            // again.
            closeChannelIfUnavailable(stub.getChannel(), cause);
            throw cause;
        }
    }

    protected AbstractRequestExecutor(Builder<ClientInterface, ?> builder) {
        Class<ClientInterface> interfaceClass = builder.m_interfaceClass;
        if (interfaceClass == null) {
            throw new IllegalStateException(
                    "ProxyClient was built with no interface class defined");
        }

        m_interfaceClass = interfaceClass;
        m_stubFactory = builder.m_stubFactory;
        m_channelCache = builder.m_channelCache;
        // Resolved once at construction. A wrong or ambiguous method name therefore fails when the
        // executor is built, not on the first request.
        m_requestMethod = findRequestMethod(interfaceClass, builder.m_stubFactory,
                builder.m_requestMethodName);
        m_deadlineDuration = builder.m_deadlineDuration;
        m_closeChannelOnFailure = builder.m_closeChannelOnFailure;
        m_closeChannelOnDeadlineExceeded = builder.m_closeChannelOnDeadlineExceeded;
        m_serviceName = builder.m_serviceName;
    }

    protected String getServiceName() {
        return m_serviceName;
    }

    protected String getInterfaceClassName() {
        return m_interfaceClass.getName();
    }

    /**
     * Retrieve the channel from the given channel cache.
     * 
     * @param channelCache - the channel cache that all channels will come from.
     * @return a channel from the channel cache.
     */
    protected abstract Channel getChannel(ChannelCache channelCache);

    /**
     * Removes channel from cache when status is UNAVAILABLE.
     * 
     * @param status the status containing the status error.
     */
    protected void closeChannelFromCache(ChannelCache channelCache, Throwable status) {
        // Closes whatever getChannel returns now. This may not be the channel an earlier failed
        // call used.
        closeChannelIfUnavailable(getChannel(channelCache), status);
    }

    private Method findRequestMethod(Class<ClientInterface> clazz, StubFactory stubFactory, String requestName) {
        // Use stub factory class to get the defined the grpc methods.
        Class<?> stubClass = stubFactory.getStubClass();
        // Only public methods with this exact name and one parameter count. A two-argument
        // (request, StreamObserver) form is excluded.
        List<Method> methods = Stream.of(stubClass.getMethods())
                .filter(method -> requestName.equals(method.getName()))
                .filter(method -> method.getParameterCount() == 1).collect(Collectors.toList());

        if (methods.size() == 0) {
            throw new IllegalStateException(
                    "ProxyClient was used with class '" + clazz.getName()
                            + "', but failed to find the request method '"
                            + requestName + "' on the service stub.");
        }
        // Two one-argument overloads with the same name cannot be told apart by name, so
        // construction fails.
        if (methods.size() != 1) {
            throw new IllegalStateException("ProxyClient was used with class '"
                    + clazz.getName() + "', but found multiple request methods '"
                    + requestName + "' on the service stub.");
        }

        return methods.get(0);
    }

    private AbstractStub<?> getGrpcStub(ChannelCache channelCache) {
        Channel channel = getChannel(channelCache);
        // A fresh stub per request means withDeadlineAfter measures the deadline from this call,
        // not from build time.
        AbstractStub<?> stub = m_stubFactory.create(channel);
        if (m_deadlineDuration != null) {
            stub = stub.withDeadlineAfter(m_deadlineDuration.toMillis(),
                    TimeUnit.MILLISECONDS);
        }
        return stub;
    }

    private void closeChannelIfUnavailable(Channel channel, Throwable status) {
        if (m_closeChannelOnFailure) {
            if (status instanceof StatusRuntimeException) {
                StatusRuntimeException sre = (StatusRuntimeException) status;
                // INTERNAL counts as unavailable only when its cause is a
                // ServiceUnavailableException.
                boolean internalUnavailable = sre.getStatus().getCode().equals(Status.Code.INTERNAL)
                        && sre.getCause() instanceof ServiceUnavailableException;
                boolean deadlineUnavailable = m_closeChannelOnDeadlineExceeded
                        && sre.getStatus().getCode().equals(Status.Code.DEADLINE_EXCEEDED);

                if (deadlineUnavailable) {
                    LOGGER.info("Treat DEADLINE_EXCEEDED as UNAVAILABLE.");
                }
                if (sre.getStatus().getCode().equals(Status.Code.UNAVAILABLE) || internalUnavailable
                        || deadlineUnavailable) {
                    // When a sub service with unavailable status results in
                    // UNAVAILABLE called service
                    // we have to not close the channel of this service. A specific service is not
                    // available
                    // that does not mean the called service is not available as well.
                    final StatusRuntimeException grpcException = (StatusRuntimeException) status;
                    final Metadata trailers = grpcException.getTrailers();
                    // With no trailers, or no service name in them, the error is attributed to
                    // this service and the channel is closed.
                    if (null != trailers) {
                        // Getting service name that returned the status
                        String calledServiceName = trailers.get(StatusAttributeKey.SERVICE_NAME);

                        // Check if current service name is not equals to service name
                        // that called and than ignoring this status.
                        if (!Strings.isNullOrEmpty(calledServiceName)
                                && !calledServiceName.equals(m_serviceName)) {
                            if (LOGGER.isDebugEnabled()) {
                                String operationName = trailers.get(StatusAttributeKey.OPERATION_NAME);
                                LOGGER.debug(
                                        "UNAVAILABLE Status from {} for {} is transitive to the {} service called",
                                        calledServiceName, operationName, m_serviceName);
                            }
                            return;
                        }
                    }

                    LOGGER.info("Closing unavailable channel for '{}' through authority '{}'",
                            m_serviceName, channel.authority());
                    // Close channel if state was unavailable.
                    m_channelCache
                            .closeChannel(m_serviceName, channel);
                }
            }
        }

    }
}
