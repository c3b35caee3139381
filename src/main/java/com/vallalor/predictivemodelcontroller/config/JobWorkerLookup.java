/*
 * Provides one shared map from integer job IDs to transfer-and-train workers.
 */
package com.vallalor.predictivemodelcontroller.config;

import com.vallalor.predictivemodelcontroller.workers.TransferAndTrainWorker;

import java.util.HashMap;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class JobWorkerLookup {
    @Bean
    public HashMap<Integer, TransferAndTrainWorker> jobWorkerTable() {
        // The map starts empty, and HashMap is not thread-safe, so code using it locks on the map
        // itself.
        return new HashMap<>();
    }
}
