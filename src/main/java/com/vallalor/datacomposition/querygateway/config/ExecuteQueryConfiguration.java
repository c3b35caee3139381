/*
 * Holds three required query-execution settings read once at construction: a results-ready timeout
 * and a results-fetch timeout, both in seconds, and a number of query operations. The timeouts are
 * exposed as the consumer and producer timeouts respectively. No defaults are given, so startup
 * fails if any property is missing.
 */
package com.vallalor.datacomposition.querygateway.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ExecuteQueryConfiguration {

    private final long consumerTimeOut;
    private final long producerTimeOut;
    private final long numQueryOperations;

    public ExecuteQueryConfiguration(@Value("${query_gateway_service.query_results_ready_timeout.seconds}") long consumerTimeOut,
                                     @Value("${query_gateway_service.query_results_fetch_timeout.seconds}") long producerTimeOut,
                                     @Value("${query_gateway_service.number_of_query_operations}") long numQueryOperations) {
        this.consumerTimeOut = consumerTimeOut;
        this.producerTimeOut = producerTimeOut;
        this.numQueryOperations = numQueryOperations;
    }

    public long getConsumerTimeOut() {
        return consumerTimeOut;
    }

    public long getProducerTimeOut() {
        return producerTimeOut;
    }

    public long getNumQueryOperations() {
        return numQueryOperations;
    }
}
