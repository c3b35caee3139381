/*
 * Carries every setting needed to launch a new native service process: repository and working
 * paths, language, licensing, logging, keystore and certificate, port details, SRM options, gRPC
 * message limit and run-as identity. The constructor hands the database choice, database
 * parameters and executable path to NativeServiceInstanceParams. It then checks that the database
 * option matches the kind of DbInstanceParams given, and only then copies the rest into final
 * fields. NativeStartupParams accepts this type only together with START_NEW_INSTANCE.
 */
package com.vallalor.loom.nativeapi.lifecycle;

import com.google.common.base.Preconditions;

/**
 * Complex list of parameters which describe how to start a Protocol/Query Server instance.
 */
public class StartNativeServiceInstanceParams extends NativeServiceInstanceParams {

  /**
   * The constructor keeps workingDir exactly as passed and does not fall back to this value.
   */
  public static final String DEFAULT_WORKING_DIR = ".";

  /**
   * Most settings are strings, including numeric ones such as the log rotate interval and port,
   * and are stored without any parsing or validation.
   */
  public final String userRepoLocation;
  public final String workingDir;
  public final String language;
  public final String repositoryLanguage;
  public final String crashDumpPath;
  public final String crashDumpTempPath;
  public final String processType;
  public final String flowProcessorLogDir;
  public final String checkLicenseApp;
  public final String licensingFile;
  public final String licensingAppLmreread;
  public final String serviceAppMode;
  public final String logId;
  public final String logDetail;
  public final String logLevel;
  public final String logRotate;
  public final String logRotateInterval;
  /**
   * The keystore, certificate file, keystore password and token are kept as plain strings;
   * disableEncryption below is a separate flag.
   */
  public final String keystore;
  public final String nativeRootCertificateFile;
  public final String keystorePassword;
  public final String authenticationToken;

  /**
   * The port here is a String, unlike the int port of UseExistingNativeServiceParams.
   */
  public final String javaProcessPid;
  public final String portFilePath;
  public final String port;
  public final boolean disableEncryption;
  public final boolean isSaas;
  public final String webDatasourcesDir;
  /**
   * Holds the whole SrmStartupOptions bundle rather than copying its thirteen values.
   */
  public final SrmStartupOptions srmStartupOptions;
  /**
   * An int, like the field of the same name in UseExistingNativeServiceParams.
   */
  public final int grpcMaxInboundMessageSize;
  public final int maxTabMinervaRestartAttempts;

  public final boolean isOauthServiceEnabled;

  public final boolean psUpdatesHwm;

  /**
   * The principal, keytab path and runAsAuthLinux flag are stored independently; nothing here
   * checks that they are consistent with one another.
   */
  public final String dataSourceRunAsPrincipal;
  public final String dataSourceRunAsKeytabPath;
  public final boolean runAsAuthLinux;

  public final String logTruncateSizeMB;
  public final String useJdbc;
  public final boolean jdbcServerDebug;

