/*
 * Connects this process to a Minerva service that is already running on the loopback address,
 * reading its port from a properties file whose URI is held in the config.properties system
 * property. initialize first starts the native lifecycle layer in use-existing-instance mode, then
 * sets up the shared MinervaClient singleton with the same host, port, message size, security
 * helper and helper-auth flag. A flag that is read and written only under the instance lock turns
 * repeat calls into no-ops. The pre-destroy hook uninitializes the native layer and clears that
 * flag, so initialize can run again.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Properties;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TsmMinervaInitializer implements MinervaApiInitializer {
    private final SecurityHelper securityHelper;
    private final boolean useGrpcHelperAuth;
    private final int maxMessageSize;

    private static final Logger LOGGER = LoggerFactory.getLogger(TsmMinervaInitializer.class);

    /**
     * Set only after both the native layer and the client have been set up, so a failed attempt
     * leaves it false and the next call retries from the start.
     */
    private volatile boolean initialized = false;

    public TsmMinervaInitializer(SecurityHelper securityHelper, boolean useGrpcHelperAuth, int maxMessageSize) {
        this.securityHelper = securityHelper;
        this.useGrpcHelperAuth = useGrpcHelperAuth;

        // Just to be safe, in case the max message size ends up here as -1 or 0 or something,
        // we want to set a reasonable value for it (otherwise calls to minerva will always fail!).
        this.maxMessageSize = maxMessageSize > 0 ? maxMessageSize : Integer.MAX_VALUE;
    }

    @Override
    public synchronized void initialize() throws Exception {
        if (initialized) {
            LOGGER.info("Skipping... minerva connection has already been initialized.");
            return;
        }

        try {
            LOGGER.info("Attempting to use tabminerva service.");
            int minervaPort = getMinervaPort();
            // The native layer attaches to a service already listening on this machine's loopback
            // interface at the configured port; it does not start one.
            UseExistingNativeServiceParams minervaPara = new UseExistingNativeServiceParams("127.0.0.1",
                    minervaPort,
                    "",
                    maxMessageSize);

            NativeStartupParams nativeStartupParams = new NativeStartupParams(
                    NativeServiceStartupOptions.USE_EXISTING_INSTANCE,
                    minervaPara, false);
            // The helper-auth flag is passed as the string "true" or "false" under the same key
            // here and in the client's server parameters, so both layers get the same setting.
            nativeStartupParams.startupParams.additionalParameters.put("minerva.use_grpc_helper_auth", String.valueOf(useGrpcHelperAuth));
            nativeStartupParams.setSecurityHelper(securityHelper);

            // If the native init throws, the client below is never set up and the instance stays
            // uninitialized.
            NativeLoomLifecycleApi nativeLoomApi = NativeApiLoader.loadLifecycleApi();
            nativeLoomApi.init(nativeStartupParams);

            MinervaStartupParams startupParams = new MinervaStartupParams();
            startupParams.host = "127.0.0.1";
            startupParams.port = minervaPort;
            startupParams.messageSize = maxMessageSize;
            startupParams.securityHelper = securityHelper;
            startupParams.serverParameters.put("minerva.use_grpc_helper_auth", String.valueOf(useGrpcHelperAuth));

            MinervaClient.getInstance().init(startupParams);
        } catch (IOException e) {
            throw new RuntimeException("Failed to connect to minerva.", e);
        } catch (Exception e) {
            LOGGER.error("Failed to connect to minerva.", e);
            throw e;
        }

        initialized = true;
        LOGGER.info("Connected to minerva.");
    }

    /**
     * Keys are tried in order, so "minerva_0.port" wins when both are present; for example, a file
     * with only minerva.port=9000 yields 9000. A non-numeric value throws NumberFormatException,
     * and a file with neither key throws a RuntimeException.
     */
    private int getMinervaPort() throws Exception {
        String[] minervaPortKeys = new String[]{"minerva_0.port", "minerva.port"};

        Properties qgconfig = getQueryGatewayConfiguration();
        for (String portKey : minervaPortKeys) {
            if (qgconfig.containsKey(portKey)) {
                return Integer.parseInt(qgconfig.getProperty(portKey));
            }
        }
        throw new RuntimeException("Minerva port configuration was not found");
    }

    /**
     * Reads the file again on every call; the system property must hold an absolute file URI,
     * because URI.create and File(URI) reject a malformed or non-file value, and a missing
     * property reaches URI.create as null.
     */
    private Properties getQueryGatewayConfiguration() throws IOException {
        Properties qgConfig = new Properties();

        try (FileInputStream fis = new FileInputStream(new File(URI.create(System.getProperty("config.properties"))))) {
            qgConfig.load(fis);
        }

        return qgConfig;
    }

    /**
     * Runs when the container destroys this bean; it resets the native layer through a static
     * manager.
     */
    @PreDestroy
    private synchronized void stopService() {
        LOGGER.info("Disconnecting from minerva...");
        LoomTestNativeInitializationManager.uninitialize();
        initialized = false;
        LOGGER.info("Disconnected from minerva.");
    }
}
