/*
 * Supplies the SQS client and the trigger and jobs queue names from Spring properties, and turns
 * each name into a queue URL through the host resolver. The bean exists only when the tsm profile
 * is not active.
 */
package com.vallalor.metrics.gateway.garbagecollection

import com.amazonaws.services.sqs.AmazonSQS
import com.vallalor.metrics.gateway.asCategoryTag
import mu.KotlinLogging
import org.springframework.beans.factory.annotation.Value
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

private val logger = KotlinLogging.logger {}

val GC_TAGS = setOf("garbage_collection".asCategoryTag())

@Component
@Profile("!tsm")
class GarbageCollectionContext(
    val sqs: AmazonSQS,
    private val hostResolver: SqsHostResolver,
    @Value("\${metrics.gateway.gc_triggers.queue}")
    val triggersQueueName: String,
    @Value("\${metrics.gateway.gc_jobs.queue}")
    val jobsQueueName: String
) {

  // Resolution waits until the first read and the result is cached; Kotlin's default lazy mode
  // locks, so concurrent first reads resolve only once.
  val triggersQueueUrl: String by lazy {
    val url = hostResolver(sqs, triggersQueueName)
    logger.info { "Performing lazy resolution of host for '$triggersQueueName' to '$url'" }
    url
  }

  val jobsQueueUrl: String by lazy {
    val url = hostResolver(sqs, jobsQueueName)
    logger.info { "Performing lazy resolution of host for '$jobsQueueName' to '$url'" }
    url
  }
}
