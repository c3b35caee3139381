/*
 * Wraps blocking SQS client calls as suspend extension functions that run on the IO dispatcher,
 * for receiving, sending and deleting queue messages. Sending and deleting go through
 * withRetriesIO with their own exception lists, and their failures are logged rather than thrown,
 * while receive errors reach the caller.
 */
package com.vallalor.metrics.gateway.garbagecollection

import com.amazonaws.services.sqs.AmazonSQS
import com.amazonaws.services.sqs.model.InvalidIdFormatException
import com.amazonaws.services.sqs.model.InvalidMessageContentsException
import com.amazonaws.services.sqs.model.Message
import com.amazonaws.services.sqs.model.ReceiptHandleIsInvalidException
import com.amazonaws.services.sqs.model.ReceiveMessageRequest
import com.amazonaws.services.sqs.model.ReceiveMessageResult
import com.amazonaws.services.sqs.model.SendMessageRequest
import com.amazonaws.services.sqs.model.SendMessageResult
import com.vallalor.metrics.gateway.configuration.defaultMapper
import com.vallalor.metrics.gateway.utils.withRetriesIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

/**
 * Exception classes passed to withRetriesIO for sends.
 */
private val SQS_PUBLISHING_FAILURES = listOf(
    InvalidMessageContentsException::class.java,
    UnsupportedOperationException::class.java
)

/**
 * Exception classes passed to withRetriesIO for deletes.
 */
private val SQS_DELETE_FAILURES =
    listOf(InvalidIdFormatException::class.java, ReceiptHandleIsInvalidException::class.java)

suspend fun AmazonSQS.receiveQueuedMessages(queueUrl: String): ReceiveMessageResult = withContext(Dispatchers.IO) {
    val req = ReceiveMessageRequest()
        .withQueueUrl(queueUrl)
        .withAttributeNames(listOf("All"))
    logger.info("Checking queue: $queueUrl")
    receiveMessage(req)
}

suspend fun AmazonSQS.enqueueMessage(queueUrl: String, message: String): SendMessageResult? = withContext(Dispatchers.IO) {
    val request = SendMessageRequest()
        .withQueueUrl(queueUrl)
        .withMessageBody(message)

    try {
        logger.info { "Enqueueing message $message in $queueUrl" }
        withRetriesIO(SQS_PUBLISHING_FAILURES) {
            sendMessage(request)
        }
    }
    catch (e: Exception) {
        logger.error(e) { "Failed to enqueue message $message in $queueUrl" }
        null
    }
}

suspend fun AmazonSQS.deleteMessageWithRetries(queueUrl: String, message: Message) {
    withRetriesIO(SQS_DELETE_FAILURES) {
        try {
            val result = deleteMessage(queueUrl, message.receiptHandle)
            // A status other than 200 only logs a warning, and the delete is still treated as
            // done.
            if (result.sdkHttpMetadata.httpStatusCode != 200) {
                logger.warn("HTTP status code ${result.sdkHttpMetadata.httpStatusCode} while deleting message ${message.receiptHandle} from queue $queueUrl")
            }
        }
        catch (e: Exception) {
            logger.error(e) { "Error while deleting message ${message.receiptHandle} from queue $queueUrl"}
        }
    }
}

suspend fun AmazonSQS.deleteMessagesWithRetries(queueUrl: String, messages: List<Message>) {
    // Deletes run one after another, each awaited before the next; an empty list sends no
    // requests.
    messages.forEach { deleteMessageWithRetries(queueUrl, it) }
}
