/*
 * Builds the gateway's Spring beans: request execution and error classification, gRPC client
 * stubs, caches for in-flight operations and sessions, session-to-instance routing and the gRPC
 * server factory. Several beans come in property-selected alternatives: a real or mock credential
 * client, a null, proxy or mock edge pool registry client chosen by saas.enabled and a client
 * flag, and a Redis or in-memory session mapping. Both caches evict idle entries after configured
 * timeouts and hand each removal to a listener bean on its own thread pool. The server factory
 * takes whichever FilteredInterceptorCollection exists, falling back to one built from the
 * qualified server interceptor list.
 */
package com.vallalor.datacomposition.querygateway.config;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalListeners;
import com.vallalor.datacomp.grpc.ConfigurableInterceptorGrpcServerFactory;
import com.vallalor.datacomp.grpc.ServerFactory;
import com.vallalor.datacomposition.controller.command.CommandAdorner;
import com.vallalor.datacomposition.exceptionclassifier.IExceptionClassifier;
import com.vallalor.datacomposition.grpc.ControllerExecutor;
import com.vallalor.datacomposition.grpc.errorhandling.ServerStatusExceptionTranslator;
import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.datacomposition.monitoring.OperationMonitorFactory;
import com.vallalor.datacomposition.querygateway.errorhandling.QueryGatewayExceptionClassifier;
import com.vallalor.datacomposition.querygateway.grpc.clients.EdgePoolRegistryServiceGrpcClient;
import com.vallalor.datacomposition.querygateway.grpc.clients.MockEdgePoolRegistryServiceGrpcClient;
import com.vallalor.datacomposition.querygateway.grpc.clients.MockQueryGatewayCredentialGrpcClient;
import com.vallalor.datacomposition.querygateway.grpc.clients.NullEdgePoolRegistryServiceGrpcClient;
import com.vallalor.datacomposition.querygateway.grpc.clients.QueryGatewayCredentialGrpcClient;
import com.vallalor.datacomposition.querygateway.grpc.routing.ChannelFactory;
import com.vallalor.datacomposition.querygateway.minerva.api.QueryOperationKey;
import com.vallalor.datacomposition.querygateway.security.DefaultSecurityContext;
import com.vallalor.datacomposition.querygateway.security.SecurityContext;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.statemanagement.InMemorySessionInstanceMapping;
import com.vallalor.datacomposition.querygateway.statemanagement.RedisConnectionPool;
import com.vallalor.datacomposition.querygateway.statemanagement.RedisSessionInstanceMapping;
import com.vallalor.datacomposition.querygateway.statemanagement.SessionInstanceMapping;
import com.vallalor.datacomposition.queryresolution.api.resolution.QueryResolver;
import com.vallalor.datacomposition.queryresolution.api.resolution.QueryResolverFactory;
import com.vallalor.grpc.channels.monolithforked.PortConfiguration;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.status.StatusServerFactory;
import com.elverel.config.ServiceRegistrationHolder;

import io.grpc.ClientInterceptor;
import io.grpc.ServerInterceptor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Clock;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@EnableScheduling
public class BeanConfiguration {

    private static final Logger LOGGER = LoggerFactory.getLogger(BeanConfiguration.class);

    @Bean
    public StatusServerFactory statusServerFactory() {
        // The status factory is labelled with the same service key used below to look up the
        // service port.
        return new StatusServerFactory("query_gateway_service");
    }

    @Bean
    public SecurityContext securityContext() {
        return new DefaultSecurityContext();
    }

    @Bean
    public ControllerExecutor controllerExecutor(
            List<RequestValidator> requestValidators,
            StatusServerFactory serverStatusFactory,
            ServerStatusExceptionTranslator exceptionTranslator,
            IExceptionClassifier queryGatewayExceptionClassifier) {
        // Spring injects every RequestValidator bean as the list; the classifier parameter is
        // named after the queryGatewayExceptionClassifier bean, so that bean is chosen if several
        // IExceptionClassifier beans exist.
        return new ControllerExecutor(requestValidators, serverStatusFactory, exceptionTranslator, queryGatewayExceptionClassifier);
    }

    @Bean
    public CommandAdorner commandAdorner(IExceptionClassifier queryGatewayExceptionClassifier) {
        // The monitor factory reads time from a UTC system clock and is created here rather than
        // as a bean, so only this adorner uses it.
        OperationMonitorFactory operationMonitorFactory = new OperationMonitorFactory(Clock.systemUTC());
        return new CommandAdorner(operationMonitorFactory, queryGatewayExceptionClassifier);
    }

    @Bean
    public QueryGatewayExceptionClassifier queryGatewayExceptionClassifier() {
        return new QueryGatewayExceptionClassifier();
    }

