/*
 * Turns application properties into the flow-processing service beans and starts the native query
 * layer behind them. Properties arrive through @Value fields, and the bean methods pick
 * implementations from them: externalStorage selects in-memory or Redis caches and status maps,
 * and registerFlowOrchestrationBeans forces an in-memory status map and changes how the publisher,
 * auth utility and VizportalAdaptor are set up. getNativeLoomApi loads the native API and runs
 * initNativeApi either inline or on a daemon thread. initNativeApi sets the repository location,
 * checks the encryption files and connects through connectMinervaClient or connectQueryClient;
 * only after that does it register native functions and initialize LoomCompiler. Both connect
 * paths share AUTHENTICATION_TOKEN and the parameter map built by createAdditionalStartupParams.
 */
package com.vallalor.loom.rest.spring;

import com.codahale.metrics.MetricRegistry;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.flow.IFlowService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;
import com.vallalor.loom.ServiceFactory;
import com.vallalor.loom.analyzers.api.runtime.AnalysisQueryExecutor;
import com.vallalor.loom.base.Provider;
import com.vallalor.loom.cache.CacheFactory;
import com.vallalor.loom.cache.CachingMaterializationManager;
import com.vallalor.loom.cache.EntityCache;
import com.vallalor.loom.cache.EntityCacheInMemory;
import com.vallalor.loom.cache.EntityCacheInRedis;
import com.vallalor.loom.cache.MaterializationCache;
import com.vallalor.loom.cache.MaterializationCacheInMemory;
import com.vallalor.loom.cache.MaterializationCacheInRedis;
import com.vallalor.loom.cache.policy.LruCachePolicy;
import com.vallalor.loom.common.HyperRepository;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.common.telemetry.LoomTelemetryConfig;
import com.vallalor.loom.connection.HyperConnection;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.evaluators.aql.AqlQueryExecutor;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.floweditor.services.drafts.IFlowDraftServiceGrpc;
import com.vallalor.loom.grpc.IAuthorizationService;
import com.vallalor.datacatjavaclientinterfaces.IProjectService;
import com.vallalor.datacatjavaclientinterfaces.ISiteService;
import com.vallalor.loom.grpc.SiteSettingsServiceGrpc;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.backend.HyperTempDbProvider;
import com.vallalor.loom.lang.backend.RemoteHyperTempDbProvider;
import com.vallalor.loom.lang.backend.TempDbProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.InstanceBasedNodeCompilerFactory;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerRegistry;
import com.vallalor.loom.lang.operations.SuperTransformCompiler;
import com.vallalor.loom.nativeapi.InProcNativeEnvironment;
import com.vallalor.loom.nativeapi.LoomNativeEnvironment;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeLoomApi;
import com.vallalor.loom.nativeapi.NativeQueryApi;
import com.vallalor.loom.nativeapi.lifecycle.DbInstanceParams;
import com.vallalor.loom.nativeapi.lifecycle.DbStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.NativeServiceStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.NativeStartupParams;
import com.vallalor.loom.nativeapi.lifecycle.SrmStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.StartNativeServiceInstanceParams;
import com.vallalor.loom.nativeapi.lifecycle.StartNewDbInstanceParams;
import com.vallalor.loom.nativeapi.lifecycle.UseExistingDbInstanceParams;
import com.vallalor.loom.nativeapi.lifecycle.UseExistingNativeServiceParams;
import com.vallalor.loom.nodeCache.InputNodeCache;
import com.vallalor.loom.nodeCache.InputNodeCacheService;
import com.vallalor.loom.rest.ThreadPoolConfig;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.aspects.ExtendMaestroMdcAspect;
import com.vallalor.loom.rest.authentication.IAuthenticationService;
import com.vallalor.loom.rest.impl.DesktopIntegrationService;
import com.vallalor.loom.rest.impl.FlowAttachmentStatusService;
import com.vallalor.loom.rest.impl.LocaleService;
import com.vallalor.loom.rest.impl.MemoryMonitorService;
import com.vallalor.loom.rest.impl.NativeFunctionDefService;
import com.vallalor.loom.rest.impl.PerfRecordingServiceImpl;
import com.vallalor.loom.rest.impl.QuerySessionService;
import com.vallalor.loom.rest.resources.InputUnionResource;
import com.vallalor.loom.rest.runtime.StatusMap;
import com.vallalor.loom.rest.runtime.StatusMapInMemory;
import com.vallalor.loom.rest.runtime.StatusMapInRedis;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.FileService;
import com.vallalor.loom.rest.services.FlowExecutorService;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.vallalor.loom.rest.services.IDesktopIntegrationService;
import com.vallalor.loom.rest.services.ILicensingService;
import com.vallalor.loom.rest.services.ILocaleService;
import com.vallalor.loom.rest.services.IOAuthService;
import com.vallalor.loom.rest.services.IQuerySessionService;
import com.vallalor.loom.rest.services.MruFlowService;
import com.vallalor.loom.rest.services.PerfRecordingService;
import com.vallalor.loom.rest.services.StatusService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.runtime.AqlRunner;
import com.vallalor.loom.runtime.AqlRunnerFactory;
import com.vallalor.loom.runtime.AqlRunnerImpl;
import com.vallalor.loom.runtime.AqlRunnerProvider;
import com.vallalor.loom.runtime.Evaluator;
import com.vallalor.loom.runtime.ScalingThreadPoolExecutorAsync;
import com.vallalor.loom.runtime.ThreadPoolExecutorAsync;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsProvider;
import com.vallalor.loom.semanticservice.MaestroSemanticServiceFactory;
import com.vallalor.loom.tcrm.service.TcrmIntegrationService;
import com.vallalor.loom.tcrm.service.impl.TcrmIntegrationServiceImpl;
import com.vallalor.loom.vizportal.DatasourcePublisher;
import com.vallalor.loom.vizportal.TableauServerAuthUtil;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.minerva.grpc.MinervaClient;
import com.vallalor.minerva.lifecycle.MinervaStartupParams;
import com.elverel.sos.IRegistry;
import com.elverel.sos.Registry;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.StreamSupport;

import javax.annotation.Nonnull;
import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.system.ApplicationPid;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.env.AbstractEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.Environment;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

@Configuration
@EnableAspectJAutoProxy
@EnableConfigurationProperties(MaestroAppConfigurationProperties.class)
public class AppConfig {
    /**
     * Compared case-insensitively against process_type. In initNativeApi it turns on transient
     * hyper databases on SaaS, and in instanceInitOnce it disables the input union resource, so a
     * value such as "FlowEditor" matches too.
     */
    public static final String FLOWEDITOR_PROCESS_TYPE_STR = "floweditor";
    /**
     * Qualifier under which repositoryPath() publishes the decoded repository Path, so injection
     * points that ask for it by this name receive that bean.
     */
    public static final String REPOSITORY_PATH_KEY = "REPOSITORY_PATH";
    private final static Logger logger = LoggerFactory.getLogger(AppConfig.class);
    /**
     * Loaded once when the class is initialized and handed to every AqlRunnerImpl built in
     * getDefaultAqlRunner. The materialization caches call NativeApiLoader.loadQueryApi()
     * themselves rather than reading this field.
     */
    private final static NativeQueryApi queryApi = NativeApiLoader.loadQueryApi();
    /**
     * Format for the remote hyper endpoint, with hyperPort substituted for %s. Both connect paths
     * build it only when useRemoteHyper() is true.
     */
    private static final String TAB_TCP_LOCALHOST_URL = "tab.tcp://localhost:%s";
    /**
     * Message thrown by every externalStorage switch in this class when no case matches; %s
     * receives the value that was read.
     */
    private final String invalidExternalStorageMsg = "externalStorage flag value '%s' is not valid";
    /**
     * Working directory handed to the native service: as a constructor argument on the
     * query-client path and as minerva.default.working.dir on the minerva-client path.
     */
    private static final String DEFAULT_WORKING_DIR = ".";
    // Generate uuid for tabminerva service authentication
    private static final String AUTHENTICATION_TOKEN = UUID.randomUUID().toString();

    /**
     * Together with isColumboEnabled, this decides which service names getGRPCServiceName returns.
     * The same key is also forwarded to the native service through the pass-through list in
     * createAdditionalStartupParams.
     */
    @SuppressWarnings("unused")
    @Value("${ServiceDiscoveryFromConfiguration.enabled:false}")
    private boolean isServiceDiscoverConfigEnabled;

    /**
     * When true, getGRPCServiceName answers monolith_grpc for every interface except the
     * authentication and authorization ones, whatever isServiceDiscoverConfigEnabled says.
     */
    @SuppressWarnings("unused")
    @Value("${features.Columbo:false}")
    private boolean isColumboEnabled;

    /**
     * Only logged by instanceInitOnce. It is empty when the property is absent.
     */
    @SuppressWarnings("unused")
    @Value("${service.registry.directory:}")
    private String serviceRegistryDir;

    /**
     * Raw value that may be URL-encoded; repositoryPath() decodes it, and an absent property
     * leaves it empty. It is distinct from repositoryDir, which initNativeApi hands to
     * MaestroRepository.
     */
    @Value("${loom.repositorypath:}")
    private String repositoryPath;

    /**
     * The maestro.* placeholders here and below have no default after a colon, so each property
     * must exist in the environment or this configuration cannot be created. The next five
     * settings feed only the LruCachePolicy of the in-memory materialization cache; the Redis
     * branch ignores them.
     */
    @Value("${maestro.enable_cache_eviction}")
    private boolean enableCacheEviction;

    @Value("${maestro.cache_size_limit}")
    private long cacheSizeLimit;

    @Value("${maestro.cache_eviction_schedule_delay_in_ms}")
    private long cacheEvictionScheduleDelayInMs;

    @Value("${maestro.cache_eviction_schedule_period_in_ms}")
    private long cacheEvictionSchedulePeriodInMs;

    @Value("${maestro.enable_cache_entry_tombstone}")
    private boolean enableCacheEntryTombstone;

    /**
     * Passed to StatusMapInMemory as its staleness setting; the Redis status map does not receive
     * it.
     */
    @Value("${maestro.stale_time}")
    private long staleTime;

    /**
     * Handed to both status services created through ServiceFactory, along with
     * logFlowOperationTimings.
     */
    @Value("${maestro.row_limit}")
    private long rowLimit;

    /**
     * None of the orchestrator pool settings is read by a bean method here. Other components read
     * them through the public getters further down.
     */
    @Value("${maestro.flow_orchestrator_polling_status_period_ms}")
    private int orchestratorPollingStatusPeriod;

    @Value("${maestro.flow_orchestrator_core_pool_size}")
    private int orchestratorCorePoolSize;

    @Value("${maestro.flow_orchestrator_max_pool_size}")
    private int orchestratorMaxPoolSize;

