/*
 * Spring configuration that turns crashreporting.* properties into beans. Every setting is
 * injected as a raw String, with defaults only for some optional flags and timeouts, and is passed
 * unchanged to CrashReporterConfig. The executor bean is built from that config and from the
 * process executor bean. The two schedulers and the dump file watcher are lazy, so they are
 * created only when first requested. A single LinkedBlockingQueue of CrashReporterEvent values is
 * exposed as a bean for injection.
 */
package com.vallalor.crashreporting.config;

import com.vallalor.crashreporting.filesystem.FileSystemImpl;
import com.vallalor.crashreporting.filewatcher.CrashDumpsFileWatcher;
import com.vallalor.crashreporting.interfaces.IProcessExecutor;
import com.vallalor.crashreporting.process.ProcessExecutorImpl;
import com.vallalor.crashreporting.reporter.CrashReporterConfig;
import com.vallalor.crashreporting.reporter.CrashReporterExecutor;
import com.vallalor.crashreporting.scheduler.CrashReporterHeartbeatScheduler;
import com.vallalor.crashreporting.scheduler.CrashReporterScheduler;
import com.vallalor.crashreporting.scheduler.TaskSchedulerImpl;
import com.vallalor.crashreporting.service.CrashReportingService;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;

@Configuration
public class AppConfig
{
    @Value("${crashreporting.config.dir}")
    private String m_configDir;

    @Value("${crashreporting.log.dir}")
    private String m_loggingDirectory;

    @Value("${crashreporting.bin.dir}")
    private String m_tabCrashReporterBinDirectory;

    @Value("${crashreporting.crashDumpsDirectory}")
    private String m_crashDumpsDirectory;

    @Value("${crashreporting.crashDumpsTempDirectory}")
    private String m_crashDumpsTempDirectory;

    /**
     * The SpEL expression splits the raw property on commas into a list. Entries are not trimmed,
     * so "a, b" yields "a" and " b".
     */
    @Value("#{'${crashreporting.crashDumpsSearchDirectories}'.split(',')}")
    private List<String> m_crashDumpsSearchDirectories;

    @Value("${crashreporting.channel}")
    private String m_channelName;

    @Value("${crashreporting.schedule.cron}")
    private String m_scheduledUploadCron;

    @Value("${crashreporting.data.dir}")
    private String m_crashUploadDataDirectory;

    @Value("${crashreporting.upload_endpoint}")
    private String m_crashUploadUploadEndpoint;

    @Value("${crashreporting.rsa_key_endpoint}")
    private String m_crashUploadRsaKeyEndpoint;

    @Value("${crashreporting.disable_cert_validation}")
    private String m_crashUploadDisableCertValidation;

    /**
     * Flags stay strings here. A placeholder with a value after the colon, such as false, is
     * optional; one without a default must be defined, or startup fails when placeholders are
     * resolved.
     */
    @Value("${crashreporting.filewatcher.enabled:false}")
    private String m_fileWatcherEnabled;

    @Value("${crashreporting.filewatcher.recursive.enabled:false}")
    private String m_recursiveFileWatcherEnabled;

    @Value("${crashreporting.schedule.enabled:false}")
    private String m_scheduleUploadEnabled;

    @Value("${crashreporting.upload_pendingWaitTimeSeconds}")
    private String m_pendingWaitTimeSeconds;

    @Value("${crashreporting.upload_timeout_seconds:300}")
    private String m_crashReporterTimeoutSeconds;

    @Value("${crashreporting.upload_onStartup:false}")
    private String m_uploadOnStartup;

    @Value("${crashreporting.heartbeat_onStartup:false}")
    private String m_heartbeatOnStartup;

    @Value("${crashreporting.delete_completed_dumps:true}")
    private String m_deleteCompletedDumps;

    @Value("${crashreporting.heartbeat.enabled:false}")
    private String m_heartbeatEnabled;

