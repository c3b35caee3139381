/*
 * Writes the settings for starting a native service as UTF-8 key=value lines in a temporary file
 * and returns the file's absolute path. getNativeSettingsFile uses the DB startup option to pick
 * one of two builders: one starts a new Hyper instance, the other connects to an existing one.
 * Each builder opens an empty temp file and writes the shared service options through
 * writeNativeParams. It then appends its own repository and Hyper keys and closes the writer
 * before handing back the path. An IOException is reported through NativeResult.
 */
package com.vallalor.loom.nativeapi;

import com.google.common.base.Strings;
import com.vallalor.loom.nativeapi.lifecycle.DbInstanceParams;
import com.vallalor.loom.nativeapi.lifecycle.DbStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.SrmStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.StartNativeServiceInstanceParams;
import com.vallalor.loom.nativeapi.lifecycle.StartNewDbInstanceParams;
import com.vallalor.loom.nativeapi.lifecycle.UseExistingDbInstanceParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * This class creates a temporary file holding the native options.
 */
public class NativeSettingsFile {
    private static String createSetting(String setting, String settingValue) {
        // Joins key and value with '=' and nothing else, so createSetting("a", "b") gives "a=b".
        return setting + '=' + settingValue;
    }

    /**
     * Uses the enum's value field as the key text.
     */
    private static String createSetting(NativeSettings setting, String settingValue) {
        return createSetting(setting.value, settingValue);
    }