    @Value("${maestro.flow_orchestrator_waiting_queue_size}")
    private int orchestratorWaitingQueueSize;

    @Value("${maestro.attachment_generation.flow_orchestrator_core_pool_size}")
    private int attachmentGenerationOrchestratorCorePoolSize;

    /**
     * Forwarded as the last argument of ServiceFactory.createFlowOperationService.
     */
    @Value("${maestro.require_authenticated_user_for_flow_run_user}")
    private boolean requireAuthenticatedUserForFlowRunUser;

    /**
     * Switches several beans into orchestration mode. getStatusMap then always returns an
     * in-memory map, getDatasourcePublisher and getTableauServerAuthUtil receive true, and
     * instanceInitOnce disables VizportalAdaptor.
     */
    @Value("${maestro.register_flow_orchestration_beans}")
    private boolean registerFlowOrchestrationBeans;

    /**
     * Pushed into MaestroSemanticServiceFactory by instanceInitOnce. It defaults to true when
     * unset.
     */
    @SuppressWarnings("unused")
    @Value("${maestro.data_role_cache.enabled:true}")
    private boolean dataRoleCacheEnabled;

    /**
     * Chooses between blocking bean creation on initNativeApi and running it on the
     * nativeLoomApiInitThread daemon thread.
     */
    @Value("${maestro.init_native_api_on_main_thread}")
    private boolean initializeNativeApiOnMainThread;

    /**
     * Retry count given to DatasourcePublisher in both of its construction branches.
     */
    @Value("${maestro.publish_datasource_retry_times}")
    private int publishDatasourceRetryTimes;

    /**
     * Purge frequency and expiry are exposed only through getters; the purge scheduler bean below
     * does not read them.
     */
    @Value("${purge_directories.frequency_s}")
    private long purgeTempDirectoryFrequencyInSecond;

    @Value("${purge_directories.expiry_s}")
    private long purgeTempDirectoryExpirationInSecond;

    @Value("${maestro.log_flow_operation_timings}")
    private boolean logFlowOperationTimings;

    /**
     * A non-empty value means an existing hyper listens on this local port (see useRemoteHyper).
     * The user and password below are sent only in that case.
     */
    @Value("${hyper.port:}")
    private String hyperPort;

    @Value("${hyper.connection.init_user:}")
    private String hyperUser;

    @Value("${hyper.connection.init_password:}")
    private String hyperPassword;

    /**
     * Joined with two fixed segments to form the hyper executable path that is passed when
     * attaching to a remote hyper instance.
     */
    @Value("${maestro.server_bin_path:}")
    private String serverBinPath;

    @Value("${native_api.protocolserver.exe_path:}")
    private String protocolServerExePath;

    @Value("${ext.service_version:}")
    private String flowProcessorVersion;

    @Value("${service.crashdump.dir:}")
    private String crashdumpPath;

    @Value("${service.crashdump.temp.dir:}")
    private String crashdumpTempPath;

    /**
     * An empty value makes connectMinervaClient write the repository under
     * minerva.desktop.repository.dir instead of minerva.flowprocessor.repository.dir. The value is
     * also compared with FLOWEDITOR_PROCESS_TYPE_STR.
     */
    @Value("${process_type:}")
    private String processType;

    @Value("${flowprocessor.log.dir:}")
    private String flowprocessorLogDir;

    @Value("${flowprocessor.repository.dir:}")
    private String repositoryDir;

    @Value("${checklicense.app:}")
    private String checkLicenseApp;

    @Value("${licensing.file:}")
    private String licensingFile;

    @Value("${licensing.app.lmreread:}")
    private String licensingAppLmreread;

    @Value("${native_api.logid:}")
    private String nativeApiLogId;

    @Value("${flowprocessor.native_api.log.detail:}")
    private String nativeApiLogDetail;

    @Value("${flowprocessor.native_api.log.level:}")
    private String nativeApiLogLevel;

    /**
     * Kept as strings because both connect paths forward them as text. The minerva path sends them
     * under log.rotate and log.rotate_interval.
     */
    @Value("${maestro.tabminerva.log.rotate:true}")
    private String logRotate;

    @Value("${maestro.tabminerva.log.rotate_interval:86400}")
    private String logRotateInterval;

    @Value("${maestro.tabminerva.max_inbound_message_size:33554432}") // Default 32 MB
    private int grpcMaxInboundMessageSize;

    @Value("${minerva.GRPC_ARG_KEEPALIVE_TIME_MS:300000}") // Default 5 minutes
    private int queryServiceKeepAliveTimeMs;

    @Value("${minerva.GRPC_ARG_KEEPALIVE_TIMEOUT_MS:900000}") // Default 15 minutes
    private int queryServiceKeepAliveTimeOutMs;

    @Value("${minerva.use_grpc_helper_auth:false}")
    private boolean useGrpcHelperAuth;

    /**
     * Sent as minerva.query_cache.disable on both query-client branches, but on the minerva-client
     * path only when tabminerva is spawned. It defaults to true.
     */
    @Value("${minerva.query_cache.disable:true}")
    private boolean disableQueryCache;

    /**
     * Makes initNativeApi call connectMinervaClient instead of connectQueryClient.
     */
    @Value("${minerva.use_minerva_client:true}")
    private boolean useMinervaClient;

    /**
     * The keystore password, native keystore and root certificate reach the native service only on
     * the query-client path that starts tabminerva. When encryption is on and both file paths are
     * set, initNativeApi checks that both files exist.
     */
    @Value("${server.ssl.key-store-password:}")
    private String keystorePassword;

    @Value("${server.ssl.native-key-store:}")
    private String nativeKeyStore;

    @Value("${server.ssl.native-root-certificate:}")
    private String nativeRootCertificate;

    @Value("${server.ssl.key-strength:2048}")
    private int encryptionKeyStrength;

    /**
     * A string that defaults to "0". connectMinervaClient parses it with Integer.parseInt, so a
     * non-numeric value fails startup there with NumberFormatException, while connectQueryClient
     * passes the text through unchanged.
     */
    @Value("${flowprocessor_0.tabminerva.port:0}")
    private String tabMinervaPort;

    /**
     * Inverted into minerva.encryption.enable, so true here sends "false" there. It also skips the
     * keystore checks in initNativeApi.
     */
    @Value("${flowprocessor.tabminerva.disableencryption:false}")
    private boolean tabMinervaDisableEncryption;

    /**
     * Only the query-client path forwards this startup retry count.
     */
    @Value("${flowprocessor.tabminerva.retrystartup:10}")
    private int maxTabMinervaStartupRetries;

    /**
     * Reads the same saas.enabled key as isTableauCloud below, so the two fields always hold the
     * same value.
     */
    @Value("${saas.enabled:false}")
    private boolean isSaas;

    @Value("${flowprocessor.webdatasources.dir:}")
    private String webDatasourcesDir;

    @Value("${service.app.mode:}") private String serviceAppMode;

    /**
     * Resource manager settings. The string-valued ones default to empty and are forwarded as
     * text; the boolean ones go through Boolean.toString on the minerva path and into
     * SrmStartupOptions on the query path.
     */
    @Value("${native_api.check_interval_seconds:}") private String srmCheckIntervalSeconds;
    @Value("${native_api.resource_manager_port:}") private String srmPort;
    @Value("${native_api.cpu_limit_enabled:true}") private boolean srmCpuLimitEnabled;
    @Value("${native_api.cpu_limit_percentage:}") private String srmCpuLimitPercentage;
    @Value("${native_api.cpu_limit_max_duration_minutes:}") private String srmCpuLimitMaxDurationMinutes;
    @Value("${native_api.cpu_limit_write_mini_dump:true}") private boolean srmCpuLimitWriteMiniDump;
    @Value("${native_api.memory_limit_enabled:true}") private boolean srmMemoryLimitEnabled;
    @Value("${native_api.memory_limit_per_process_gb:}") private String srmMemoryLimitPerProcessGb;
    @Value("${native_api.memory_limit_all_processes_gb:}") private String srmMemoryLimitAllProcessesGb;
    @Value("${native_api.memory_limit_write_mini_dump:false}") private boolean srmMemoryLimitWriteMiniDump;
    @Value("${native_api.memory_limit_enable_full_dump:false}") private boolean srmMemoryLimitEnableFullDump;
    @Value("${native_api.logging_multiple:}") private String srmLoggingMultiple;
    @Value("${native_api.initial_delay_seconds:}") private String srmInitialDelaySeconds;
    /**
     * -1 marks the port as unset, and getExternalTabMinervaPort then falls back from the minerva
     * port to the flow query service port.
     */
    @Value("${flowqueryservice.port:-1}") private int externalFlowQueryServicePort;
    @Value("${flowminerva.port:-1}") private int externalTabMinervaPort;
    /**
     * Both hosts default to localhost, which getExternalTabMinervaHostHelper treats as unset for
     * the minerva host.
     */
    @Value("${flowqueryservice.host:localhost}") private String externalFlowQueryServiceHost;
    @Value("${flowminerva.host:localhost}") private String externalTabMinervaHost;

    /**
     * When true, tabminerva is started by this process on whichever connect path is taken. When
     * false, both paths attach to the host and port returned by getExternalTabMinervaHost and
     * getExternalTabMinervaPort.
     */
    @Value("${maestro.start_prep_service:true}")
    private boolean startTabMinerva;

    /**
     * Spring converts the text by constant name, so the value must be exactly IN_MEMORY or REDIS.
     */
    @Value("${maestro.floweditor.externalStorage:IN_MEMORY}")
    private ExternalStorage externalStorage;

    /**
     * Redis database index shared by the entity cache, the materialization cache, the Redis status
     * map and the input node cache.
     */
    @SuppressWarnings("unused")
    @Value("${redis.database.flow_editor:1}")
    private int redisDatabase;

    /**
     * Each of these four flags can be overridden at runtime through checkParameter, by an
     * environment variable or system property that has the same name as its field.
     */
    @Value("${maestro.query.useJaxbSerialization:false}") private boolean useJaxbSerialization;

    @Value("${maestro.query.useCompression:false}") private boolean useQueryCompression;

    @Value("${maestro.query.retrySerializationOnFailure:true}") private boolean retrySerializationOnFailure;

    @Value("${maestro.query.collectSerializationMetrics:false}") private boolean collectSerializationMetrics;

    /**
     * Forwarded only to StartNativeServiceInstanceParams on the query-client path.
     */
    @Value("${maestro.floweditor.psUpdatesHwm:false}")
    private boolean psUpdatesHwm;

    @SuppressWarnings("unused")
    @Value("${java.io.tmpdir:}") private String serviceTempDir;

    @Value("${flowprocessor.output.database_allowed:true}") private boolean writeToDatabaseAllowed;

    /**
     * The effective value comes from isWriteToMsSqlUsingRunAsEnabled, which returns false whenever
     * saas.enabled is true.
     */
    @Value("${maestro.output.write_to_mssql_using_runas:false}") private boolean writeToMsSqlUsingRunAsEnabled;

