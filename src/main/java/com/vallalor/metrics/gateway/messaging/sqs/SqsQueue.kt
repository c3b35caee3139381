/*
 * Reads messages from one SQS queue in an endless loop, hands each message body to every processor
 * at once, and deletes the message only after all of them finish within the process timeout. While
 * a message is being processed, a heartbeat keeps renewing its visibility so other readers do not
 * receive it. The queue URL is resolved once at construction and shared by reading, heartbeats,
 * deletion and publishing. With the defaults, a 30 s visibility gives a 300 s process timeout, a
 * 15 s long-poll wait and a 20 s heartbeat.
 */
package com.vallalor.metrics.gateway.messaging.sqs

import com.amazonaws.services.sqs.AmazonSQS
import com.amazonaws.services.sqs.model.DeleteMessageResult
import com.amazonaws.services.sqs.model.Message
import com.amazonaws.services.sqs.model.ReceiveMessageRequest
import com.amazonaws.services.sqs.model.SendMessageRequest
import com.vallalor.metrics.gateway.garbagecollection.SqsHostResolver
import com.vallalor.metrics.gateway.messaging.MessageProcessor
import com.vallalor.metrics.gateway.messaging.MessageProvider
import com.vallalor.metrics.gateway.messaging.MessagePublisher
import com.vallalor.metrics.gateway.utils.withRetriesIO
import com.vallalor.metrics.tracing.tracedIO
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import mu.KLogger
import mu.KotlinLogging
import org.jetbrains.annotations.VisibleForTesting

private val logger: KLogger = KotlinLogging.logger {}

