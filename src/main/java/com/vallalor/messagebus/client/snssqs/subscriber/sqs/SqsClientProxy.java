package com.vallalor.messagebus.client.snssqs.subscriber.sqs;

import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.ChangeMessageVisibilityRequest;
import software.amazon.awssdk.services.sqs.model.CreateQueueRequest;
import software.amazon.awssdk.services.sqs.model.CreateQueueResponse;
import software.amazon.awssdk.services.sqs.model.DeleteMessageRequest;
import software.amazon.awssdk.services.sqs.model.DeleteQueueRequest;
import software.amazon.awssdk.services.sqs.model.GetQueueAttributesRequest;
import software.amazon.awssdk.services.sqs.model.GetQueueAttributesResponse;
import software.amazon.awssdk.services.sqs.model.GetQueueUrlRequest;
import software.amazon.awssdk.services.sqs.model.GetQueueUrlResponse;
import software.amazon.awssdk.services.sqs.model.Message;
import software.amazon.awssdk.services.sqs.model.QueueAttributeName;
import software.amazon.awssdk.services.sqs.model.QueueDeletedRecentlyException;
import software.amazon.awssdk.services.sqs.model.QueueDoesNotExistException;
import software.amazon.awssdk.services.sqs.model.QueueNameExistsException;
import software.amazon.awssdk.services.sqs.model.ReceiveMessageRequest;
import software.amazon.awssdk.services.sqs.model.ReceiveMessageResponse;
import software.amazon.awssdk.services.sqs.model.SendMessageRequest;
import software.amazon.awssdk.services.sqs.model.SetQueueAttributesRequest;
import software.amazon.awssdk.services.sqs.model.TagQueueRequest;

/**
 * Provides a simplified interface for the AWS SQS client.
 */
public final class SqsClientProxy {
    private static final Logger LOGGER = LoggerFactory.getLogger(SqsClientProxy.class);

    /**
     * This is set once in the constructor and shared by all calls on this proxy.
     */
    private final SqsClient m_sqsClient;

    /**
     * Constructor with SQS client provided as parameter.
     *
     * @param sqsClient - SQS client.
     */
    public SqsClientProxy(SqsClient sqsClient) {
        // The client is validated before it is stored, so the field never holds a rejected client.
        SqsValidationUtil.validateSqsClient(sqsClient);
        m_sqsClient = sqsClient;
    }

