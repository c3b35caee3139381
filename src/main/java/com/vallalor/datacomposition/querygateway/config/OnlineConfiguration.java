/*
 * Under the online profile, supplies a Minerva initializer that connects to a configured remote
 * host and port, and a TDS file path provider rooted at a configured base directory.
 */
package com.vallalor.datacomposition.querygateway.config;

import com.vallalor.datacomposition.querygateway.minerva.FileShareTdsFilePathProvider;
import com.vallalor.datacomposition.querygateway.minerva.MinervaApiInitializer;
import com.vallalor.datacomposition.querygateway.minerva.OnlineMinervaInitializer;
import com.vallalor.datacomposition.querygateway.minerva.TdsFilePathProvider;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;

@Configuration
@Profile("online")
public class OnlineConfiguration {
  @Bean
  public MinervaApiInitializer minervaInitializer(
      @Value("${query_gateway_service.minerva.host}") String minervaHost,
      @Value("${query_gateway_service.minerva.port}") int minervaPort,
      @Value("${minerva.use_grpc_helper_auth:false}") boolean useGrpcHelperAuth,
      SecurityHelper securityHelper,
      @Value("${query_gateway_service.minerva_max_message_size:0}") int maxMessageSize) {
    // Host, port and base directory have no defaults, so a missing property stops context startup;
    // helper auth defaults to false and the message size to 0, and both are passed through
    // unchanged.
    return new OnlineMinervaInitializer(
        minervaHost, minervaPort, useGrpcHelperAuth, securityHelper, maxMessageSize);
  }

  @Bean
  @Scope(value = ConfigurableBeanFactory.SCOPE_SINGLETON)
  public TdsFilePathProvider filePathProvider(
      @Value("${query_gateway_service.tds_base_dir}") String basePath) throws IOException {
    // The constructor may throw IOException, which propagates and aborts creation of this
    // singleton bean.
    return new FileShareTdsFilePathProvider(basePath);
  }
}
