/*
 * Spring configuration that builds the service's shared infrastructure beans and its downstream
 * service clients. Request handling gets a ControllerExecutor, built from every RequestValidator,
 * the status factory and the exception translator, plus a CommandAdorner whose monitors read a UTC
 * clock. Each downstream client comes in a pair selected by a profile. Without the profile,
 * ProxyClientFactory builds a remote client for the interface type. With it, an in-process mocked
 * object is created instead. Scheduling is switched on so that the optional EnvironmentRefresher
 * bean's scheduled method runs.
 */
package com.vallalor.publishedconnection.config;

import com.vallalor.datacomposition.controller.command.CommandAdorner;
import com.vallalor.datacomposition.grpc.ControllerExecutor;
import com.vallalor.datacomposition.grpc.errorhandling.ServerStatusExceptionTranslator;
import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.datacomposition.monitoring.OperationMonitorFactory;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.PermissionsServiceGrpcClient;
import com.vallalor.publishedconnection.clients.authz.AuthorizationServiceGrpcService;
import com.vallalor.publishedconnection.clients.authz.MockedAuthorizationGrpcService;
import com.vallalor.publishedconnection.clients.extract.ExtractServiceV2GrpcService;
import com.vallalor.publishedconnection.clients.extract.MockedExtractServiceV2GrpcService;
import com.vallalor.publishedconnection.clients.persistence.MockedPublishedConnectionPersistenceGrpcService;
import com.vallalor.publishedconnection.clients.persistence.MockedPublishedConnectionPersistenceSystemGrpcService;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionPersistenceGrpcService;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionPersistenceSystemGrpcService;
import com.vallalor.publishedconnection.clients.querygateway.MockedQueryGatewayGrpcService;
import com.vallalor.publishedconnection.clients.querygateway.QueryGatewayGrpcService;
import com.vallalor.publishedconnection.clients.querypolicy.MockedQueryPolicyService;
import com.vallalor.publishedconnection.clients.querypolicy.QueryPolicyService;

import java.time.Clock;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@EnableScheduling
public class BeanConfiguration {
    private static final Logger LOGGER = LoggerFactory.getLogger(BeanConfiguration.class);

    /**
     * The bean is created only when this property is exactly "true". If the property is absent or
     * has any other value, no refresher is registered and no periodic refresh happens.
     */
    @Bean
    @ConditionalOnProperty(name = "published_connection_service.refresh.enabled", havingValue = "true")
    EnvironmentRefresher environmentRefresher(RefreshEndpoint refreshEndpoint) {
        return new EnvironmentRefresher(refreshEndpoint);
    }

    @Bean
    public StatusServerFactory statusServerFactory() {
        // The same factory instance is injected into controllerExecutor below, so the status
        // server and request execution share this service name.
        return new StatusServerFactory("published_connection_service");
    }

    /**
     * Spring fills the list with every RequestValidator bean in the context, so adding a validator
     * bean changes request validation without touching this method.
     */
    @Bean
    public ControllerExecutor controllerExecutor(List<RequestValidator> validators,
            StatusServerFactory serverStatusFactory,
            ServerStatusExceptionTranslator exceptionTranslator) {
        return new ControllerExecutor(validators, serverStatusFactory, exceptionTranslator);
    }

    @Bean
    public CommandAdorner commandAdorner() {
        // The monitor factory gets the system UTC clock, so operation timings are measured in UTC
        // wall-clock time rather than the default zone.
        OperationMonitorFactory operationMonitorFactory = new OperationMonitorFactory(Clock.systemUTC());
        return new CommandAdorner(operationMonitorFactory);
    }

    @Bean
    public PermissionsClient permissionsClient(final ProxyClientFactory proxyClientFactory) {
        // The permissions client is built from the same injected ProxyClientFactory that the real
        // service clients below use.
        return new PermissionsServiceGrpcClient(proxyClientFactory);
    }

    /**
     * Active whenever the mock_authorization profile is not set. The two authorization methods
     * carry complementary profiles, so only one of them registers a bean.
     */
    @Bean
    @Profile("!mock_authorization")
    public AuthorizationServiceGrpcService getAuthorizationServiceClient(ProxyClientFactory proxyClientFactory) {
        LOGGER.info("Starting authorization service client");

        return proxyClientFactory.createClient(AuthorizationServiceGrpcService.class);
    }

