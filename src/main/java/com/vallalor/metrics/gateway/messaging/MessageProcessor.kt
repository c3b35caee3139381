package com.vallalor.metrics.gateway.messaging

/**
 * Processes messages sourced by a [MessageProvider] in accordance with the implementation
 */
interface MessageProcessor {

    /**
     * Process the given message
     * @param payload the raw message body
     */
    suspend fun processPayload(payload: ByteArray)
}
