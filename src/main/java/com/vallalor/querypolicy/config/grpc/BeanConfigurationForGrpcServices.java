/*
 * Builds the gRPC hosting layer. Three API services each wrap the same RequestDispatcher and go,
 * together with the GrpcServerFactory, into one server bootstrapper. A health service wrapping the
 * HealthChecker gets its own bootstrapper from the same factory. The host bootstrapper receives
 * every ServerBootstrapper bean in the context, along with the startup task registry. Every bean
 * here is lazy, so each one is created only when it is first injected or looked up.
 */
package com.vallalor.querypolicy.config.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.querypolicy.QueryPolicyHostBootstrapper;
import com.vallalor.querypolicy.health.HealthChecker;
import com.vallalor.querypolicy.hosting.ServerBootstrapper;
import com.vallalor.querypolicy.hosting.grpc.ExpressionAnalysisV1GrpcService;
import com.vallalor.querypolicy.hosting.grpc.HealthGrpcService;
import com.vallalor.querypolicy.hosting.grpc.QueryPolicyGrpcServerBootstrapper;
import com.vallalor.querypolicy.hosting.grpc.QueryPolicyHealthGrpcServerBootstrapper;
import com.vallalor.querypolicy.hosting.grpc.QueryPolicyResolverV1GrpcService;
import com.vallalor.querypolicy.hosting.grpc.QueryPolicyV1GrpcService;
import com.vallalor.querypolicy.requestpipeline.dispatching.RequestDispatcher;
import com.vallalor.querypolicy.startup.StartupTaskRegistry;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class BeanConfigurationForGrpcServices {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              Host Bootstrapper
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    QueryPolicyHostBootstrapper queryPolicyServerBootstrapper(
        final Collection<ServerBootstrapper> bootstrappers,
        final StartupTaskRegistry startupTaskRegistry) {

        // Spring fills this collection with every ServerBootstrapper bean in the context, so a
        // newly declared ServerBootstrapper bean is passed in here without any change to this
        // method.
        return new QueryPolicyHostBootstrapper(bootstrappers, startupTaskRegistry);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              Grpc Bootstrapper
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    QueryPolicyGrpcServerBootstrapper queryPolicyServiceBootstrapper(
        final GrpcServerFactory serverFactory,
        final QueryPolicyV1GrpcService crudService,
        final QueryPolicyResolverV1GrpcService resolveService,
        final ExpressionAnalysisV1GrpcService expressionAnalysisService) {

        // The logger is named after the bootstrapper class, not this configuration, so its output
        // is found and filtered under that class name.
        final Logger logger = LoggerFactory.getLogger(QueryPolicyGrpcServerBootstrapper.class);
        return new QueryPolicyGrpcServerBootstrapper(
            serverFactory,
            logger,
            crudService,
            resolveService,
            expressionAnalysisService);
    }

    @Bean
    @Lazy
    QueryPolicyHealthGrpcServerBootstrapper queryPolicyHealthGrpcServerBootstrapper(
        final GrpcServerFactory serverFactory,
        final HealthGrpcService healthService
        ) {

        final Logger logger = LoggerFactory.getLogger(QueryPolicyHealthGrpcServerBootstrapper.class);
        // This bootstrapper uses the same GrpcServerFactory singleton as the API bootstrapper
        // above, but it receives only the health service.
        return new QueryPolicyHealthGrpcServerBootstrapper(
            serverFactory,
            logger,
            healthService);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              Grpc Service
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    QueryPolicyV1GrpcService queryPolicyV1GrpcService(
        final RequestDispatcher<?, ?> requestDispatcher) {

        // The wildcard RequestDispatcher parameter matches any RequestDispatcher bean, so the
        // context must hold exactly one, or mark one as primary. All three services receive that
        // same singleton instance.
        return new QueryPolicyV1GrpcService(requestDispatcher);
    }

    @Bean
    @Lazy
    QueryPolicyResolverV1GrpcService queryPolicyResolverV1GrpcService(
        final RequestDispatcher<?, ?> requestDispatcher) {

        return new QueryPolicyResolverV1GrpcService(requestDispatcher);
    }

    @Bean
    @Lazy
    ExpressionAnalysisV1GrpcService expressionAnalysisV1GrpcService(
        final RequestDispatcher<?, ?> requestDispatcher) {

        return new ExpressionAnalysisV1GrpcService(requestDispatcher);
    }

    @Bean
    @Lazy
    HealthGrpcService healthGrpcService(final HealthChecker healthChecker) {
        // HealthChecker comes from the health-check configuration, where it is built from every
        // HealthReporter bean.
        return new HealthGrpcService(healthChecker);
    }
}
