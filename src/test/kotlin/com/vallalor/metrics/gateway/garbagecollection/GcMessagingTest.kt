/*
 * Tests the garbage collection messaging on SqsQueue readers over the endpoint of an SqsStandIn.
 * sqsAt builds a client for that endpoint, and queue wraps one named queue and one processor in an
 * SqsQueue with a 2 s visibility timeout and a 1 s wait. The first test runs a trigger through
 * TriggerProcessor, which publishes a job onto the jobs queue, and checks that both queues drain.
 * The other two tests check that a failing processor leaves its message queued and that a failed
 * receive does not stop the reader. Each reader runs as the Job returned by connect and is stopped
 * with cancelAndJoin before the SqsStandIn closes.
 */
package com.vallalor.metrics.gateway.garbagecollection

import com.amazonaws.AmazonServiceException
import com.amazonaws.auth.AWSStaticCredentialsProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClientBuilder
import com.amazonaws.services.dynamodbv2.document.DynamoDB
import com.amazonaws.services.sqs.AmazonSQS
import com.amazonaws.services.sqs.AmazonSQSClient
import com.amazonaws.services.sqs.model.ReceiveMessageRequest
import com.amazonaws.services.sqs.model.ReceiveMessageResult
import com.vallalor.metrics.gateway.dal.dynamo.DynamoMetricsDataServiceDal
import com.vallalor.metrics.gateway.dal.dynamo.DynamoMetricsMetadataDal
import com.vallalor.metrics.gateway.dal.dynamo.repositories.MetricMetadataRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotHackRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.ViewRepository
import com.vallalor.metrics.gateway.garbagecollection.commands.GcCommandFactory
import com.vallalor.metrics.gateway.messaging.MessageProcessor
import com.vallalor.metrics.gateway.messaging.sqs.SqsQueue
import com.vallalor.metrics.gateway.service.metadata.MetricsMetadataService
import com.vallalor.metrics.gateway.service.namespace.lookup.InsecureServerLookupService
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import stubs.sqs.SqsStandIn

/**
 * The garbage collection pipeline's messaging as the gateway wires it outside tsm: SQS queues read by
 * SqsQueue, here served by the SQS stand-in, with the trigger stage publishing jobs to the job queue.
 */
class GcMessagingTest {
    /**
     * The credentials are fixed strings; the endpoint is where requests go.
     */
    private fun sqsAt(standIn: SqsStandIn): AmazonSQS = AmazonSQSClient.builder()
        .withEndpointConfiguration(EndpointConfiguration(standIn.endpoint, "us-west-2"))
        .withCredentials(AWSStaticCredentialsProvider(BasicAWSCredentials("test-access", "test-access")))
        .build()

    /**
     * The resolver turns a queue name into its URL through getQueueUrl, so the queue must be
     * created before connect or publish. A message that is received but not deleted stays hidden
     * for 2 s.
     */
    private fun queue(sqs: AmazonSQS, name: String, processor: MessageProcessor) =
        SqsQueue(listOf(processor), sqs, name, SqsHostResolver { client, queueName -> client.getQueueUrl(queueName).queueUrl },
            visibilityTimeout = Duration.ofSeconds(2), waitTime = Duration.ofSeconds(1))

    /** The factory of the commands the trigger stage runs for backfills; its tables are not reached here. */
    private fun commandFactory(): GcCommandFactory {
        val dynamo = DynamoDB(AmazonDynamoDBClientBuilder.standard()
            .withEndpointConfiguration(EndpointConfiguration("http://127.0.0.1:1", "us-west-2"))
            .withCredentials(AWSStaticCredentialsProvider(BasicAWSCredentials("test-access", "test-secret")))
            .build())
        val metadata = MetricMetadataRepository(dynamo.getTable("metadata"), Duration.ofDays(90))
        val views = ViewRepository(dynamo.getTable("views"))
        val data = DynamoMetricsDataServiceDal(SnapshotDeltaRepository(dynamo.getTable("deltas")),
            SnapshotRepository(dynamo.getTable("snapshots")), SnapshotHackRepository(dynamo.getTable("hacks")), views)
        // The factory gets the metadata service, the data DAL, the metadata repository and the
        // view repository, all built on that client.
        return GcCommandFactory(MetricsMetadataService(DynamoMetricsMetadataDal(metadata)), data, metadata, views)
    }

