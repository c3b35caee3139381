package com.vallalor.extensibility.webhooks;

import com.vallalor.extensibility.webhooks.domain.util.LogVocabulary;
import com.vallalor.extensibility.webhooks.interfaces.IWorkConsumer;
import com.vallalor.extensibility.webhooks.interfaces.IWorkProducer;
import com.elverel.instrumentation.Instrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A simple worker that reconsumes and resends work to a producer and consumer interface based on a defined retry logic.
 */
public class WebhooksRetryWorker implements Runnable {

  private static final Logger LOGGER = LoggerFactory.getLogger(WebhooksRetryWorker.class);

  // if we have a zero SLEEP_INTERVAL this worker will become a busy loop
  private static final long SLEEP_INTERVAL = 1000L;

  private final IWorkProducer m_producer;
  private final IWorkConsumer m_consumer;

  public WebhooksRetryWorker(IWorkProducer producer, IWorkConsumer consumer) {
    m_producer = producer;
    m_consumer = consumer;
  }

  @Override
  public void run() {
    LOGGER.info(String.format("%s online", Thread.currentThread().getName()));
    // Returns once shutdown interrupts the worker. An exception escaping reconsumeAndResend ends
    // this worker thread.
    while (!Thread.currentThread().isInterrupted()) {
      reconsumeAndResend();
    }
  }

  @Instrumented("com.vallalor.extensibility.webhooks.WebhooksRetryWorker.retryIfReady")
  void reconsumeAndResend() {
    final WebhooksWorkParameters work = m_producer.reconsume();
    if (work == null) {
      return;
    }
    // Work that isn't yet due cycles through the retry queue about once per second. For example,
    // 5000 ms remaining means roughly five round trips before it is resent.
    if (work.deliveryTime > System.currentTimeMillis()) {
      long remainingTime = work.deliveryTime - System.currentTimeMillis();
      LOGGER.info("{}={}, {}={}", LogVocabulary.Message,
          String.format("Re-queueing to retry queue, %d msec left", remainingTime), LogVocabulary.WebhookId,
          work.webhooksLuid);

      try {
        // wait a bit before putting the not-yet-due work back on the retry queue
        Thread.sleep(SLEEP_INTERVAL);
      } catch (InterruptedException e) {
        LOGGER.info("Sleep call was interrupted in webhook retry worker.", e);
        Thread.currentThread().interrupt();
      } finally {
        // In finally so the work still goes back to the retry queue when the sleep is interrupted.
        m_consumer.reproduce(work, QueueStrategy.GUARANTEED);
      }

    } else {
      // Due work goes back to the broker unchanged; numOfRetries is not touched here.
      resendToWorkBroker(work);
    }
  }

  @Instrumented("com.vallalor.extensibility.webhooks.WebhooksRetryWorker.requeueForDelivery")
  private void resendToWorkBroker(final WebhooksWorkParameters work) {
    LOGGER.info("{}={}, {}={}", LogVocabulary.Message, "Resending webhook", LogVocabulary.WebhookId, work.webhooksLuid);
    m_consumer.produce(work);
  }
}