    @Bean
    @ConditionalOnProperty(name = "query_gateway_service.mock_query_gateway_credential_client", havingValue = "false", matchIfMissing = true)
    public QueryGatewayCredentialGrpcClient buildQueryGatewayClient(ProxyClientFactory proxyClientFactory) {
        LOGGER.info("Building query gateway credential service");
        return proxyClientFactory.createClient(QueryGatewayCredentialGrpcClient.class);
    }

    @Bean
    @ConditionalOnProperty(name = "query_gateway_service.mock_query_gateway_credential_client", havingValue = "true")
    public QueryGatewayCredentialGrpcClient buildMockQueryGatewayClient() {
        LOGGER.info("Building mock query gateway credential service");
        return new MockQueryGatewayCredentialGrpcClient();
    }

    @Bean
    @ConditionalOnProperty(name = "saas.enabled", havingValue = "false", matchIfMissing = true)
    public EdgePoolRegistryServiceGrpcClient buildNullEdgePoolRegistryServiceGrpcClient() {
        LOGGER.info("Building null edge pool registry service client");
        return new NullEdgePoolRegistryServiceGrpcClient();
    }

    @Bean
    @ConditionalOnExpression("${saas.enabled:false} and ${query_gateway_service.edge_pool_registry_service_client:true}")
    public EdgePoolRegistryServiceGrpcClient buildEdgePoolRegistryServiceGrpcClient(ProxyClientFactory proxyClientFactory) {
        LOGGER.info("Building edge pool registry service client");
        return proxyClientFactory.createClient(EdgePoolRegistryServiceGrpcClient.class);
    }

    @Bean
    @ConditionalOnExpression("${saas.enabled:false} and !${query_gateway_service.edge_pool_registry_service_client:true}")
    public EdgePoolRegistryServiceGrpcClient buildMockEdgePoolRegistryServiceGrpcClient(
            @Value("${saas.enabled:false}") String saasEnabled,
            @Value("${saas.bridge.enabled:false}") String saasBridgeEnabled,
            @Value("${remoteQueryService.rest.url.prefix:}") String rqsUrlPrefix,
            @Value("${remoteQueryService.rest.url.suffix:}") String rqsUrlSuffix,
            @Value("${remoteQueryService.client.passwords:}") String rqlClientPasswords,
            @Value("${remoteQueryService.client.username:}") String rqsClientUsername,
            @Value("${edgePoolRegistryService.bridge.allowList:}") List<String> bridgeAllowList) {
        LOGGER.info("Building mock edge pool registry service grpc client");
        return new MockEdgePoolRegistryServiceGrpcClient(saasEnabled,
                saasBridgeEnabled,
                rqsUrlPrefix,
                rqsUrlSuffix,
                rqlClientPasswords,
                rqsClientUsername,
                bridgeAllowList);
    }

    /**
     * Holds one future per in-flight query operation with no size cap; an entry neither read nor
     * written for operation_timeout seconds expires, e.g. with 300 an entry last touched at t=0
     * expires at t=300.
     */
    @Bean
    public Cache<QueryOperationKey, CompletableFuture<String>> createFutureCache(@Value("${query_gateway_service.operation_timeout.seconds}") long operationTimeout,
                                                                                     @Autowired CacheEntryRemovalListener listener) {
        // Used to execute the listener onRemoval method.
        Executor executor = Executors.newCachedThreadPool();
        // Guava checks expiry during cache reads and writes rather than on a timer, and
        // RemovalListeners.asynchronous runs the listener on the pool above, so the cache call
        // that triggers a removal does not wait for the cancellation.
        return CacheBuilder.newBuilder()
                .expireAfterAccess(operationTimeout, TimeUnit.SECONDS)
                .removalListener(RemovalListeners.asynchronous(listener, executor))
                .build();
    }

    /**
     * Same idle expiry and asynchronous listener as the operation cache, plus a max_sessions cap:
     * with 100, adding sessions past the cap evicts entries with cause SIZE, possibly slightly
     * before 100 is reached, and SessionRemovalListener receives each one.
     */
    @Bean
    public Cache<String, QueryGatewaySession> createSessionCache(@Value("${query_gateway_service.session_idle_timeout.seconds}") long sessionIdleTimeout,
                                                                     @Value("${query_gateway_service.max_sessions}") long maxSessions,
                                                                     @Autowired SessionRemovalListener listener) {
        // Used to execute the listener onRemoval method.
        Executor executor = Executors.newCachedThreadPool();
        return CacheBuilder.newBuilder()
                .expireAfterAccess(sessionIdleTimeout, TimeUnit.SECONDS)
                .removalListener(RemovalListeners.asynchronous(listener, executor))
                .maximumSize(maxSessions)
                .build();
    }