    @Value("${saas.enabled:false}") private boolean isTableauCloud;

    /**
     * The run-as principal, keytab path and Linux run-as flag reach the native service on both
     * connect paths, but only when tabminerva is started locally.
     */
    @Value("${native_api.datasource_runas_principal:}") private String dataSourceRunAsPrincipal;
    @Value("${native_api.datasource_runas_keytab_path:}") private String dataSourceRunAsKeytabPath;
    @Value("${features.RunAsAuthLinux:false}") private boolean runAsAuthLinux;
    @Value("${internal.replaceConductorFilesWithSymlinks:false}") private boolean replaceFilesWithSymlinks;
    /**
     * Passed to NativeStartupParams on every branch except the minerva-client branch that spawns
     * tabminerva, which passes false.
     */
    @Value("${maestro.multi_session_validation.enabled:false}") private boolean isMultiSessionValidationEnabled;

    @Value("${maestro.sessionmanagement.enabled:false}") private boolean isSessionManagementEnabled;

    /**
     * Forwarded as log.truncate_size_mb on the minerva path and as a constructor argument on the
     * query path.
     */
    @Value("${maestro.tabminerva.log.truncate_size_mb:128}") private String logTruncateSizeMB;
    /**
     * The heartbeat interval, retry count and expiration apply only to
     * MaterializationCacheInRedis.
     */
    @Value("${maestro.materializationCache.heartBeatIntervalInMs:1000}") private int materializationCacheHeartBeatIntervalInMs;
    @Value("${maestro.materializationCache.heartBeatRetry:100}") private int materializationCacheHeartBeatRetry;
    @Value("${maestro.materializationCache.heartBeatExpirationInMs:600000}") private int materializationCacheHeartBeatExpirationInMs;

    /**
     * With their empty defaults these boxed fields become null. ThreadPoolConfig's ...OrDefault
     * accessors then supply the values used by the Java pools and the native thread limit.
     */
    @Value("${maestro.coreThreadCount:}") private Integer coreThreadCount;
    @Value("${maestro.maxThreadCount:}") private Integer maxThreadCount;
    @Value("${maestro.coreThreadKeepAliveInMs:}") private Long coreThreadKeepAliveInMs;
    /**
     * Makes getAsyncPool build ScalingThreadPoolExecutorAsync instead of ThreadPoolExecutorAsync.
     * maxThreadPoolQueue is passed as the last argument to either one.
     */
    @Value("${maestro.featureFlags.scalingThreadPool:false}") private boolean enableScalingThreadPool;
    @Value("${maestro.maxThreadPoolQueue:8192}") private int maxThreadPoolQueue;
    @Value("${maestro.maxQueryThreadCount:}") private Integer maxQueryThreadCount;

    @Value("${maestro.cacheServerWaitInMinutes:20}")
    private int cacheServerWaitInMinutes;

    /**
     * Passed to the licensing service factory and also forwarded to the native service as
     * features.MaestroFlowEditingServerV1.
     */
    @Value("${features.MaestroFlowEditingServerV1:false}") private boolean maestroFlowEditingServerV1;

    /**
     * Written as features.Minerva_GetLatestAccessToken near the end of
     * createAdditionalStartupParams, after the loom.nativeFeature. entries, so it replaces any
     * entry of the same name that came from that prefix.
     */
    @Value("${maestro.minerva.get_latest_access_token.enabled:false}") private boolean getLatestAccessTokenEnabled;
    @Value("${maestro.documentservice.publish_flow_extract_keychain:false}") private boolean publishFlowExtractKeychain;
    /**
     * Sent as features.PrepPerfRecordingGRPCService, also after the prefix entries, so this field
     * decides the final value.
     */
    @Value("${maestro.perfrecording.enable:false}") private boolean enableMaestroPerfRecording;

    @Bean
    public static PropertySourcesPlaceholderConfigurer propertySourcesPlaceholderConfigurer() {
        return new PropertySourcesPlaceholderConfigurer();
    }

    public boolean replaceFilesWithSymlinks() {
        return replaceFilesWithSymlinks;
    }

    /**
     * This is to allow configuring if redis or in memory is used for multiple applications
     *
     */
    public enum ExternalStorage {
        /**
         * Each constant maps to one branch in getEntityCache, getMaterializationCache and
         * getStatusMap. REDIS also turns on the Redis backing of the input node cache in
         * instanceInitOnce.
         */
        IN_MEMORY,
        REDIS
    }

    /**
     * Read directly by createAdditionalStartupParams and lookupPropsWithPrefixRemoved; the latter
     * casts it to AbstractEnvironment to walk the property sources.
     */
    @Autowired private Environment env;
    @Autowired private MaestroAppConfigurationProperties appConfigurationProperties;

    // Set when the ConnectionService bean is created.
    ConnectionService connectionService;

    /**
     * Field-injected from the context. The bean methods and init helpers below take a
     * NativeLoomApi parameter with the same name, which hides this field inside them.
     */
    @Autowired private NativeLoomApi nativeLoomApi;

    @Bean
    public IRegistry getRegistry(ApplicationContext applicationContext) {
        return new Registry(applicationContext);
    }

    /**
     * Exposes the URL-decoded repository path as a bean.
     *
     * @return the repository path
     */
    @Bean
    @Qualifier(REPOSITORY_PATH_KEY)
    @Scope(value = ConfigurableBeanFactory.SCOPE_SINGLETON)
    public Path repositoryPath() throws UnsupportedEncodingException {
        // URLDecoder turns percent escapes and '+' into characters, so a configured
        // "my+repo%2Fdata" becomes the path my repo/data. An unset property decodes to an empty
        // string, and Paths.get then gives an empty path.
        return Paths.get(URLDecoder.decode(repositoryPath, StandardCharsets.UTF_8.name()));
    }

    @Bean
    public AsyncRunner getAsyncPool() {
        // A new map is created on each call and handed to the chosen executor along with the
        // thread counts resolved through ThreadPoolConfig.
        ConcurrentMap<Class<?>, ThreadPoolExecutor> threadPoolMap = new ConcurrentHashMap<>();
        ThreadPoolConfig threadPoolConfig = getThreadPoolConfig();
        logger.info("Core thread: {}, Max thread: {}, Max query thread: {}, thread Keepalive: {}, Scaling thread pool "
                        + "enabled: {}",
                threadPoolConfig.coreThreadsOrDefault(), threadPoolConfig.maxThreadsOrDefault(),
                threadPoolConfig.maxQueryThreadsOrDefault(), threadPoolConfig.keepAliveTimeOrDefault(),
                enableScalingThreadPool);

        AsyncRunner runner = null;
        if (enableScalingThreadPool) {
            // Both variants take the same arguments in the same order. Changing the flag swaps the
            // executor class but leaves the sizing unchanged.
            runner = new ScalingThreadPoolExecutorAsync(threadPoolMap, threadPoolConfig.coreThreadsOrDefault(),
                    threadPoolConfig.maxThreadsOrDefault(), threadPoolConfig.keepAliveTimeOrDefault(),
                    maxThreadPoolQueue);
        } else {
            runner = new ThreadPoolExecutorAsync(threadPoolMap, threadPoolConfig.coreThreadsOrDefault(),
                    threadPoolConfig.maxThreadsOrDefault(), threadPoolConfig.keepAliveTimeOrDefault(),
                    maxThreadPoolQueue);
        }
        return runner;
    }

    @Bean
    public TempDbProvider getTempDbProvider() {
        // A set hyper.port gives the remote provider keyed on LOCAL_DATABASE_PATH; otherwise the
        // shared HyperTempDbProvider.INSTANCE is used.
        return useRemoteHyper() ? RemoteHyperTempDbProvider.getInstance(LoomNativeEnvironment.LOCAL_DATABASE_PATH) :
               HyperTempDbProvider.INSTANCE;
    }

    @Bean
    public EntityCache getEntityCache(@Qualifier(value = "jedisPoolWithLoggingAndTTL") JedisPoolWithLogging jedisPool) {

        EntityCache entityCache;

        // The pool parameter is resolved before the switch runs, so a jedisPoolWithLoggingAndTTL
        // bean must exist even when IN_MEMORY is chosen.
        switch (externalStorage) {
            case IN_MEMORY:
                entityCache = new EntityCacheInMemory();
                break;
            case REDIS:
                entityCache = new EntityCacheInRedis(jedisPool, redisDatabase);
                break;
            default:
                throw new RuntimeException(String.format(invalidExternalStorageMsg, externalStorage));
        }

        return entityCache;
    }

    @Bean
    public MaterializationCache getMaterializationCache(@Qualifier(value = "jedisPoolWithLoggingAndTTL")
                                                        JedisPoolWithLogging jedisPool) {
        MaterializationCache materializationCache = null;

        switch (externalStorage) {
            case IN_MEMORY:
                // The in-memory cache receives an LRU policy built from five maestro cache
                // properties, in this order: size limit, eviction start delay, eviction period,
                // eviction flag and tombstone flag.
                materializationCache = new MaterializationCacheInMemory(
                        new LruCachePolicy(cacheSizeLimit, cacheEvictionScheduleDelayInMs,
                                cacheEvictionSchedulePeriodInMs, enableCacheEviction, enableCacheEntryTombstone),
                        NativeApiLoader.loadQueryApi());
                break;
            case REDIS:
                // The Redis cache gets the query API, the pool, the database index and the three
                // heartbeat settings; the LRU properties play no part here.
                materializationCache = new MaterializationCacheInRedis(NativeApiLoader.loadQueryApi(), jedisPool,
                        redisDatabase, materializationCacheHeartBeatIntervalInMs, materializationCacheHeartBeatRetry,
                        materializationCacheHeartBeatExpirationInMs);
                break;
            default:
                throw new RuntimeException(String.format(invalidExternalStorageMsg, externalStorage));
        }
        return materializationCache;
    }

    @Bean
    public CachingMaterializationManager getCachingMaterializationManager(MaterializationCache materializationCache,
                                                                          EntityCache entityCache) {
        // Publishing the cache to CacheFactory before building the manager means static
        // CacheFactory lookups and this manager use the same MaterializationCache instance.
        CacheFactory.setMaterializationCache(materializationCache);
        // getTempDbProvider() is a @Bean method on a @Configuration class, so this direct call
        // goes through Spring's configuration proxy and returns the container's singleton instead
        // of building a new provider.
        return new CachingMaterializationManager(getTempDbProvider(), materializationCache, entityCache);
    }

    /**
     * Use remote hyper if the appropriate property hyper.port has been set. Otherwise we will
     * spawn it.
     *
     * @return true if we should attach to an existing hyper. false if we should start a new one.
     */
    private boolean useRemoteHyper() {
        // For example, hyper.port=7483 gives true, while the empty default or a missing property
        // gives false.
        return !Strings.isNullOrEmpty(hyperPort);
    }