    /**
     * Retrieves the ARN associated with an SQS queue URL.
     *
     * @param queueUrl - the URL of the queue as set by AWS SQS
     * @return the ARN associated with the SQS queue
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.getQueueArn")
    public String getQueueArn(String queueUrl) {
        SqsValidationUtil.validateQueueUrl(queueUrl);
        LOGGER.debug("Get ARN for queue with url: " + queueUrl);

        // Only the QueueArn attribute is requested, to keep the response small.
        GetQueueAttributesRequest queueAttributesRequest = GetQueueAttributesRequest.builder().queueUrl(queueUrl)
                .attributeNames(QueueAttributeName.QUEUE_ARN)
                .build();
        GetQueueAttributesResponse queueAttributesResponse = m_sqsClient.getQueueAttributes(queueAttributesRequest);
        // If the response has no QueueArn entry, Map.get gives null, and that null is returned.
        String queueArn = queueAttributesResponse.attributes().get(QueueAttributeName.QUEUE_ARN);
        LOGGER.info("Queue found with ARN: " + queueArn);
        return queueArn;
    }

    /**
     * Gets the AWS SQS queue url based on the given queue name.
     *
     * @param queueName The name of the SQS queue (does not need to be fully qualified).
     * @return The URL of the queue in SQS.
     * @throws QueueDoesNotExistException
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.getQueueUrl")
    public String getQueueUrl(String queueName) throws QueueDoesNotExistException {
        SqsValidationUtil.validateQueueName(queueName);
        LOGGER.debug("Get URL for queue: " + queueName);

        GetQueueUrlRequest getQueueUrlRequest = GetQueueUrlRequest.builder().queueName(queueName).build();
        // SQS throws QueueDoesNotExistException when no queue has this name.
        GetQueueUrlResponse getQueueUrlResponse = m_sqsClient.getQueueUrl(getQueueUrlRequest);

        String queueUrl = getQueueUrlResponse.queueUrl();
        LOGGER.info("Queue found with url: " + queueUrl);
        return queueUrl;
    }

    /**
     * Creates a new AWS SQS queue.
     *
     * @param queueName The name of the SQS queue (does not need to be fully qualified).
     * @return The URL of the queue in SQS.
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.createQueue")
    public String createQueue(String queueName) throws QueueDeletedRecentlyException, QueueNameExistsException {
        SqsValidationUtil.validateQueueName(queueName);
        LOGGER.debug("Create queue with name: " + queueName);

        CreateQueueRequest createQueueRequest = CreateQueueRequest.builder().queueName(queueName).build();
        // No attributes are sent. SQS may answer with QueueDeletedRecentlyException for a name
        // deleted shortly before, or with QueueNameExistsException if a queue with this name
        // exists with different attributes.
        CreateQueueResponse createQueueResponse = m_sqsClient.createQueue(createQueueRequest);

        String queueUrl = createQueueResponse.queueUrl();
        LOGGER.info("Queue created with URL: " + queueUrl);
        return queueUrl;
    }

    /**
     * Creates a new DLQ and associates it with the given source queue.
     *
     * @param dlqName         the name of the DLQ
     * @param sourceQueueUrl  the URL of the SQS queue to set a DLQ for
     * @param maxReceiveCount the number of receives before a message is moved to the DLQ
     * @return the URL of the SQS queue used as DLQ for the source queue
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.createDeadLetterQueue")
    public String createDeadLetterQueue(String dlqName, String sourceQueueUrl,
                                        int maxReceiveCount) {
        // Both checks run before the DLQ is created, so a bad source URL or count is rejected
        // before any new queue exists.
        SqsValidationUtil.validateQueueUrl(sourceQueueUrl);
        SqsValidationUtil.validateMaxRetryCount(maxReceiveCount);

        // Create the actual DLQ in SQS
        String deadLetterQueueUrl = createQueue(dlqName);

        // The redrive policy needs the DLQ's ARN, not its URL, so the queue must be created and
        // then looked up before the source queue is updated.
        String deadLetterQueueArn = getQueueArn(deadLetterQueueUrl);

        // Set the created DLQ as the DLQ to the source queue
        String attributeEntryValue = "{\"maxReceiveCount\":\"" + maxReceiveCount + "\", \"" +
                "deadLetterTargetArn" + "\":\"" +
                deadLetterQueueArn + "\"}";

        Map<QueueAttributeName, String> attributes = new HashMap<>();

        attributes.put(QueueAttributeName.REDRIVE_POLICY, attributeEntryValue);
        // The redrive policy is written last. If this call fails, the DLQ already exists but is
        // not attached to the source queue.
        setQueueAttributes(sourceQueueUrl, attributes);

        LOGGER.info("DLQ for source queue: " + sourceQueueUrl + " set to queue with ARN: " +
                deadLetterQueueUrl);

        return deadLetterQueueUrl;
    }

    /**
     * Sets the required attributes to AWS SQS queue.
     *
     * @param queueUrl   - the AWS SQS queue URL
     * @param attributes - the attributes and their required values
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.setQueueAttributes")
    public void setQueueAttributes(String queueUrl, Map<QueueAttributeName, String> attributes) {
        SqsValidationUtil.validateQueueUrl(queueUrl);
        SqsValidationUtil.validateQueueAttributes(attributes);
        LOGGER.debug("Set attributes for queue: " + queueUrl);
        // Every attribute key and value is logged at info level, including full redrive policies.
        attributes.forEach((k, v) -> LOGGER.info(k + ", " + v));

        SetQueueAttributesRequest setQueueAttributesRequest = SetQueueAttributesRequest.builder()
                .queueUrl(queueUrl).attributes(attributes).build();

        m_sqsClient.setQueueAttributes(setQueueAttributesRequest);
        LOGGER.info("Successfully set attributes for queue: " + queueUrl);
    }

    /**
     * Sends a message to an AWS SQS queue.
     *
     * @param queueUrl - the AWS SQS queue URL
     * @param message  - the message to be sent
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.sendMessage")
    public void sendMessage(String queueUrl, Message message) {
        Objects.requireNonNull(message, "Parameter 'message' is null");
        SqsValidationUtil.validateQueueUrl(queueUrl);
        LOGGER.debug("Sending message with id: " + message.messageId() + " to queue: " + queueUrl);

        // Only the body is forwarded. SQS assigns the sent message a new id, and the id in the log
        // is the one on the source message.
        SendMessageRequest sendMessageRequest = SendMessageRequest.builder().messageBody(message.body())
                .queueUrl(queueUrl)
                .build();
        m_sqsClient.sendMessage(sendMessageRequest);

        LOGGER.info("Sent message to with id: " + message.messageId() + " to queue: " + queueUrl);
    }

    /**
     * Retrieves a AWS SQS queue messages. The method will return once "waitTimeSeconds" has elapsed or
     * if it received at least one message.
     *
     * @param queueUrl        the AWS SQS queue url
     * @param waitTimeSeconds the maximum amount of time to wait before returning.
     * @return a list of messages
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.getMessages")
    public List<Message> getMessages(String queueUrl, int waitTimeSeconds) {
        SqsValidationUtil.validateQueueUrl(queueUrl);
        // The wait time is checked before the request is built. The call blocks for up to this
        // many seconds when the queue is empty.
        SqsValidationUtil.validateWaitTime(waitTimeSeconds);

        ReceiveMessageRequest receiveMessageRequest = ReceiveMessageRequest.builder().queueUrl(queueUrl)
                .waitTimeSeconds(waitTimeSeconds)
                .build();

        return receiveMessages(receiveMessageRequest);
    }

    /**
     * Retrieve a single message from an AWS SQS queue.
     *
     * @param queueUrl the url of a queue to receive messages from.
     * @return a single message if one is found, null otherwise.
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.getMessage")
    public Message getMessage(String queueUrl) {
        SqsValidationUtil.validateQueueUrl(queueUrl);
        // No wait time is set, so the queue's own receive wait setting applies. At most one
        // message comes back.
        ReceiveMessageRequest receiveMessageRequest = ReceiveMessageRequest.builder().queueUrl(queueUrl).
                maxNumberOfMessages(1).build();

        List<Message> messages = receiveMessages(receiveMessageRequest);
        // An empty receive is returned as null rather than an empty list.
        return messages.isEmpty() ? null : messages.get(0);
    }

    private List<Message> receiveMessages(ReceiveMessageRequest receiveMessageRequest) {
        ReceiveMessageResponse receiveMessageResponse = m_sqsClient.receiveMessage(receiveMessageRequest);
        List<Message> messages = receiveMessageResponse.messages();

        // Empty receives are also sampled, with a count of 0, so the metric covers every request.
        Instrumentation.sample("messagebus.subscriber.messageCountPerRequest", messages.size());

        return messages;
    }

    /**
     * Deletes a message from an AWS SQS queue.
     *
     * @param queueUrl - the AWS SQS queue url
     * @param message  - the message to be deleted
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.deleteMessage")
    public void deleteMessage(String queueUrl, Message message) {
        Objects.requireNonNull(message, "Parameter 'message' is null");
        SqsValidationUtil.validateQueueUrl(queueUrl);
        LOGGER.debug("Deleting message with id: " + message.messageId() + " from queue: " + queueUrl);

        DeleteMessageRequest deleteMessageRequest = DeleteMessageRequest.builder().queueUrl(queueUrl)
                .receiptHandle(message.receiptHandle())
                .build();
        m_sqsClient.deleteMessage(deleteMessageRequest);

        LOGGER.info("Deleted message with id: " + message.messageId());
    }

    /**
     * Changes the message's visibility timeout.
     *
     * @param queueUrl          - the AWS SQS queue url
     * @param message           - the message whose visibility is changed
     * @param visibilityTimeout - set the new visibilityTimeout
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.changeMessageVisibility")
    public void changeMessageVisibility(String queueUrl, Message message, int visibilityTimeout) {
        // The null check must come before message.receiptHandle() is read. The URL, handle and
        // timeout are checked by the method called below.
        Objects.requireNonNull(message, "Parameter 'message' is null");
        LOGGER.debug("Changing the visibility of message with id: " + message.messageId() + " from queue: " +
                queueUrl + " to value: " + visibilityTimeout);

        changeMessageVisibilityWithReceipt(queueUrl, message.receiptHandle(), visibilityTimeout);
    }

    /**
     * Changes the message's visibility timeout.
     *
     * @param queueUrl          AWS SQS queue URL
     * @param receiptHandle     ReceiptHandle of message
     * @param visibilityTimeout New Visibility timeout to be set
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.changeMessageVisibilityWithReceipt")
    public void changeMessageVisibilityWithReceipt(String queueUrl, String receiptHandle, int visibilityTimeout) {
        SqsValidationUtil.validateQueueUrl(queueUrl);
        SqsValidationUtil.validateMessageReceiptHandle(receiptHandle);
        SqsValidationUtil.validateMessageVisibilityTimeout(visibilityTimeout);

        LOGGER.debug("Visibility timeout change request is received for message with " +
                        "ReceiptHandle: " + receiptHandle + " for QueueUrl: " + queueUrl +
                        " to VisibilityTimeout: " + visibilityTimeout + " seconds");

        ChangeMessageVisibilityRequest messageVisibilityRequest = ChangeMessageVisibilityRequest.builder()
                .queueUrl(queueUrl)
                .receiptHandle(receiptHandle)
                .visibilityTimeout(visibilityTimeout)
                .build();

        m_sqsClient.changeMessageVisibility(messageVisibilityRequest);

        LOGGER.debug("Successfully changed the visibility of the message with ReceiptHandle: " + receiptHandle +
                " to value VisibilityTimeout: " + visibilityTimeout + " seconds");
    }

    /**
     * Sets the tags for an SQS queue.
     *
     * @param queueUrl The URL of the SQS queue.
     * @param tags     The tags as map of Strings
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.tagQueue")
    public void tagQueue(String queueUrl, Map<String, String> tags) {
        // Tags are checked for null here, and the queue URL is checked by the validator.
        Objects.requireNonNull(tags, "Parameter 'tags' is null");
        SqsValidationUtil.validateQueueUrl(queueUrl);

        LOGGER.debug("Tagging queue: " + queueUrl + " with tags: " + tags);

        TagQueueRequest tagQueueRequest = TagQueueRequest.builder()
                .queueUrl(queueUrl)
                .tags(tags)
                .build();

        m_sqsClient.tagQueue(tagQueueRequest);
        LOGGER.info("Tagged queue: " + queueUrl + " with tags: " + tags);
    }

    /**
     * Deletes the SQS queue.
     *
     * @param queueUrl The URL of the SQS queue.
     */
    @Instrumented("messagebus.snssqs.sqsClientProxy.deleteQueue")
    public void deleteQueue(String queueUrl) {
        SqsValidationUtil.validateQueueUrl(queueUrl);
        LOGGER.debug("Deleting queue: " + queueUrl);

        DeleteQueueRequest deleteQueueRequest = DeleteQueueRequest.builder().queueUrl(queueUrl).build();
        m_sqsClient.deleteQueue(deleteQueueRequest);
        LOGGER.info("Deleted queue: " + queueUrl);
    }
}
