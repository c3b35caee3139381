package com.vallalor.datacomposition.querygateway.minerva;

import com.vallalor.loom.nativeapi.LoomTestNativeInitializationManager;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeLoomLifecycleApi;
import com.vallalor.loom.nativeapi.lifecycle.NativeServiceStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.NativeStartupParams;
import com.vallalor.loom.nativeapi.lifecycle.UseExistingNativeServiceParams;
import com.vallalor.minerva.grpc.MinervaClient;
import com.vallalor.minerva.lifecycle.MinervaStartupParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Properties;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initializes the Minerva API by connecting to an already running tabminerva service.
 */
public class AdsMinervaInitializer implements MinervaApiInitializer {

  /**
   * The logger is created before any connection attempt and is shared by every instance of this
   * class.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(TsmMinervaInitializer.class);

  private volatile boolean initialized = false;
  private final int maxMessageSize;

  /**
   * Sets the max grpc message size of incoming requests.
   * @param maxMessageSize max size in bytes; values of zero or less mean no limit.
   */
  public AdsMinervaInitializer(int maxMessageSize) {
    // Zero or negative sizes become Integer.MAX_VALUE, so both the native API and the client
    // always receive a positive limit; for example, 0 becomes 2147483647.
    this.maxMessageSize = maxMessageSize > 0 ? maxMessageSize : Integer.MAX_VALUE;
  }

  @Override
  public synchronized void initialize() throws Exception {
    // The check runs under the instance lock, so concurrent callers connect only once. stopService
    // clears the flag, so a later call connects again.
    if (initialized) {
      LOGGER.info("Skipping... minerva connection has already been initialized.");
      return;
    }

    try {
      LOGGER.info("Attempting to use tabminerva service.");
      int minervaPort = getMinervaPort();

      // The native lifecycle API and the gRPC client below get the same loopback host, port and
      // message size.
      UseExistingNativeServiceParams minervaPara =
          new UseExistingNativeServiceParams("127.0.0.1", minervaPort, "", maxMessageSize);
      NativeStartupParams nativeStartupParams =
          new NativeStartupParams(NativeServiceStartupOptions.USE_EXISTING_INSTANCE, minervaPara, false);

      NativeLoomLifecycleApi nativeLoomApi = NativeApiLoader.loadLifecycleApi();
      nativeLoomApi.init(nativeStartupParams);

      MinervaStartupParams startupParams = new MinervaStartupParams();
      startupParams.host = "127.0.0.1";
      startupParams.port = minervaPort;
      startupParams.messageSize = maxMessageSize;
      MinervaClient.getInstance().init(startupParams);
    } catch (IOException e) {
      throw new RuntimeException("Failed to connect to minerva.", e);
    } catch (Exception e) {
      LOGGER.error("Failed to connect to minerva.", e);
      throw e;
    }
    // This is set only after both inits succeed, so a failure leaves it false and the next call
    // starts over.
    initialized = true;
    LOGGER.info("Connected to minerva.");
  }

  /**
   * Fetches the port number that minerva service is running on.
   * @return Port number that Minerva is running on.
   * @throws Exception Minerva port configuration is not found.
   */
  private int getMinervaPort() throws Exception {
    // keys are tried in order; the first one present wins
    String[] minervaPortKeys = new String[] {"minerva_0.port", "minerva.port"};
    Properties queryGatewayConfiguration = getQueryGatewayConfiguration();

    for (String portKey : minervaPortKeys) {
      if (queryGatewayConfiguration.containsKey(portKey)) {
        // A key that is present but not numeric throws NumberFormatException; it does not fall
        // through to the next key.
        return Integer.parseInt(queryGatewayConfiguration.getProperty(portKey));
      }
    }
    throw new RuntimeException("Minerva port configuration was not found");
  }

  /**
   * Gets the query gateway service config properties.
   * @return Properties containing the config state.
   * @throws IOException If the configuration file cannot be read.
   */
  private Properties getQueryGatewayConfiguration() throws IOException {
    Properties configProperties = new Properties();
    // The config.properties system property must hold an absolute file URI such as
    // file:/path/qg.properties. Otherwise URI.create or the File constructor throws before
    // anything is read.
    try (FileInputStream fis = new FileInputStream(new File(URI.create(System.getProperty("config.properties"))))) {
      configProperties.load(fis);
    }
    return configProperties;
  }

  @PreDestroy
  private synchronized void stopService() {
    LOGGER.info("Disconnecting from minerva...");
    // Clearing the flag lets a later initialize() reconnect.
    LoomTestNativeInitializationManager.uninitialize();
    initialized = false;
    LOGGER.info("Disconnected from minerva.");
  }
}
