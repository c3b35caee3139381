/*
 * Connects this process once to a Minerva service that is already running at a given host and
 * port, and sets up two layers with the same settings: the native lifecycle layer and the gRPC
 * client. initialize is synchronized and checks the initialized flag, so repeat calls only log and
 * return. stopService runs before the bean is destroyed. It uninitializes the native layer and
 * clears the flag, so a later initialize would connect again.
 */
package com.vallalor.datacomposition.querygateway.minerva;

import com.vallalor.grpc.interceptors.authentication.SecurityHelper;
import com.vallalor.loom.nativeapi.LoomTestNativeInitializationManager;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeLoomLifecycleApi;
import com.vallalor.loom.nativeapi.lifecycle.NativeServiceStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.NativeStartupParams;
import com.vallalor.loom.nativeapi.lifecycle.UseExistingNativeServiceParams;
import com.vallalor.minerva.grpc.MinervaClient;
import com.vallalor.minerva.lifecycle.MinervaStartupParams;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initialize access to minerva at the given host/port.
 */
public class OnlineMinervaInitializer implements MinervaApiInitializer {

  private static final Logger LOGGER = LoggerFactory.getLogger(OnlineMinervaInitializer.class);

  private volatile boolean initialized = false;

  private final String minervaHost;
  private final int minervaPort;
  private final boolean useGrpcHelperAuth;
  private final SecurityHelper securityHelper;
  private final int maxMessageSize;

  public OnlineMinervaInitializer(
      String minervaHost,
      int minervaPort,
      boolean useGrpcHelperAuth,
      SecurityHelper securityHelper,
      int maxMessageSize) {

    this.minervaHost = minervaHost;
    this.minervaPort = minervaPort;
    this.useGrpcHelperAuth = useGrpcHelperAuth;
    this.securityHelper = securityHelper;
    // A size of zero or less becomes the largest int. For example, 0 or -1 gives
    // Integer.MAX_VALUE, while 4194304 is kept as it is.
    this.maxMessageSize = maxMessageSize > 0 ? maxMessageSize : Integer.MAX_VALUE;
  }

  @Override
  synchronized public void initialize() throws Exception {
    if (initialized) {
      LOGGER.info("Skipping... minerva has already been initialized.");

      return;
    }

    LOGGER.info("Attempting to connect to minerva service.");

    UseExistingNativeServiceParams minervaPara = new UseExistingNativeServiceParams(
        minervaHost,
        minervaPort,
        "",
        maxMessageSize);
    // USE_EXISTING_INSTANCE makes the native layer attach to the service described in minervaPara
    // rather than start one of its own.
    NativeStartupParams nativeStartupParams = new NativeStartupParams(
        NativeServiceStartupOptions.USE_EXISTING_INSTANCE,
        minervaPara,
        false);
    // The boolean is passed as the string "true" or "false". The same key is put into the client's
    // server parameters at 303, so both layers see the same auth setting.
    nativeStartupParams.startupParams.additionalParameters.put("minerva.use_grpc_helper_auth", String.valueOf(useGrpcHelperAuth));
    nativeStartupParams.setSecurityHelper(securityHelper);

    // The native layer is initialized before the gRPC client. If either init throws, the exception
    // leaves before the flag is set, so the next call tries the whole sequence again.
    NativeLoomLifecycleApi nativeLoomApi = NativeApiLoader.loadLifecycleApi();
    nativeLoomApi.init(nativeStartupParams);

    MinervaStartupParams startupParams = new MinervaStartupParams();
    startupParams.host = minervaHost;
    startupParams.port = minervaPort;
    startupParams.messageSize = maxMessageSize;
    startupParams.securityHelper = securityHelper;
    startupParams.serverParameters.put("minerva.use_grpc_helper_auth", String.valueOf(useGrpcHelperAuth));

    MinervaClient.getInstance().init(startupParams);

    // The flag is set only after both layers have been initialized.
    initialized = true;

    LOGGER.info("Connected to minerva.");
  }

  @PreDestroy
  private synchronized void stopService() {
    LOGGER.info("Disconnecting from minerva...");

    // It is a test API, but it is what it does: essentially uninitializes Minerva.
    // It offers potential for abuse of course as any client of Loom JNI has access to this API and it can
    // be used to accidentally stop Minerva for everyone.
    LoomTestNativeInitializationManager.uninitialize();

    // Clearing the flag lets a later initialize run the full connection sequence again.
    initialized = false;

    LOGGER.info("Disconnected from minerva.");
  }
}
