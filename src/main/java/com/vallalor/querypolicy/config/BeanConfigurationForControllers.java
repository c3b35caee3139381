/*
 * Builds the controllers and their expression machinery. A function catalogue loaded from a
 * classpath JSON file feeds the default filter expression compiler. That compiler is shared by the
 * CRUD and expression analysis controllers and wrapped by the query fragment compiler used for
 * policy resolution. Both target action filters are prototype-scoped, so each lookup gets a fresh
 * instance.
 */
package com.vallalor.querypolicy.config;

import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionIOException;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;
import com.vallalor.expressions.lang.expressions.api.utils.FederatedFunctionLoader;
import com.vallalor.querypolicy.application.controllers.ExpressionAnalysisController;
import com.vallalor.querypolicy.application.controllers.QueryPolicyCrudController;
import com.vallalor.querypolicy.application.controllers.QueryPolicyResolveController;
import com.vallalor.querypolicy.application.filters.ExampleTargetActionFilter;
import com.vallalor.querypolicy.application.filters.RequestResponseLoggerTargetActionFilter;
import com.vallalor.querypolicy.application.logging.StructuredLogWriter;
import com.vallalor.querypolicy.application.persistence.QueryPolicyRepository;
import com.vallalor.querypolicy.domainmodel.compiler.DefaultFilterExpressionCompiler;
import com.vallalor.querypolicy.domainmodel.compiler.FilterExpressionCompiler;
import com.vallalor.querypolicy.domainmodel.compiler.QueryFragmentCompiler;
import com.vallalor.querypolicy.persistence.DateTimeProvider;

import lombok.val;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Scope;

/**
 * Bean definitions for internally constructed objects needed by controllers
 * (see BeanConfiguration for dependencies that are injected in via configuration).
 */
@Configuration
public class BeanConfigurationForControllers {

    /**
     * Page limits come from properties and are passed maximum first, default second; both are
     * ints, so swapping them still compiles.
     */
    @Bean
    @Lazy
    QueryPolicyCrudController queryPolicyCrudController(QueryPolicyRepository repo,
                                                        DateTimeProvider dateTimeProvider,
                                                        FilterExpressionCompiler expressionCompiler,
                                                        @Value("${query_policy_service.list_query_policy_collection.page_limit_max}") int pageLimitMax,
                                                        @Value("${query_policy_service.list_query_policy_collection.page_limit_default}") int pageLimitDefault) {
        return new QueryPolicyCrudController(repo, dateTimeProvider, pageLimitMax, pageLimitDefault, expressionCompiler);
    }

    @Bean
    @Lazy
    QueryPolicyResolveController queryPolicyResolveController(QueryPolicyRepository repo, QueryFragmentCompiler compiler) {
        return new QueryPolicyResolveController(repo, compiler);
    }

    @Bean
    @Lazy
    ExpressionAnalysisController expressionAnalysisController(FilterExpressionCompiler expressionCompiler) {
        return new ExpressionAnalysisController(expressionCompiler);
    }

    /**
     * Prototype scope gives each injection or getBean call a new filter, so filter instances share
     * no state.
     */
    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    ExampleTargetActionFilter<?, ?, ?, ?> exampleTargetActionFilter() {
        return new ExampleTargetActionFilter<>();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    RequestResponseLoggerTargetActionFilter<?, ?, ?, ?> grpcRequestResponseLoggerTargetActionFilter() {
        // One logger serves both the filter and its StructuredLogWriter, which is given the
        // "grpc_message" name.
        val logger = LoggerFactory.getLogger(RequestResponseLoggerTargetActionFilter.class);
        return new RequestResponseLoggerTargetActionFilter<>(new StructuredLogWriter(logger, "grpc_message"), logger);
    }

    @Bean
    @Lazy
    QueryFragmentCompiler queryFragmentCompiler(FilterExpressionCompiler filterExpressionCompiler) {
        // Wraps the same FilterExpressionCompiler singleton that the controllers receive.
        return new QueryFragmentCompiler(filterExpressionCompiler);
    }

    @Bean
    @Lazy
    FilterExpressionCompiler defaultFilterExpressionCompiler(ImmutableListMultimap<String, ExpressionFunction> supportedFunctions) {
        // The catalogue maps each name to a list, so one name can carry several ExpressionFunction
        // entries.
        return new DefaultFilterExpressionCompiler(supportedFunctions);
    }

    /**
     * Static, so Spring can call it without instantiating this configuration class; an
     * ExpressionIOException from loading propagates and fails creation of the compiler beans that
     * depend on it.
     */
    @Bean
    @Lazy
    public static ImmutableListMultimap<String, ExpressionFunction> supportedFunctions() throws ExpressionIOException {
        // Class.getResourceAsStream returns null when the resource is absent from the classpath;
        // the leading slash makes the path absolute instead of relative to this class's package.
        val stream = BeanConfigurationForControllers.class.getResourceAsStream("/querypolicy/config/default-functions.json");
        return FederatedFunctionLoader.loadFunctions(stream);
    }
}
