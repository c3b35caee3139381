/*
 * Builds the Spring beans used when the "tsm" profile is not active: a config adapter over JVM
 * system properties, DynamoDB repositories whose table names come from that config, JWT
 * authentication, an HTTP client, the gRPC server factory and two SQS queue consumers. Garbage
 * collection runs as a chain: the trigger queue's TriggerProcessor publishes into the queue bean
 * named "serverJobProvider", whose ServerJobProcessor carries out the jobs. Both processors share
 * one GcCommandFactory, and both queues resolve URLs through the single SqsHostResolver bean,
 * which rewrites the host only under the "localDynamo" profile.
 */
@file:JvmName("NotTsmConfigurationKt")
@file:JvmMultifileClass

package com.vallalor.metrics.gateway.configuration

import com.amazonaws.services.dynamodbv2.document.DynamoDB
import com.amazonaws.services.sqs.AmazonSQS
import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.core.config.AppConfigPropertiesAdapter
import com.vallalor.core.config.IAppConfig
import com.vallalor.grpc.channels.GrpcServerFactory
import com.vallalor.grpc.channels.monolithforked.PortConfiguration
import com.vallalor.grpc.interceptors.authentication.AuthenticationServerInterceptor
import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.dal.dynamo.repositories.MetricMetadataRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.ServerBaseUrlLookupRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.ServerIdentifierLookupRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotHackRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.ViewRepository
import com.vallalor.metrics.gateway.garbagecollection.ServerJobProcessor
import com.vallalor.metrics.gateway.garbagecollection.SqsHostResolver
import com.vallalor.metrics.gateway.garbagecollection.TriggerProcessor
import com.vallalor.metrics.gateway.garbagecollection.commands.GcCommandFactory
import com.vallalor.metrics.gateway.grpc.ServerLookupInterceptor
import com.vallalor.metrics.gateway.messaging.MessagePublisher
import com.vallalor.metrics.gateway.messaging.sqs.SqsQueue
import com.vallalor.metrics.gateway.service.authentication.JwtAuthService
import com.vallalor.metrics.gateway.service.authentication.MetricsJwtAuthService
import com.vallalor.metrics.gateway.service.authentication.SecretProvider
import com.vallalor.metrics.gateway.service.metadata.MetadataService
import com.vallalor.metrics.gateway.service.namespace.NamespaceService
import com.vallalor.metrics.gateway.service.namespace.lookup.ServerLookupService
import com.vallalor.metrics.gateway.vizportal.VizportalApiClient
import com.vallalor.metrics.interceptors.removeServerIdentityInterceptors
import io.grpc.ServerInterceptor
import java.net.URI
import java.time.Duration
import org.apache.http.client.HttpClient
import org.apache.http.impl.client.HttpClients
import org.springframework.beans.factory.annotation.Qualifier
import org.springframework.beans.factory.annotation.Value
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Primary
import org.springframework.context.annotation.Profile
import org.springframework.core.env.AbstractEnvironment
import org.springframework.core.env.Environment
import org.springframework.web.util.UriComponentsBuilder
import mu.KotlinLogging

/**
 * Used only by the SQS host resolvers below, which log the chosen strategy once at bean creation
 * and every resolved queue URL.
 */
private val logger = KotlinLogging.logger {}

/**
 * Configuration allowing access to backend stores outside the TSM environment
 */
@Configuration
@Profile("!tsm")
open class NotTsmConfiguration {
    @Bean
    open fun getAppConfig(environment: AbstractEnvironment): IAppConfig =
        AppConfigPropertiesAdapter(System.getProperties())

    /**
     * Each repository bean wraps one DynamoDB table whose name is read from IAppConfig under its
     * own key, so pointing a repository at another table needs only a property change.
     */
    @Bean
    open fun getServerLookupRepository(dynamoDb: DynamoDB, appConfig: IAppConfig): ServerIdentifierLookupRepository {
        val tableName = appConfig.getString("metrics.gateway.serverLookupTableName")
        return ServerIdentifierLookupRepository(dynamoDb.getTable(tableName))
    }

    @Bean
    open fun getServerBaseUrlLookupRepository(dynamoDb: DynamoDB, appConfig: IAppConfig): ServerBaseUrlLookupRepository {
        val tableName = appConfig.getString("metrics.gateway.serverBaseUrlLookupTableName")
        return ServerBaseUrlLookupRepository(dynamoDb.getTable(tableName))
    }

    /**
     * The TTL defaults to 90 days when the property is absent; the same key feeds
     * getCommandFactory, so metadata written here and GC commands use the same retention, for
     * example 90 giving Duration.ofDays(90).
     */
    @Bean
    open fun getMetricsMetadataRepository(dynamoDb: DynamoDB, appConfig: IAppConfig, @Value("\${metrics.gateway.dynamoTTLDays:90}") ttlDays: Long): MetricMetadataRepository {
        val tableName = appConfig.getString("metrics.gateway.metadataTableName")
        return MetricMetadataRepository(dynamoDb.getTable(tableName), Duration.ofDays(ttlDays))
    }

