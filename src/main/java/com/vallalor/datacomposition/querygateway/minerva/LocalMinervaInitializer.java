/*
 * Starts a local Minerva process for a boot run and connects the native lifecycle API to it.
 * initialize runs under the instance lock and checks a per-instance flag. It then points
 * MINERVA_ROOT at the working directory once the build artifacts are found there, and recreates an
 * empty repository under build/minerva-repository. Last, it has MinervaClient spawn the process
 * and connects the native API to the port that client reports. A static counter lets only the
 * first start call in the JVM do the spawning. stopService runs when the bean is destroyed; it
 * shuts the client down and clears the flag.
 */
package com.vallalor.datacomposition.querygateway.minerva;

import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeLoomLifecycleApi;
import com.vallalor.loom.nativeapi.lifecycle.NativeServiceStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.NativeStartupParams;
import com.vallalor.loom.nativeapi.lifecycle.UseExistingNativeServiceParams;
import com.vallalor.minerva.grpc.MinervaClient;
import com.vallalor.minerva.lifecycle.MinervaStartupParams;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * Initializes the Minerva API when query gateway runs in the boot run mode.
 */
public class LocalMinervaInitializer implements MinervaApiInitializer {

  private static final Logger LOGGER = LoggerFactory.getLogger(LocalMinervaInitializer.class);

  /**
   * Shared by every instance in the JVM; startNativeMinervaProcess only goes on when its increment
   * yields 1. The shown code only ever increments it.
   */
  private static final AtomicInteger initializationCount = new AtomicInteger(0);
  private static final String MINERVA_ROOT_PROPERTY = "MINERVA_ROOT";

  /**
   * Per-instance flag, read and written only inside the synchronized initialize and stopService.
   */
  private volatile boolean initialized = false;

  @Value("${hyper.host}")
  private String hyperHost;

  @Value("${hyper.port}")
  private String hyperPort;

  @Value("${hyper.connection.init_password}")
  private String hyperPassword;

  @Value("${hyper.connection.init_user}")
  private String hyperUser;

  @Override
  public synchronized void initialize() throws Exception {
    // A repeated call on the same instance is logged and does nothing.
    if (initialized) {
      LOGGER.info("Skipping startup: minerva has already been initialized.");
      return;
    }

    try {
      LOGGER.info("Starting up minerva on a local bootRun ...");
      // Must come before the spawn so MINERVA_ROOT is set for it. A missing artifact directory
      // throws IllegalStateException, which the IOException catch below does not handle, so it
      // propagates unchanged.
      setBinaryBasePath(".");
      // Wipes what an earlier run left behind, so each start gets an empty repository.
      Path repositoryRoot = createRepositoryDirectory(".");
      startNativeMinervaProcess(repositoryRoot.toString(), "en_US");
    } catch (IOException e) {
      throw new RuntimeException("Failed to start minerva.", e);
    }
    // Set only after every step above has returned normally, so a failed start leaves the flag
    // false.
    initialized = true;
    LOGGER.info("Started minerva.");
  }