  /**
   * Every argument is positional and many adjacent parameters are Strings, so a swapped pair
   * compiles unnoticed. Only protocolServerExePath, startupOptions and dbInstanceParams go to the
   * superclass; the rest are stored here.
   */
  public StartNativeServiceInstanceParams(final String userRepoLocation, final String workingDir,
                                          final String language,
                                          final String repositoryLanguage,
                                          final String crashDumpPath, final String crashDumpTempPath,
                                          final String processType, final String flowProcessorLogDir,
                                          final String checkLicenseApp, final String licensingFile,
                                          final String licensingAppLmreread,
                                          final String serviceAppMode, final String logId,
                                          final String logDetail, final String logLevel,
                                          final String logRotate, final String logRotateInterval,
                                          final String keystore,
                                          final String nativeRootCertificate,
                                          final String keystorePassword,
                                          final String authenticationToken,
                                          final String javaProcessPid,
                                          final String portFilePath,
                                          final String port,
                                          final String protocolServerExePath,
                                          final boolean disableEncryption,
                                          final boolean isSaas,
                                          final String webDatasourcesDir,
                                          final DbStartupOptions startupOptions,
                                          final DbInstanceParams dbInstanceParams,
                                          final SrmStartupOptions srmStartupOptions,
                                          final int grpcMaxInboundMessageSize,
                                          final int maxTabMinervaRestartAttempts,
                                          final boolean isOAuthServiceEnabled,
                                          final boolean psUpdatesHwm,
                                          final String dataSourceRunAsPrincipal,
                                          final String dataSourceRunAsKeytabPath,
                                          final boolean runAsAuthLinux,
                                          final String logTruncateSizeMB,
                                          final String useJdbc,
                                          final boolean jdbcServerDebug) {
    // The super call must come first. It also sets the default maxThreadPool and the empty
    // additionalParameters map.
    super(startupOptions, dbInstanceParams, protocolServerExePath);
    // The only pairings accepted are START_NEW_DB_INSTANCE with StartNewDbInstanceParams and
    // USE_EXISTING_DB_INSTANCE with UseExistingDbInstanceParams. Anything else throws
    // IllegalStateException. For example, USE_SERVICE_DB_CONFIGURATION, a null dbInstanceParams,
    // or START_NEW_DB_INSTANCE with UseExistingDbInstanceParams all fail.
    Preconditions.checkState(
        (startupOptions == DbStartupOptions.START_NEW_DB_INSTANCE
            && dbInstanceParams instanceof StartNewDbInstanceParams)
            || (startupOptions == DbStartupOptions.USE_EXISTING_DB_INSTANCE
            && dbInstanceParams instanceof UseExistingDbInstanceParams));

    this.userRepoLocation = userRepoLocation;
    this.workingDir = workingDir;
    this.language = language;
    this.repositoryLanguage = repositoryLanguage;
    this.crashDumpPath = crashDumpPath;
    this.crashDumpTempPath = crashDumpTempPath;
    this.processType = processType;
    this.flowProcessorLogDir = flowProcessorLogDir;
    this.checkLicenseApp = checkLicenseApp;
    this.licensingFile = licensingFile;
    this.licensingAppLmreread = licensingAppLmreread;
    this.serviceAppMode = serviceAppMode;
    this.logId = logId;
    this.logDetail = logDetail;
    this.logLevel = logLevel;
    this.logRotate = logRotate;
    this.logRotateInterval = logRotateInterval;
    this.keystore = keystore;
    // The parameter nativeRootCertificate is stored under the differently named field
    // nativeRootCertificateFile.
    this.nativeRootCertificateFile = nativeRootCertificate;
    this.keystorePassword = keystorePassword;
    this.portFilePath = portFilePath;
    this.authenticationToken = authenticationToken;
    this.javaProcessPid = javaProcessPid;
    this.port = port;
    this.disableEncryption = disableEncryption;
    this.isSaas = isSaas;
    this.webDatasourcesDir = webDatasourcesDir;
    this.srmStartupOptions = srmStartupOptions;
    this.grpcMaxInboundMessageSize = grpcMaxInboundMessageSize;
    this.maxTabMinervaRestartAttempts = maxTabMinervaRestartAttempts;
    // The parameter isOAuthServiceEnabled maps to the field isOauthServiceEnabled, which is
    // spelled with a lowercase a.
    this.isOauthServiceEnabled = isOAuthServiceEnabled;
    this.psUpdatesHwm = psUpdatesHwm;
    this.dataSourceRunAsPrincipal = dataSourceRunAsPrincipal;
    this.dataSourceRunAsKeytabPath = dataSourceRunAsKeytabPath;
    this.runAsAuthLinux = runAsAuthLinux;
    this.logTruncateSizeMB = logTruncateSizeMB;
    this.useJdbc = useJdbc;
    this.jdbcServerDebug = jdbcServerDebug;
  }
}