    @Bean
    public ExtendMaestroMdcAspect extendMaestroMdcAspect() {
        return new ExtendMaestroMdcAspect();
    }

    @Bean
    public ConnectionService getConnectionService(@Nonnull RelativePathResolverFactory relativePathResolverFactory,
                                                  @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory,
                                                  @Nonnull ErrorSanitizer errorSanitizer) {
        // Also kept on the field so the no-argument getConnectionService() can return it; that
        // getter returns null until this bean method has run.
        this.connectionService = ServiceFactory.createConnectionService(relativePathResolverFactory,
                encryptionKeyRetrieverFactory, errorSanitizer);
        return this.connectionService;
    }

    @Bean
    public FileService getFileService() {
        return ServiceFactory.createFileService();
    }

    @Bean
    public MruFlowService getMruFlowService() {
        return ServiceFactory.createMruFlowService();
    }

    @Bean
    public PerfRecordingService getPerfRecordingService() {
        // PerfRecordingServiceImpl and QuerySessionService are each built on the lifecycle API
        // obtained from NativeApiLoader.
        return new PerfRecordingServiceImpl(NativeApiLoader.loadLifecycleApi());
    }

    @Bean
    public AnalysisQueryExecutor getAnalysisQueryExecutor(AsyncRunner aqlQueryRunnerPool,
                                                          Provider<Entity, AqlRunner> availableRunners) {
        // Shares the AsyncRunner from getAsyncPool and the runner provider from
        // getAvailableRunners with getEvaluator.
        return new AqlQueryExecutor(aqlQueryRunnerPool, availableRunners);
    }

    @Bean
    public ExpressionCompiler getFederationCompiler() {
        return LoomCompiler.getFederationCompiler();
    }

    @Bean
    public NativeFunctionDefService getNativeFunctionDefService() {
        return new NativeFunctionDefService();
    }

    @Bean
    public StatusMap getStatusMap(@Qualifier(value = "jedisPoolWithLoggingAndTTL") JedisPoolWithLogging jedisPool) {
        // Orchestration mode ignores externalStorage and always keeps statuses in memory, subject
        // to staleTime.
        if (registerFlowOrchestrationBeans) {
            return new StatusMapInMemory(staleTime);
        } else {
            switch (externalStorage) {
                case IN_MEMORY:
                    return new StatusMapInMemory(staleTime);
                case REDIS:
                    return new StatusMapInRedis(jedisPool, redisDatabase);
                default:
                    throw new RuntimeException(String.format(invalidExternalStorageMsg, externalStorage));
            }
        }
    }

    @Bean
    @Primary
    public StatusService getStatusService(StatusMap statusMap, ErrorSanitizer errorSanitizer,
                                          MaterializationCache materializationCache) {
            // @Primary makes this bean the one injected by type when several StatusService
            // candidates exist, as in getFlowExecutorService.
            return ServiceFactory.createStatusService(rowLimit, logFlowOperationTimings, statusMap, errorSanitizer,
                    materializationCache);
    }


    @Bean
    public FlowAttachmentStatusService getFlowAttachmentStatusService(StatusMap statusMap,
                                                                      ErrorSanitizer errorSanitizer,
                                                                      MaterializationCache materializationCache) {
        // Built from the same row limit, timing flag, status map and materialization cache as the
        // primary status service.
        return ServiceFactory.createFlowAttachmentStatusService(rowLimit, logFlowOperationTimings, statusMap,
                errorSanitizer, materializationCache);
    }

    /**
     * Add the telemetry service.
     *
     * @return The singular instance of the telemetry service.
     */
    @Bean
    public TelemetryService getTelemetryService(ILicensingService licensingService) {
        return ServiceFactory.createTelemetryService(licensingService);
    }

    @Bean
    public SamplingLimits getSamplingLimitConfig() {
        // Only the sampling row maximum from the bound app settings is carried over.
        return new SamplingLimits(
            appConfigurationProperties.getAppSettings().getSamplingMaxRowLimit()
        );
    }

    /**
     * Add the singular {@link FlowExecutorService}.
     *
     * @return The singular instance of the {@link FlowExecutorService}.
     */
    @Bean
    public FlowExecutorService getFlowExecutorService(LoomEngine loomEngine, StatusService statusService,
                                                      SamplingLimits samplingLimits, ErrorSanitizer errorSanitizer) {
        return ServiceFactory.createFlowExecutorService(loomEngine, statusService, samplingLimits, errorSanitizer);
    }

    /**
     * Add the singular {@link FlowOperationService}.
     *
     * @return The singular {@link FlowOperationService} instance.
     */
    @Bean
    public FlowOperationService getFlowOperationService(
            NativeLoomApi nativeLoomApi,
            FlowExecutorService flowExecutorService,
            StatusService statusService,
            TelemetryService telemetryService,
            AsyncRunner asyncRunner,
            ExpressionCompiler federationCompiler,
            NodeCompilerFactory nodeCompilerFactory,
            DataServerAdapter dataServerAdapter,
            VizportalAdaptorFactory vizportalAdaptorFactory,
            SamplingLimits samplingLimits,
            ErrorSanitizer errorSanitizer,
            @Nonnull RelativePathResolverFactory relativePathResolverFactory,
            @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory
    ) {
        // The factory's argument order differs from this method's parameter order:
        // dataServerAdapter comes before asyncRunner, and requireAuthenticatedUserForFlowRunUser
        // is added at the end.
        return ServiceFactory.createFlowOperationService(nativeLoomApi, flowExecutorService, statusService,
                telemetryService, dataServerAdapter, asyncRunner, federationCompiler, nodeCompilerFactory,
                vizportalAdaptorFactory, samplingLimits, errorSanitizer, relativePathResolverFactory,
                encryptionKeyRetrieverFactory, requireAuthenticatedUserForFlowRunUser);
    }

    @Bean
    public MetricRegistry getMetricsRegistry() {
        return new MetricRegistry();
    }

    @Bean
    public TcrmIntegrationService getTcrmIntegrationService(SalesforceCredentialsProvider credentialsProvider) {
        return new TcrmIntegrationServiceImpl(credentialsProvider);
    }

    @Bean
    public DatasourcePublisher getDatasourcePublisher(TableauServerAuthUtil tableauServerAuthUtil) {
        // The first constructor argument simply mirrors registerFlowOrchestrationBeans.
        if (registerFlowOrchestrationBeans) {
            return new DatasourcePublisher(true, publishDatasourceRetryTimes, tableauServerAuthUtil);
        } else {
            return new DatasourcePublisher(false, publishDatasourceRetryTimes, tableauServerAuthUtil);
        }
    }

    @Bean
    public TableauServerAuthUtil getTableauServerAuthUtil(ProxyClientFactory proxyClientFactory) {
        // The service name is computed here through getGRPCServiceName(IFlowService.class). It is
        // flowservice when configuration discovery is on and Columbo is off, and monolith_grpc
        // otherwise.
        return new TableauServerAuthUtil(
                proxyClientFactory,
                registerFlowOrchestrationBeans,
                getGRPCServiceName(IFlowService.class)
        );
    }

