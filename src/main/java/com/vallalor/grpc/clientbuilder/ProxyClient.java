package com.vallalor.grpc.clientbuilder;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.protobuf.Message;
import com.vallalor.grpc.channels.ChannelCache;
import com.vallalor.grpc.channels.ManagedChannelFactory;
import com.vallalor.grpc.status.StatusClientFactory;

import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannelBuilder;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContext;
import io.grpc.stub.StreamObserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;

/**
 * ProxyClient is a JDK InvocationHandler that answers calls to its interface
 * methods with its built-in knowledge about how to communicate with a specific
 * gRPC service.
 *
 * @param <ClientInterface> Interface that identifies a specific gRPC
 * service.
 */
public class ProxyClient<ClientInterface>
        implements InvocationHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProxyClient.class);
    /**
     * Configuration key for default deadline, specified in seconds.
     */
    public static final String DEAULT_DEADLINE_CONFIG = "grpc.timeout";
    /**
     * Configuration key to control channel closure on failure; enabled
     * by default.
     */
    public static final String CLOSE_CHANNEL_ON_FAILURE_CONFIG = "grpc.closeChannelOnFailure";
    public static final String DEFAULT_LOAD_BALANCING_POLICY = "round_robin";

    public static final String DEFAULT_DNS_NAMERESOLVER_PREFIX = "dns:///";

    /**
     * Object's declared method names, matched by name only, so an unannotated interface method
     * that shares a name such as toString or hashCode is treated as an Object method.
     */
    private static final Set<String> EXEMPTED_METHOD_NAMES = Arrays.stream(Object.class
            .getDeclaredMethods()).map(Method::getName).collect(Collectors.toSet());

    private final Class<ClientInterface> m_interfaceClass;
    private final String m_calledServiceName;
    private final ChannelCache m_channelCache;

    /**
     * All the parameters necessary for creating a remotable gRPC client
     */
    public static class Parameters<InterfaceType> {

        private Class<InterfaceType> m_clientInterfaceClass;
        private String m_serviceName;
        private String m_loadBalancingPolicy;
        private List<ClientInterceptor> m_clientInterceptors;
        private SslContext m_sslContext;
        private String m_hostName;
        private int m_portNumber;
        private int m_maxInboundMessageSize = -1;
        private boolean m_closeChannelOnDeadlineExceeded = false;

        private long m_keepAliveTime = -1;
        private TimeUnit m_keepAliveTimeTimeUnit = null;

        private long m_keepAliveTimeout = -1;
        private TimeUnit m_keepAliveTimeoutTimeUnit = null;

        public Parameters(Class<InterfaceType> clientInterfaceClass) {
            m_clientInterfaceClass = clientInterfaceClass;
        }

        public Parameters<InterfaceType> setKeepAlive(long keepAliveTime,
                TimeUnit keepAliveTimeTimeUnit) {
            m_keepAliveTime = keepAliveTime;
            m_keepAliveTimeTimeUnit = keepAliveTimeTimeUnit;
            return this;
        }

        public Parameters<InterfaceType> setKeepAliveTimeout(long keepAliveTimeout,
                TimeUnit keepAliveTimeoutTimeUnit) {
            m_keepAliveTimeout = keepAliveTimeout;
            m_keepAliveTimeoutTimeUnit = keepAliveTimeoutTimeUnit;
            return this;
        }

        public Parameters<InterfaceType> setServiceName(String serviceName) {
            m_serviceName = serviceName;
            return this;
        }

        public Parameters<InterfaceType> setLoadBalancingPolicy(String loadBalancingPolicy) {
            m_loadBalancingPolicy = loadBalancingPolicy;
            return this;
        }

        public Parameters<InterfaceType> setSSLContext(SslContext sslContext) {
            m_sslContext = sslContext;
            return this;
        }

        public Parameters<InterfaceType> setClientInterceptors(
                List<ClientInterceptor> clientInterceptors) {
            this.m_clientInterceptors = clientInterceptors;
            return this;
        }

        public Parameters<InterfaceType> setHostAndPort(String host, int port) {
            if (Strings.isNullOrEmpty(host)) {
                throw new IllegalArgumentException("Host name is set as empty or null.");
            }

            if (port <= 0 || port > 65535) {
                throw new IllegalArgumentException("Port " + port + " is out of range.");
            }

            m_hostName = host;
            m_portNumber = port;
            return this;
        }

        /**
         * Sets the max inbound message size for the resulting gRPC client.
         */
        public Parameters<InterfaceType> setMaxInboundMessageSize(int maxInboundMessageSize) {
            m_maxInboundMessageSize = maxInboundMessageSize;
            return this;
        }

        /**
         * Sets the state of the "close on deadline exceeded" behavior for the
         * resulting gRPC client. If enabled, when a deadline is exceeded, the
         * underlying channel will be closed.
         *
         * This property is disabled by default.
         */
        public Parameters<InterfaceType> setCloseChannelOnDeadlineExceeded(
                boolean closeChannelOnDeadlineExceeded) {
            m_closeChannelOnDeadlineExceeded = closeChannelOnDeadlineExceeded;
            return this;
        }

        public Class<InterfaceType> getClientInterfaceClass() {
            return m_clientInterfaceClass;
        }

        public SslContext getSSLContext() {
            return m_sslContext;
        }

        public String getLoadBalancingPolicy() {
            return m_loadBalancingPolicy;
        }

        public List<ClientInterceptor> getClientInterceptors() {
            return m_clientInterceptors;
        }

        public long getKeepAliveTime() {
            return m_keepAliveTime;
        }

        public TimeUnit getKeepAliveTimeTimeUnit() {
            return m_keepAliveTimeTimeUnit;
        }

        public long getKeepAliveTimeout() {
            return m_keepAliveTimeout;
        }

        public TimeUnit getKeepAliveTimeoutTimeUnit() {
            return m_keepAliveTimeoutTimeUnit;
        }

        public String getServiceName() {
            return m_serviceName;
        }

        public String getHostName() {
            return m_hostName;
        }

        public int getPortNumber() {
            return m_portNumber;
        }

        public int getMaxInboundMessageSize() {
            return m_maxInboundMessageSize;
        }

        public boolean getCloseChannelOnDeadlineExceeded() {
            return m_closeChannelOnDeadlineExceeded;
        }
    }

    /**
     * The three maps share the same key set: buildClient fills them only for annotated methods,
     * during construction, and they are only read after that.
     */
    private final Map<Method, IRequestExecutor> m_grpcRequestExecutorMap = new HashMap<>();
    // map method-to-generator for easy lookup when dispatching
    private final Map<Method, IRequestGenerator> m_requestGeneratorMap = new HashMap<>();
    // map Grpc response objects back to corresponding POJO
    private final Map<Method, IResponseParser> m_responseParserMap = new HashMap<>();
    private final StatusClientFactory m_statusFactory;

    /**
     * Optional Spring property source used for configuration lookups.
     */
    private final Optional<PropertyResolver> m_propertyResolver;
    /**
     * Optional java.util.Properties source used for configuration lookups
     * when no PropertyResolver is present.
     */
    private final Optional<Properties> m_properties;

    /**
     * Deadline configured in a configuration file
     */
    private final Optional<Duration> m_configuredDefaultDeadline;

    /**
     * Whether to close the channel on failure; enabled by default and can be
     * disabled via configuration.
     */
    private final boolean m_closeChannelOnFailure;

    /**
     * Whether to close the channel when a deadline is exceeded.
     */
    private final boolean m_closeChannelOnDeadlineExceeded;

    /**
     * Client interceptors.
     */
    private List<ClientInterceptor> m_clientInterceptors;

    /**
     * Construct a ProxyClient using a set of parameters, and a cache to lookup
     * or store channels.
     *
     * @param parameters The parameters that should be used for configuring the
     * channel.
     */
    public ProxyClient(Parameters<ClientInterface> parameters, ChannelCache channelCache,
            Optional<PropertyResolver> propertyResolver,
            List<ClientInterceptor> defaultInterceptors) {
        // The interface class comes from the Parameters field, so it may differ from the service
        // name chosen below when Parameters names another service.
        m_interfaceClass = parameters.m_clientInterfaceClass;
        m_channelCache = channelCache;
        m_propertyResolver = propertyResolver;
        // We will not be using this.
        m_properties = Optional.empty();
        m_calledServiceName = ProxyClientHelpers.getServiceName(parameters);
        // These lookups read m_propertyResolver and m_properties, so both must be assigned first.
        // An unassigned final Optional is null here and isPresent would throw.
        m_configuredDefaultDeadline = getDeadlineFromConfig(DEAULT_DEADLINE_CONFIG);
        m_closeChannelOnFailure = getCloseChannelOnFailure();
        // Not configurable by properties file
        m_closeChannelOnDeadlineExceeded = parameters.m_closeChannelOnDeadlineExceeded;

        m_statusFactory = new StatusClientFactory(m_calledServiceName);
        ManagedChannelFactory managedChannelFactory = new ManagedChannelFactory(parameters,
                defaultInterceptors);
        ManagedChannelBuilder<?> channelBuilder = managedChannelFactory.createManagedChannelBuilder();
        // Set keep alive parameters and timeouts.
        if ((parameters.getKeepAliveTime() != -1)
                && (parameters.getKeepAliveTimeTimeUnit() != null)) {
            channelBuilder.keepAliveTime(parameters.getKeepAliveTime(),
                    parameters.getKeepAliveTimeTimeUnit());
        }

        if ((parameters.getKeepAliveTimeout() != -1)
                && (parameters.getKeepAliveTimeoutTimeUnit() != null)) {
            channelBuilder.keepAliveTimeout(parameters.getKeepAliveTimeout(),
                    parameters.getKeepAliveTimeoutTimeUnit());
        }

        // Set max inbound message size
        if (parameters.getMaxInboundMessageSize() >= 0) {
            channelBuilder.maxInboundMessageSize(parameters.getMaxInboundMessageSize());
        }

        IRequestExecutor.IBuilder<?> executorBuilder = new ManagedChannelBuilderRequestExecutor.Builder<>(
                m_interfaceClass)
                .setServiceName(m_calledServiceName)
                .setChannelCache(m_channelCache)
                .setCloseOnFailure(m_closeChannelOnFailure)
                .setCloseOnDeadlineExceeded(m_closeChannelOnDeadlineExceeded)
                .setChannelBuilder(channelBuilder);

        // This must stay last: buildClient reads m_calledServiceName and
        // m_configuredDefaultDeadline and hands out executors built from the builder configured
        // above.
        buildClient(executorBuilder);
    }

    /**
     * Construct a ProxyClient with the specified client interface class.
     *
     * @param clazz an interface for which the annotation
     * GrpcRemotableService is declared.
     */
    public ProxyClient(Class<ClientInterface> clazz, ChannelCache channelCache,
            Optional<PropertyResolver> propertyResolver, Optional<Properties> properties) {
        this(clazz, channelCache, propertyResolver, properties,
                ProxyClientHelpers.getServiceNameFromGrpcServiceAnnotation(clazz));
    }

    /**
     * Construct a ProxyClient with the specified client interface class and
     * specific service name
     */
    public ProxyClient(Class<ClientInterface> clazz, ChannelCache channelCache,
            Optional<PropertyResolver> propertyResolver, Optional<Properties> properties,
            String calledServiceName) {
        m_interfaceClass = clazz;
        m_channelCache = channelCache;
        m_propertyResolver = propertyResolver;
        m_properties = properties;
        m_calledServiceName = calledServiceName;
        // Default value for channel builder implementations
        m_closeChannelOnDeadlineExceeded = false;
        m_configuredDefaultDeadline = getDeadlineFromConfig(DEAULT_DEADLINE_CONFIG);
        m_closeChannelOnFailure = getCloseChannelOnFailure();

        m_statusFactory = new StatusClientFactory(m_calledServiceName);

        // Unlike the Parameters constructor, this uses the default executor with no channel
        // builder, keep-alive or message-size settings.
        IRequestExecutor.IBuilder<?> executorBuilder = new DefaultRequestExecutor.Builder<>(
                m_interfaceClass)
                        .setServiceName(m_calledServiceName)
                        .setChannelCache(m_channelCache)
                        .setCloseOnFailure(m_closeChannelOnFailure);

        buildClient(executorBuilder);
    }

    /*
     * invoke(): the InvocationHandler abstract method
     */
    @Override
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        
        String calledOperationName = m.getName();

        //support object method calls like toString and so on
        GrpcRemotableMethod methodAnnotation = m.getAnnotation(GrpcRemotableMethod.class);
        // An annotated method is remoted even if its name matches an Object method. Exempt calls
        // run against this handler, so the proxy's toString returns the one below.
        if (methodAnnotation == null && isExemptMethod(m)) {
            return m.invoke(this, args);
        }

        // Only annotated methods get entries, so any other interface method ends here.
        if (!m_grpcRequestExecutorMap.containsKey(m)) {
            throw new IllegalStateException(
                    "ProxyClient was used to invoke method '" + calledOperationName + "'"
                            + " in class '" + m_interfaceClass.getName() + "',"
                            + " but that method was not annotated as remotable.");
        }

        // generate the request to be sent out over grpc
        IRequestGenerator gen = m_requestGeneratorMap.get(m);
        Object request = gen.generate(args);

        try {
            // send the request and get back what's likely to be  a Message-derived object
            Object response = m_grpcRequestExecutorMap.get(m).sendRequest(request);
            // the value returned here might be a future
            if (response instanceof ListenableFuture) {
                // Future-stub calls return at once. Their parsing and status translation happen in
                // wrapFuture, not in the catch below.
                return wrapFuture(m, (ListenableFuture<?>) response, calledOperationName);
            } else {
                IResponseParser grpcToPojoParser = m_responseParserMap.get(m);
                return grpcToPojoParser.parse(response);
            }
        } catch (StatusRuntimeException status) {
            // Only synchronous status failures reach here. They are rethrown as the exception
            // built by the status factory.
            throw m_statusFactory.getTableauException(status, calledOperationName);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProxyClient for ");
        builder.append(m_interfaceClass.getSimpleName());
        builder.append(" to ");
        builder.append(m_calledServiceName);
        return builder.toString();
    }

    private boolean isExemptMethod(Method method) {
        return EXEMPTED_METHOD_NAMES.contains(method.getName());
    }

    private void buildClient(IRequestExecutor.IBuilder<?> executorBuilder) {
        // - examine GrpcRemotableService annotation to find the Grpc stub class
        // - create factory objects configured to the interface class and appropriate grpc stub method
        // - for each method in the class, if it is a valid remotable target
        //   - instantiate an appropriate request executor and place it in the map
        //   - instantiate an appropriate response parser and place it in the map
        GrpcRemotableService serviceAnnotation = ProxyClientHelpers.getRequiredGrpcServiceAnnotation(
                m_interfaceClass);
        Class grpcServiceClass = serviceAnnotation.grpcServiceClass();

        StubFactory blockingStubFactoryMethod = new StubFactory(m_interfaceClass, grpcServiceClass,
                "newBlockingStub");
        StubFactory futureStubFactoryMethod = new StubFactory(m_interfaceClass, grpcServiceClass,
                "newFutureStub");
        StubFactory asyncStubFactoryMethod = new StubFactory(m_interfaceClass, grpcServiceClass,
                "newStub");

        for (Method m : m_interfaceClass.getMethods()) {
            GrpcRemotableMethod methodAnnotation = m.getAnnotation(GrpcRemotableMethod.class);
            if (methodAnnotation == null) {
                continue;
            }

            StubFactory stubFactory;
            // The Future return type is checked before the StreamObserver parameter, so a method
            // with both gets the future stub.
            if (Future.class.isAssignableFrom(m.getReturnType())) {
                stubFactory = futureStubFactoryMethod;
            } else if (m.getParameterTypes().length > 0
                    && StreamObserver.class.isAssignableFrom(m.getParameterTypes()[0])) {
                stubFactory = asyncStubFactoryMethod;
            } else {
                stubFactory = blockingStubFactoryMethod;
            }
            // One builder is reused for every method, so every per-method setting must be set
            // again on each pass. This is why the deadline is cleared explicitly to null below.
            executorBuilder.setStubFactory(stubFactory);

            // An empty requestName falls back to the Java method name. The result is used both as
            // the gRPC method name and in the deadline config key.
            String requestName = methodAnnotation.requestName().isEmpty()
                    ? m.getName()
                    : methodAnnotation.requestName();
            executorBuilder.setMethodName(requestName);

            // Look for a deadline duration set in config file
            Optional<Duration> deadline = getDeadlineDuration(requestName);

            if (deadline.isPresent()) {
                executorBuilder.setDeadlineDuration(deadline.get());
                LOGGER.debug("ProxyClient is building {} to call {}/{} with deadline in {} ms",
                        m.getName(), m_calledServiceName, requestName, deadline.get().toMillis());
            } else {
                executorBuilder.setDeadlineDuration(null);
                LOGGER.debug("ProxyClient is building {} to call {}/{} with no deadline", m.
                        getName(), m_calledServiceName, requestName);
            }

            IRequestExecutor requestExecutor = executorBuilder.build();
            Class<?> requestClass = requestExecutor.getRequestClass();

            // Build a method-specific request generator.
            IRequestGenerator requestGenerator;
            // The generators are tried in this order and the first applicable one wins.
            // RequestGeneratorDefault is the fallback.
            if (RequestGeneratorFromParamAnnotations.isApplicable(m, methodAnnotation)) {
                requestGenerator = new RequestGeneratorFromParamAnnotations(m_interfaceClass, m,
                        methodAnnotation, requestClass, requestName);
            } else if (RequestGeneratorFromConverterFunction.isApplicable(methodAnnotation)) {
                requestGenerator = new RequestGeneratorFromConverterFunction(m_interfaceClass, m,
                        methodAnnotation, requestClass, requestName);
            } else if (RequestGeneratorFromMatchingConverterFunction.isApplicable(m_interfaceClass,
                    m, requestClass)) {
                requestGenerator = new RequestGeneratorFromMatchingConverterFunction(
                        m_interfaceClass, m, requestClass, requestName);
            } else {
                requestGenerator = new RequestGeneratorDefault(m_interfaceClass, m, methodAnnotation,
                        requestName);
            }

            Class<?> grpcReturnType = requestExecutor.getRequestMethodReturnType();
            // For a method returning Future<X>, this is X. For any other method, it is the plain
            // return type.
            Class<?> requestClassReturnType = getRequestClassReturnType(m);

            // Build a method-specific response parser.
            IResponseParser responseParser;
            // The parsers follow the same first-match-wins order, with ResponseParserDefault as
            // the fallback.
            if (ResponseParserFromConstructor.isApplicable(methodAnnotation)) {
                responseParser = new ResponseParserFromConstructor(methodAnnotation);
            } else if (ResponseParserFromConverterFunction.isApplicable(methodAnnotation)) {
                responseParser = new ResponseParserFromConverterFunction(m_interfaceClass,
                        requestClassReturnType, methodAnnotation, grpcReturnType, requestName);
            } else if (ResponseParserFromMatchingConverterFunction.isApplicable(m_interfaceClass,
                    m)) {
                responseParser = new ResponseParserFromMatchingConverterFunction(m_interfaceClass,
                        m, requestClassReturnType, grpcReturnType, requestName);
            } else {
                responseParser = new ResponseParserDefault();
            }

            m_grpcRequestExecutorMap.put(m, requestExecutor);
            m_requestGeneratorMap.put(m, requestGenerator);
            m_responseParserMap.put(m, responseParser);
        }
    }

    @SuppressWarnings("unchecked")
    private Future<?> wrapFuture(final Method m, final ListenableFuture<?> listenableFuture,
            final String calledOperationName) {

        // The parse runs on the direct executor, meaning on the thread that completes the gRPC
        // future. Any parse failure, including a non-Message response, fails the future as a
        // RuntimeException.
        ListenableFuture<?> transformedFuture = Futures.transform(
                listenableFuture,
                new Function<Object, Object>() {
            @Nullable
            @Override
            public Object apply(@Nullable Object response) {
                try {
                    return m_responseParserMap.get(m).parse((Message) response);
                } catch (Throwable ex) {
                    throw new RuntimeException(ex);
                }
            }
        },
                MoreExecutors.directExecutor()
        );

        // Only StatusRuntimeException is caught here. Parse failures wrapped above pass through
        // untranslated.
        return Futures.catching(
                transformedFuture,
                StatusRuntimeException.class,
                new Function<StatusRuntimeException, Object>() {
            @Override
            public Object apply(@Nullable StatusRuntimeException status) {
                // The executor for this method is asked to drop its cached channel. This requires
                // every executor to be an AbstractRequestExecutor.
                if (status != null && m_grpcRequestExecutorMap.containsKey(m)) {
                    IRequestExecutor requestExecutor = m_grpcRequestExecutorMap.get(m);
                    ((AbstractRequestExecutor) requestExecutor).closeChannelFromCache(
                            m_channelCache, status);
                }
                // Throwing here fails the returned future with the translated exception. Callers
                // of get() receive it wrapped in an ExecutionException.
                throw m_statusFactory.getTableauException(status, calledOperationName);
            }
        },
                MoreExecutors.directExecutor());
    }

    /**
     * Gets the deadline duration from configuration if provided in the format
     * "{calledServiceName}.{methodName}" otherwise, gets the
     * default deadline.
     *
     * @return The deadline duration, or Optional.empty() if there was none
     * provided and no default deadline in configuration
     */
    private Optional<Duration> getDeadlineDuration(String methodName) {
        // The key is the called service name, not the interface name, so clients built with
        // another service name read different keys.
        String deadlineConfigName = generateConfigName(methodName);
        Optional<Duration> deadline = getDeadlineFromConfig(deadlineConfigName);
        // if we do not find a specific deadline for the 
        // method given assume
        // the default one
        if (!deadline.isPresent()) {
            deadline = m_configuredDefaultDeadline;
        }
        return deadline;
    }

    /**
     * The convention used to generate the config name is calledService + "."
     * method name.
     */
    private String generateConfigName(String methodName) {
        StringBuilder configName = new StringBuilder();
        configName.append(m_calledServiceName).append(".").append(methodName);
        LOGGER.debug("ProxyClient generated deadline config name: {}", configName);
        return configName.toString();
    }

    /**
     * Reads a deadline in seconds from the configured property source, if
     * present and positive.
     */
    private Optional<Duration> getDeadlineFromConfig(String deadlineConfigName) {
        // The PropertyResolver takes precedence over Properties when both are present. A missing
        // key reads as 0, which means no deadline, and so does any negative value. For example,
        // "grpc.timeout=30" gives 30 seconds.
        Optional<Duration> deadline = Optional.empty();
        Long value = null;
        if (m_propertyResolver.isPresent()) {
            value = m_propertyResolver.get().getProperty(deadlineConfigName, Long.class, new Long(0));
        } else if (m_properties.isPresent()) {
            // A non-numeric value throws NumberFormatException here, during construction.
            value = Long.valueOf(m_properties.get().getProperty(deadlineConfigName, "0"));
        }
        if (value != null && value > 0) {
            deadline = Optional.of(Duration.ofSeconds(value));
            LOGGER.debug("ProxyClient parsed deadline {}s from config: {}", value, deadlineConfigName);
        }
        return deadline;
    }

    /**
     * Reads whether channels should be closed on failure; defaults to true.
     */
    private boolean getCloseChannelOnFailure() {
        if (m_propertyResolver.isPresent()) {
            return m_propertyResolver.get().getProperty(
                    CLOSE_CHANNEL_ON_FAILURE_CONFIG, Boolean.class, Boolean.TRUE);
        } else if (m_properties.isPresent()) {
            // Any value other than "true" (in any case) disables closing.
            return Boolean.valueOf(
                    m_properties.get().getProperty(CLOSE_CHANNEL_ON_FAILURE_CONFIG, "true"));
        }
        return true;
    }

    private Class<?> getRequestClassReturnType(Method m) {
        Class<?> requestClassReturnType;
        if (Future.class.isAssignableFrom(m.getReturnType())) {
            // This requires the Future to carry a type argument that is itself a class, as in
            // Future<Reply>. The cast to Class rejects wildcards and nested generics.
            requestClassReturnType = (Class<?>) (
                    (ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
        } else {
            requestClassReturnType = m.getReturnType();
        }
        return requestClassReturnType;
    }
}