    @Test
    fun `an orphan trigger becomes one orphan job on the job queue`() = runBlocking {
        SqsStandIn().use { standIn ->
            val sqs = sqsAt(standIn)
            // Both queues are created before any SqsQueue resolves their URLs.
            sqs.createQueue("gc_jobs")
            sqs.createQueue("gc_triggers")
            // The first job payload completes this deferred; a later complete call has no effect
            // once it is done.
            val job = CompletableDeferred<MessageWrapper>()
            val jobs = queue(sqs, "gc_jobs", object : MessageProcessor {
                override suspend fun processPayload(payload: ByteArray) {
                    job.complete(payload.toMessageWrapper(defaultMapperForTest))
                }
            })
            // TriggerProcessor is handed the jobs queue, so the jobs it makes are published there
            // and reach the processor above.
            val triggers = queue(sqs, "gc_triggers", TriggerProcessor(InsecureServerLookupService(), jobs, commandFactory()))
            // connect starts each reader as a coroutine Job; both Jobs are kept so they can be
            // cancelled at the end.
            val running = listOf(jobs.connect(), triggers.connect())

            // A trigger of type GC_ORPHANS_MESSAGE_TYPE with a null body, sent as JSON bytes.
            triggers.publish(null.wrap(GC_ORPHANS_MESSAGE_TYPE).toJsonString().toByteArray())
            // If no job arrives within 15 s, withTimeout throws and the test fails.
            val published = withTimeout(15_000) { job.await() }
            assertEquals(GC_ORPHANS_MESSAGE_TYPE, published.type)
            // The orphans job's serverMapping must parse to an empty map.
            assertEquals(emptyMap<String, Collection<String>>(), defaultMapperForTest.readValue(published.message, GcOrphansMessage::class.java).serverMapping)
            // Each stage deletes its message once it has processed it.
            withTimeout(5_000) { while (standIn.pending("gc_triggers") + standIn.pending("gc_jobs") > 0) delay(50) }
            // Stops both readers before use closes the SqsStandIn.
            running.forEach { it.cancelAndJoin() }
        }
    }

    @Test
    fun `a message whose processing fails stays on the queue`() = runBlocking {
        SqsStandIn().use { standIn ->
            val sqs = sqsAt(standIn)
            sqs.createQueue("gc_jobs")
            val attempts = CompletableDeferred<Unit>()
            val jobs = queue(sqs, "gc_jobs", object : MessageProcessor {
                override suspend fun processPayload(payload: ByteArray) {
                    attempts.complete(Unit)
                    // The processor throws after recording the attempt, so processing fails and
                    // the message is not deleted.
                    throw IllegalStateException("server unreachable")
                }
            })
            // Published before connect, so the message is waiting when the first receive runs.
            jobs.publish("{\"type\":\"gc_server\",\"version\":1}".toByteArray())
            val running = jobs.connect()
            withTimeout(10_000) { attempts.await() }
            // 500 ms gives the reader time to delete the message if it wrongly did so; one message
            // must still be pending.
            delay(500)
            assertEquals(1, standIn.pending("gc_jobs"))
            running.cancelAndJoin()
        }
    }

    @Test
    fun `a failed read of the queue does not stop its reading`() = runBlocking {
        SqsStandIn().use { standIn ->
            val sqs = sqsAt(standIn)
            sqs.createQueue("gc_jobs")
            val failedOnce = AtomicBoolean()
            // Kotlin delegation passes every call through to sqs except receiveMessage.
            // compareAndSet makes exactly the first receive throw AmazonServiceException, and
            // every later one is passed on.
            val flaky = object : AmazonSQS by sqs {
                override fun receiveMessage(request: ReceiveMessageRequest): ReceiveMessageResult {
                    if (failedOnce.compareAndSet(false, true)) throw AmazonServiceException("Service unavailable")
                    return sqs.receiveMessage(request)
                }
            }
            val processed = CompletableDeferred<Unit>()
            // This queue reads through the flaky client, so its very first receive fails.
            val jobs = queue(flaky, "gc_jobs", object : MessageProcessor {
                override suspend fun processPayload(payload: ByteArray) {
                    processed.complete(Unit)
                }
            })
            jobs.publish("{\"type\":\"gc_server\",\"version\":1}".toByteArray())
            val running = jobs.connect()
            // The message can only reach the processor on a receive after the failed one, so
            // completion shows the reader kept going.
            withTimeout(10_000) { processed.await() }
            running.cancelAndJoin()
        }
    }

    /**
     * The same mapper both parses the job payload and reads the GcOrphansMessage body.
     */
    private val defaultMapperForTest = com.vallalor.metrics.gateway.configuration.defaultMapper
}