class SqsQueue (
    override val processors : List<MessageProcessor>,
    private val sqsClient: AmazonSQS,
    private val queueName : String,
    sqsHostResolver: SqsHostResolver,
    visibilityTimeout: Duration = Duration.ofSeconds(30),
    processTimeout: Duration = visibilityTimeout.multipliedBy(10),
    waitTime: Duration = visibilityTimeout.dividedBy(2),
    heartbeatInterval: Duration = visibilityTimeout.multipliedBy(2).dividedBy(3),
    delayBetweenReads : Duration = Duration.ZERO
) : MessageProvider, MessagePublisher {
    /**
     * Durations are converted once here so the loop does not recompute them for every message.
     */
    private val heartbeatIntervalMillis = heartbeatInterval.toMillis()
    private val processTimeoutMillis = processTimeout.toMillis()
    private val queueUrl: String
    private val visibilityTimeoutSeconds: Int
    private val waitTimeSeconds: Int
    private val readDelayMillis: Long

    init {
        // A resolver failure is logged and rethrown, so the queue object is never built without a
        // URL.
        queueUrl = try {
            sqsHostResolver(sqsClient, queueName)
        } catch (e: Exception) {
            logger.error(e) { "Unable to get URL for queue '$queueName'" }
            throw e
        }
        // Duration.seconds drops the sub-second part, so 1500 ms becomes 1 s and anything under 1
        // s becomes 0.
        visibilityTimeoutSeconds = visibilityTimeout.seconds.toInt()
        waitTimeSeconds = waitTime.seconds.toInt()
        readDelayMillis = delayBetweenReads.toMillis()

        require(queueName.isNotBlank()) { "queue name '$queueName' is invalid" }
        require(!visibilityTimeout.isNegative) { "visibilityTimeout duration cannot be negative" }
        require(!processTimeout.isNegative) { "processTimeout duration cannot be negative" }
        require(!waitTime.isNegative) { "waitTime duration cannot be negative" }
        require(!heartbeatInterval.isNegative) { "heartbeatInterval duration cannot be negative" }
        require(!delayBetweenReads.isNegative) { "delayBetweenReads duration cannot be negative" }
    }

    /**
     * Each pass of the loop reads a batch and finishes it completely before the next read, until
     * the returned Job is cancelled.
     */
    override fun connect(): Job = GlobalScope.launch {
        logger.debug { "Connecting SqsProvider" }
        while (isActive) {
            runProcessors()
        }
    }

    /**
     * coroutineScope waits for every launched handleMessage, so at most one batch is in flight per
     * queue.
     */
    private suspend fun runProcessors() = coroutineScope {
        readMessages().let {
            // An empty read loops straight back when no delay is set, relying on the long-poll
            // wait; with a delay set, it pauses readDelayMillis first.
            if(it.isNotEmpty() || readDelayMillis <= 0) {
                it.map {
                    launch { handleMessage(it) }
                }
            } else {
                delay(readDelayMillis)
            }
        }
    }

    /**
     * Failures are caught here so that one bad message cannot cancel its siblings in the
     * runProcessors scope.
     */
    private suspend fun handleMessage(message: Message) = supervisorScope {
        logger.debug { "Received message '${message.messageId}' with body '${message.body}' from queue '$queueName'" }
        try {
            processItem(message)
        } catch (e: CancellationException) {
            // cancellation, including a processing timeout, is not reported
        } catch (e: Exception) {
            logger.warn(e) { "Unable to process sqs message: ${e.message}" }
        }
    }

    @VisibleForTesting
    internal suspend fun processItem(item: Message) : DeleteMessageResult? = coroutineScope {
        // The first heartbeat fires after one full interval. The default 20 s comes before the 30
        // s visibility lapses, and each heartbeat resets visibility to visibilityTimeoutSeconds
        // from that moment.
        val heartbeatJob = launch {
            while (isActive) {
                delay(heartbeatIntervalMillis)
                sendHeartbeat(item)
            }
        }

        logger.debug { "Launching SQSQueue process with timeout $processTimeoutMillis ms: ${item.body}" }
        // The launches are children of the timeout block, so it waits for all processors. A
        // timeout or a processor exception skips the delete below, and the message stays on the
        // queue.
        withTimeout(processTimeoutMillis) {
            processors.map {
                launch {
                    it.processPayload(item.body.toByteArray())
                }
            }
        }

        // The heartbeat is stopped and joined first so that no visibility change is sent against a
        // receipt handle that is about to be deleted.
        heartbeatJob.cancelAndJoin()
        deleteMessage(item.receiptHandle) // delete the message
    }

    private suspend fun deleteMessage(receiptHandle : String) =
        tracedIO("sqs.deleteMessage") { sqsClient.deleteMessage(queueUrl, receiptHandle) }

    private suspend fun sendHeartbeat(item: Message) = withContext(Dispatchers.IO) {
        // extend visibility while the server works on the task
        logger.info { "Sending heartbeat for message: ${item.messageId}" }
        sqsClient.changeMessageVisibility(queueUrl, item.receiptHandle, visibilityTimeoutSeconds)
    }

    private suspend fun readMessages() : List<Message> {
        return try {
            // The visibility timeout hides the received messages from other readers, and
            // waitTimeSeconds makes the receive call long-poll.
            val request: ReceiveMessageRequest = ReceiveMessageRequest()
                .withQueueUrl(queueUrl)
                .withWaitTimeSeconds(waitTimeSeconds)
                .withVisibilityTimeout(visibilityTimeoutSeconds)

            withContext(Dispatchers.IO) {
                sqsClient.receiveMessage(request).messages
            }
        } catch (throwable: Throwable) {
            logger.warn(throwable) { "Unable to read messages from SQS" }
            // A failed read counts as an empty one, so the connect loop carries on with the next read.
            emptyList()
        }
    }

    override suspend fun publish(payload: ByteArray) {
        // The bytes are decoded as UTF-8 because SQS message bodies are strings; processItem turns
        // them back into bytes with toByteArray.
        val req = SendMessageRequest().withQueueUrl(queueUrl).withMessageBody(payload.decodeToString())
        withRetriesIO {
            sqsClient.sendMessage(req)
        }
    }
}
