package com.vallalor.metrics.gateway.messaging

/**
 * A message publisher is responsible for putting messages on a [MessagingSystem]
 */
interface MessagePublisher {

    /**
     * How to publish a message on the underlying messaging system
     * @param payload the message body to publish
     */
    suspend fun publish(payload: ByteArray)
}
