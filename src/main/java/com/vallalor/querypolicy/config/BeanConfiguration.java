/*
 * Wires the service's Spring beans: the request dispatcher with its target provider, authorizer,
 * resource id resolver and container-backed dependency resolver; configuration access; the
 * database session factory and the policy repository with its JSON converter; validation limits;
 * startup tasks; and an environment refresher. Profiles pick implementations: "online" switches
 * IAppConfig between a file-watching config and the Spring environment adapter, and "bloom"
 * switches the database between H2 and Postgres. Lazy beans are built on first injection, while
 * non-lazy ones are created at context startup along with whatever they depend on. Scheduling is
 * enabled for the whole context.
 */
package com.vallalor.querypolicy.config;

import com.vallalor.core.config.FileWatchingAppConfig;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.querypolicy.application.dispatching.PconnServiceAuthorizer;
import com.vallalor.querypolicy.application.dispatching.QueryPolicyServiceResourceIdResolver;
import com.vallalor.querypolicy.application.dispatching.SpringDependencyResolver;
import com.vallalor.querypolicy.application.persistence.QueryPolicyRepository;
import com.vallalor.querypolicy.domainmodel.common.ConfigurationLocator;
import com.vallalor.querypolicy.domainmodel.common.LimitGuardValues;
import com.vallalor.querypolicy.persistence.DateTimeProvider;
import com.vallalor.querypolicy.persistence.DbSessionFactory;
import com.vallalor.querypolicy.persistence.H2ConnectionSettings;
import com.vallalor.querypolicy.persistence.H2DbSessionFactory;
import com.vallalor.querypolicy.persistence.JooqQueryPolicyRepository;
import com.vallalor.querypolicy.persistence.LiveDateTimeProvider;
import com.vallalor.querypolicy.persistence.PostgresDbSessionFactory;
import com.vallalor.querypolicy.persistence.json.JacksonQueryPolicyCollectionJsonConverter;
import com.vallalor.querypolicy.persistence.json.QueryPolicyCollectionJsonConverter;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.configuration.AnnotationBasedHostSpecificDispatchTargetProvider;
import com.vallalor.querypolicy.requestpipeline.configuration.DispatchTargetProvider;
import com.vallalor.querypolicy.requestpipeline.configuration.HostSpecificBinding;
import com.vallalor.querypolicy.requestpipeline.dispatching.Authorizer;
import com.vallalor.querypolicy.requestpipeline.dispatching.DefaultRequestDispatcher;
import com.vallalor.querypolicy.requestpipeline.dispatching.DependencyResolver;
import com.vallalor.querypolicy.requestpipeline.dispatching.RequestDispatcher;
import com.vallalor.querypolicy.requestpipeline.dispatching.ResourceIdResolver;
import com.vallalor.querypolicy.startup.StartupTask;
import com.vallalor.querypolicy.startup.StartupTaskRegistry;
import com.vallalor.querypolicy.startup.tasks.PostgresDriverRegistrationStartupTask;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.Collection;
import java.util.List;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Profile;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Spring {@link Configuration} associating Spring custom defined beans {@link Bean} with specific injectable resources
 */
@Configuration
@EnableScheduling
public class BeanConfiguration {

    /**
     * Spring injects every HostSpecificBinding bean in the context as this list.
     */
    @Bean
    @Lazy
    DispatchTargetProvider dispatchTargetProvider(List<HostSpecificBinding> hostBindings) {
        return new AnnotationBasedHostSpecificDispatchTargetProvider(hostBindings);
    }

    /**
     * The {@link DependencyResolver} resolves dependencies (ActionFilter and TargetAction) from an IOC container,
     * here the {@link org.springframework.context.ApplicationContext}.
     * This way {@link DefaultRequestDispatcher} can resolve dependencies without importing any Spring related code.
     */

    @Bean
    @Lazy
    DependencyResolver dependencyResolver(ApplicationContext container) {
        return new SpringDependencyResolver(container);
    }

    @Bean
    @Lazy
    RequestDispatcher<?, ?> requestDispatcher(DispatchTargetProvider dispatchTargetProvider,
                                              Authorizer authorizer,
                                              ResourceIdResolver idResolver,
                                              DependencyResolver dependencyResolver) {
        // All four collaborators are lazy beans, so the first request for the dispatcher builds
        // the whole chain.
        return new DefaultRequestDispatcher<>(dispatchTargetProvider, authorizer, idResolver, dependencyResolver);
    }

    /**
     * Exactly one IAppConfig exists per profile set: this one when "online" is inactive, the next
     * one when it is active.
     */
    @Bean
    @Lazy
    @Profile("!online")
    public IAppConfig appConfig() {
        return new FileWatchingAppConfig();
    }

    /**
     * Not lazy, unlike its counterpart, so with "online" active the adapter is created at startup.
     */
    @Bean
    @Profile("online")
    public IAppConfig getAppConfig(ConfigurableEnvironment environment) {
        return new AppConfigSpringEnvironmentAdapter(environment);
    }

    // only active when running with the "bloom" profile
    @Bean
    @Lazy
    @Profile("bloom")
    H2ConnectionSettings h2ConnectionSettings(@Value("${jdbc.url}") String dbUrl,
                                              @Value("${pgsql.username}") String username,
                                              @Value("${pgsql.password}") String password) {
        // Combines jdbc.url with the pgsql credentials; an unresolvable placeholder fails creation
        // of this bean.
        return new H2ConnectionSettings(dbUrl, username, password);
    }

