/*
 * Builds the MinervaApi bean: a fixed thread pool sized from configuration is passed, with the
 * connector registry, the meter registry and a client lookup, into MinervaApiImpl.
 */
package com.vallalor.datacomposition.querygateway.config;

import com.vallalor.datacomposition.querygateway.minerva.SupportedConnectorsRegistry;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaApi;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaApiImpl;
import com.vallalor.minerva.grpc.MinervaClient;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MinervaConfiguration {
  private static final Logger LOGGER = LoggerFactory.getLogger(MinervaConfiguration.class);

  @Bean
  public MinervaApi minervaApi(
      @Value("${query_gateway_service.minerva.thread_pool.size:50}") int threadPoolSize,
      SupportedConnectorsRegistry supportedConnectorsRegistry,
      MeterRegistry meterRegistry) {
    LOGGER.info("Using v2 Minerva API with the thread pool of {} threads", threadPoolSize);
    // Defaults to 50 threads; a size of zero or less makes newFixedThreadPool throw
    // IllegalArgumentException, which fails startup.
    Executor threadPool = Executors.newFixedThreadPool(threadPoolSize);
    // The method reference is not invoked here, so the client is looked up whenever MinervaApiImpl
    // calls it.
    return new MinervaApiImpl(
        MinervaClient::getInstance, supportedConnectorsRegistry, threadPool, meterRegistry);
  }
}
