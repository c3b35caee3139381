/*
 * Under the "localDynamo" profile, this configuration points the DynamoDB and SQS clients at
 * endpoint addresses read from IAppConfig and gives them fixed static credentials. It also
 * supplies a RandomSecretProvider and an InsecureNamespaceService in place of the AWS-backed
 * services.
 */
package com.vallalor.metrics.gateway.configuration

import com.amazonaws.auth.AWSStaticCredentialsProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClientBuilder
import com.amazonaws.services.dynamodbv2.document.DynamoDB
import com.amazonaws.services.sqs.AmazonSQS
import com.amazonaws.services.sqs.AmazonSQSClient
import com.vallalor.core.config.IAppConfig
import com.vallalor.metrics.gateway.service.authentication.RandomSecretProvider
import com.vallalor.metrics.gateway.service.authentication.SecretProvider
import com.vallalor.metrics.gateway.service.namespace.InsecureNamespaceService
import mu.KotlinLogging
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile

private val logger = KotlinLogging.logger {}

@Profile("localDynamo")
@Configuration
open class IntegrationTestConfiguration {

    @Bean
    open fun getSecretProvider(): SecretProvider = RandomSecretProvider()

    @Bean
    open fun getAmazonDynamoDbLocal(appConfig: IAppConfig): DynamoDB {
        // The endpoint comes from configuration; "us-west-2" is passed as the signing region that
        // goes with this explicit endpoint.
        val dynamoHost = appConfig.getString("metrics.gateway.dynamoEndpoint")
        return DynamoDB(
            AmazonDynamoDBClientBuilder
                .standard()
                .withEndpointConfiguration(EndpointConfiguration(dynamoHost, "us-west-2"))
                .withCredentials(AWSStaticCredentialsProvider(BasicAWSCredentials("test-access", "test-secret")))
                .build()
        )
    }

    @Bean
    open fun getNamespaceServiceForLocalDb(): InsecureNamespaceService = InsecureNamespaceService()

    @Bean
    open fun getAmazonSQS(appConfig: IAppConfig): AmazonSQS {
        // As with DynamoDB, the endpoint comes from configuration and the region passed with it is
        // used only for signing.
        val sqsHost = appConfig.getString("metrics.gateway.sqsEndpoint")
        logger.info { "Injecting integrationTest AmazonSQS client with endpoint at '$sqsHost'" }
        return AmazonSQSClient
            .builder()
            .withEndpointConfiguration(EndpointConfiguration(sqsHost, "us-west-2"))
            .withCredentials(AWSStaticCredentialsProvider(BasicAWSCredentials("test-access", "test-access")))
            .build()
    }
}
