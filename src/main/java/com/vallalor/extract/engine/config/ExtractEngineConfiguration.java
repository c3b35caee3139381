/*
 * Wires the extract engine's Spring context. The routing data source feeds the JPA entity manager
 * factory, which in turn feeds the transaction manager. Redis, the two executors, the settings
 * adapter and feature flags, the status factory and four gRPC proxy clients are independent beans.
 * Settings come from the Spring environment through @Value, so a missing extractservice.* key
 * fails bean creation.
 */
package com.vallalor.extract.engine.config;

import com.vallalor.config.source.AppConfigSource;
import com.vallalor.config.source.CompositeSource;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.extract.engine.grpc.client.IExtractServiceBackgrounderService;
import com.vallalor.extract.engine.grpc.client.IQueryGatewayServiceClient;
import com.vallalor.extract.engine.grpc.client.ISiteServiceClient;
import com.vallalor.extract.engine.grpc.client.IUserServiceClient;
import com.vallalor.extract.engine.util.MDCForkJoinPool;
import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservice.postgres.PropertyWatchingRoutingDataSource;
import com.vallalor.microservice.postgres.autoconfigure.PropertyWatchingRoutingDataSourceProperties;
import com.vallalor.querypolicy.config.AppConfigSpringEnvironmentAdapter;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinWorkerThread;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Environment;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.scheduling.annotation.EnableScheduling;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * The beans the extract engine's services take: its repository database (the JPA entities of the
 * extract and async request packages), Redis, its thread pools, the settings and feature flags,
 * and the clients of its peer services. Scheduling runs the command cleaner and result reaper.
 */
@Configuration
@EnableScheduling
@EnableRetry
@EnableConfigurationProperties({DataSourceProperties.class, PropertyWatchingRoutingDataSourceProperties.class})
public class ExtractEngineConfiguration {

    /**
     * The routing data source of com.vallalor.microservice.postgres over its targets (the
     * spring.datasource settings and replicas), switching on the watched setting.
     */
    @Bean
    public PropertyWatchingRoutingDataSource extractServiceDataSource(Environment environment,
            PropertyWatchingRoutingDataSourceProperties properties,
            @Qualifier("com.vallalor.microservice.postgres.autoconfigure.targetDataSources") Map<Object, Object> targetDataSources) {
        // The map of targets comes from the postgres auto-configuration, looked up by its
        // qualifier name. Without the qualifier, a different Map bean could be injected here.
        return new PropertyWatchingRoutingDataSource(environment, properties.getWatchedKey(), targetDataSources);
    }

    /**
     * Hibernate's settings (hibernate.*) come from the settings file, so the schema of the
     * entities is created or updated as hibernate.hbm2ddl.auto says.
     */
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource, Environment environment) {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        // Only entities in these two packages are mapped, so an entity moved to another package is
        // invisible to this factory and to its repositories.
        factory.setPackagesToScan("com.vallalor.extract.entity", "com.vallalor.extract.async.entity");
        Properties properties = new Properties();
        // Only these three keys are copied, and any other hibernate.* setting in the environment
        // is ignored here. An absent key is left out rather than set to null, because Properties
        // rejects null values.
        for (String key : new String[] {"hibernate.hbm2ddl.auto", "hibernate.default_schema", "hibernate.dialect"}) {
            if (environment.containsProperty(key)) {
                properties.setProperty(key, environment.getProperty(key));
            }
        }
        factory.setJpaProperties(properties);
        return factory;
    }

    @Bean
    public JpaTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
        // Commits through the entity manager factory above, so @Transactional repository methods
        // run on its data source.
        return new JpaTransactionManager(entityManagerFactory);
    }

    @Bean(destroyMethod = "close")
    public JedisPool jedisPool(@Value("${extractservice.redis.host}") String host,
            @Value("${extractservice.redis.port}") int port) {
        // Uses a default JedisPoolConfig, so pool size and timeouts are the library defaults. The
        // pool is closed together with the context.
        return new JedisPool(new JedisPoolConfig(), host, port);
    }

    /**
     * The pool of the engine's own work (command execution, peer calls), with the MDC of the
     * submitting thread.
     */
    @Bean(destroyMethod = "shutdown")
    @Primary
    public ExecutorService threadPool(@Value("${extractservice.threadpool.size}") int size) {
        // @Primary makes this the ExecutorService injected wherever one is requested without a
        // qualifier. Workers are named by pool index, e.g. ExtractService-0. A null handler leaves
        // uncaught exceptions to the default behaviour, and asyncMode false keeps LIFO order for
        // forked tasks.
        return new MDCForkJoinPool(size, pool -> {
            ForkJoinWorkerThread worker = ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(pool);
            worker.setName("ExtractService-" + worker.getPoolIndex());
            return worker;
        }, null, false);
    }

    @Bean(name = "ExtractServiceScheduler", destroyMethod = "shutdown")
    public ScheduledExecutorService extractServiceScheduler(@Value("${extractservice.scheduler.size}") int size) {
        // The counter lives in this method's closure, so thread names run
        // ExtractServiceScheduler-1, -2 and onward, counted for this pool only.
        AtomicInteger counter = new AtomicInteger(0);
        return Executors.newScheduledThreadPool(size, r -> {
            Thread t = new Thread(r);
            t.setName("ExtractServiceScheduler-" + counter.incrementAndGet());
            return t;
        });
    }

    @Bean
    public IAppConfig appConfig(ConfigurableEnvironment environment) {
        // Exposes the Spring environment as IAppConfig, so the feature flag service below reads
        // the same settings.
        return new AppConfigSpringEnvironmentAdapter(environment);
    }

    @Bean
    public IFeatureFlagService featureFlagService(IAppConfig appConfig) {
        // The app config is the only source set on the composite, so every flag is read through
        // it.
        return new FeatureFlagService(CompositeSource.builder()
                .setAppConfigSource(new AppConfigSource(appConfig)).build());
    }

    /**
     * Builds the status errors the engine's gRPC services answer with, under the service's name.
     */
    @Bean
    public StatusServerFactory statusServerFactory(@Value("${extractservice.service.name}") String serviceName) {
        return new StatusServerFactory(serviceName);
    }

    @Bean
    public IQueryGatewayServiceClient queryGatewayServiceClient(ProxyClientFactory proxyClientFactory) {
        // Each client bean is a proxy that the ProxyClientFactory builds from the interface alone.
        // How the proxy reaches its service is left to the factory.
        return proxyClientFactory.createClient(IQueryGatewayServiceClient.class);
    }

    @Bean
    public IExtractServiceBackgrounderService extractServiceBackgrounderService(ProxyClientFactory proxyClientFactory) {
        return proxyClientFactory.createClient(IExtractServiceBackgrounderService.class);
    }

    @Bean
    public ISiteServiceClient siteServiceClient(ProxyClientFactory proxyClientFactory) {
        return proxyClientFactory.createClient(ISiteServiceClient.class);
    }

    @Bean
    public IUserServiceClient userServiceClient(ProxyClientFactory proxyClientFactory) {
        return proxyClientFactory.createClient(IUserServiceClient.class);
    }
}
