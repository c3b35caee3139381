/*
 * Connects two work queues with two fixed thread pools as a Spring component. Fresh deliveries
 * enter through produce into a FIFO queue that WebhooksWorker threads drain via consume; failed
 * deliveries come back through reproduce into a queue ordered by earliest deliveryTime, which
 * WebhooksRetryWorker threads drain via reconsume. The broker hands itself to every worker as both
 * producer and consumer. The constructor only reads configuration; start, run after construction,
 * creates the queues and starts the workers, and shutdown interrupts them so consume and reconsume
 * return null and the worker loops end.
 */
package com.vallalor.extensibility.webhooks;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.domain.util.LogVocabulary;
import com.vallalor.extensibility.webhooks.interfaces.IWebhookSenderFactory;
import com.vallalor.extensibility.webhooks.interfaces.IWorkConsumer;
import com.vallalor.extensibility.webhooks.interfaces.IWorkProducer;
import com.vallalor.extensibility.webhooks.responder.http.HttpPostHookSenderFactory;
import com.elverel.instrumentation.Instrumented;

import java.util.Comparator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WorkBroker implements IWorkConsumer, IWorkProducer {
    private static final Logger LOGGER = LoggerFactory.getLogger(WorkBroker.class);

    private ExecutorService m_workerPool;
    private ExecutorService m_retryWorkerPool;
    /**
     * Created in start with room for m_queueSize + 1 items; when it is full, produce blocks the
     * caller.
     */
    private BlockingQueue<WebhooksWorkParameters> m_queue;
    /**
     * A PriorityBlockingQueue grows without bound, so m_retryQueueSize is enforced by the check in
     * reproduce, not by the queue itself.
     */
    private PriorityBlockingQueue<WebhooksWorkParameters> m_retryQueue;

    private final WebhooksServiceConfiguration m_config;

    private final IWebhooksRepository m_webhooksRepository;
    private final IWebhookSenderFactory m_factory;
    private int m_workerCount;
    private int m_retryWorkerCount;
    private int m_queueSize;
    private int m_retryQueueSize;
    private int m_maxRetries;

    @Autowired
    public WorkBroker(WebhooksServiceConfiguration config, IWebhooksRepository webhooksRepository) {
        m_config = config;
        m_webhooksRepository = webhooksRepository;
        m_factory = new HttpPostHookSenderFactory(config);
        m_workerCount = config.getWorkerCount();
        m_retryWorkerCount = config.getRetryWorkerCount();
        m_queueSize = config.getWebhooksQueueSize();
        m_retryQueueSize = config.getWebhooksRetryQueueSize();
        // Fixed at 3 rather than read from configuration, and passed to every WebhooksWorker.
        m_maxRetries = 3;
    }

    @PostConstruct
    void start() {
        LOGGER.info("Starting Webhooks Work Broker");
        m_queue = new ArrayBlockingQueue<WebhooksWorkParameters>(m_queueSize + 1);
        m_retryQueue = new PriorityBlockingQueue<WebhooksWorkParameters>(m_retryQueueSize + 1, new WebhooksWorkParametersComparator());
        createThreadPool();
    }

    @Override
    @Instrumented("com.vallalor.extensibility.webhooks.WorkBroker.queueForFiring")
    public void produce(WebhooksWorkParameters obj) {
        try {
            // put waits for space; if the wait is interrupted, the item is dropped and the
            // transaction gets a dropped=mainQueue attribute.
            m_queue.put(obj);
            LOGGER.info("{}={}, {}={}", LogVocabulary.Message,
                    "Added webhook to queue", LogVocabulary.WebhookId, obj.webhooksLuid.toString());
        }
        catch (InterruptedException ex) {
            logInterruption(ex, "while adding " + obj.url + " to webhooks worker queue");
            NewRelic.addCustomParameter("dropped", "mainQueue");
        }
    }

    @Override
    @Instrumented("com.vallalor.extensibility.webhooks.WorkBroker.beginFiring")
    public WebhooksWorkParameters consume() {
        try {
            return m_queue.take();
        }
        catch (InterruptedException ex) {
            logInterruption(ex, "during WorkBroker:consume");
            // Restores the interrupt flag that take cleared; returning null is what ends the
            // WebhooksWorker loop.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    @Instrumented("com.vallalor.extensibility.webhooks.WorkBroker.queueForRetry")
    public boolean reproduce(WebhooksWorkParameters obj, QueueStrategy strategy) {
        // GUARANTEED skips the size limit. Example: with m_retryQueueSize 100 and 100 items
        // queued, a BEST_EFFORT item is refused and false is returned, while a GUARANTEED item is
        // added as the 101st.
        if(m_retryQueue.size() < m_retryQueueSize || strategy == QueueStrategy.GUARANTEED) {
            // put on an unbounded PriorityBlockingQueue does not block.
            m_retryQueue.put(obj);
            LOGGER.info("{}={}, {}={}", LogVocabulary.Message,
                    "Added webhook to retry queue", LogVocabulary.WebhookId, obj.webhooksLuid.toString());
            return true;
        } 
        else {
            // The retry queue is full, so this extra work is dropped
            NewRelic.addCustomParameter("dropped", "retryQueue");
            // Dropped work ends here, so its New Relic token is expired.
            obj.newrelicToken.expire();
            LOGGER.error("{}={}, {}={}", LogVocabulary.Message,
                    "Work dropped - retry queue full", LogVocabulary.WebhookId, obj.webhooksLuid.toString());
            return false;
        }
    }
    
    @Override
    @Instrumented("com.vallalor.extensibility.webhooks.WorkBroker.beginRetryFiring")
    public WebhooksWorkParameters reconsume() {
        try {
            // Returns the item with the earliest deliveryTime, even if that time has not yet come.
            return m_retryQueue.take();
        }
        catch (InterruptedException ex) {
            logInterruption(ex, "during WorkBroker.reconsume");
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @PreDestroy
    public void shutdown() {
        // shutdownNow stops new tasks and interrupts running workers, so workers blocked in take
        // are woken.
        m_workerPool.shutdownNow();
        m_retryWorkerPool.shutdownNow();
    }

    private void createThreadPool() {
        m_workerPool = Executors.newFixedThreadPool(m_workerCount);
        m_retryWorkerPool = Executors.newFixedThreadPool(m_retryWorkerCount);
        // Each step starts one worker in each pool, so both pools get m_workerCount tasks; the
        // retry pool runs at most m_retryWorkerCount of them at once and holds the rest in its
        // task queue.
        for (int i = 0; i < m_workerCount; i++) {
            // Each worker gets its own sender from the factory, and all workers share the
            // repository and this broker.
            m_workerPool.execute(new WebhooksWorker(m_config, m_factory.create(), this, this, m_webhooksRepository, m_maxRetries));
            m_retryWorkerPool.execute(new WebhooksRetryWorker(this, this));
        }
    }

    private void logInterruption(InterruptedException ex, String interruptedDuring) {
        LOGGER.debug("InterruptedException " + interruptedDuring +":" + ex.getMessage() + "caused by "
                + (ex.getCause() != null ? ex.getCause().getMessage() : null));
    }

    private class WebhooksWorkParametersComparator implements Comparator<WebhooksWorkParameters> {
        public int compare(WebhooksWorkParameters w1, WebhooksWorkParameters w2) {
            // Long.compare avoids the overflow that subtracting two longs and casting the result
            // to int could produce; items with equal times come out in no set order.
            return Long.compare(w1.deliveryTime, w2.deliveryTime);
        }
    }
}
