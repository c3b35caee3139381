/*
 * Starts and stops the server's process-wide services as a Spring bean. After construction, start
 * runs doSetup on its own thread, and any failure there ends the process. doSetup installs the
 * proxy selector, the optional HTTP connection pool and the language and feature flags. It then
 * resolves the build and external versions, configures the telemetry emitter with them and emits
 * the start event. At shutdown, stop emits the stop event, then releases temp files, the HTTP
 * pool, the semantic service, the native API and its database file, and finally revokes tokens.
 */
package com.vallalor.loom.rest.spring;

import com.codahale.metrics.CsvReporter;
import com.codahale.metrics.MetricRegistry;
import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.FeatureFlags;
import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LoomTelemetryConfig;
import com.vallalor.loom.common.telemetry.LtApprovedString;
import com.vallalor.loom.common.telemetry.LtEventPayloadEntry;
import com.vallalor.loom.common.telemetry.LtEventSource;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.config.LoomLangConfig;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.presmodels.AppVersionInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetAppVersionInfoParamsPresModel;
import com.vallalor.loom.rest.AnalyzerRegistry;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.semanticservice.MaestroSemanticServiceFactory;
import com.vallalor.loom.vizportal.AccessAndRefreshTokenManager;
import com.vallalor.maestro.vizportal.HttpClientUtils;
import com.vallalor.minerva.grpc.MinervaClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ProxySelector;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class AppLifecycle {
  private static final Logger logger = LoggerFactory.getLogger(AppLifecycle.class);

  /**
   * Number of delete attempts for the database file in stop. Each failed attempt waits 500 ms, so
   * giving up takes about 20 × 0.5 = 10 seconds.
   */
  private static final int DATABASE_DELETE_RETRY_LIMIT = 20;

  @Autowired private MetricRegistry metricRegistry;

  /**
   * Injected as a lazy proxy, so the real service is resolved on first use. That use happens only
   * in determineVersionInfo, for server-type environments.
   */
  @Lazy @Autowired ConnectionService connectionService;

  /**
   * Used only when the anidTelemetry feature flag is on and the event source is a desktop type, to
   * call startEndeavour.
   */
  @Autowired TelemetryService telemetryService;

  /** Used solely to set the java.net.ProxySelector default. */
  @Autowired private BypassLocalhostProxySelector bypassLocalhostProxySelector;

  /**
   * Source of the feature flag map handed to FeatureFlags during setup. The flags must be
   * initialized before sendAppStartTelemetry checks anidTelemetry.
   */
  @Autowired private MaestroAppConfigurationProperties maestroAppConfigurationProperties;

  /**
   * Copied into the DEBUG_MODE_ROW_LIMIT system property during setup, unless that property is
   * already set.
   */
  @Value("${maestro.interactive_mode_row_limit}")
  private Long interactiveModeRowLimit;

  // May be omitted in the application properties, in which case it is null.
  @Value("${maestro.telemetry.config.location:#{null}}")
  @VisibleForTesting
  String telemetryConfigLocation;

  /**
   * Path of a properties file that getTelemetryBuildVersion reads for Cli and Desktop
   * environments. When it is null, opening the file throws and the fallback text is returned.
   */
  @Value("${maestro.telemetry.buildVersion.location:#{null}}")
  @VisibleForTesting
  String telemetryBuildVersionLocation;

  /**
   * Defaults to false when the property is absent, and is passed to the telemetry config as the
   * server opt-in setting.
   */
  @Value("${shareproductusagedata.enabled:false}")
  @VisibleForTesting
  boolean serverOptInSetting;

  /** POD UUID of the server. */
  @Value("${saas.pod_uuid:#{null}}")
  @VisibleForTesting
  String tableauPodUuid;

  /** POD name. */
  @Value("${shareproductusagedata.pod.name:#{null}}")
  @VisibleForTesting
  String tableauPodName;

  /** Tableau cluster id. */
  @Value("${shareproductusagedata.cluster.id:#{null}}")
  @VisibleForTesting
  String clusterId;

  /**
   * Bound to features.EndeavourJavaLogs and passed to the telemetry config through
   * setInvalidContextLogged.
   */
  @Value("${features.EndeavourJavaLogs:false}")
  boolean invalidContextLogged;

  /**
   * Has no default. It is mapped to an LtEventSource that picks the version lookup branch in
   * determineVersionInfo and the span client start path in sendAppStartTelemetry.
   */
  @Value("${maestro.telemetry.environment.name}")
  @VisibleForTesting
  String telemetryEnvironmentName;

  /**
   * This endpoint and the one below default to null and are passed unchanged into the telemetry
   * config.
   */
  @Value("${maestro.telemetry.deprecatedEndpoint:#{null}}")
  String deprecatedTelemetryEndpoint;

  @Value("${maestro.telemetry.endeavour.endpoint:#{null}}")
  String endeavourTelemetryEndpoint;

  // Desktop app build version; null when the property is missing.
  @Value("${maestro.desktop.app.version.build:#{null}}")
  @VisibleForTesting
  String appBuildVersion;

  // Desktop app external version; null when the property is missing.
  @Value("${maestro.desktop.app.version.external:#{null}}")
  @VisibleForTesting
  String appExternalVersion;

  /** Enables the global http connection pool. */
  @Value("${maestro.http.connection.pool.enabled:false}")
  private boolean enableHttpConnectionPool;

  // Configurable size of http connection pool
  @Value("${maestro.http.connection.pool.maxTotal:300}")
  private int maxTotalHttpPoolSize;

  /**
   * The pool limits only take effect when enableHttpConnectionPool is true. The defaults allow 300
   * connections in total and 200 to any one route.
   */
  @Value("${maestro.http.connection.pool.maxPerRouteTotal:200}")
  private int maxPerRouteTotalHttpPoolSize;

  /**
   * These flag properties all default to false and are copied once into the static LoomLangConfig
   * setters during doSetup.
   */
  @Value("${maestro.featureFlags.convertAllRootCollationToBinary:false}")
  private boolean convertAllRootCollationToBinary;

  @Value("${maestro.featureFlags.dataSourceWithUserReferenceAsInput:false}")
  private boolean dataSourceWithUserReferenceAsInput;

  @Value("${maestro.featureFlags.propagateMonolithErrorMessage:false}")
  private boolean propagateMonolithErrorMessage;

  @VisibleForTesting
  @Value("${maestro.featureFlags.retireOutputToTde:false}")
  private boolean retireOutputToTde;

  @Value("${maestro.featureFlags.sharepointListsConnector:false}")
  private boolean sharepointListsConnectorEnabled;

  @Value("${maestro.featureFlags.skipExplicitTypeCastForNull:false}")
  private boolean skipExplicitTypeCastForNull;

  @Value("${maestro.featureFlags.writeToTCRM:false}")
  private boolean writeToTcrmEnabled;

  /**
   * Selects which native lifecycle client stop shuts down: the MinervaClient singleton when true,
   * otherwise the one from NativeApiLoader.
   */
  boolean useMinervaClient = true;

  /** Whether we started the native apis. */
  boolean isNativeStarted = false;

  /** Location of database file. */
  String hyperDatabaseDir = null;

  @PostConstruct
  public void start() {
    // Do setup in a separate thread so spring can initialize other beans in parallel
    Thread backgroundThread =
        new Thread() {
          @Override
          public void run() {
            try {
              doSetup();
            } catch (Exception ex) {
              logger.error("AppLifecycle initialization failed. Exiting process", ex);
              // A setup failure terminates the whole process with status 1, rather than leaving
              // the server running without the configuration doSetup installs.
              System.exit(1);
            }
          }
        };
    backgroundThread.start();
  }

  /** Shutdown resources and send down telemetry when the server is stopping. */
  @PreDestroy
  public void stop() {
    // The stop event is emitted before any resource is released. When anidTelemetry is on, the
    // span shutdown follows it.
    sendAppStopTelemetry();

    // Shutdown our temporary files
    TempFileProvider.getInstance().shutdown();

    // Shutdown the http connection pool
    HttpClientUtils.shutDownHttpConnectionPool();

    // Failures here are logged and swallowed, so the native API and database cleanup below still
    // run.
    try {
      // Close Maestro Semantics Service singleton
      MaestroSemanticServiceFactory.shutdown();
    } catch (Exception ex) {
      logger.warn("Error shutting down semantic service: " + ex.getMessage());
    }

    // Native shutdown and database deletion only happen when isNativeStarted is true; otherwise
    // stop goes straight to token revocation.
    if (isNativeStarted) {
      try {
        if (useMinervaClient) {
          MinervaClient.getInstance().shutdown();
        } else {
          NativeApiLoader.loadLifecycleApi().shutdown();
        }
      } catch (Throwable ex) {
        logger.warn("Error shutting down the native api", ex);
      }

      // Delete the local database file
      int retriesRemaining = DATABASE_DELETE_RETRY_LIMIT;
      boolean deleted = false;
      IOException persistentException = null;
      // Each pass decrements the counter first, so over 20 attempts the logged remaining count
      // runs from 19 down to 0.
      while (retriesRemaining > 0) {
        retriesRemaining--;
        try {
          // If maestro NativeAPI failed to start and operation is not successful, database file
          // won't be created.
          if (hyperDatabaseDir != null) {
            // deleteIfExists also succeeds when the file is already gone, so a missing file counts
            // as deleted.
            Files.deleteIfExists(Paths.get(hyperDatabaseDir));
            deleted = true;
          }
          // Exits after a successful delete or when no directory is recorded. In the null case
          // deleted stays false, but no exception was stored, so no error is logged.
          break;
        } catch (IOException ex) {
          logger.warn(
              String.format(
                  "Error when trying to delete temp database file. Retries Remaining: %d",
                  retriesRemaining),
              ex);
          persistentException = ex;
          try {
            // Waits 500 ms between attempts, including after the final failed one. An interrupt is
            // logged and the loop simply continues.
            Thread.currentThread().sleep(500);
          } catch (InterruptedException interruptedException) {
            logger.warn(
                "Caught interrupted exception waiting to delete database file.",
                interruptedException);
          }
        }
      }
      // Reports only when the loop ended with no successful delete after an IOException; the last
      // IOException seen is logged.
      if (deleted == false && persistentException != null) {
        logger.error("Failed to delete database file {}: {}", hyperDatabaseDir, persistentException.toString());
        logger.error("Exception:", persistentException);
      }
    }

    // Token revocation runs last, whether or not the native API was started.
    AccessAndRefreshTokenManager.getInstance().revokeAccessAndRefreshTokens();
  }

  public String getAppBuildVersion() {
    return appBuildVersion;
  }

  public String getAppExternalVersion() {
    return appExternalVersion;
  }

  /**
   * Order matters here. The proxy selector is set before any HTTP use, feature flags are
   * initialized before sendAppStartTelemetry reads anidTelemetry, and setupTelemetry configures
   * LoomEmitter before the start event is emitted. Exceptions propagate to the thread in start,
   * which exits the process.
   */
  private void doSetup() throws Exception {
    // Initialize the analyzer registry
    AnalyzerRegistry.init();

    // Set the default proxy selector before http calls are made.
    setupProxySelector();

    logger.info("Using maestro.http.connection.pool.enabled: {}", enableHttpConnectionPool);
    // Enable the shared http connection pool if configured
    if (enableHttpConnectionPool) {
      HttpClientUtils.enableHttpConnectionPool(
          maxTotalHttpPoolSize, maxPerRouteTotalHttpPoolSize);
    }

    // An existing JVM property wins: -DDEBUG_MODE_ROW_LIMIT=500 keeps 500 even when the configured
    // limit differs. A null configured limit leaves the property untouched.
    if ((System.getProperty("DEBUG_MODE_ROW_LIMIT") == null) && (interactiveModeRowLimit != null)) {
      System.setProperty("DEBUG_MODE_ROW_LIMIT", interactiveModeRowLimit.toString());
    }

    LoomLangConfig.setConvertAllRootCollationToBinary(convertAllRootCollationToBinary);
    LoomLangConfig.setPropagateMonolithErrorMessage(propagateMonolithErrorMessage);
    LoomLangConfig.setRetireOutputToTde(retireOutputToTde);
    LoomLangConfig.setSharepointListsConnectorEnabled(sharepointListsConnectorEnabled);
    LoomLangConfig.setSkipExplicitTypeCastForNull(skipExplicitTypeCastForNull);
    LoomLangConfig.setSupportDataSourceWithUserReferenceAsInput(
        dataSourceWithUserReferenceAsInput);
    LoomLangConfig.setWriteToTcrmEnabled(writeToTcrmEnabled);

    // Set up feature flags
    setupFeatureFlags(maestroAppConfigurationProperties);

    // Log telemetry settings
    logger.info("Telemetry config location: " + telemetryConfigLocation);
    logger.info("Telemetry build version location: " + telemetryBuildVersionLocation);
    logger.info("Tableau Server telemetry setting (true/false): " + serverOptInSetting);
    logger.info("Telemetry telemetryEnvironmentName setting: " + telemetryEnvironmentName);

    // Configure perf metrics
    configureMetrics();

    // Setup versions and telemetry
    StringBuilder buildVersion = new StringBuilder("No build version found.");
    StringBuilder externalVersion = new StringBuilder("No external version found.");

    // determineVersionInfo writes into the builders in place. When no branch applies or a lookup
    // fails, the placeholder texts above are what telemetry receives.
    determineVersionInfo(buildVersion, externalVersion);
    logger.info(
        "Build version: {}, external version: {}", buildVersion, externalVersion);

    // Must precede sendAppStartTelemetry, which emits through the LoomEmitter this call
    // configures. The start event carries only the build version.
    setupTelemetry(buildVersion.toString(), externalVersion.toString());

    sendAppStartTelemetry(buildVersion.toString());
  }

  /**
   * A SecurityException only logs a warning, and setup continues with the existing default
   * selector.
   */
  private void setupProxySelector() {
    try {
      ProxySelector.setDefault(bypassLocalhostProxySelector);
    } catch (SecurityException securityException) {
      logger.warn("The proxy selector could not be set. Using default instead.",
          securityException);
    }
  }

  private void setupFeatureFlags(MaestroAppConfigurationProperties maestroAppProperties) {
    FeatureFlags.initialize(maestroAppProperties.getFeatureFlags());
  }

  /**
   * Combines the injected properties with the resolved versions; the external version becomes the
   * current release.
   */
  LoomTelemetryConfig getTelemetryConfig(String buildVersion, String externalVersion) {
    return new LoomTelemetryConfig.Builder()
        .setConfigLocation(telemetryConfigLocation)
        .setTelemetryEnvironmentName(telemetryEnvironmentName)
        .setCurrentRelease(externalVersion)
        .setBuildVersion(buildVersion)
        .setServerOptInSetting(serverOptInSetting)
        .setTableauPodUuid(tableauPodUuid)
        .setTableauPodName(tableauPodName)
        .setClusterId(clusterId)
        .setDeprecatedEndpoint(deprecatedTelemetryEndpoint)
        .setEndeavourEndpoint(endeavourTelemetryEndpoint)
        .setInvalidContextLogged(invalidContextLogged)
        .build();
  }

  /**
   * Fetch the build version from the buildVersion properties file set by
   * maestro.telemetry.buildVersion.location.
   */
  String getTelemetryBuildVersion() {
    // Returns the buildVersionForCLI value, which is null if the file lacks that key. Any failure,
    // including a null location or a missing file, returns the fallback text instead.
    try {
      Properties prop = new Properties();
      logger.info("Opening telemetry build version from: {}",
                  telemetryBuildVersionLocation);
      prop.load(new FileInputStream(telemetryBuildVersionLocation));
      logger.info("Found the telemetry build version: {}",
                  prop.getProperty("maestro.telemetry.buildVersionForCLI"));
      return prop.getProperty("maestro.telemetry.buildVersionForCLI");
    } catch (Exception e) {
      logger.error("Unable to get build version info from buildVersion properties file", e);
    }
    return "No Build Version Found";
  }

  @VisibleForTesting
  void setupTelemetry(String buildVersion, String externalVersion) {
    LoomTelemetryConfig telemetryConfig = getTelemetryConfig(buildVersion, externalVersion);

    LoomEmitter.setTelemetryConfig(telemetryConfig);
  }

  /**
   * Fills the two builders in place from the first matching source: desktop properties when both
   * are set, then the properties file for Cli or Desktop, then the connection service for
   * server-type environments. For example, with only appBuildVersion set and a Cli environment,
   * the file is read and its value is written into both builders.
   */
  void determineVersionInfo(StringBuilder buildVersion, StringBuilder externalVersion) {
    LtEventSource telemEventSource =
        LtEventSource.fromEnvironmentName(telemetryEnvironmentName);
    // Both desktop properties must be set; with only one of them, the environment decides the
    // source instead.
    if (null != appBuildVersion && null != appExternalVersion) {
      buildVersion.replace(0, buildVersion.length(), appBuildVersion);
      externalVersion.replace(0, externalVersion.length(), appExternalVersion);

      logger.debug("Desktop app version info retreived.");

      // It's passed as property, so we assume it's in desktop mode
      if (!LtEventSource.Desktop.equals(telemEventSource)) {
        String msg = "Assumed in Desktop environment, because version info was provided but found env: {}";
        logger.debug(msg, telemetryEnvironmentName);
      }
    } else if (LtEventSource.Cli.equals(telemEventSource)
            || LtEventSource.Desktop.equals(telemEventSource)) {

      logger.debug("Fetching buildVersion for this env and eventSource: {}, {}", telemetryEnvironmentName,
              telemEventSource);
      // Cli and Desktop both read the build version from the properties file
      String buildVersionFromConfig = getTelemetryBuildVersion();
      logger.info("Build version found in telemetryConfig: {}", buildVersionFromConfig);
      // A null value means the key was missing, and the placeholders are kept. The fallback text
      // returned on failure is not null, so it replaces both placeholders.
      if (buildVersionFromConfig != null) {
        buildVersion.replace(0, buildVersion.length(), buildVersionFromConfig);
        // The external version gets the same value as the build version.
        externalVersion.replace(0, externalVersion.length(), buildVersionFromConfig);
      }
    } else if (LtEventSource.isServerType(telemEventSource)) {
      String msg = "Fetching buildVersion for this env: {}";
      logger.debug(msg, telemetryEnvironmentName);
      try {
        GetAppVersionInfoParamsPresModel params =
            new GetAppVersionInfoParamsPresModel();
        params.forceNumber = false;
        AppVersionInfoPresModel appInfo = connectionService.getAppVersionInfo(params);
        buildVersion.replace(0, buildVersion.length(), appInfo.appBuildVersion);
        externalVersion.replace(0, externalVersion.length(), appInfo.appExternalVersion);
      } catch (Exception e) {
        logger.error("Unable to get app version info", e);
      }
    }
  }

  private void sendAppStartTelemetry(String appTelemetryVersion) {
    LtEventSource eventSource =
        LtEventSource.fromEnvironmentName(telemetryEnvironmentName);

    // Starting the span client depends on anidTelemetry. Desktop-type sources go through
    // TelemetryService; other sources initialize the client on LoomEmitter directly.
    if (FeatureFlags.isFeatureFlagEnabled("anidTelemetry")) {
      if (LtEventSource.isDesktopType(eventSource)) {
        // Desktop starts endeavour through the telemetry service
        telemetryService.startEndeavour();
      } else {
        LoomEmitter.getInstance().initializeEndeavourClient(null);
      }
    }

    // Collect system info for the application start event
    Integer availableProcessors = null;
    Long totalMemory = null;
    // If a Runtime call fails, the value not yet read stays null and its payload entry carries
    // null.
    try {
      availableProcessors = Runtime.getRuntime().availableProcessors();
      totalMemory = Runtime.getRuntime().totalMemory();
    } catch (Exception ex) {
      logger.warn("failed to collect system info", ex);
    }

    // Seven entries describe the host and the build. The build version is the one resolved in
    // doSetup.
    List<LtEventPayloadEntry> payload = new ArrayList<>();
    payload.add(new LtEventPayloadEntry("availableProcessors", availableProcessors));
    payload.add(new LtEventPayloadEntry("jvmTotalMemory", totalMemory));
    payload.add(new LtEventPayloadEntry("country", LtApprovedString.GetCountryCode()));
    payload.add(new LtEventPayloadEntry("language",
                                        LtApprovedString.GetLanguageCode()));
    payload.add(new LtEventPayloadEntry("osName", LtApprovedString.GetOsName()));
    payload.add(new LtEventPayloadEntry("osVersion", LtApprovedString.GetOsVersion()));
    payload.add(new LtEventPayloadEntry("buildVersion", LtApprovedString.GetBuildVersion(appTelemetryVersion)));

    LoomEmitter.getInstance().emit(LtEventType.ApplicationStart, payload, null);
  }

  private void sendAppStopTelemetry() {
    LoomEmitter.getInstance().emit(LtEventType.ApplicationStop, null, null);

    // Mirrors the start path: the span shutdown is sent only when the same flag that started the
    // client is on.
    if (FeatureFlags.isFeatureFlagEnabled("anidTelemetry")) {
      LoomEmitter.getInstance().sendEndeavourShutdownSpan();
    }
  }

  private void configureMetrics() {
    // Only set up metrics if the env var or property loom.recordperf was set to true
    String perfRecordingOn = OsUtils.lookupEnvOrProp("loom.recordperf");

    // Only a case-insensitive true enables recording; an unset value or any other value leaves
    // metrics unreported.
    boolean isPerfRecordingOn = (null != perfRecordingOn)
                                && perfRecordingOn.equalsIgnoreCase("true");
    if (isPerfRecordingOn) {
      // Setup our log reporter and metric files
      File metricDir = Paths.get(MaestroRepository.getLocation(), "Metric").toFile();
      if (!metricDir.exists()) {
        metricDir.mkdirs();
      }

      // Writes the registry to CSV with rates per second and durations in milliseconds, formatted
      // for the default locale.
      CsvReporter reporter =
          CsvReporter.forRegistry(metricRegistry)
              .formatFor(Locale.getDefault())
              .convertRatesTo(TimeUnit.SECONDS)
              .convertDurationsTo(TimeUnit.MILLISECONDS)
              .build(metricDir);

      // Starts reporting at one-second intervals.
      reporter.start(1, TimeUnit.SECONDS);
    }
  }
}