    @Bean
    open fun getSnapshotDeltaRepository(appConfig: IAppConfig, dynamoDb: DynamoDB): SnapshotDeltaRepository {
        val snapshotDeltaTable = dynamoDb.getTable(appConfig.getString("metrics.gateway.snapshotDeltaTableName"))
        return SnapshotDeltaRepository(snapshotDeltaTable)
    }

    @Bean
    open fun getSnapshotRepository(appConfig: IAppConfig, dynamoDb: DynamoDB): SnapshotRepository {
        val snapshotTable = dynamoDb.getTable(appConfig.getString("metrics.gateway.snapshotTableName"))
        return SnapshotRepository(snapshotTable)
    }

    @Bean
    open fun getViewRepository(appConfig: IAppConfig, dynamoDb: DynamoDB): ViewRepository {
        val viewTable = dynamoDb.getTable(appConfig.getString("metrics.gateway.viewTableName"))
        return ViewRepository(viewTable)
    }

    /**
     * The secret name placeholder has no default, so Spring fails at startup if it is unset; the
     * TTL is read in seconds and defaults to 30, becoming Duration.ofSeconds(30).
     */
    @Bean
    open fun getJwtAuthenticationService(
        secretProvider: SecretProvider,
        @Value("\${metrics.gateway.jwtSignature.name}") secretName: String,
        @Value("\${metrics.gateway.jwtSecret.ttl:30}") secretTtl: Long
    ): JwtAuthService =
        MetricsJwtAuthService(secretProvider, secretName, Duration.ofSeconds(secretTtl))


    /**
     * Apache HttpClients default client, exposed under the HttpClient interface for injection
     * elsewhere.
     */
    @Bean
    open fun getHttpClient(): HttpClient = HttpClients.createDefault()

    /**
     * Reads its table name from the "snapshotWithDataTableName" key, not the plain snapshot table
     * key used by getSnapshotRepository.
     */
    @Bean
    open fun getSnapshotHackRepository(appConfig: IAppConfig, dynamoDb: DynamoDB) =
        SnapshotHackRepository(dynamoDb.getTable(appConfig.getString("metrics.gateway.snapshotWithDataTableName")))

    // Adds the server lookup interceptor and leaves out server identity and authentication interceptors
    @Bean
    @Primary
    open fun getGrpcServerFactory(
        serverInterceptors: List<ServerInterceptor>,
        portConfiguration: PortConfiguration,
        environment: Environment,
        serverLookupInterceptor: ServerLookupInterceptor
    ): GrpcServerFactory {
        // Collects every ServerInterceptor bean from the context and appends
        // serverLookupInterceptor at the end before handing the mutable copy to
        // removeServerIdentityInterceptors.
        var inters: List<ServerInterceptor> = (serverInterceptors + serverLookupInterceptor).toMutableList().removeServerIdentityInterceptors()
        // The is check also drops subclasses of AuthenticationServerInterceptor; @Primary makes
        // this factory win when another GrpcServerFactory bean is present.
        inters = inters.filter { it !is AuthenticationServerInterceptor }
        return GrpcServerFactory(environment, portConfiguration, inters)
    }

    /**
     * Chooses the resolver once, when the bean is created, from the active profiles; changing
     * profiles later has no effect on an existing resolver.
     */
    @Bean
    open fun getSqsHostResolver(@Value("\${metrics.gateway.sqsEndpoint:}") sqsEndpoint: String, environment: Environment): SqsHostResolver {
        return when {
            "localDynamo" in environment.activeProfiles -> {
                // Local variant: asks SQS for the queue URL, then keeps its scheme, port and path
                // but swaps in the host of the configured endpoint.
                logger.info { "Resolving SQS URLs with test SqsHostResolver" }
                SqsHostResolver { sqs, name ->
                    val sqsEndpointUri = URI(sqsEndpoint)
                    sqs.getQueueUrl(name).queueUrl.let {
                        // fromHttpUrl accepts only http or https URLs, so the returned queue URL
                        // must use one of those schemes.
                        UriComponentsBuilder.fromHttpUrl(it).host(sqsEndpointUri.host).toUriString()
                    }.also {
                        logger.info { "Resolved queue '$name' at endpoint '$sqsEndpoint' to '$it'" }
                    }
                }
            }
            else -> {
                // Default variant: uses the queue URL exactly as returned by getQueueUrl;
                // sqsEndpoint is only logged here.
                logger.info { "Resolving SQS URLs with SQS Client" }
                SqsHostResolver { sqs, name -> sqs.getQueueUrl(name).queueUrl.also {
                    logger.info { "Resolved queue '$name' at endpoint '$sqsEndpoint' to '$it'" }
                }
                }
            }
        }
    }

