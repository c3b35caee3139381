/*
 * Acts as the fallback when neither the online nor the ads profile is active, choosing a Minerva
 * initializer by how the process was launched and providing a temp-directory TDS file path
 * provider.
 */
package com.vallalor.datacomposition.querygateway.config;

import com.google.common.base.Strings;
import com.vallalor.datacomposition.querygateway.minerva.LocalMinervaInitializer;
import com.vallalor.datacomposition.querygateway.minerva.MinervaApiInitializer;
import com.vallalor.datacomposition.querygateway.minerva.TdsFilePathProvider;
import com.vallalor.datacomposition.querygateway.minerva.TempDirTdsFilePathProvider;
import com.vallalor.datacomposition.querygateway.minerva.TsmMinervaInitializer;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;

@Configuration
@Profile("!online & !ads")
public class TsmConfiguration {
  @Bean
  public MinervaApiInitializer minervaInitializer(SecurityHelper securityHelper,
      @Value("${minerva.use_grpc_helper_auth:false}") boolean useGrpcHelperAuth,
      @Value("${query_gateway_service.minerva_max_message_size:0}") int maxMessageSize) {
    // An unset or empty service_dir system property is treated as a boot run; for example,
    // launching without -Dservice_dir yields LocalMinervaInitializer, and the security helper,
    // auth flag and message size go unused.
    boolean isFromBootRun = Strings.isNullOrEmpty(System.getProperty("service_dir"));
    if (isFromBootRun) {
      return new LocalMinervaInitializer();
    }
    return new TsmMinervaInitializer(securityHelper, useGrpcHelperAuth, maxMessageSize);
  }

  /**
   * Explicitly singleton, so one provider is shared across all injections.
   */
  @Bean
  @Scope(value = ConfigurableBeanFactory.SCOPE_SINGLETON)
  public TdsFilePathProvider filePathProvider() {
    return new TempDirTdsFilePathProvider();
  }
}
