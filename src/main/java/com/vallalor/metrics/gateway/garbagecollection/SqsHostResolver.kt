package com.vallalor.metrics.gateway.garbagecollection

import com.amazonaws.services.sqs.AmazonSQS

// Resolves the address of the SQS queue with the given name.
fun interface SqsHostResolver {
    /**
     * Declared as operator invoke so an instance is called like a function: resolver(sqs,
     * queueName).
     */
    operator fun invoke(sqs: AmazonSQS, queueName: String): String
}
