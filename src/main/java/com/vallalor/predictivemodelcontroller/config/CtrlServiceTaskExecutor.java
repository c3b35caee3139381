/*
 * Builds the thread pool that runs background work, with five core threads kept ready.
 */
package com.vallalor.predictivemodelcontroller.config;

import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class CtrlServiceTaskExecutor {

    @Bean
    public ThreadPoolTaskExecutor ctrlServiceTaskExecutor() {
        ThreadPoolTaskExecutor threadPoolTaskExecutor = new ThreadPoolTaskExecutor();
        threadPoolTaskExecutor.setThreadNamePrefix("CtrlServiceTaskExecutor");
        threadPoolTaskExecutor.setCorePoolSize(5);
        // The cap never drops below the core size: with 8 processors it is 8, and with 2 it stays
        // 5.
        threadPoolTaskExecutor.setMaxPoolSize(Math.max(5, Runtime.getRuntime().availableProcessors()));
        return threadPoolTaskExecutor;
    }
}
