package com.vallalor.metrics.gateway.messaging

import kotlinx.coroutines.Job

/**
 * Sources messages from a [MessagingSystem] and passes information to processors for processing.
 */
interface MessageProvider {

    /**
     * A list of [MessageProcessor]s from which this provider will hand off retrieved messages
     */
    val processors: List<MessageProcessor>

    /**
     * Begin polling for messages from the [MessagingSystem]. This will begin the loop that will eventually result in a
     * call to [MessageProcessor.processPayload].
     *
     * @return a [Job] that represents the start of the message polling loop
     */
    fun connect(): Job
}