    @Bean
    @Profile("mock_authorization")
    public AuthorizationServiceGrpcService getMockAuthorizationServiceClient() {
        LOGGER.info("Starting mock authorization service client");

        MockedAuthorizationGrpcService bean = new MockedAuthorizationGrpcService();
        // The mock is switched to its allow-everything setting before it is returned, so nothing
        // else needs to configure it.
        bean.setAllowEverything(true);
        return bean;
    }

    @Bean
    @Profile("!mock_pconn_persistence")
    public PublishedConnectionPersistenceGrpcService getPublishedConnectionPersistenceGrpcService(
            ProxyClientFactory proxyClientFactory) {
        LOGGER.info("Starting persistence service client");
        return proxyClientFactory.createClient(PublishedConnectionPersistenceGrpcService.class);
    }

    /**
     * Unlike the real client method, this one declares the mocked class as its return type, so the
     * bean is registered under that class.
     */
    @Bean
    @Profile("mock_pconn_persistence")
    public MockedPublishedConnectionPersistenceGrpcService getMockedPublishedConnectionPersistenceGrpcService() {
        LOGGER.info("Starting mock content management service client");
        return new MockedPublishedConnectionPersistenceGrpcService();
    }

    @Bean
    @Profile("!mock_pconn_persistence")
    public PublishedConnectionPersistenceSystemGrpcService getPublishedConnectionPersistenceSystemGrpcService(
            ProxyClientFactory proxyClientFactory) {
        LOGGER.info("Starting persistence system service client");
        return proxyClientFactory.createClient(PublishedConnectionPersistenceSystemGrpcService.class);
    }

    @Bean
    @Profile("mock_pconn_persistence")
    public MockedPublishedConnectionPersistenceSystemGrpcService getMockedPublishedConnectionPersistenceSystemGrpcService() {
        LOGGER.info("Starting mock persistence system service client");
        // Calling the @Bean method directly inside a @Configuration class goes through Spring's
        // proxy by default. That call returns the already-registered singleton persistence mock,
        // so both persistence mocks share one instance rather than a fresh copy.
        return new MockedPublishedConnectionPersistenceSystemGrpcService(getMockedPublishedConnectionPersistenceGrpcService());
    }

    /**
     * The real and mocked extract clients are chosen by the mock_extract_service profile, with the
     * same pattern as the other client pairs.
     */
    @Bean
    @Profile("!mock_extract_service")
    public ExtractServiceV2GrpcService getExtractGrpcServiceV2(ProxyClientFactory proxyClientFactory) {
    LOGGER.info("Starting extract service v2 client");
    return proxyClientFactory.createClient(ExtractServiceV2GrpcService.class);
    }

    @Bean
    @Profile("mock_extract_service")
    public MockedExtractServiceV2GrpcService getMockedExtractGrpcServiceV2() {
        LOGGER.info("Starting mock extract service v2 client");
        return new MockedExtractServiceV2GrpcService();
    }

    /**
     * The query gateway pair switches on mock_query_gateway. The mock is built with its
     * no-argument constructor and no extra setup.
     */
    @Bean
    @Profile("!mock_query_gateway")
    public QueryGatewayGrpcService getQueryGatewayGrpcService(ProxyClientFactory proxyClientFactory) {
        LOGGER.info("Starting query gateway service client");
        return proxyClientFactory.createClient(QueryGatewayGrpcService.class);
    }

    @Bean
    @Profile("mock_query_gateway")
    public MockedQueryGatewayGrpcService getMockedQueryGatewayGrpcService() {
        LOGGER.info("Starting mock query gateway service client");
        return new MockedQueryGatewayGrpcService();
    }

    /**
     * The query policy pair switches on mock_query_policy. The real client is a remote proxy for
     * the QueryPolicyService interface.
     */
    @Bean
    @Profile("!mock_query_policy")
    public QueryPolicyService getQueryPolicyGrpcService(ProxyClientFactory proxyClientFactory) {
        LOGGER.info("Starting query policy service client");
        return proxyClientFactory.createClient(QueryPolicyService.class);
    }

    @Bean
    @Profile("mock_query_policy")
    public MockedQueryPolicyService getMockedQueryPolicyGrpcService() {
        LOGGER.info("Starting mock query policy service client");
        return new MockedQueryPolicyService();
    }
}
