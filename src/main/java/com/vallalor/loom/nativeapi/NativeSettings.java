/*
 * Maps each native setting to the string key it is stored under, held in the value field set by
 * the constructor. Code reading or writing a setting should pass value, not the constant's name,
 * since the two often differ: ISSAAS uses saas.enabled and NATIVE_API_USE_JDBC uses UseJdbc. The
 * enum has no lookup from a key back to its constant, so going that way means scanning values().
 */
package com.vallalor.loom.nativeapi;

public enum NativeSettings {
    CHECKLICENSE_APP("checklicense.app"),
    FEATURES_HYPER_TDEUSENAMEDPIPES("features.Hyper_TDEUseNamedPipes"),
    FEATURES_RUN_AS_AUTH_LINUX("features.RunAsAuthLinux"),
    FEATURES_WRITE_HYPER_DIRECTLY("features.WriteHyperDirectly"),
    FLOWPROCESSOR_LOG_DIR("flowprocessor.log.dir"),
    NATIVE_API_PROTOCOL_SERVER_EXE_PATH("native_api.protocolserver.exe_path"),
    HYPER_CONNECTION_INIT_PASSWORD("hyper.connection.init_password"),
    HYPER_CONNECTION_INIT_USER("hyper.connection.init_user"),
    HYPER_DATABASE_DIR("hyper.database_dir"),
    HYPER_EXE_PATH("hyper.exe_path"),
    HYPER_URL("hyper.url"),
    /**
     * One of several keys with no dotted prefix, like UseJdbc, JdbcServerDebug and
     * HyperServerConfigPath further down.
     */
    HYPER_SERVER_CONNECTION("HyperServerConnection"),
    LICENSING_FILE("licensing.file"),
    LICENSING_APP_LMREREAD("licensing.app.lmreread"),
    ISSAAS("saas.enabled"),
    LOG_ROTATE("log.rotate"),
    LOG_ROTATE_INTERVAL("log.rotate_interval"),
    LOG_TRUNCATE_SIZE_MB("log.truncate_size_mb"),
    MINERVA_DEFAULT_WORKING_DIR("minerva.default.working.dir"),
    MINERVA_DESKTOP_REPOSITORY_DIR("minerva.desktop.repository.dir"),
    MINERVA_FLOWPROCESSOR_REPOSITORY_DIR("minerva.flowprocessor.repository.dir"),
    MINERVA_REPOSITORY_LANGUAGE("minerva.repository.language"),
    MINERVA_USER_LANGUAGE("minerva.user.language"),
    NATIVE_API_LOG_ID("native_api.logid"),
    /**
     * Although named NATIVE_API_, these two keys sit under the flowprocessor. prefix.
     */
    NATIVE_API_LOG_DETAIL("flowprocessor.native_api.log.detail"),
    NATIVE_API_LOG_LEVEL("flowprocessor.native_api.log.level"),
    PROCESS_TYPE("process_type"),
    OAUTH_SERVICE_ENABLED("features.OAuthService"),
    SERVICE_APP_MODE("service.app.mode"),
    SERVICE_CRASHDUMP_DIR("service.crashdump.dir"),
    SERVICE_CRASHDUMP_TEMP_DIR("service.crashdump.temp.dir"),
    WEB_DATASOURCES_DIR("flowprocessor.webdatasources.dir"),
    /**
     * From here to the resource manager port, every key uses the native_api. prefix.
     */
    NATIVE_API_CHECK_INTERVAL_SECONDS("native_api.check_interval_seconds"),
    NATIVE_API_CPU_LIMIT_ENABLED("native_api.cpu_limit_enabled"),
    NATIVE_API_CPU_LIMIT_MAX_DURATION_MINUTES("native_api.cpu_limit_max_duration_minutes"),
    NATIVE_API_CPU_LIMIT_PERCENTAGE("native_api.cpu_limit_percentage"),
    NATIVE_API_CPU_LIMIT_WRITE_MINI_DUMP("native_api.cpu_limit_write_mini_dump"),
    NATIVE_API_DATASOURCE_RUN_AS_KEYTAB_PATH("native_api.datasource_runas_keytab_path"),
    NATIVE_API_DATASOURCE_RUN_AS_PRINCIPAL("native_api.datasource_runas_principal"),
    NATIVE_API_INITIAL_DELAY_SECONDS("native_api.initial_delay_seconds"),
    NATIVE_API_LOGGING_MULTIPLE("native_api.logging_multiple"),
    NATIVE_API_MEMORY_LIMIT_ALL_PROCESSES_GB("native_api.memory_limit_all_processes_gb"),
    NATIVE_API_MEMORY_LIMIT_ENABLED("native_api.memory_limit_enabled"),
    NATIVE_API_MEMORY_LIMIT_ENABLE_FULL_DUMP("native_api.memory_limit_enable_full_dump"),
    NATIVE_API_MEMORY_LIMIT_PER_PROCESS_GB("native_api.memory_limit_per_process_gb"),
    NATIVE_API_MEMORY_LIMIT_WRITE_MINI_DUMP("native_api.memory_limit_write_mini_dump"),
    NATIVE_API_RESOURCE_MANAGER_PORT("native_api.resource_manager_port"),
    NATIVE_API_USE_JDBC("UseJdbc"),
    NATIVE_API_JDBC_SERVER_DEBUG("JdbcServerDebug"),
    HYPER_CONFIG_PATH_TEST("HyperServerConfigPath"),
    /**
     * The last two keys share the minerva.service_authentication prefix.
     */
    AUTH_TOKEN("minerva.service_authentication.token"),
    ENABLE_AUTHENTICATION("minerva.service_authentication.enable");

    /**
     * Enum constructors are implicitly private, so the modifier changes nothing.
     */
    private NativeSettings(String val) {
        value = val;
    }

    /**
     * Set by the constructor for each constant; it holds the key string exactly as listed above.
     */
    public String value;
}
