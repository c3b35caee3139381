/*
 * Under the "dev" profile, this configuration builds AWS SDK clients with the SDK's default region
 * and credential lookup, passes them to the namespace and secret services, and creates a
 * CloudWatch meter registry. Spring passes the Secrets Manager client bean to the secret provider
 * bean, so the client is created first. The CloudWatch registry is returned as a bean and is also
 * added to Micrometer's global Metrics registry, so meters created through the static Metrics API
 * are exported too.
 */
package com.vallalor.metrics.gateway.configuration

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClientBuilder
import com.amazonaws.services.dynamodbv2.document.DynamoDB
import com.amazonaws.services.secretsmanager.AWSSecretsManager
import com.amazonaws.services.secretsmanager.AWSSecretsManagerClientBuilder
import com.amazonaws.services.sqs.AmazonSQS
import com.amazonaws.services.sqs.AmazonSQSClientBuilder
import com.vallalor.metrics.gateway.service.authentication.AwsSecretProvider
import com.vallalor.metrics.gateway.service.authentication.SecretProvider
import com.vallalor.metrics.gateway.service.namespace.MetricsNamespaceService
import com.vallalor.metrics.gateway.service.namespace.NamespaceService
import com.vallalor.metrics.gateway.service.namespace.lookup.MetricsServerLookupService
import io.micrometer.cloudwatch2.CloudWatchConfig
import io.micrometer.cloudwatch2.CloudWatchMeterRegistry
import io.micrometer.cloudwatch2.CloudWatchNamingConvention
import io.micrometer.core.instrument.Clock
import io.micrometer.core.instrument.Metrics
import mu.KotlinLogging
import org.springframework.beans.factory.annotation.Value
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile
import software.amazon.awssdk.services.cloudwatch.CloudWatchAsyncClient
import java.time.Duration
import java.util.Locale

private val logger = KotlinLogging.logger {}

@Profile("dev")
@Configuration
open class DevConfiguration {

    @Bean
    open fun getAmazonDynamoDbDev(): DynamoDB {
        // defaultClient takes region and credentials from the SDK's default provider chains, so
        // startup depends on the environment supplying both.
        return DynamoDB(AmazonDynamoDBClientBuilder.defaultClient())
    }

    @Bean
    open fun getAmazonSqs(): AmazonSQS {
        logger.info { "Injecting default AmazonSQS client" }
        return AmazonSQSClientBuilder.defaultClient()
    }

    @Bean
    open fun getAwsSecretsManager(): AWSSecretsManager {
        return AWSSecretsManagerClientBuilder.defaultClient()
    }

    @Bean
    open fun getNamespaceService(metricsServerLookupService: MetricsServerLookupService): NamespaceService {
        return MetricsNamespaceService(metricsServerLookupService)
    }

    @Bean
    open fun getSecretProvider(secretsClient: AWSSecretsManager): SecretProvider {
        return AwsSecretProvider(secretsClient)
    }

    /**
     * The namespace property has no default and must be set; the region defaults to an empty
     * string, and the step defaults to one minute.
     */
    @Bean
    open fun getCloudwatchRegistry(
        @Value("\${management.metrics.export.cloudwatch.namespace}")
        cloudwatchNamespace: String,
        @Value("\${management.metrics.export.cloudwatch.region:}")
        awsRegion: String,
        @Value("\${management.metrics.export.cloudwatch.step:1m}")
        cloudwatchStep: Duration
    ): CloudWatchMeterRegistry {
        // first namespace segment is upper-cased; prod namespaces become "PROD/<name>"
        val formattedNamespace = if (!cloudwatchNamespace.startsWith("prod", true)) {
            // The namespace must contain a "/", otherwise reading namespaceParts[1] throws at
            // startup. Only the first two segments are kept, so "staging/gateway/x" becomes
            // "STAGING/gateway". The prefix check ignores case, so "Production/api" also becomes
            // "PROD/api".
            val namespaceParts = cloudwatchNamespace.split("/")
            "${namespaceParts[0].uppercase(Locale.getDefault())}/${namespaceParts[1]}"
        } else {
            "PROD/${cloudwatchNamespace.split("/")[1]}"
        }
        // override default settings
        val config = object : CloudWatchConfig {
            // Only the namespace and the step are supplied; get returns null for any other key,
            // which leaves Micrometer's defaults in place. The step is passed in Duration's
            // ISO-8601 form, for example "PT1M".
            private val configuration = mapOf(
                "cloudwatch.namespace" to formattedNamespace,
                "cloudwatch.step" to cloudwatchStep.toString()
            )

            override fun get(key: String): String? = configuration[key]
        }
        // The registry publishes through an SDK v2 async client, which also uses the default
        // region and credential lookup.
        val cloudWatchMeterRegistry = CloudWatchMeterRegistry(
            config,
            Clock.SYSTEM,
            CloudWatchAsyncClient.create()
        )
        cloudWatchMeterRegistry.config().namingConvention(CloudWatchNamingConvention())
        // With the empty-string default, no region tag is added; a non-blank value puts
        // region=<value> on every meter.
        if (awsRegion.isNotBlank()) {
            cloudWatchMeterRegistry.config().commonTags("region", awsRegion)
        }
        // also add it to the global registry
        Metrics.addRegistry(cloudWatchMeterRegistry)

        return cloudWatchMeterRegistry
    }
}
