/*
 * Registers three lazy HostSpecificBinding beans for the gRPC host, one each for the expression
 * analysis, resolve and CRUD controllers, each built without arguments.
 */
package com.vallalor.querypolicy.config.grpc;

import com.vallalor.querypolicy.hosting.grpc.binding.ExpressionAnalysisControllerGrpcBinding;
import com.vallalor.querypolicy.hosting.grpc.binding.QueryPolicyCrudControllerGrpcBinding;
import com.vallalor.querypolicy.hosting.grpc.binding.QueryPolicyResolveControllerGrpcBinding;
import com.vallalor.querypolicy.requestpipeline.configuration.HostSpecificBinding;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class BeanConfigurationForGrpcSpecificTargetBindings {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              Expression Analysis Controller
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    HostSpecificBinding expressionAnalysisControllerGrpcBinding() {
        // All three beans share the declared type HostSpecificBinding. A collection or array of
        // HostSpecificBinding receives all of them, while a single HostSpecificBinding parameter
        // is ambiguous unless it names one bean.
        return new ExpressionAnalysisControllerGrpcBinding();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              QueryPolicyResolve Controller
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    HostSpecificBinding queryPolicyResolveControllerGrpcBinding() {
        // The bean name is the method name, queryPolicyResolveControllerGrpcBinding, which is the
        // qualifier to use when only this binding is wanted.
        return new QueryPolicyResolveControllerGrpcBinding();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              QueryPolicyCrudController
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    HostSpecificBinding queryPolicyCrudControllerGrpcBinding() {
        // Being lazy, each binding is created only when something first injects it or looks it up.
        return new QueryPolicyCrudControllerGrpcBinding();
    }
}