  private void startNativeMinervaProcess(String repositoryRootArg, String language) throws Exception {
    // The increment is atomic. For example, a second initializer instance gets 2 and returns here
    // without starting anything, yet its initialize still marks it initialized.
    final int initCount = initializationCount.incrementAndGet();
    if (initCount != 1) {
      return;
    }

    // The null fallback to MaestroRepository never applies when called from initialize, which
    // always passes a path.
    final String repositoryRoot = repositoryRootArg != null ? repositoryRootArg : MaestroRepository.getLocation();
    final String repositoryLanguage = MaestroRepository.getRepositoryLanguage();
    // Log and crash directories sit under the repository root and are passed below as absolute
    // paths.
    final Path logDir = Paths.get(repositoryRoot, "logs");
    final Path crashDir = Paths.get(repositoryRoot, "crashes");
    final MinervaStartupParams startupParams = new MinervaStartupParams();
    startupParams.host = "localhost";

    // With both flags set, MinervaClient.init spawns the Minerva and Hyper processes itself rather
    // than joining running ones.
    startupParams.spawnMinerva = true;
    startupParams.spawnHyper = true;

    startupParams.serverParameters.put("minerva.desktop.repository.dir", repositoryRoot);
    startupParams.serverParameters.put("minerva.encryption.enable", "false");
    startupParams.serverParameters.put("saas.enabled", "false");
    startupParams.serverParameters.put("minerva.default.working.dir", ".");
    startupParams.serverParameters.put("minerva.user.language", language);
    startupParams.serverParameters.put("minerva.repository.language", repositoryLanguage);
    startupParams.serverParameters.put("service.crashdump.dir", crashDir.toAbsolutePath().toString());
    startupParams.serverParameters.put("service.crashdump.temp.dir", crashDir.toAbsolutePath().toString());
    startupParams.serverParameters.put("process_type", "minerva");
    startupParams.serverParameters.put("flowprocessor.log.dir", logDir.toAbsolutePath().toString());
    startupParams.serverParameters.put("service.app.mode", "test");
    startupParams.serverParameters.put("native_api.logid", "minerva");
    startupParams.serverParameters.put("flowprocessor.native_api.log.level", "info");
    startupParams.serverParameters.put("log.rotate", "true");
    startupParams.serverParameters.put("log.rotate_interval", "86400"); // 24 hours
    // The runtime name takes the form pid@host on common JVMs, so keeping the text before @ yields
    // the process id. For example, 4321@buildbox gives 4321.
    startupParams.serverParameters.put("minerva.parent_pid",
        ManagementFactory.getRuntimeMXBean().getName().split("@")[0]);

    // 32 × 1024 × 1024 bytes, which is 32 MiB; the native connection below uses the same limit.
    startupParams.messageSize = 33554432;
    startupParams.serverParameters.put("features.OAuthService", "false");
    startupParams.serverParameters.put("features.RunAsAuthLinux", "false");
    startupParams.serverParameters.put("log.truncate_size_mb", "128");

    startupParams.serverParameters.put("JdbcServerDebug", "false");
    startupParams.serverParameters.put("minerva.minerva.repository.dir", repositoryRoot);
    startupParams.serverParameters.put("features.CentralizedConnectionManagement", "true");
    startupParams.serverParameters.put("qgs.SkipConnectorsLicensing", "true");

    startupParams.serverParameters.put("minerva.service.spawns_hyper", "true");
    startupParams.serverParameters.put("features.Hyper_TDEUseNamedPipes", "false");

    // Must run first, because the getPort call below reads the port of the process that this call
    // spawns.
    MinervaClient.getInstance().init(startupParams);

    // Hands the native API the running instance instead of having it start one.
    UseExistingNativeServiceParams minervaPara = new UseExistingNativeServiceParams(
        "localhost",
        MinervaClient.getInstance().getPort(),
        "",
        33554432);
    NativeStartupParams nativeStartupParams = new NativeStartupParams(
        NativeServiceStartupOptions.USE_EXISTING_INSTANCE,
        minervaPara,
        false);

    NativeLoomLifecycleApi nativeLoomApi = NativeApiLoader.loadLifecycleApi();
    nativeLoomApi.init(nativeStartupParams);
    LOGGER.info("Native Library for minerva is initialized.");
  }

  @PreDestroy
  private synchronized void stopService() {
    LOGGER.info("Stopping minerva...");
    // Shuts down the client started by the first initialize call, then clears the flag so
    // initialize can run again on this instance.
    MinervaClient.getInstance().shutdown();
    initialized = false;
    LOGGER.info("Stopped minerva.");
  }

  /**
   * Sets the base path to allow the native minerva instance to operate.
   */
  private void setBinaryBasePath(String binaryBase) {
    // "." resolves against the JVM working directory, and normalize drops the dot segments.
    Path basePath = Paths.get(binaryBase).toAbsolutePath().normalize();
    verifyMonolithArtifactsArePresent(basePath);
    LOGGER.info("Setting {} to {}", MINERVA_ROOT_PROPERTY, basePath);
    System.setProperty(MINERVA_ROOT_PROPERTY, basePath.toString());
  }

  private void verifyMonolithArtifactsArePresent(Path basePath) {
    // Only the existence of this directory is checked, not its contents.
    Path buildPath = basePath.resolve("platform-monolith/build/monolith/tableau-1.3/build");
    if (!buildPath.toFile().exists()) {
      throw new IllegalStateException(buildPath.toString()
          + " not found! Try downloading the monolith artifacts with "
          + "gradlew :platform-monolith:fetchArtifacts");
    }
    LOGGER.info("Verified that artifacts are present at " + buildPath);
  }

  private Path createRepositoryDirectory(final String repositoryBase) {
    Path repoPath = Paths.get(repositoryBase, "build/minerva-repository").toAbsolutePath().normalize();
    // Does nothing when the directory does not exist yet.
    deleteRecursively(repoPath);

    try {
      Files.createDirectories(repoPath);
    } catch (IOException e) {
      throw new RuntimeException("Unable to create repository directory: " + repoPath, e);
    }

    LOGGER.info("Created repostiory directory at " + repoPath);
    return repoPath;
  }

  private void deleteRecursively(Path dirPath) {
    if (!Files.exists(dirPath)) {
      return;
    }

    try {
      // Reverse lexical order puts children before their parents: a/b/c.txt comes before a/b,
      // which comes before a. Each directory is therefore already empty when its own delete is
      // attempted.
      Files.walk(dirPath)
          // Sort the paths in reverse order so we can delete child elements first
          .sorted(Comparator.reverseOrder())
          .map(Path::toFile)
          .forEach(File::delete);
    } catch (IOException e) {
      // Only an IOException from walking the tree reaches here; it is wrapped as unchecked.
      throw new RuntimeException("Unable to delete directory: " + dirPath, e);
    }
  }
}