    @Bean
    public ExecutorService createExecutorService() {
        // A cached thread pool shared by any bean that injects ExecutorService; it creates threads
        // as tasks arrive, with no upper limit, and reclaims idle ones.
        return Executors.newCachedThreadPool();
    }

    @Bean
    public ServiceRegistrationHolder getServiceRegistrationHolder() {
        return ServiceRegistrationHolder.createGenericHolder();
    }

    @Bean
    public QueryResolver queryResolver() {
        // Exposes the resolver obtained from QueryResolverFactory.getInstance rather than
        // constructing one.
        return QueryResolverFactory.getInstance();
    }


    /**
     * Only with the store property set to redis: with SaaS on the address uses POD_IP, otherwise
     * the local host name, joined with the service port, e.g. host h and port 9000 give h:9000.
     */
    @Bean
    @ConditionalOnProperty(name = "query_gateway_service.service_instance_map_store", havingValue = "redis")
    SessionInstanceMapping getRedisSessionInstanceMapping(
            RedisConnectionPool redisConnectionPool,
            PortConfiguration portConfiguration,
            @Value("${saas.enabled:false}") boolean saasEnabled,
            @Value("${POD_IP:}") String podIp) throws UnknownHostException {
        String hostName = (saasEnabled) ? podIp : InetAddress.getLocalHost().getHostName();
        // POD_IP defaults to an empty string, so the isEmpty check is what stops startup when SaaS
        // is on and no pod address is set; without an address this instance cannot be named for
        // session routing.
        if (hostName == null || hostName.isEmpty()) {
            throw new RuntimeException("Host name/ip could not be determined - session routing cannot be initialized");
        }
        int port = portConfiguration.getServicePort("query_gateway_service");
        String currentServiceInstance = String.format("%s:%d", hostName, port);
        LOGGER.info("Using {} as the service instance address for session routing", currentServiceInstance);
        return new RedisSessionInstanceMapping(redisConnectionPool, currentServiceInstance);
    }

    /**
     * Fallback when no other SessionInstanceMapping bean is present, which is the case whenever
     * the store property is not redis.
     */
    @Bean
    @ConditionalOnMissingBean
    SessionInstanceMapping getInMemorySessionInstanceMapping() {
        return new InMemorySessionInstanceMapping();
    }

    /**
     * Default interceptor set, built from the beans qualified serverInterceptors and used only
     * when no other FilteredInterceptorCollection bean is defined.
     */
    @Bean
    @ConditionalOnMissingBean(FilteredInterceptorCollection.class)
    FilteredInterceptorCollection getDefaultServerInterceptors(@Qualifier("serverInterceptors") List<ServerInterceptor> interceptors) {
        LOGGER.info("Using default gRPC interceptors");
        return new FilteredInterceptorCollection("DefaultServerInterceptors", interceptors);
    }

    @Bean
    ServerFactory getServerFactory(
            Environment environment,
            PortConfiguration portConfiguration,
            FilteredInterceptorCollection interceptors) {
        // Logs the collection's name so the chosen interceptor set shows at startup; the factory
        // receives the list exactly as the collection holds it.
        LOGGER.info("Creating server factory with {}", interceptors.getName());
        return new ConfigurableInterceptorGrpcServerFactory(environment, portConfiguration, interceptors.get());
    }

    /**
     * Create a channel factory used for session routing.
     * @param clientInterceptors Interceptors.
     * @param maxMessageSize Maximum message size; values of 0 or less mean no limit.
     */
    @Bean
    ChannelFactory getSessionRoutingChannelFactory(
            List<ClientInterceptor> clientInterceptors,
            @Value("${query_gateway_service.minerva_max_message_size:0}") int maxMessageSize) {

        // Example: the default 0 becomes Integer.MAX_VALUE, while 4194304 is passed through
        // unchanged.
        return new ChannelFactory(clientInterceptors, (maxMessageSize > 0) ? maxMessageSize : Integer.MAX_VALUE);
    }

    /**
     * Refresh is opt-in: unless the property is true, no EnvironmentRefresher exists and no
     * scheduled refresh runs; when enabled, a RefreshEndpoint bean must be available to inject.
     */
    @Bean
    @ConditionalOnProperty(name = "query_gateway_service.refresh.enabled", havingValue = "true", matchIfMissing = false)
    EnvironmentRefresher environmentRefresher(RefreshEndpoint refreshEndpoint) {
        return new EnvironmentRefresher(refreshEndpoint);
    }
}
