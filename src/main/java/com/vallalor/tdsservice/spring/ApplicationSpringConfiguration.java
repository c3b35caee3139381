/*
 * Provides the application's conversion service and a bounded thread pool for put-tds work, sized
 * from three properties. The pool is kept in a field when its bean is built, so that the destroy
 * hook can shut it down when the context closes.
 */
package com.vallalor.tdsservice.spring;

import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.convert.ApplicationConversionService;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.convert.ConversionService;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
public class ApplicationSpringConfiguration {

    /**
     * Set only by getPutTdsAsyncExecutor, and read by shutdownPutTdsAsyncExecutor, so the factory
     * method must run before the destroy hook does.
     */
    ThreadPoolTaskExecutor putTdsThreadsExecutor;

    @Bean
    public ConversionService conversionService() {
        // Returns the shared Boot instance rather than building a new one, so every user of this
        // bean gets the same converters.
        return ApplicationConversionService.getSharedInstance();
    }

    /**
     * An Async Executor with a thread pool for the put tds requests.
     */
    @Bean("putTdsThreads")
    public ThreadPoolTaskExecutor getPutTdsAsyncExecutor(
            @Value("${tdsservice.put_tds.threads.core_pool_size}") int putTdsCorePoolSize,
            @Value("${tdsservice.put_tds.threads.max_pool_size}") int putTdsMaxPoolSize,
            @Value("${tdsservice.put_tds.threads.queue_capacity}") int putTdsQueueCapacity) {
        putTdsThreadsExecutor = new ThreadPoolTaskExecutor();
        putTdsThreadsExecutor.setCorePoolSize(putTdsCorePoolSize);
        putTdsThreadsExecutor.setMaxPoolSize(putTdsMaxPoolSize);
        putTdsThreadsExecutor.setQueueCapacity(putTdsQueueCapacity);
        putTdsThreadsExecutor.setThreadNamePrefix("PutTds-");
        // The pool is created here from the values set above, so any setting changed after this
        // call has no effect on it.
        putTdsThreadsExecutor.initialize();
        return putTdsThreadsExecutor;
    }

    @PreDestroy
    public void shutdownPutTdsAsyncExecutor() {
        // Lets queued tasks be handled by the executor's own shutdown rules, so the pool's threads
        // do not outlive the context.
        putTdsThreadsExecutor.shutdown();
    }
}