    @Value("${crashreporting.heartbeat.java.enabled:false}")
    private String m_heartbeatJavaEnabled;

    @Value("${crashreporting.heartbeat.cron}")
    private String m_heartbeatCron;

    @Value("${crashreporting.javacrashsimulator.dir}")
    private String m_javaCrashSimulatorDir;

    @Value("${crashreporting.environment_type}")
    private String m_environmentType;

    @Value("${crashreporting.checklicense.app}")
    private String m_checkLicensePath;

    @Value("${crashreporting.checklicense.args}")
    private String m_checkLicenseArgs;

    @Value("${crashreporting.checklicense.timeout_in_minutes:2}")
    private String m_checkLicenseTimeoutMinutes;

    @Bean
    public static PropertySourcesPlaceholderConfigurer propertySourcesPlaceholderConfigurer()
    {
        return new PropertySourcesPlaceholderConfigurer();
    }

    @Bean
    public CrashReporterConfig crashReporterConfig() throws IOException
    {
        return new CrashReporterConfig(
            new FileSystemImpl(),
            m_configDir,
            m_loggingDirectory,
            m_tabCrashReporterBinDirectory,
            m_crashDumpsDirectory,
            m_crashDumpsTempDirectory,
            m_crashDumpsSearchDirectories,
            m_scheduledUploadCron,
            m_crashUploadDataDirectory,
            m_crashUploadUploadEndpoint,
            m_crashUploadRsaKeyEndpoint,
            m_crashUploadDisableCertValidation,
            m_fileWatcherEnabled,
            m_recursiveFileWatcherEnabled,
            m_scheduleUploadEnabled,
            m_pendingWaitTimeSeconds,
            m_crashReporterTimeoutSeconds,
            m_uploadOnStartup,
            m_heartbeatOnStartup,
            m_deleteCompletedDumps,
            m_heartbeatEnabled,
            m_heartbeatJavaEnabled,
            m_heartbeatCron,
            m_javaCrashSimulatorDir,
            m_channelName,
            m_environmentType,
            m_checkLicensePath,
            m_checkLicenseArgs,
            m_checkLicenseTimeoutMinutes);
    }

    @Bean
    public CrashReporterExecutor crashReporterExecutor() throws IOException
    {
        // Calls to other @Bean methods inside a @Configuration class go through its proxy, so the
        // executor receives the same singleton config and process executor as the rest of the
        // context, not fresh instances.
        return new CrashReporterExecutor(crashReporterConfig(), processExecutor());
    }

    @Bean
    public IProcessExecutor processExecutor()
    {
        return new ProcessExecutorImpl();
    }

    @Bean
    @Lazy
    public CrashReporterScheduler crashReporterScheduler()
    {
        // Each scheduler bean gets its own new TaskSchedulerImpl rather than a shared one.
        return new CrashReporterScheduler(new TaskSchedulerImpl());
    }

    @Bean
    @Lazy
    public CrashReporterHeartbeatScheduler crashReporterHeartbeatScheduler()
    {
        return new CrashReporterHeartbeatScheduler(new TaskSchedulerImpl());
    }

    @Bean
    @Lazy
    public CrashDumpsFileWatcher crashDumpFileWatcher() throws IOException
    {
        // Watches the single configured dumps directory, not the search directories. Recursion is
        // on only when the flag parses as true, since Boolean.parseBoolean treats anything other
        // than a case-insensitive "true" as false. The callback passed in is empty.
        return new CrashDumpsFileWatcher(
            Paths.get(m_crashDumpsDirectory), () -> {
            }, new FileSystemImpl(), Boolean.parseBoolean(m_recursiveFileWatcherEnabled));
    }

    @Bean
    public LinkedBlockingQueue<CrashReportingService.CrashReporterEvent> linkedBlockingQueue()
    {
        // Unbounded, so putting an event never blocks waiting for capacity.
        return new LinkedBlockingQueue<CrashReportingService.CrashReporterEvent>();
    }
}
