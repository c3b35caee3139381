/*
 * Logs each stage of an extract command's lifecycle with one listener per event kind. Spring
 * builds the bean, then init registers all nine listeners with the shared listener manager, and
 * destroy removes them before the bean is discarded. Most listeners write a short line at info
 * level. The failed and fully-complete listeners instead build a pipe-delimited key=value timing
 * record through getLogExtractTimingInfo, passing a throwable or none.
 */
package com.vallalor.extract.engine.monitor;

import com.vallalor.extract.engine.observe.ExtractCommandAbortListener;
import com.vallalor.extract.engine.observe.ExtractCommandCanceledListener;
import com.vallalor.extract.engine.observe.ExtractCommandEvent;
import com.vallalor.extract.engine.observe.ExtractCommandEventListenerManager;
import com.vallalor.extract.engine.observe.ExtractCommandExecutionCompleteListener;
import com.vallalor.extract.engine.observe.ExtractCommandExecutionCrashedListener;
import com.vallalor.extract.engine.observe.ExtractCommandFailedListener;
import com.vallalor.extract.engine.observe.ExtractCommandFullyCompleteListener;
import com.vallalor.extract.engine.observe.ExtractCommandMinorFailureListener;
import com.vallalor.extract.engine.observe.ExtractCommandRealtimeEventListener;
import com.vallalor.extract.engine.observe.ExtractCommandStartListener;
import com.vallalor.extract.util.HandyTools;