    private static Object[] createEmptySettingsFile() throws IOException {
        // Files.createTempFile gives a new, uniquely named file on each call, so concurrent starts
        // do not share a settings file.
        File tempFile = Files.createTempFile("native-init", ".properties").toFile();
        // The file is removed only when the JVM exits normally, so it stays readable for the
        // native process while this JVM runs.
        tempFile.deleteOnExit();

        // The PrintWriter has no autoflush, so lines reach the file only when it is flushed or
        // closed.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream( tempFile ),
                StandardCharsets.UTF_8));

        // Packs the path at index 0 and the writer at index 1, and both builders cast them back at
        // those positions.
        return new Object[] {
                tempFile.getAbsolutePath(),
                writer
        };
    }

    private static void writeOption(PrintWriter writer, String key, String value) {
        writer.println(createSetting(key, value));
    }

    /**
     * Uses key.value, like createSetting(NativeSettings, String).
     */
    private static void writeOption(PrintWriter writer, NativeSettings key, String value) {
        writer.println(createSetting(key.value, value));
    }

    /**
     * A null or empty value leaves the key out of the file entirely, instead of writing an empty
     * entry.
     */
    private static void writeOptionIfPresent(PrintWriter writer, NativeSettings key, String value) {
        if (!Strings.isNullOrEmpty(value)) {
            writeOption(writer, key, value);
        }
    }

    /**
     * Booleans are always written, so false is stated explicitly rather than omitted.
     */
    private static void writeBoolean(PrintWriter writer, NativeSettings key, boolean value) {
        writeOption(writer, key, value ? "true" : "false");
    }

    /**
     * Writes the options shared by both DB modes, so it must run before the mode-specific keys a
     * builder adds.
     */
    private static void writeNativeParams(PrintWriter writer,
                                          StartNativeServiceInstanceParams params,
                                          DbInstanceParams dbInstanceParams) {
        // hyperLocation comes from the DbInstanceParams base that both DB parameter types share.
        writeOptionIfPresent(writer, NativeSettings.HYPER_EXE_PATH, dbInstanceParams.hyperLocation);
        writeOptionIfPresent(writer, NativeSettings.PROCESS_TYPE, params.processType);
        writeOptionIfPresent(writer, NativeSettings.CHECKLICENSE_APP, params.checkLicenseApp);
        writeOptionIfPresent(writer, NativeSettings.LICENSING_FILE, params.licensingFile);
        writeOptionIfPresent(writer, NativeSettings.LICENSING_APP_LMREREAD, params.licensingAppLmreread);
        writeOptionIfPresent(writer, NativeSettings.SERVICE_APP_MODE, params.serviceAppMode);
        writeBoolean(writer, NativeSettings.ISSAAS, params.isSaas);

        writeOptionIfPresent(writer, NativeSettings.WEB_DATASOURCES_DIR, params.webDatasourcesDir);

        writeOptionIfPresent(writer, NativeSettings.MINERVA_DEFAULT_WORKING_DIR, params.workingDir);

        // languages default to en_US when not given
        writer.println(createSetting(NativeSettings.MINERVA_USER_LANGUAGE,
                (params.language != null && !params.language.isEmpty()) ? params.language : "en_US"));
        writer.println(createSetting(NativeSettings.MINERVA_REPOSITORY_LANGUAGE,
                (params.repositoryLanguage != null && !params.repositoryLanguage.isEmpty()) ? params.repositoryLanguage : "en_US"));

        writeOptionIfPresent(writer, NativeSettings.SERVICE_CRASHDUMP_DIR, params.crashDumpPath);
        writeOptionIfPresent(writer, NativeSettings.SERVICE_CRASHDUMP_TEMP_DIR, params.crashDumpTempPath);
        writeBoolean(writer, NativeSettings.OAUTH_SERVICE_ENABLED, params.isOauthServiceEnabled);

        writeOptionIfPresent(writer, NativeSettings.FLOWPROCESSOR_LOG_DIR, params.flowProcessorLogDir);
        writeOptionIfPresent(writer, NativeSettings.NATIVE_API_PROTOCOL_SERVER_EXE_PATH, params.protocolServerExePath);

        writeOptionIfPresent(writer, NativeSettings.NATIVE_API_LOG_ID, params.logId);
        writeOptionIfPresent(writer, NativeSettings.NATIVE_API_LOG_DETAIL, params.logDetail);
        writeOptionIfPresent(writer, NativeSettings.NATIVE_API_LOG_LEVEL, params.logLevel);
        writeOptionIfPresent(writer, NativeSettings.LOG_ROTATE, params.logRotate);
        writeOptionIfPresent(writer, NativeSettings.LOG_ROTATE_INTERVAL, params.logRotateInterval);
        writeOptionIfPresent(writer, NativeSettings.LOG_TRUNCATE_SIZE_MB, params.logTruncateSizeMB);

        writeBoolean(writer, NativeSettings.FEATURES_WRITE_HYPER_DIRECTLY, params.psUpdatesHwm);

        writeOptionIfPresent(writer, NativeSettings.NATIVE_API_DATASOURCE_RUN_AS_PRINCIPAL, params.dataSourceRunAsPrincipal);
        writeOptionIfPresent(writer, NativeSettings.NATIVE_API_DATASOURCE_RUN_AS_KEYTAB_PATH, params.dataSourceRunAsKeytabPath);

        writeBoolean(writer, NativeSettings.FEATURES_RUN_AS_AUTH_LINUX, params.runAsAuthLinux);

        writeOptionIfPresent(writer, NativeSettings.NATIVE_API_USE_JDBC, params.useJdbc);
        writeBoolean(writer, NativeSettings.NATIVE_API_JDBC_SERVER_DEBUG, params.jdbcServerDebug);

        // Only null counts as missing, so an empty token still writes AUTH_TOKEN and turns
        // authentication on.
        if (params.authenticationToken != null) {
            writeOption(writer, NativeSettings.AUTH_TOKEN, params.authenticationToken);
            writeBoolean(writer, NativeSettings.ENABLE_AUTHENTICATION, true);
        } else {
            writeBoolean(writer, NativeSettings.ENABLE_AUTHENTICATION, false);
        }

        // Without SRM options no SRM keys are written at all, not even the false booleans.
        if (params.srmStartupOptions != null) {
            SrmStartupOptions options = params.srmStartupOptions;
            writeBoolean(writer, NativeSettings.NATIVE_API_CPU_LIMIT_ENABLED, options.srmCpuLimitEnabled);
            writeBoolean(writer, NativeSettings.NATIVE_API_CPU_LIMIT_WRITE_MINI_DUMP, options.srmCpuLimitWriteMiniDump);
            writeBoolean(writer, NativeSettings.NATIVE_API_MEMORY_LIMIT_ENABLED, options.srmMemoryLimitEnabled);
            writeBoolean(writer, NativeSettings.NATIVE_API_MEMORY_LIMIT_WRITE_MINI_DUMP, options.srmMemoryLimitWriteMiniDump);
            writeBoolean(writer, NativeSettings.NATIVE_API_MEMORY_LIMIT_ENABLE_FULL_DUMP, options.srmMemoryLimitEnableFullDump);
            writeOptionIfPresent(writer, NativeSettings.NATIVE_API_CHECK_INTERVAL_SECONDS, options.srmCheckIntervalSeconds);
            writeOptionIfPresent(writer, NativeSettings.NATIVE_API_RESOURCE_MANAGER_PORT, options.srmPort);
            writeOptionIfPresent(writer, NativeSettings.NATIVE_API_CPU_LIMIT_PERCENTAGE, options.srmCpuLimitPercentage);
            writeOptionIfPresent(writer, NativeSettings.NATIVE_API_CPU_LIMIT_MAX_DURATION_MINUTES, options.srmCpuLimitMaxDurationMinutes);
            writeOptionIfPresent(writer, NativeSettings.NATIVE_API_MEMORY_LIMIT_PER_PROCESS_GB, options.srmMemoryLimitPerProcessGb);
            writeOptionIfPresent(writer, NativeSettings.NATIVE_API_MEMORY_LIMIT_ALL_PROCESSES_GB, options.srmMemoryLimitAllProcessesGb);
            writeOptionIfPresent(writer, NativeSettings.NATIVE_API_LOGGING_MULTIPLE, options.srmLoggingMultiple);
            writeOptionIfPresent(writer, NativeSettings.NATIVE_API_INITIAL_DELAY_SECONDS, options.srmInitialDelaySeconds);
        }

        // Extra pairs come after all fixed keys, use raw string keys, and follow the map's
        // iteration order. A pair whose key matches a fixed key adds a second line for that key.
        if (params.additionalParameters != null) {
            params.additionalParameters.forEach(((k, v) -> {
                writeOption(writer, k, v);
            }));
        }
    }

    /**
     * Builder for the mode that starts a new Hyper instance: shared options first, then the
     * desktop repository, the database directory and the optional transport and config keys.
     */
    private static String createNativeSettingsFileWithDbStartParams(
            StartNativeServiceInstanceParams startSvcParams, StartNewDbInstanceParams startDbParams) throws IOException {
        Object[] retVal = createEmptySettingsFile();
        PrintWriter writer = (PrintWriter) retVal[1];

        writeNativeParams(writer, startSvcParams, startDbParams);

        // set the location of the hyper extract repository
        writer.println(createSetting(NativeSettings.MINERVA_DESKTOP_REPOSITORY_DIR,
                startSvcParams.userRepoLocation));

        writer.println(createSetting(NativeSettings.HYPER_DATABASE_DIR, startDbParams.hyperDatabaseDir));
        // Named pipes are switched off only when TCP is requested, and otherwise the key is left
        // out.
        if (startDbParams.useTcp) {
            writer.println(createSetting(NativeSettings.FEATURES_HYPER_TDEUSENAMEDPIPES, "false"));
        }

        // The config path is copied only when the JVM system property named by this key is set.
        String hyperConfigFile = System.getProperty(NativeSettings.HYPER_CONFIG_PATH_TEST.toString(),null);
        if ( hyperConfigFile != null ) {
            writer.println(createSetting(NativeSettings.HYPER_CONFIG_PATH_TEST,
                    System.getProperty(NativeSettings.HYPER_CONFIG_PATH_TEST.toString())));
        }


        // Closing flushes the buffered lines, and the path must not be handed out before this.
        writer.close();
        return (String) retVal[0];
    }

    /**
     * Builder for the mode that connects to an existing Hyper instance. It uses the flow-processor
     * repository key and adds the remote connection details.
     */
    private static String createNativeSettingsFileWithDbConnectParams(
            StartNativeServiceInstanceParams startSvcParams, UseExistingDbInstanceParams connectDbParams)
            throws IOException {
        Object[] retVal = createEmptySettingsFile();
        PrintWriter writer = (PrintWriter) retVal[1];

        writeNativeParams(writer, startSvcParams, connectDbParams);

        // set the location of the hyper extract repository
        writer.println(createSetting(NativeSettings.MINERVA_FLOWPROCESSOR_REPOSITORY_DIR,
                startSvcParams.userRepoLocation));

        // These five keys are written without presence checks, so each appears in the file
        // whatever its value.
        writer.println(createSetting(NativeSettings.HYPER_DATABASE_DIR, connectDbParams.hyperDatabaseDir));
        // The same remote URL goes under both HYPER_URL and HYPER_SERVER_CONNECTION.
        writer.println(createSetting(NativeSettings.HYPER_URL, connectDbParams.remoteHyperUrl));
        writer.println(createSetting(NativeSettings.HYPER_SERVER_CONNECTION, connectDbParams.remoteHyperUrl));
        writer.println(createSetting(NativeSettings.HYPER_CONNECTION_INIT_USER, connectDbParams.hyperUserName));
        writer.println(createSetting(NativeSettings.HYPER_CONNECTION_INIT_PASSWORD, connectDbParams.hyperUserPassword));

        writer.close();
        return (String) retVal[0];
    }

    /**
     * Writes the settings for the native service to a temporary file.
     * @param startSvcParams the service start parameters
     * @return the absolute path of the settings file
     */
    public static String getNativeSettingsFile(StartNativeServiceInstanceParams startSvcParams) {
        // Only START_NEW_DB_INSTANCE takes this branch, and every other option value falls through
        // to the existing-instance path. dbInstanceParams must be of the matching subtype, or the
        // cast throws ClassCastException.
        if (startSvcParams.dbStartupOptions == DbStartupOptions.START_NEW_DB_INSTANCE) {
            StartNewDbInstanceParams dbParams = (StartNewDbInstanceParams) startSvcParams.dbInstanceParams;
            try {
                return createNativeSettingsFileWithDbStartParams(startSvcParams, dbParams);
            } catch (IOException e) {
                // The IOException is reported through NativeResult. If throwOnFailure returns, the
                // caller gets an empty path.
                new NativeResult(NativeResult.ERROR_GENERAL, "unable to create file for native settings")
                        .throwOnFailure(null);
                return "";
            }
        }

        // Reached for any option other than START_NEW_DB_INSTANCE, so dbInstanceParams must be a
        // UseExistingDbInstanceParams.
        UseExistingDbInstanceParams dbParams = (UseExistingDbInstanceParams) startSvcParams.dbInstanceParams;
        try {
            return createNativeSettingsFileWithDbConnectParams(startSvcParams, dbParams);
        } catch (IOException e) {
            new NativeResult(NativeResult.ERROR_GENERAL, "unable to create file for native settings")
                    .throwOnFailure(null);
            return "";
        }
    }
}
