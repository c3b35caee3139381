/*
 * Names the configuration keys passed to the Minerva process and checks the types of their values.
 * typeCheck walks an attribute map and looks each key up in BooleanList or NumericList. A
 * non-empty value must be exactly true or false, or must parse as an int. A bad value throws
 * MinervaRuntimeException with a client-source INVALID_ARGUMENT status. Keys in neither list, and
 * empty values, pass unchecked. MinervaProcess runs this check on its server parameters before the
 * settings file is produced.
 */
package com.vallalor.minerva.lifecycle;

import com.vallalor.minerva.exceptions.MinervaRuntimeException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MinervaAttrs {
    // Encryption settings
    public static final String UseEncryption = "minerva.encryption.enable";
    public static final String RootCertificateFile = "minerva.encryption.root_certificate_file";
    public static final String CertificateFile = "minerva.encryption.certificate_file";
    /**
     * None of the encryption certificate keys appear in either type list, so typeCheck accepts any
     * string for them.
     */
    public static final String CertificatePassword = "minerva.encryption.certificate_password";

    // Service authentication setting
    public static final String AuthenticationToken = "minerva.service_authentication.token";
    // Minerva helper auth parameter
    public static final String UseGrpcHelperAuth = "minerva.use_grpc_helper_auth";

    // Minerva monitor parent pid setting
    public static final String ParentPid = "minerva.parent_pid";
    public static final String Verbose = "minerva.verbose";

    // Hyper settings
    // Hyper Connection Url
    public static final String HyperUrl = "hyper.url";
    /**
     * MinervaProcess also reads the hyper.url key directly and copies it to HyperServerConnection.
     * The init user and password keys pass through without type checks.
     */
    public static final String HyperConnectionInitUser = "hyper.connection.init_user";
    public static final String HyperConnectionInitPassword = "hyper.connection.init_password";

    // Flow native api settings
    public static final String FlowProcessorLogDir = "flowprocessor.log.dir";
    /**
     * LogId and the two flow-processor log keys are free-form as far as typeCheck is concerned.
     */
    public static final String LogId = "native_api.logid";
    public static final String LogDetail = "flowprocessor.native_api.log.detail";
    public static final String LogLevel = "flowprocessor.native_api.log.level";

    //Minerva Log Settings
    public static final String LogRotate = "log.rotate";
    /**
     * LogRotateInterval and LogTruncateSize must parse as int, while LogRotate is checked as a
     * Boolean. For example, log.truncate_size_mb=1.5 is rejected.
     */
    public static final String LogRotateInterval = "log.rotate_interval";
    public static final String LogTruncateSize = "log.truncate_size_mb";

    //Logging Parts
    public static final String ProcessType = "process_type";

    // Determine if we're running in SAAS
    public static final String IsSAAS = "saas.enabled";

    // Locale resources
    public static final String MinervaUserLanguage = "minerva.user.language";
    public static final String MinervaRepositoryLanguage = "minerva.repository.language";

    //  Minerva default dir
    public static final String MinervaDefaultWorkingDir = "minerva.default.working.dir";
    public static final String MinervaDesktopRepositoryDir = "minerva.desktop.repository.dir";
    public static final String MinervaFlowProcessorRepositoryDir = "minerva.flowprocessor.repository.dir";

    // Crash Dump
    public static final String ServiceCrashdumpDir = "service.crashdump.dir";
    public static final String ServiceCrashdumpTempDir = "service.crashdump.temp.dir";

    // Telemetry
    public static final String TelemetryEnabled = "minerva.telemetry.enabled";

    // Streaming
    public static final String PayloadTargetSize = "minerva.payloadTargetSize";

    //Watchdog
    public static final String CPULimit = "native_api.cpu_limit_enabled";
    /**
     * Among the watchdog keys, the enable flags and dump switches are checked as Booleans. The
     * percentage, limits, interval, port, multiple and delay are checked as integers. parseInt
     * accepts a sign, so a value of -10 passes.
     */
    public static final String CPULimitPercentage = "native_api.cpu_limit_percentage";
    public static final String CPULimitMaxDurationMinutes = "native_api.cpu_limit_max_duration_minutes";
    public static final String CPULimitWriteMiniDump = "native_api.cpu_limit_write_mini_dump";
    public static final String MemoryLimit = "native_api.memory_limit_enabled";
    public static final String MemoryLimitPerProcessGB = "native_api.memory_limit_per_process_gb";
    public static final String MemoryLimitAllProcessGB = "native_api.memory_limit_all_processes_gb";
    public static final String MemoryLimitWriteMiniDump = "native_api.memory_limit_write_mini_dump";
    public static final String MemoryLimitWriteFullDump = "native_api.memory_limit_enable_full_dump";
    public static final String CheckIntervalSeconds = "native_api.check_interval_seconds";
    /**
     * Checked only as an int, not against the 0..65535 port range.
     */
    public static final String ResourceManagerPort = "native_api.resource_manager_port";
    public static final String LoggingMultiple = "native_api.logging_multiple";
    public static final String InitialDelaySeconds = "native_api.initial_delay_seconds";

    //Licensing
    public static final String CheckLicenseApp = "checklicense.app";
    /**
     * The licensing keys and the two keys after them are not type-checked.
     */
    public static final String LicenseFile = "licensing.file";
    public static final String LicenseAppLMReread = "licensing.app.lmreread";

    public static final String ServiceAppMode = "service.app.mode";
    public static final String ProtocolServerExePath = "native_api.protocolserver.exe_path";

    public static final String DataSourceRunAsPrincipal = "native_api.datasource_runas_principal";
    public static final String DataSourceRunAsKeytabPath = "native_api.datasource_runas_keytab_path";

    /**
     * Of this pair, only JdbcServerDebug is in BooleanList; UseJdbc accepts any value.
     */
    public static final String UseJdbc = "UseJdbc";
    public static final String JdbcServerDebug = "JdbcServerDebug";

    public static final String OAuthServiceEnabled = "features.OAuthService";
    //Linux Feature Flag
    public static final String RunAsAuthLinux = "features.RunAsAuthLinux";

    /**
     * MinervaProcess sets this key to false when it spawns Hyper and the caller left it unset.
     */
    public static final String HyperTdeUseNamedPipes = "features.Hyper_TDEUseNamedPipes";

    /**
     * Keys whose non-empty values must be exactly true or false. List.contains makes each lookup a
     * linear scan with an exact, case-sensitive key match.
     */
    private static List<String> BooleanList = Arrays.asList(UseEncryption, UseGrpcHelperAuth, Verbose, IsSAAS, TelemetryEnabled,
            JdbcServerDebug, OAuthServiceEnabled, RunAsAuthLinux, HyperTdeUseNamedPipes,
            LogRotate,
            CPULimit, MemoryLimit, CPULimitWriteMiniDump, MemoryLimitWriteMiniDump, MemoryLimitWriteFullDump);
    /**
     * Keys whose non-empty values must parse as a Java int, that is from -2147483648 to
     * 2147483647. PayloadTargetSize is included here.
     */
    private static List<String> NumericList = Arrays.asList(ParentPid, LogRotateInterval, LogTruncateSize,
            CPULimitPercentage, CPULimitMaxDurationMinutes, MemoryLimitPerProcessGB, MemoryLimitAllProcessGB,
            CheckIntervalSeconds, ResourceManagerPort, LoggingMultiple, InitialDelaySeconds,
            PayloadTargetSize);

    /**
     * Stops at the first bad entry, so which error is reported follows the map's iteration order.
     * An empty map returns without any check.
     */
    public static void typeCheck(Map<String, String> attrMap) {

        for (Map.Entry<String, String> attr: attrMap.entrySet()) {
            if (BooleanList.contains(attr.getKey())) {
                // Empty strings pass as a present but unset value. The comparison is
                // case-sensitive, so "True" or "TRUE" throws.
                if (!attr.getValue().isEmpty() && !isBoolean(attr.getValue())) {
                    throw new MinervaRuntimeException(String.format("%s should be a Boolean but it is %s", attr.getKey(), attr.getValue()),
                            new ServerStatusInfo(new TableauErrorCode(1282897374), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
                }

            }

            if (NumericList.contains(attr.getKey())) {
                // For example, "12" or "-3" passes. "12.0", " 12" and "3000000000" all fail
                // parseInt and throw.
                if (!attr.getValue().isEmpty() && !isInteger(attr.getValue())) {
                    throw new MinervaRuntimeException(String.format("%s should be a Numeric but it is %s", attr.getKey(), attr.getValue()),
                            new ServerStatusInfo(new TableauErrorCode(-467980443), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
                }
            }
        }
    }

    private static boolean isBoolean(String strBool) {
        return "true".equals(strBool)||"false".equals(strBool);
    }

    private static boolean isInteger(String strNum) {
        if (strNum == null) {
            return false;
        }
        try {
            // The parsed number is discarded; only whether parseInt throws matters.
            int number = Integer.parseInt(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