import java.time.Duration;
import java.time.Instant;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtractCommandMonitorLogging {
    private static final Logger LOGGER  = LoggerFactory.getLogger(ExtractCommandMonitorLogging.class);

    /**
     * Set once by the constructor and used by both init and destroy, so one manager receives both
     * the registrations and the removals.
     */
    private final ExtractCommandEventListenerManager listenerManager;

    /**
     * A null throwable makes the shared builder emit the ExtractTimingSuccess prefix with no error
     * fields.
     */
    private String getLogExtractTimingSuccess(ExtractCommandEvent event) {
        return getLogExtractTimingInfo(event, null);
    }

    private String getlogExtractTimingFailure(ExtractCommandEvent event, Throwable exp) {
        return getLogExtractTimingInfo(event, exp);
    }

    /**
     * Builds the record as a status prefix followed by twenty key=value fields. Fields the event
     * cannot supply get 0 for numbers and the UNDEFINED text for strings. Several keys take other
     * event values: siteName holds the site luid, and the scheduleType, jobName and jobType keys
     * all hold the command's operation.
     */
    private static String getLogExtractTimingInfo(ExtractCommandEvent event, Throwable exp) {
        // Fields that are not available on the event are filled with placeholder values
        long UNDEFINEDNUMBER = 0L;
        String UNDEFINEDSTRING = "UNDEFINED";
        // Example: a command created 90 seconds ago whose event reports a 1500 ms duration logs
        // totalTimeSeconds=90 and runTimeSeconds=1, since getSeconds truncates, plus an endTime
        // 1.5 seconds after startedTime. With no duration, runTimeSeconds is 0 and endTime is
        // UNDEFINED; with a duration, the start time is read to compute endTime, so it must be set
        // then.
        String toLog = String.format("jobId=%d|jobLuid=%s|siteName=\"%s\"|VConnName=\"%s\"|refreshedAt=\"%s\"|sessionId=%s|scheduleName=\"%s\"|scheduleType=\"%s\"|jobName=\"%s\"|jobType=\"%s\"|totalTimeSeconds=%d|runTimeSeconds=%d|queuedTime=\"%s\"|startedTime=\"%s\"|endTime=\"%s\"|correlationId=%s|priority=%s|serialId=%s|extractsSizeBytes=%d|jobNotes=\"%s\"",
                UNDEFINEDNUMBER, // jobId
                UNDEFINEDSTRING, // jobLuid
                event.getSiteLuid(), // siteName
                event.getExtractableResourceObject().getId(), // VConnName
                UNDEFINEDSTRING, // refreshedAt
                UNDEFINEDSTRING, // sessionId
                UNDEFINEDSTRING, // scheduleName
                event.getCommand().getOperation(), // scheduleType
                event.getCommand().getOperation(), // jobName
                event.getCommand().getOperation(), // jobType
                Duration.between(event.getCommand().getCreatedAt().toInstant(), Instant.now()).getSeconds(), // totalTimeSeconds: from creation until now
                event.getDuration() == null ? UNDEFINEDNUMBER : event.getDuration().getSeconds(), // runTimeSeconds
                event.getCommand().getCreatedAt(), // queuedTime
                event.getStartTime(), // startedTime
                event.getDuration() == null ? UNDEFINEDSTRING : event.getStartTime().plusMillis(event.getDuration().toMillis()), // endTime: start time + running time
                UNDEFINEDSTRING, // correlationId
                UNDEFINEDSTRING, // priority
                UNDEFINEDSTRING, // serialId
                UNDEFINEDNUMBER, // extractsSizeBytes
                event.getCommand().getMessage() // jobNotes
        );
        String status = "|status=ExtractTimingSuccess|";
        // A null throwable selects the success form, which is just the prefix and the field list.
        if (exp == null) {
            return status + toLog;
        } else {
            status = "|status=ExtractTimingFailure|";
            // The failure form inserts three error fields between the prefix and the field list,
            // so failure records carry extra keys before jobId; the status code field holds the
            // throwable's message.
            StringBuilder warningMsg = new StringBuilder(status);

            if (exp != null) {
                warningMsg.append("tableau_error_source=").append(UNDEFINEDSTRING).append('|');
                warningMsg.append("tableau_status_code=").append(exp.getMessage()).append('|');
                warningMsg.append("tableau_error_code=").append(UNDEFINEDSTRING).append('|');
            }
            warningMsg.append(toLog);

            return warningMsg.toString();
        }
    }


    final ExtractCommandStartListener  startLogger = event -> LOGGER.info("Start to execute command: {}", event);

    final ExtractCommandExecutionCompleteListener executionCompleteListener = event
            -> LOGGER.info("Command {} completed successfully", event);

    /**
     * The throwable is the final argument after a message with no placeholders, so SLF4J logs its
     * stack trace with the warning.
     */
    final ExtractCommandFailedListener failedListener = (event, exp) -> {
        String log = getlogExtractTimingFailure(event, exp);
        LOGGER.warn(log, exp);
    };

    /**
     * A minor failure arrives after the command already finished, so it is logged at info as a
     * success and its stack trace only at debug.
     */
    final ExtractCommandMinorFailureListener minorFailureListener = (event, exp) -> {
        LOGGER.info("Command {} execution success, but got minor error after execution done.", event);
        LOGGER.debug("Exception stack: ", exp);  // Minor exception's stack trace record in debug level
    };

    final ExtractCommandCanceledListener canceledListener =
            event -> LOGGER.info("Command {} cancelled.", event);

    /**
     * A periodic progress callback that receives a status object rather than a command event and
     * prints the running duration in readable form.
     */
    final ExtractCommandRealtimeEventListener realtimeEventListener = status -> LOGGER.info(
            "Command execution currently read {} page of records, converted {} records, wrote {} records, run time {}.",
            status.getNumberOfPagesRead(),
            status.getNumberOfRecordsConverted(),
            status.getNumberOfRecordsWrote(),
            HandyTools.prettyPrintDuration(status.getDuration()));

    final ExtractCommandFullyCompleteListener fullyCompleteListener = event -> {
        String log = getLogExtractTimingSuccess(event);
        LOGGER.info(log);
    };

    final ExtractCommandExecutionCrashedListener executionCrashedListener = event -> LOGGER
            .info("Command {} execution crashed on worker node {} at {} with retry time {}",
                    event.getCommand(),
                    event.getNodeId(),
                    event.getTime(),
                    event.getRetryTime());


    final ExtractCommandAbortListener abortListener =
            event -> LOGGER.info("Command {} execution abort.", event.getCommand());


    /**
     * Spring supplies the manager; the listener fields are initialised before this body runs, so
     * they exist before init registers them.
     */
    @Autowired
    ExtractCommandMonitorLogging(ExtractCommandEventListenerManager listenerManager) {
        this.listenerManager = listenerManager;
    }

    /**
     * Runs once after injection and registers one listener per event kind, so every lifecycle
     * stage gets a log line.
     */
    @PostConstruct
    public void init() {
        listenerManager.registerCommandStartListener(startLogger);
        listenerManager.registerCommandExecutionCompleteListener(executionCompleteListener);
        listenerManager.registerCommandCanceledListener(canceledListener);
        listenerManager.registerCommandExecutionCrashedListener(executionCrashedListener);
        listenerManager.registerCommandFailedListener(failedListener);
        listenerManager.registerCommandMinorFailureListener(minorFailureListener);
        listenerManager.registerCommandRealtimeStatusListener(realtimeEventListener);
        listenerManager.registerCommandFullyCompleteListener(fullyCompleteListener);
        listenerManager.registerCommandAbortListener(abortListener);
    }

    /**
     * Passes the same listener instances held in the fields, the objects init registered, so the
     * manager receives identical objects to remove.
     */
    @PreDestroy
    public void destroy() {
        listenerManager.unRegisterCommandStartListener(startLogger);
        listenerManager.unRegisterCommandExecutionCompleteListener(executionCompleteListener);
        listenerManager.unRegisterCommandCanceledListener(canceledListener);
        listenerManager.unRegisterCommandExecutionCrashedListener(executionCrashedListener);
        listenerManager.unRegisterCommandFailedListener(failedListener);
        listenerManager.unRegisterCommandMinorFailureListener(minorFailureListener);
        listenerManager.unRegisterCommandRealtimeStatusListener(realtimeEventListener);
        listenerManager.unRegisterCommandFullyCompleteListener(fullyCompleteListener);
        listenerManager.unRegisterCommandAbortListener(abortListener);
    }
}