    /**
     * Registered only when "bloom" is inactive, matching the Postgres session factory below.
     */
    @Bean
    @Lazy
    @Profile("!bloom")
    PostgresDriverRegistrationStartupTask postgresDriverRegistrationStartupTask() {
        return new PostgresDriverRegistrationStartupTask(LoggerFactory.getLogger(PostgresDriverRegistrationStartupTask.class));
    }

    /**
     * The bloom and non-bloom profiles each leave exactly one DbSessionFactory, so the
     * repository's dependency resolves to a single bean.
     */
    @Bean
    @Lazy
    @Profile("bloom")
    DbSessionFactory h2DbSessionFactory(H2ConnectionSettings h2ConnectionSettings) {
        return new H2DbSessionFactory(h2ConnectionSettings, LoggerFactory.getLogger(H2DbSessionFactory.class));
    }

    @Bean
    @Lazy
    @Profile("!bloom")
    DbSessionFactory postgresDbSessionFactory(@Value("${pgsql.dbname}") String dbName,
                                              IAppConfig appConfig) {
        // Takes the database name from pgsql.dbname, together with the IAppConfig chosen by the
        // online profile.
        return new PostgresDbSessionFactory(appConfig, dbName, LoggerFactory.getLogger(PostgresDbSessionFactory.class));
    }

    /**
     * Gets whichever DbSessionFactory the bloom profile selected, plus a meter registry from the
     * context.
     */
    @Bean
    @Lazy
    QueryPolicyRepository queryPolicyRepository(QueryPolicyCollectionJsonConverter jsonConverter,
                                                DbSessionFactory dbSessionFactory,
                                                MeterRegistry meterRegistry) {
        return new JooqQueryPolicyRepository(dbSessionFactory,
                                             jsonConverter,
                                             LoggerFactory.getLogger(JooqQueryPolicyRepository.class),
                                             meterRegistry);
    }

    @Bean
    @Lazy
    QueryPolicyCollectionJsonConverter queryPolicyCollectionJsonConverter() {
        return new JacksonQueryPolicyCollectionJsonConverter();
    }

    @Bean
    @Lazy
    DateTimeProvider dateTimeProvider() {
        return new LiveDateTimeProvider();
    }

    @Bean
    @Lazy
    Authorizer authorizer() {
        return new PconnServiceAuthorizer();
    }

    @Bean
    @Lazy
    ResourceIdResolver resourceIdResolver() {
        return new QueryPolicyServiceResourceIdResolver<>();
    }

    /**
     * All seven limits are ints passed by position, so swapping two arguments compiles and
     * silently mixes the limits; a missing or non-numeric property fails bean creation.
     */
    @Bean
    @Lazy
    LimitGuardValues limitSettingValues(
            @Value("${query_policy_service.query_policy_collection.display_name_length_max}") int displayNameLimit,
            @Value("${query_policy_service.query_policy_collection.description_length_max}") int descriptionLimit,
            @Value("${query_policy_service.query_policy_collection.expression_filter_length_max}") int expressionLimit,
            @Value("${query_policy_service.query_policy_collection.query_policy_limit_max}") int queryPolicyLimitMax,
            @Value("${query_policy_service.query_policy.table_association_limit_max}") int tableAssociationLimitMax,
            @Value("${query_policy_service.query_policy.policy_column_limit_max}") int policyColumnLimitMax,
            @Value("${query_policy_service.table_association.column_mapping_limit_max}") int columnMappingLimitMax)
    {
        return new LimitGuardValues(displayNameLimit,
                descriptionLimit,
                expressionLimit,
                queryPolicyLimitMax,
                tableAssociationLimitMax,
                policyColumnLimitMax,
                columnMappingLimitMax);
    }

    /**
     * Not lazy, so creating it at startup also forces the lazy LimitGuardValues bean to be built
     * then, which surfaces bad limit properties on boot.
     */
    @Bean
    ConfigurationLocator guardianConfiguration(LimitGuardValues limitGuardValues) {
        return new ConfigurationLocator(limitGuardValues);
    }

    @Bean
    @Lazy
    RequestValidator.None emptyRequestValidator() {
        return new RequestValidator.None();
    }

    /**
     * Receives every StartupTask bean in the context as a collection; any lazy ones among them are
     * created at this point.
     */
    @Bean
    @Lazy
    StartupTaskRegistry startupTaskQueue(Collection<StartupTask> startupTasks) {
        return new StartupTaskRegistry(startupTasks);
    }

    /**
     * Created when the property is absent or equals "true"; any other value, such as "false",
     * skips the bean. It is not lazy and needs a RefreshEndpoint bean in the context.
     */
    @Bean
    @ConditionalOnProperty(name = "query_policy_service.refresh.enabled", havingValue = "true", matchIfMissing = true)
    EnvironmentRefresher environmentRefresher(RefreshEndpoint refreshEndpoint) {
        return new EnvironmentRefresher(refreshEndpoint, LoggerFactory.getLogger(EnvironmentRefresher.class));
    }
}