    /**
     * One factory instance is shared by the job and trigger processors, and its TTL comes from the
     * same property as the metadata repository.
     */
    @Bean
    open fun getCommandFactory(
        metadataService: MetadataService,
        metricsDataServiceDal: MetricsDataServiceDal,
        metricsMetadataRepository: MetricMetadataRepository,
        viewRepository: ViewRepository,
        @Value("\${metrics.gateway.dynamoTTLDays:90}") ttlDays: Long
    ) = GcCommandFactory(
        metadataService,
        metricsDataServiceDal,
        metricsMetadataRepository,
        viewRepository,
        Duration.ofDays(ttlDays)
    )

    @Bean("serverJobProvider")
    open fun getServerJobProvider(
        vizportalApiClient: VizportalApiClient,
        sqs: AmazonSQS,
        sqsHostResolver: SqsHostResolver,
        metadataService: MetadataService,
        metricsDataServiceDal: MetricsDataServiceDal,
        namespaceService: NamespaceService,
        gcCommandFactory: GcCommandFactory,
        mapper: ObjectMapper,
        @Value("\${metrics.gateway.gc_jobs.queue}") inputQueueName: String,
        @Value("\${metrics.gateway.gc_jobs.visibilityTimeoutSeconds:30}") visibilityTimeout: Long,
        @Value("\${metrics.gateway.gc_jobs.processTimeoutSeconds:300}") processTimeout: Long,
        @Value("\${metrics.gateway.gc_jobs.waitTimeSeconds:15}") waitTime: Long,
        @Value("\${metrics.gateway.gc_jobs.heartbeatIntervalSeconds:20}") heartbeatInterval: Long,
        @Value("\${metrics.gateway.gc_jobs.delayBetweenReadsSeconds:30}") delayBetweenReads: Long
    ): SqsQueue {
        // The processor is built here rather than registered as a bean, so only this queue uses
        // it.
        val jobProcessor = ServerJobProcessor(
            mapper,
            vizportalApiClient,
            metadataService,
            metricsDataServiceDal,
            namespaceService,
            gcCommandFactory
        )
        // Every timing value arrives as whole seconds and is wrapped into a Duration by asSeconds.
        return SqsQueue(
            processors = listOf(jobProcessor),
            sqsClient = sqs,
            queueName = inputQueueName,
            sqsHostResolver = sqsHostResolver,
            visibilityTimeout = asSeconds(visibilityTimeout),
            processTimeout = asSeconds(processTimeout),
            waitTime = asSeconds(waitTime),
            heartbeatInterval = asSeconds(heartbeatInterval),
            delayBetweenReads = asSeconds(delayBetweenReads)
        )
    }

    /**
     * Consumes the trigger queue and forwards work to the job queue through outputQueue; its
     * timing settings use separate gc_triggers keys with the same defaults as the job queue.
     */
    @Bean
    open fun getTriggerProvider(
        serverLookupService: ServerLookupService,
        sqs: AmazonSQS,
        sqsHostResolver: SqsHostResolver,
        gcCommandFactory: GcCommandFactory,
        @Qualifier("serverJobProvider") outputQueue: MessagePublisher,
        @Value("\${metrics.gateway.gc_triggers.queue}") inputQueueName: String,
        @Value("\${metrics.gateway.gc_triggers.visibilityTimeoutSeconds:30}") visibilityTimeout: Long,
        @Value("\${metrics.gateway.gc_triggers.processTimeoutSeconds:300}") processTimeout: Long,
        @Value("\${metrics.gateway.gc_triggers.waitTimeSeconds:15}") waitTime: Long,
        @Value("\${metrics.gateway.gc_triggers.heartbeatIntervalSeconds:20}") heartbeatInterval: Long,
        @Value("\${metrics.gateway.gc_triggers.delayBetweenReadsSeconds:30}") delayBetweenReads: Long
    ): SqsQueue {
        // Receives the shared GcCommandFactory and the job queue publisher, linking the two SQS
        // stages.
        val triggerProcessor = TriggerProcessor(
            serverLookupService,
            outputQueue,
            gcCommandFactory
        )
        // Uses the same SQS client and host resolver as the job queue, differing only in
        // processor, queue name and timing properties.
        return SqsQueue(
            processors = listOf(triggerProcessor),
            sqsClient = sqs,
            queueName = inputQueueName,
            sqsHostResolver = sqsHostResolver,
            visibilityTimeout = asSeconds(visibilityTimeout),
            processTimeout = asSeconds(processTimeout),
            waitTime = asSeconds(waitTime),
            heartbeatInterval = asSeconds(heartbeatInterval),
            delayBetweenReads = asSeconds(delayBetweenReads)
        )
    }

    /**
     * Converts a property value in seconds to a Duration, for example 300 becoming PT5M.
     */
    private fun asSeconds(seconds: Long) = Duration.ofSeconds(seconds)
}