    @Bean
    public Evaluator getEvaluator(ExpressionCompiler expressionCompiler,
                                  NodeCompilerFactory nodeCompilerFactory,
                                  AsyncRunner executorAsyncPool,
                                  DatasourcePublisher datasourcePublisher,
                                  Provider<Entity, AqlRunner> availableRunners,
                                  SamplingLimits samplingLimits,
                                  TcrmIntegrationService tcrmIntegrationService) {
        // Uses the same runner provider and AsyncRunner as the analysis query executor, together
        // with the publisher, sampling limits and Tcrm service built above.
        return new Evaluator(availableRunners, executorAsyncPool, expressionCompiler,
                             nodeCompilerFactory, datasourcePublisher, samplingLimits, tcrmIntegrationService);
    }

    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_SINGLETON)
    public Provider<Entity, AqlRunner> getAvailableRunners(@Autowired List<AqlRunnerFactory> aqlRunnerFactories) {
        // The raw Provider cast lets AqlRunnerProvider be returned as Provider<Entity, AqlRunner>.
        // getDefaultAqlRunner() goes through the configuration proxy, so the singleton default
        // runner is reused.
        return (Provider) new AqlRunnerProvider(aqlRunnerFactories, getDefaultAqlRunner());
    }

    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_SINGLETON)
    public NodeCompilerFactory nodeCompilerFactory(@Autowired List<Map<Class<?>, NodeCompilerFactory>> dynamicRegistrations) {
        // Starts from a copy, so the static registry map itself is not modified. Each dynamic map
        // is then applied in list order, and a later map overwrites an earlier entry for the same
        // node class.
        Map<Class<?>, NodeCompilerFactory> registrations = new HashMap<>(NodeCompilerRegistry.getStaticCompilerFactories());
        dynamicRegistrations.forEach(registrations::putAll);
        // The wrapped steps that no dynamic map took create their actions' compilers (a clean
        // step's multi-row calculation) from these registrations too.
        NodeCompilerFactory actionFactory = new InstanceBasedNodeCompilerFactory(registrations);
        SuperTransformCompiler.register(actionFactory).forEach((nodeClass, create) -> registrations.replace(nodeClass,
                NodeCompilerRegistry.getStaticCompilerFactories().get(nodeClass), create::create));

        // A second factory over the final map, so lookups through it see the replacements made
        // above.
        return new InstanceBasedNodeCompilerFactory(registrations);
    }

    private boolean useJaxb() {
        return checkParameter(useJaxbSerialization, "useJaxbSerialization");
    }

    private boolean compressQueries() {
        return checkParameter(useQueryCompression, "useQueryCompression");
    }

    private boolean collectQuerySerializationMetrics() {
        return checkParameter(collectSerializationMetrics, "collectSerializationMetrics");
    }

    private boolean retryQuerySerialization() {
        return checkParameter(retrySerializationOnFailure, "retrySerializationOnFailure");
    }

    /**
     * Reads the override with OsUtils.lookupEnvOrProp and matches it case-insensitively. "TRUE"
     * returns true and "False" returns false; anything else, such as "yes" or a missing value,
     * falls back to the configured param. Every accepted override is logged at warn level.
     */
    private boolean checkParameter(boolean param, String envVar) {
        String override = OsUtils.lookupEnvOrProp(envVar);

        if (override != null && override.equalsIgnoreCase("true")) {
            logger.warn("Command line override of " + envVar + " set to true.");
            return true;
        } else if (override != null && override.equalsIgnoreCase("false")) {
            logger.warn("Command line override of " + envVar + " set to false.");
            return false;
        } else {
            // otherwise we return the parameter passed in.
            return param;
        }
    }

    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_SINGLETON)
    protected AqlRunner getDefaultAqlRunner() {
        boolean jaxb = useJaxb();
        boolean compress = compressQueries();
        boolean retry = retryQuerySerialization();
        boolean getSerializationMetrics = collectQuerySerializationMetrics();

        // JAXB takes precedence over the other options. With jaxb=true and compress=true, compress
        // becomes false, and requested serialization metrics are dropped the same way. The retry
        // flag is never changed.
        if (jaxb) {
            logger.info("Using JAXB serialization for queries.");
            if (compress) {
                logger.warn("Query compression is requested coincident with JAXB serialization.  Disabling query " +
                        "compression.");
                compress = false;
            }
            if (getSerializationMetrics) {
                logger.warn("Query serialization metrics is not available when using JAXB serialization.  Disabling " +
                        "the colleciton of serialization metrics.");
                getSerializationMetrics = false;
            }
        }

        if (!compress) {
            logger.info("Query compression is disabled.");
        }

        if (getSerializationMetrics) {
            logger.info("Collecting query serialization metrics.");
        }

        // Uses the class-level queryApi together with the four flags as adjusted above.
        return new AqlRunnerImpl(queryApi, jaxb, compress, retry, getSerializationMetrics);
    }


    @Bean
    public IDesktopIntegrationService getDesktopIntegrationService() {
        return new DesktopIntegrationService();
    }

    @Bean
    public ILicensingService getLicensingService() {
        return ServiceFactory.createLicensingService(maestroFlowEditingServerV1);
    }

    @Bean
    public IOAuthService getOAuthService() {
        return ServiceFactory.createOAuthService();
    }

    @Bean
    public ILocaleService getLocaleService() {
        return new LocaleService();
    }

    @Bean
    @Qualifier("purgeTempDirectoryServiceScheduler")
    public ThreadPoolTaskScheduler getPurgeTempDirectoryServiceScheduler() {
        // Only the thread name prefix is set, so the scheduler keeps ThreadPoolTaskScheduler's
        // default pool size of one thread.
        ThreadPoolTaskScheduler t = new ThreadPoolTaskScheduler();
        t.setThreadNamePrefix("scheduled-purge-temp-directory-");
        return t;
    }

    @Bean
    public IQuerySessionService getQuerySessionService() {
        // Receives processType and isSaas along with the lifecycle API.
        return new QuerySessionService(NativeApiLoader.loadLifecycleApi(), processType, isSaas);
    }

    /**
     * An empty destroyMethod stops Spring from inferring a close or shutdown method, so the
     * container does not call one on this API when the context closes.
     */
    @Bean(destroyMethod = "")
    public NativeLoomApi getNativeLoomApi(
            AppLifecycle appLifecycle,
            NativeFunctionDefService nativeFunctionDefService,
            StartupTimingsCollection startupTimings,
            SecurityHelper securityHelper)
            throws InterruptedException, ExecutionException, IOException {

        final NativeLoomApi nativeLoomApi = NativeApiLoader.loadEntireApi();
        // The locale is read before any thread starts, so the background path uses the value
        // current at bean creation.
        final String language = getTextLocale();

        // Inline initialization lets exceptions propagate out of this bean method, which fails
        // context startup.
        if (initializeNativeApiOnMainThread) {
            logger.info("Initializing the native api on the main thread");
            initNativeApi(appLifecycle, nativeFunctionDefService, nativeLoomApi, language, startupTimings,
                    securityHelper);
        } else {
            // Initialize in the background so that startup is not blocked.
            logger.info("Initializing the native api on background thread");
            // In this branch the bean is returned before initialization finishes. Code that uses
            // it early may run before init and LoomCompiler.init have completed; the
            // nativeApiReady timing records when they are done.
            Thread backgroundThread = new Thread(() -> {
               try {
                   initNativeApi(
                           appLifecycle,
                           nativeFunctionDefService,
                           nativeLoomApi,
                           language,
                           startupTimings,
                           securityHelper);
               } catch (Exception e) {
                   // Nothing can work without the native library, so shut down.
                   logger.error("NativeLoomApi initialization failed.", e);
                   System.exit(0);
               }
            });
            backgroundThread.setName("nativeLoomApiInitThread");
            // As a daemon thread it does not by itself keep the JVM running.
            backgroundThread.setDaemon(true);
            backgroundThread.start();
        }
        return nativeLoomApi;
    }

    public String getTextLocale() {
        return appConfigurationProperties.getAppSettings().getTextLocale();
    }

    @Bean
    public StartupTimingsCollection getStartupTimings() {
        // Hands out the StartupTimingsCollection from getInstance, so the timings that
        // initNativeApi records go into that single collection.
        return StartupTimingsCollection.getInstance();
    }

    public String getFlowProcessorVersion() {
        return flowProcessorVersion;
    }

    public int getOrchestratorPollingStatusPeriod() {
        return orchestratorPollingStatusPeriod;
    }

    public int getOrchestratorCorePoolSize() {
        return orchestratorCorePoolSize;
    }

    public int getOrchestratorMaxPoolSize() {
        return orchestratorMaxPoolSize;
    }

    public int getOrchestratorWaitingQueueSize() {
        return orchestratorWaitingQueueSize;
    }

    public int getAttachmentGenerationOrchestratorCorePoolSize() {
        return attachmentGenerationOrchestratorCorePoolSize;
    }

    public long getPurgeTempDirectoryFrequencyInSecond() {
        return purgeTempDirectoryFrequencyInSecond;
    }

    public long getPurgeTempDirectoryExpirationInSecond() {
        return purgeTempDirectoryExpirationInSecond;
    }

    public int getExternalTabMinervaPort() {
        return getExternalTabMinervaPortHelper(externalTabMinervaPort, externalFlowQueryServicePort);
    }

    @SuppressWarnings("unused")
    static int getExternalTabMinervaPortHelper(int minervaPort, int flowQueryServicePort) {
        // -1 means unset. (-1, 9000) gives 9000 and (8060, 9000) gives 8060; if both are unset the
        // result is -1.
        if (minervaPort == -1) {
            return flowQueryServicePort;
        } else {
            return minervaPort;
        }
    }

    public String getExternalTabMinervaHost() {
        return getExternalTabMinervaHostHelper(externalTabMinervaHost, externalFlowQueryServiceHost);
    }

    @SuppressWarnings("unused")
    static String getExternalTabMinervaHostHelper(String minervaHost, String flowQueryServiceHost) {
        String tabMinervaHost = minervaHost;

        // Only null or the literal localhost count as unset. ("localhost", "qs1") gives qs1,
        // ("mn1", "qs1") gives mn1, and with both at their defaults the answer stays localhost.
        if (tabMinervaHost == null || "localhost".equals(tabMinervaHost)) {
            tabMinervaHost = flowQueryServiceHost;
        }
        return tabMinervaHost;
    }

    public int getGrpcMaxInboundMessageSize() {
        return grpcMaxInboundMessageSize;
    }

    // Whether the application is allowed to write to a database.
    public boolean isWriteToDatabaseAllowed() {
        return writeToDatabaseAllowed;
    }

    /**
     * With saas.enabled=true this returns false whatever the run-as setting is.
     */
    public boolean isWriteToMsSqlUsingRunAsEnabled() {
        // Always disabled on Tableau Cloud
        return !isTableauCloud() && writeToMsSqlUsingRunAsEnabled;
    }

    public boolean isTableauCloud() {
        return isTableauCloud;
    }

    public ExternalStorage getExternalStorage() {
        return externalStorage;
    }

    /**
     * Null until the ConnectionService bean method has run.
     */
    public ConnectionService getConnectionService() {
        return this.connectionService;
    }

    public boolean isPublishFlowExtractKeychainEnabled() {
        return this.publishFlowExtractKeychain;
    }

    private final static String NATIVE_MEMORY_COLLECTION_FLAG = "maestro.memory_monitor.enable_native_memory_collection";
    private final static String HEAP_DUMP_COLLECTION_FLAG = "maestro.memory_monitor.enable_heap_dump_collection";
    private final static String MEMORY_THRESHOLD_PERCENT = "maestro.memory_monitor.memory_threshold_percent";

    /**
     * The bean is created only when maestro.memory_monitor.enabled is "true".
     */
    @Bean
    @ConditionalOnApplicationProperty(
            value = "maestro.memory_monitor.enabled",
            expected = "true"
    )
    public MemoryMonitorService getMemoryMonitorService() {
        logger.info("{}: {}", NATIVE_MEMORY_COLLECTION_FLAG, enableNativeMemoryCollection);
        logger.info("{}: {}", HEAP_DUMP_COLLECTION_FLAG, enableHeapDumpCollection);
        logger.info("{}: {}", MEMORY_THRESHOLD_PERCENT, memoryThresholdPercent);
        // The constructor takes heap dump, native memory, then threshold, which is not the order
        // in which they are logged above.
        return new MemoryMonitorService(
                enableHeapDumpCollection,
                enableNativeMemoryCollection,
                memoryThresholdPercent
        );
    }

    /**
     * Builds a new config on each call from the boxed thread settings, so getAsyncPool and
     * initNativeApi each get their own instance with the same values.
     */
    private ThreadPoolConfig getThreadPoolConfig() {
        return new ThreadPoolConfig(coreThreadCount, maxThreadCount, maxQueryThreadCount, coreThreadKeepAliveInMs,
                enableScalingThreadPool);
    }

    /**
     * Connects the native API through the query-client route. Two independent choices are made:
     * whether hyper is attached remotely or started new (DbStartupOptions), and whether tabminerva
     * is started with full settings or an existing instance at the external host and port is used.
     * Keepalive, query-cache and retry settings are added afterwards, and nativeLoomApi.init comes
     * last.
     */
    private void connectQueryClient(
            String language,
            AppLifecycle appLifecycle,
            SecurityHelper securityHelper,
            ApplicationPid pid,
            ThreadPoolConfig threadPoolConfig,
            NativeLoomApi nativeLoomApi
    ) throws IOException {
        final DbStartupOptions dbStartupOptions;
        final DbInstanceParams dbInstanceParams;

        // Remote attach passes the init user and password. Starting a new instance passes the
        // canonical hyper path and the useTcp choice instead.
        if (useRemoteHyper()) {
            String hyperUrl = String.format(TAB_TCP_LOCALHOST_URL, hyperPort);
            logger.info("Connecting to remote hyper instance at {}", hyperUrl);
            dbStartupOptions = DbStartupOptions.USE_EXISTING_DB_INSTANCE;
            dbInstanceParams = new UseExistingDbInstanceParams(
                    LoomNativeEnvironment.LOCAL_DATABASE_PATH,
                    hyperUrl,
                    hyperUser,
                    hyperPassword,
                    Paths.get(serverBinPath, "dummy", "dummy").toString()
            );
        } else {
            dbStartupOptions = DbStartupOptions.START_NEW_DB_INSTANCE;
            dbInstanceParams  = new StartNewDbInstanceParams(
                    InProcNativeEnvironment.getHyperPath().getCanonicalPath(),
                    LoomNativeEnvironment.LOCAL_DATABASE_PATH,
                    HyperRepository.useTcp()
            );
        }

        // Setup the native api to call into tabminerva to run queries.
        String nativePortFile;
        // The port file is taken from the temp file provider. An IOException here is rethrown
        // unchecked, which aborts initNativeApi.
        try {
            nativePortFile = TempFileProvider.getInstance().getTempFile("tabminerva", ".port").toAbsolutePath()
                    .toString();
        } catch (IOException e) {
            logger.error("Unable to create temp file.", e);
            throw new RuntimeException("Unable to create temp file for tabminerva port.", e);
        }

        // Built on both branches but passed only to StartNativeServiceInstanceParams.
        SrmStartupOptions srmStartupOptions = new SrmStartupOptions(srmCheckIntervalSeconds, srmPort,
                srmCpuLimitPercentage, srmCpuLimitMaxDurationMinutes, srmMemoryLimitPerProcessGb,
                srmMemoryLimitAllProcessesGb, srmLoggingMultiple, srmInitialDelaySeconds, srmCpuLimitEnabled,
                srmCpuLimitWriteMiniDump, srmMemoryLimitEnabled, srmMemoryLimitWriteMiniDump,
                srmMemoryLimitEnableFullDump);

        final NativeStartupParams nativeStartupParams;
        // Starting tabminerva here sends the full set of settings, including keystore, token,
        // parent pid and port file.
        if (startTabMinerva) {
            final StartNativeServiceInstanceParams startNativeServiceInstanceParams = new StartNativeServiceInstanceParams(
                    MaestroRepository.getLocation(),
                    DEFAULT_WORKING_DIR,
                    language,
                    MaestroRepository.getRepositoryLanguage(),
                    crashdumpPath,
                    crashdumpTempPath,
                    processType,
                    flowprocessorLogDir,
                    checkLicenseApp,
                    licensingFile,
                    licensingAppLmreread,
                    serviceAppMode,
                    nativeApiLogId,
                    nativeApiLogDetail,
                    nativeApiLogLevel,
                    logRotate,
                    logRotateInterval,
                    nativeKeyStore,
                    nativeRootCertificate,
                    keystorePassword,
                    AUTHENTICATION_TOKEN,
                    pid.toString(),
                    nativePortFile,
                    tabMinervaPort,
                    protocolServerExePath,
                    tabMinervaDisableEncryption,
                    isSaas,
                    webDatasourcesDir,
                    dbStartupOptions,
                    dbInstanceParams,
                    srmStartupOptions,
                    grpcMaxInboundMessageSize,
                    maxTabMinervaStartupRetries,
                    appConfigurationProperties.getFeatureFlags()
                            .getOrDefault("oauthServiceEnabled", false),
                    psUpdatesHwm,
                    dataSourceRunAsPrincipal,
                    dataSourceRunAsKeytabPath,
                    runAsAuthLinux,
                    logTruncateSizeMB,
                    useJdbc,
                    jdbcServerDebug
            );

            // On every branch of both connect paths, the native thread limit is
            // maxQueryThreadsOrDefault.
            startNativeServiceInstanceParams.setMaxThreadPool(threadPoolConfig.maxQueryThreadsOrDefault());
            // Only this branch uses createAdditionalStartupParams; the existing-instance branch
            // adds just the helper-auth flag.
            startNativeServiceInstanceParams.additionalParameters = createAdditionalStartupParams(appLifecycle);
            nativeStartupParams = new NativeStartupParams(
                    NativeServiceStartupOptions.START_NEW_INSTANCE,
                    startNativeServiceInstanceParams,
                    isMultiSessionValidationEnabled
            );
            // These lifecycle fields record how the native side was started. This branch marks the
            // minerva client as unused and takes the hyper database directory from the chosen DB
            // params.
            appLifecycle.useMinervaClient = false;
            appLifecycle.isNativeStarted = true;
            appLifecycle.hyperDatabaseDir = dbInstanceParams.hyperDatabaseDir;
        } else {
            // Attaches to an external instance, using the host and port fallbacks from
            // getExternalTabMinervaHost and getExternalTabMinervaPort.
            final UseExistingNativeServiceParams useExistingNativeServiceParams = new UseExistingNativeServiceParams(
                    getExternalTabMinervaHost(),
                    getExternalTabMinervaPort(),
                    protocolServerExePath,
                    getGrpcMaxInboundMessageSize(),
                    dbStartupOptions,
                    dbInstanceParams
            );
            useExistingNativeServiceParams.setMaxThreadPool(threadPoolConfig.maxQueryThreadsOrDefault());

            nativeStartupParams = new NativeStartupParams(
                    NativeServiceStartupOptions.USE_EXISTING_INSTANCE,
                    useExistingNativeServiceParams,
                    isMultiSessionValidationEnabled
            );

            logger.info("Using grpc helpers header auth: {}", useGrpcHelperAuth);
            // The helper-auth flag and SecurityHelper are supplied only when attaching to an
            // existing instance.
            nativeStartupParams.startupParams.additionalParameters.put(
                    "minerva.use_grpc_helper_auth",
                    String.valueOf(useGrpcHelperAuth));
            nativeStartupParams.setSecurityHelper(securityHelper);
        }

        // These entries are written after the branch, so the @Value settings replace any key of
        // the same name that came from createAdditionalStartupParams.
        nativeStartupParams.startupParams.additionalParameters.put(
                "minerva.GRPC_ARG_KEEPALIVE_TIME_MS",
                String.valueOf(queryServiceKeepAliveTimeMs));

        nativeStartupParams.startupParams.additionalParameters.put(
                "minerva.GRPC_ARG_KEEPALIVE_TIMEOUT_MS",
                String.valueOf(queryServiceKeepAliveTimeOutMs));

        nativeStartupParams.startupParams.additionalParameters.put(
                "minerva.query_cache.disable",
                String.valueOf(disableQueryCache));

        nativeStartupParams.setRetryWhenSessionNotFound(true);
        nativeLoomApi.init(nativeStartupParams);
    }

    /**
     * Minerva-client route. It first configures and initializes MinervaClient, either spawning
     * tabminerva (and possibly hyper) or pointing at an external host. It then initializes
     * nativeLoomApi against that same minerva as an existing instance, with an existing database
     * at LOCAL_DATABASE_PATH. The order matters because the native params read the port back from
     * MinervaClient.
     */
    private void connectMinervaClient(
            String language,
            AppLifecycle appLifecycle,
            SecurityHelper securityHelper,
            ApplicationPid pid,
            ThreadPoolConfig threadPoolConfig,
            NativeLoomApi nativeLoomApi
    ) throws InterruptedException, ExecutionException, IOException {
        MinervaStartupParams startupParams = new MinervaStartupParams();
        if (startTabMinerva) {
            startupParams.spawnMinerva = true;
            // Integer.parseInt on the string property; the default "0" parses to 0.
            startupParams.port = Integer.parseInt(tabMinervaPort);
            if (useRemoteHyper()) {
                String hyperUrl = String.format(TAB_TCP_LOCALHOST_URL, hyperPort);
                logger.info("Connecting to remote hyper instance at {}", hyperUrl);
                startupParams.serverParameters.put("hyper.url", hyperUrl);
                startupParams.serverParameters.put("hyper.connection.init_user", hyperUser);
                startupParams.serverParameters.put("hyper.connection.init_password", hyperPassword);
                startupParams.serverParameters.put("hyper.exe_path",
                        Paths.get(serverBinPath, "dummy", "dummy").toString());
            } else {
                // Spawning hyper here, named pipes are enabled exactly when
                // HyperRepository.useTcp() is false.
                startupParams.spawnHyper = true;
                startupParams.serverParameters.put(
                        "features.Hyper_TDEUseNamedPipes",
                        HyperRepository.useTcp() ? "false" : "true");
                // A leftover local database file is deleted before a new hyper is spawned on it.
                // Files.delete throws if removal fails, and that exception propagates out of
                // initNativeApi.
                Path dbFile = Paths.get(LoomNativeEnvironment.LOCAL_DATABASE_PATH).toAbsolutePath();
                if (Files.exists(dbFile)) {
                    logger.info("Attempting to delete database file {}", LoomNativeEnvironment.LOCAL_DATABASE_PATH);
                    Files.delete(dbFile);
                }
                startupParams.serverParameters.put("hyper.database_dir", LoomNativeEnvironment.LOCAL_DATABASE_PATH);
            }
            // Resource manager settings are copied key by key; the boolean ones are sent as "true"
            // or "false" text.
            startupParams.serverParameters.put("native_api.check_interval_seconds", srmCheckIntervalSeconds);
            startupParams.serverParameters.put("native_api.resource_manager_port", srmPort);
            startupParams.serverParameters.put("native_api.cpu_limit_percentage", srmCpuLimitPercentage);
            startupParams.serverParameters.put("native_api.cpu_limit_max_duration_minutes",
                    srmCpuLimitMaxDurationMinutes);
            startupParams.serverParameters.put("native_api.memory_limit_per_process_gb",
                    srmMemoryLimitPerProcessGb);
            startupParams.serverParameters.put("native_api.memory_limit_all_processes_gb",
                    srmMemoryLimitAllProcessesGb);
            startupParams.serverParameters.put("native_api.logging_multiple", srmLoggingMultiple);
            startupParams.serverParameters.put("native_api.initial_delay_seconds", srmInitialDelaySeconds);
            startupParams.serverParameters.put("native_api.cpu_limit_enabled", Boolean.toString(srmCpuLimitEnabled));
            startupParams.serverParameters.put("native_api.cpu_limit_write_mini_dump",
                    Boolean.toString(srmCpuLimitWriteMiniDump));
            startupParams.serverParameters.put("native_api.memory_limit_enabled",
                    Boolean.toString(srmMemoryLimitEnabled));
            startupParams.serverParameters.put("native_api.memory_limit_write_mini_dump",
                    Boolean.toString(srmMemoryLimitWriteMiniDump));
            startupParams.serverParameters.put("native_api.memory_limit_enable_full_dump",
                    Boolean.toString(srmMemoryLimitEnableFullDump));

            startupParams.serverParameters.put("minerva.default.working.dir", DEFAULT_WORKING_DIR);
            startupParams.serverParameters.put("minerva.user.language", language);
            startupParams.serverParameters.put(
                    "minerva.repository.language", MaestroRepository.getRepositoryLanguage());
            startupParams.serverParameters.put("service.crashdump.dir", crashdumpPath);
            startupParams.serverParameters.put("service.crashdump.temp.dir", crashdumpTempPath);
            startupParams.serverParameters.put("process_type", processType);
            startupParams.serverParameters.put("flowprocessor.log.dir", flowprocessorLogDir);
            startupParams.serverParameters.put("checklicense.app", checkLicenseApp);
            startupParams.serverParameters.put("licensing.file", licensingFile);
            startupParams.serverParameters.put("licensing.app.lmreread", licensingAppLmreread);
            startupParams.serverParameters.put("service.app.mode", serviceAppMode);
            startupParams.serverParameters.put("native_api.logid", nativeApiLogId);
            startupParams.serverParameters.put("flowprocessor.native_api.log.detail", nativeApiLogDetail);
            startupParams.serverParameters.put("flowprocessor.native_api.log.level", nativeApiLogLevel);
            startupParams.serverParameters.put("log.rotate", logRotate);
            startupParams.serverParameters.put("log.rotate_interval", logRotateInterval);

            startupParams.serverParameters.put(
                    "native_api.protocolserver.exe_path", protocolServerExePath);

            startupParams.serverParameters.put("saas.enabled", Boolean.toString(isSaas));
            startupParams.serverParameters.put("features.OAuthService",
                    Boolean.toString(appConfigurationProperties.getFeatureFlags()
                            .getOrDefault("oauthServiceEnabled", false)));
            startupParams.serverParameters.put("native_api.datasource_runas_principal", dataSourceRunAsPrincipal);
            startupParams.serverParameters.put("native_api.datasource_runas_keytab_path", dataSourceRunAsKeytabPath);
            startupParams.serverParameters.put("features.RunAsAuthLinux", Boolean.toString(runAsAuthLinux));
            startupParams.serverParameters.put("log.truncate_size_mb", logTruncateSizeMB);
            // useJdbc is forwarded as its raw string and jdbcServerDebug as text.
            startupParams.serverParameters.put("UseJdbc", useJdbc);
            startupParams.serverParameters.put("JdbcServerDebug", Boolean.toString(jdbcServerDebug));

            // processType.isEmpty() picks the key, so with the empty default the repository goes
            // under minerva.desktop.repository.dir.
            if (processType.isEmpty()) {
                startupParams.serverParameters.put(
                        "minerva.desktop.repository.dir", MaestroRepository.getLocation());
                } else {
                startupParams.serverParameters.put(
                        "minerva.flowprocessor.repository.dir", MaestroRepository.getLocation());
            }

            startupParams.serverParameters.put("minerva.parent_pid", pid.toString());
            // The same AUTHENTICATION_TOKEN is later put into the native client's parameters, so
            // the spawned service and the client use one value for each JVM run.
            startupParams.serverParameters.put("minerva.service_authentication.token", AUTHENTICATION_TOKEN);
            startupParams.serverParameters.put(
                    "minerva.encryption.enable",
                    tabMinervaDisableEncryption ? "false" : "true");
            startupParams.serverParameters.put(
                    "minerva.query_cache.disable",
                    String.valueOf(disableQueryCache));

            // Added last, so any key from createAdditionalStartupParams replaces an earlier entry
            // in serverParameters, such as minerva.query_cache.disable.
            startupParams.serverParameters.putAll(createAdditionalStartupParams(appLifecycle));
            appLifecycle.isNativeStarted = true;
            appLifecycle.hyperDatabaseDir = LoomNativeEnvironment.LOCAL_DATABASE_PATH;
        } else {
            // External minerva: only host, port, SecurityHelper and the helper-auth flag are set.
            // Nothing is spawned, and the lifecycle flags are left untouched.
            startupParams.host = getExternalTabMinervaHost();
            startupParams.port = getExternalTabMinervaPort();

            logger.info("Using grpc helpers header auth: {}", useGrpcHelperAuth);
            startupParams.securityHelper = securityHelper;
            startupParams.serverParameters.put(
                    "minerva.use_grpc_helper_auth",
                    String.valueOf(useGrpcHelperAuth));
        }

        startupParams.messageSize = getGrpcMaxInboundMessageSize();
        startupParams.keepAliveMs = queryServiceKeepAliveTimeMs;
        startupParams.keepAliveTimeoutMs = queryServiceKeepAliveTimeOutMs;
        MinervaClient.getInstance().init(startupParams);

        logger.info("Created a connection for minerva api");

        // On this path the native client is always told to use an existing database at
        // LOCAL_DATABASE_PATH; hyper is started or attached only through the MinervaClient
        // settings above.
        DbStartupOptions dbStartupOptions = DbStartupOptions.USE_EXISTING_DB_INSTANCE;
        DbInstanceParams dbParams = new UseExistingDbInstanceParams(LoomNativeEnvironment.LOCAL_DATABASE_PATH);

        NativeStartupParams nativeStartupParams;

        if (startTabMinerva) {
            // The port is read back from MinervaClient after init instead of reusing
            // tabMinervaPort.
            final UseExistingNativeServiceParams useExistingNativeServiceParams = new UseExistingNativeServiceParams(
                    "localhost",
                    MinervaClient.getInstance().getPort(),
                    protocolServerExePath,
                    getGrpcMaxInboundMessageSize(),
                    dbStartupOptions,
                    dbParams
            );
            useExistingNativeServiceParams.setMaxThreadPool(threadPoolConfig.maxQueryThreadsOrDefault());

            // Multi-session validation is off here; it follows isMultiSessionValidationEnabled
            // only on the external branch.
            nativeStartupParams = new NativeStartupParams(
                    NativeServiceStartupOptions.USE_EXISTING_INSTANCE,
                    useExistingNativeServiceParams,
                    false
            );

            // The encryption flag and token match what the spawned tabminerva received in
            // serverParameters.
            nativeStartupParams.startupParams.additionalParameters.put(
                    "minerva.encryption.enable", tabMinervaDisableEncryption ? "false" : "true");
            nativeStartupParams.startupParams.additionalParameters.put(
                    "minerva.service_authentication.token", AUTHENTICATION_TOKEN);
            // The native client checks the service certificate against the same root certificate
            // as the minerva client.
            nativeStartupParams.startupParams.additionalParameters.put(
                    "minerva.encryption.root_certificate_file",
                    startupParams.serverParameters.getOrDefault("minerva.encryption.root_certificate_file", ""));
        } else {
            final UseExistingNativeServiceParams useExistingNativeServiceParams = new UseExistingNativeServiceParams(
                    getExternalTabMinervaHost(),
                    getExternalTabMinervaPort(),
                    protocolServerExePath,
                    getGrpcMaxInboundMessageSize(),
                    dbStartupOptions,
                    dbParams
            );
            useExistingNativeServiceParams.setMaxThreadPool(threadPoolConfig.maxQueryThreadsOrDefault());
            nativeStartupParams = new NativeStartupParams(
                    NativeServiceStartupOptions.USE_EXISTING_INSTANCE,
                    useExistingNativeServiceParams,
                    isMultiSessionValidationEnabled
            );
            nativeStartupParams.startupParams.additionalParameters.put(
                    "minerva.use_grpc_helper_auth",
                    String.valueOf(useGrpcHelperAuth));
            nativeStartupParams.setSecurityHelper(securityHelper);
        }

        nativeStartupParams.startupParams.additionalParameters.put(
                "minerva.GRPC_ARG_KEEPALIVE_TIME_MS",
                String.valueOf(queryServiceKeepAliveTimeMs));

        nativeStartupParams.startupParams.additionalParameters.put(
                "minerva.GRPC_ARG_KEEPALIVE_TIMEOUT_MS",
                String.valueOf(queryServiceKeepAliveTimeOutMs));

        nativeStartupParams.setRetryWhenSessionNotFound(true);
        nativeLoomApi.init(nativeStartupParams);
        logger.info("Created a connection for native api");
    }

    /**
     * Performs the full native startup. The repository location is set first because both connect
     * paths read MaestroRepository.getLocation(). It then chooses transient or persistent hyper
     * databases, validates the encryption files, connects, and finally registers native functions
     * and initializes LoomCompiler with them. Compiler setup needs the function list, so it must
     * stay after the connect step.
     */
    private void initNativeApi(
            AppLifecycle appLifecycle,
            NativeFunctionDefService nativeFunctionDefService,
            NativeLoomApi nativeLoomApi,
            String language,
            StartupTimingsCollection startupTimings,
            SecurityHelper securityHelper) throws InterruptedException, ExecutionException, IOException {

        startupTimings.addTiming(StartupTimings.nativeApiStarting);
        MaestroRepository.setLocation(repositoryDir);

        // Transient hyper databases are only used by the flow editor on SaaS.
        final boolean useTransient = (isSaas && processType.equalsIgnoreCase(FLOWEDITOR_PROCESS_TYPE_STR));
        // Example: saas.enabled=true with process_type=FlowEditor gives transient databases; if
        // either condition is false, the database is persistent.
        HyperConnection.useTransient(useTransient);
        logger.info("Using hyper database {}. IsTransient {}",
                LoomNativeEnvironment.LOCAL_DATABASE_PATH, useTransient);

        // With encryption on, an empty path for either file means tabminerva is expected to
        // generate the keystore. When both are set, each file must exist, or startup stops with a
        // RuntimeException that names the missing file.
        if (!tabMinervaDisableEncryption) {
            // Make sure that we have what we need before we start native api.
            if (Strings.isNullOrEmpty(nativeRootCertificate) || Strings.isNullOrEmpty(nativeKeyStore)) {
                logger.info("Expecting tabminerva to generate keystore.");
            } else if (!Files.exists(Paths.get(nativeKeyStore))) {
                throw new RuntimeException("Trust store " + nativeKeyStore + " could not be found.");
            } else if (!Files.exists(Paths.get(nativeRootCertificate))) {
                throw new RuntimeException("Root certificate " + nativeRootCertificate + " could not be found.");
            }
        } else {
            logger.info("Encryption between JVM and tabminerva is disabled.");
        }
        // ApplicationPid reads the current JVM process id, which is later sent to the native
        // service as the parent pid.
        ApplicationPid pid = new ApplicationPid();
        ThreadPoolConfig threadPoolConfig = getThreadPoolConfig();

        logger.info("Native API will use language {}", language);
        logger.info("Will use port: {}", srmPort);
        logger.info("Setting native thread pool limit to {} threads.", threadPoolConfig.maxQueryThreadsOrDefault());

        if (useMinervaClient) {
            connectMinervaClient(
                language,
                appLifecycle,
                securityHelper,
                pid,
                threadPoolConfig,
                nativeLoomApi
            );
        } else {
            connectQueryClient(
                    language,
                    appLifecycle,
                    securityHelper,
                    pid,
                    threadPoolConfig,
                    nativeLoomApi
            );
        }

        logger.debug("Native Library is initialized.");
        startupTimings.addTiming(StartupTimings.nativeApiReady);

        // Register functions from native api and then initialize Loom Compiler.
        nativeFunctionDefService.initializeFunctions();

        // functions is read only after initializeFunctions has filled it, then handed to
        // LoomCompiler.init.
        final ImmutableListMultimap<String, ExpressionFunction> nativeFunctions
                = nativeFunctionDefService.functions;

        LoomCompiler.init(nativeFunctions);
        logger.debug("Loom compiler is initialized.");
    }

    /**
     * Builds the additional startup parameters passed to the native service: feature flags, telemetry settings,
     * selected server configuration values, and all properties prefixed with loom.appoption. or
     * loom.nativeFeature. (with the prefix stripped).
     *
     * @param appLifecycle The application lifecycle, used to read the telemetry configuration
     *
     * @return Map of parameter names to values
     */
    private Map<String, String> createAdditionalStartupParams(AppLifecycle appLifecycle) {
        final Map<String, String> additionalParams = new HashMap<>();

        additionalParams.put("features.MaestroFlowEditingServerV1", String.valueOf(maestroFlowEditingServerV1));

        // Empty arguments are passed to getTelemetryConfig. Only the enabled flag is used, and it
        // is sent under two keys.
        LoomTelemetryConfig telemetryConfig = appLifecycle.getTelemetryConfig("", "");
        Boolean telemetryEnabled = telemetryConfig.isTelemetryEnabled;
        additionalParams.put("minerva.telemetry.enabled", telemetryEnabled.toString());
        additionalParams.put("appoption.ProductUsageTelemetryEnabled", telemetryEnabled.toString());

        // Next, fetch a list of config options and pass them along to minerva.
        final Set<String> serverConfigPassThru = new HashSet<>();
        serverConfigPassThru.add("vizqlserver.local.dir");
        serverConfigPassThru.add("vizqlserver.webdatasources.dir");
        serverConfigPassThru.add("features.AtrForServerV1");
        serverConfigPassThru.add("serverauthorizationtorun.enabled");
        serverConfigPassThru.add("activationservice_0.port");
        serverConfigPassThru.add("worker0.activationservice_0.port");
        serverConfigPassThru.add("activationservice.host");
        serverConfigPassThru.add("discovery.cluster.activationservice.instance0.host");
        serverConfigPassThru.add("discovery.cluster.activationservice.instance0.port.primary");
        serverConfigPassThru.add("grpc.request.secret");
        serverConfigPassThru.add("grpc.response.secret");
        serverConfigPassThru.add("tabadminagent.columbo.port");
        serverConfigPassThru.add("minerva.use_grpc_service_discovery");
        serverConfigPassThru.add("ServiceDiscoveryFromConfiguration.enabled");
        serverConfigPassThru.add("config.service_discovery.dir");
        serverConfigPassThru.add("minerva.ActivityAndResourceTracingEnabled");
        serverConfigPassThru.add("minerva.log.query_and_tds");
        serverConfigPassThru.add("hyper.query_total_time_limit");
        serverConfigPassThru.add("native_api.terminate_on_excessive_memory_usage");
        serverConfigPassThru.add("features.PreferJDBCforPresto");
        serverConfigPassThru.add("features.PreferJDBCforPostgreSQL");
        serverConfigPassThru.add("native_api.big_query_max_upload_size_mb");
        serverConfigPassThru.add("native_api.big_query_batch_upload_enabled");
        serverConfigPassThru.add("native_api.enable_snowflake_privatelink_on_server");

        serverConfigPassThru.add("oauth.google.client_id");
        serverConfigPassThru.add("oauth.google.client_secret");
        serverConfigPassThru.add("oauth.google.redirect_uri");
        serverConfigPassThru.add("oauth.salesforce.client_id");
        serverConfigPassThru.add("oauth.salesforce.client_secret");
        serverConfigPassThru.add("oauth.salesforce.redirect_uri");
        serverConfigPassThru.add("oauth.salesforce.server_base_url");
        serverConfigPassThru.add("oauth.azuredatalake_storage_gen2.client_id");
        serverConfigPassThru.add("oauth.azuredatalake_storage_gen2.client_secret");
        serverConfigPassThru.add("oauth.azuredatalake_storage_gen2.redirect_uri");

        serverConfigPassThru.add("oauth.slack.client_id");
        serverConfigPassThru.add("oauth.slack.client_secret");
        serverConfigPassThru.add("oauth.slack.redirect_uri");
        serverConfigPassThru.add("oauth.slack.scopes");

        serverConfigPassThru.add("oauth.config.default_redirect_uri");
        serverConfigPassThru.add("oauth.snowflake.clients");
        serverConfigPassThru.add("oauth.config.clients");

        // Only keys the environment resolves are copied, so an absent setting sends nothing at all
        // rather than an empty value.
        for (String serverConfigName : serverConfigPassThru) {
            final String configValue = env.getProperty(serverConfigName);
            if (configValue != null) {
                additionalParams.put(serverConfigName, configValue);
            }
        }

        // Pass along the minerva configuration for modular dialogs flag
        additionalParams.put("minerva.modularDialogUsingAdapter", "true");

        // Grab any properties that match the prefixes we expect and add them to the
        // additional startup params.
        final Map<String, String> appOptions =  lookupPropsWithPrefixRemoved("loom.appoption.");
        // These entries are written after the fixed ones above, so
        // loom.appoption.minerva.modularDialogUsingAdapter=false would replace the earlier "true".
        // String.format("%s", name) yields the name unchanged.
        appOptions.forEach((optionName, optionValue) -> {
            additionalParams.put(String.format("%s", optionName), optionValue);
        });

        final Map<String, String> nativeFeatures =  lookupPropsWithPrefixRemoved("loom.nativeFeature.");
        // loom.nativeFeature.X=1 becomes features.X=1.
        nativeFeatures.forEach((flagName, flagValue) -> {
            additionalParams.put(String.format("features.%s", flagName), flagValue);
        });

        // Explicitly add the getLatestAccessToken feature flag
        additionalParams.put("features.Minerva_GetLatestAccessToken", String.valueOf(getLatestAccessTokenEnabled));

        // Pass along the loom perf recording flag to minerva
        additionalParams.put("features.PrepPerfRecordingGRPCService", String.valueOf(enableMaestroPerfRecording));

        return additionalParams;
    }

    /**
     * Collects every property name from the enumerable sources and resolves each through env, so
     * the stored value is the environment's effective one even when a name appears in several
     * sources. Non-enumerable sources contribute nothing. Keys with the prefix are then kept with
     * the prefix cut: for loom.appoption., loom.appoption.Foo=1 becomes Foo=1.
     */
    private Map<String, String> lookupPropsWithPrefixRemoved(String prefix) {
        Map<String, String> propertyMap = new HashMap<>();
        Properties properties = new Properties();
        MutablePropertySources propSrcs = ((AbstractEnvironment) env).getPropertySources();
        StreamSupport.stream(propSrcs.spliterator(), false)
                .filter(propSrc -> propSrc instanceof EnumerablePropertySource)
                .map(propSrc -> ((EnumerablePropertySource<?>) propSrc).getPropertyNames())
                .flatMap(Arrays::stream)
                .forEach(propName -> properties.setProperty(propName, env.getProperty(propName)));

        properties.forEach((key, value) -> {
            String keyStr = key.toString();
            if (keyStr.startsWith(prefix)) {
                final String strippedKey = keyStr.substring(prefix.length());
                propertyMap.put(strippedKey, value.toString());
            }
        });

        return propertyMap;
    }

    /**
     * Authentication and authorization have fixed names. Other interfaces get their own service
     * names only when configuration-based discovery is on and Columbo is off. For example,
     * ISiteService gives siteservice in that case and monolith_grpc otherwise, while
     * IFlowDraftServiceGrpc and IFlowService share flowservice.
     */
    public String getGRPCServiceName(Class<?> interfaceClass) {
        if (interfaceClass.equals(IAuthenticationService.class)) {
            return "authentication";
        } else if (interfaceClass.equals(IAuthorizationService.class)) {
            return "authorization";
        }

        if (isServiceDiscoverConfigEnabled && !isColumboEnabled) {
            if (interfaceClass.equals(IFlowDraftServiceGrpc.class)
                    || interfaceClass.equals(IFlowService.class)) {
                return "flowservice";
            } else if (interfaceClass.equals(ISiteService.class)) {
                return "siteservice";
            } else if (interfaceClass.equals(IProjectService.class)) {
                return "projectservice";
            } else if (interfaceClass.equals(SiteSettingsServiceGrpc.class)) {
                return "sitesettingsservice";
            } else {
                return "monolith_grpc";
            }
        } else {
            return "monolith_grpc";
        }
    }

    @PostConstruct
    public void instanceInitOnce() {
        VizportalAdaptor.setEnabled(!registerFlowOrchestrationBeans); // we disable VizportalAdaptor if we're running Maestro flow orchestration
        MaestroSemanticServiceFactory.setDataRoleCacheEnabled(dataRoleCacheEnabled);

        // The input union resource is disabled in the flow editor.
        if (processType.equalsIgnoreCase(FLOWEDITOR_PROCESS_TYPE_STR)) {
            InputUnionResource.disable();
        }
        // Set up the input node cache, backed by redis when external storage is redis
        InputNodeCacheService.setInputNodeCache(new InputNodeCache(
                jedisPoolWithLogging,
                redisDatabase,
                externalStorage.equals(ExternalStorage.REDIS)
        ));
        // Logs the three inputs that getGRPCServiceName and the registry settings depend on.
        logger.info("ServiceDiscoveryFromConfiguration: {}, Columbo: {}, service registry: {}",
            isServiceDiscoverConfigEnabled, isColumboEnabled, serviceRegistryDir);
    }

    /**
     * Optional injection: without a bean of this qualifier the field stays null and is still
     * passed to InputNodeCache. The cache bean methods above instead require the pool as a
     * parameter.
     */
    @Autowired(required = false)
    @Qualifier(value = "jedisPoolWithLoggingAndTTL")
    private JedisPoolWithLogging jedisPoolWithLogging;

    /**
     * Forwarded as UseJdbc text on the minerva path and as a constructor argument on the query
     * path. It is empty when unset.
     */
    @Value("${native_api.use_jdbc:}")
    private String useJdbc;

    @Value("${native_api.jdbc_server_debug:false}")
    private boolean jdbcServerDebug;

    @Value("${maestro.memory_monitor.enable_native_memory_collection:false}")
    private boolean enableNativeMemoryCollection;

    @Value("${maestro.memory_monitor.enable_heap_dump_collection:false}")
    private boolean enableHeapDumpCollection;

    /**
     * SpEL parses the placeholder text to a float, so "85.5" gives 85.5. There is no default after
     * a colon, so the property must be set whenever this configuration loads, not only when the
     * memory monitor is enabled.
     */
    @Value("#{T(Float).parseFloat('${maestro.memory_monitor.memory_threshold_percent}')}")
    private float memoryThresholdPercent;
}
