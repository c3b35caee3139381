package com.vallalor.datacomposition.logging;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallalor.datacomposition.logging.util.Accumulator;

import java.time.Duration;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Builds Structured Log Messages.
 *
 * Provides functionality for generating content for lines in the Unified Log.
 */
public class StructuredLogMessage {
    public static final String DEFAULT_TOP_LEVEL = "StructuredLog";

    /**
     * Shared by every message in the process; each built message draws the next value as its
     * logId, so ids increase across all messages, not per instance.
     */
    protected static Iterator<Long> logEntryCounter = new Accumulator();

    protected String message;
    protected String topLevelObject;

    protected Optional<Throwable> exception = Optional.empty();
    protected Optional<String> status = Optional.empty();
    protected Optional<java.time.Duration> duration = Optional.empty();
    protected Optional<String> siteName = Optional.empty();
    protected Optional<String> operationPath = Optional.empty();
    protected Optional<String> workgroupSessionId = Optional.empty();
    protected Optional<String> requestId = Optional.empty();
    protected Optional<String> resourceLocator = Optional.empty();

    /**
     * Stays null until the first tag is added; output treats null and empty alike and leaves out
     * the tags array.
     */
    protected Set<String> tags = null;

    protected boolean atErrorLevel = false;

    /**
     * Creates a log message with the given string as a message.
     *
     * @param theMessage Value of the message field in the log.  Describes the operation.
     */
    public StructuredLogMessage(String theMessage) {
        this.message = theMessage;
        this.topLevelObject = DEFAULT_TOP_LEVEL;
    }

    @VisibleForTesting
    public static void setCounter(final long value) {
        // Replaces the shared counter, so the next logId written is value; a negative value throws
        // IllegalArgumentException.
        logEntryCounter = new Accumulator(value);
    }

    /**
     * Completes the builder with a custom message.
     *
     * @param theMessage Value of the message field in the log.  Describes the operation.
     */
    public StructuredLogMessage withMessage(final String theMessage) {
        this.message = theMessage;
        return this;
    }

    /**
     * Completes the builder with a custom exception, and logs at info level.
     *
     * @param theException The request exception that was caught
     */
    public StructuredLogMessage withException(final Throwable theException) {
        // Passing null clears any earlier exception, and the message then logs at info or debug
        // even after withExceptionAsError.
        this.exception = Optional.ofNullable(theException);
        return this;
    }

    /**
     * Completes the builder with a custom exception, and logs at error level.
     *
     * @param theException The request exception that was caught
     */
    public StructuredLogMessage withExceptionAsError(final Throwable theException) {
        withException(theException);
        // The error flag only takes effect while an exception is present; see isError.
        this.atErrorLevel = true;
        return this;
    }

    /**
     * Completes the builder with a status.
     *
     * @param theStatus Status of the operation
     */
    public StructuredLogMessage withStatus(final String theStatus) {
        // Null and the empty string both leave status out of the JSON; the same rule holds for the
        // other string fields.
        this.status = Optional.ofNullable(Strings.emptyToNull(theStatus));
        return this;
    }

    /**
     * Completes the builder with the duration of the request.
     *
     * @param theDuration Duration of the request, logged in milliseconds.
     */
    public StructuredLogMessage withDuration(final java.time.Duration theDuration) {
        this.duration = Optional.ofNullable(theDuration);
        return this;
    }

    /**
     * Completes the builder with the site name associated with the request
     *
     * @param theSiteName The name of the site
     */
    public StructuredLogMessage withSiteName(final String theSiteName) {
        this.siteName = Optional.ofNullable(Strings.emptyToNull(theSiteName));
        return this;
    }

    /**
     * Completes the builder with the path to the resource that was called.
     *
     * @param theOperationPath The operation called which described the resource
     */
    public StructuredLogMessage withOperationPath(final String theOperationPath) {
        this.operationPath = Optional.ofNullable(Strings.emptyToNull(theOperationPath));
        return this;
    }

    /**
     * Completes the builder with a custom tag, may be called multiple times with varying values.
     *
     * @param theTag Hash tag to include in log
     */
    public StructuredLogMessage withTag(String theTag) {
        appendTagToSet(theTag);
        return this;
    }

    /**
     * Completes the builder with list of tags.
     *
     * @param theTags Hash tags to include in log
     */
    public StructuredLogMessage withTags(Collection<String> theTags) {
        // A null collection throws NullPointerException; each element gets the same "#" prefix as
        // withTag.
        theTags.forEach(tag -> appendTagToSet(tag));
        return this;
    }

    /**
     * Completes the builder with Workgroup Session Id
     *
     * @param theSessionId The session id of the workgroup
     */
    public StructuredLogMessage withWorkgroupSessionId(final String theSessionId) {
        this.workgroupSessionId = Optional.ofNullable(Strings.emptyToNull(theSessionId));
        return this;
    }

    /**
     * Completes the builder with a Request Id
     *
     * @param theRequestId The id that identifies this request.
     */
    public StructuredLogMessage withRequestId(final String theRequestId) {
        this.requestId = Optional.ofNullable(Strings.emptyToNull(theRequestId));
        return this;
    }

    /**
     * Completes the builder with a Resource Locator
     *
     * @param theResourceLocator Information used to locate the resource.
     */
    public StructuredLogMessage withResourceLocator(final String theResourceLocator) {
        this.resourceLocator = Optional.ofNullable(Strings.emptyToNull(theResourceLocator));
        return this;
    }

    /**
     * Completes the builder with a custom object name for the JSON property name.
     *
     * @param theTopLevelObject Name of the top level object of the JSON payload.
     */
    public StructuredLogMessage withTopLevel(final String theTopLevelObject) {
        this.topLevelObject = theTopLevelObject;
        return this;
    }

    /**
     * Complete building this message and log it at the info level, or at the error level for an error.
     *
     * @param logger The logger instance to write with
     */
    public void log(final Logger logger) {
        // The level check comes first, so a disabled level builds no JSON and uses no logId.
        if (!shouldLog(logger)) {
            return;
        }
        JsonObject json = new JsonObject();
        buildJson(json);

        if (isError()) {
            // get() cannot fail here because isError requires the exception to be present.
            writeMessageAndException(logger, json.toString(), exception.get());
        } else {
            writeMessage(logger, json.toString());
        }
    }

    /**
     * Complete building this message and log it at the debug level, or at the error level for an error.
     *
     * @param logger The logger instance to write with
     */
    public void logDebug(final Logger logger) {
        // Error messages still go out at error level even when debug is disabled.
        if (!shouldLogDebug(logger)) {
            return;
        }
        JsonObject json = new JsonObject();
        buildJson(json);

        if (isError()) {
            writeMessageAndException(logger, json.toString(), exception.get());
        } else {
            writeDebugMessage(logger, json.toString());
        }
    }

    /**
     * Custom builder hook for others to extend and exclude possible elements from appearing, and to include custom ones.
     *
     * @param json The Json Object to add the properties to.
     * @return Json object for further chaining
     */
    protected JsonObject buildJson(JsonObject json) {
        JsonObject topJson = new JsonObject();

        // The whole payload nests under one key, for example
        // {"StructuredLog":{"logId":0,"message":"..."}}.
        json.add(topLevelObject, topJson);

        // Call order fixes the property order in the output: subclass pre properties, then common,
        // then post.
        buildJsonAppendPreProperties(topJson);
        buildJsonAppendCommonProperties(topJson);
        buildJsonAppendPostProperties(topJson);

        return json;
    }

    /**
     * Allows inheritors to add any properties that should appear before the common properties.
     *
     * @param json The Json Object to add the properties to.
     */
    protected void buildJsonAppendPreProperties(JsonObject json) {

    }

    /**
     * Control the properties available to any extending builder of the JSON object that gets logged.
     * @param json The Json object for adding the properties to.
     */
    protected void buildJsonAppendCommonProperties(JsonObject json) {
        status.ifPresent(status -> json.addProperty("status", status));
        // One value is consumed each time the JSON is built, which happens once per log or
        // logDebug call that passes the level check.
        json.addProperty("logId", logEntryCounter.next());
        json.addProperty("message", message);
        requestId.ifPresent(requestId -> json.addProperty("requestId", requestId));
        operationPath.ifPresent(operationPath -> json.addProperty("operationPath", operationPath));
        siteName.ifPresent(siteName -> json.addProperty("siteName", siteName));
        workgroupSessionId.ifPresent(id -> json.addProperty("workgroupSession", id));
        resourceLocator.ifPresent(locator -> json.addProperty("resourceLocator", locator));
        // toMillis truncates, so a Duration of 2,700,000 ns is written as 2.
        duration.ifPresent(duration -> json.addProperty("durationMs", duration.toMillis()));

        if (tags != null && !tags.isEmpty()) {
            JsonArray jsonTags = new JsonArray();

            // Sorting gives a stable order that does not depend on HashSet iteration, so
            // {"#b","#a"} is written as ["#a","#b"].
            tags.stream()
                    .sorted()
                    .forEach(item -> jsonTags.add(item));

            json.add("tags", jsonTags);
        }

        // The reason object is written at every level; only the error path also passes the
        // Throwable to the logger for a stack trace.
        exception.ifPresent(exception -> json.add("reason", getReason(exception)));
    }

    /**
     * Allows inheritors to add any properties that should appear after the common properties.
     *
     * @param json The Json Object to add the properties to.
     */
    protected void buildJsonAppendPostProperties(JsonObject json) {

    }

    /**
     * Builds a reasons JSON object for a given exception.
     *
     * @param exception Exception to add to the JSON log
     * @return Constructed JSON Object
     */
    protected JsonObject getReason(final Throwable exception) {
        JsonObject json = new JsonObject();

        json.addProperty("exception", exception.getClass().getName());
        // getMessage can be null for exceptions without a message.
        json.addProperty("description", exception.getMessage());

        return json;
    }

    protected boolean shouldLog(final Logger logger) {
        if (isError()) {
            return logger.isErrorEnabled();
        } else {
            return logger.isInfoEnabled();
        }
    }

    protected boolean shouldLogDebug(final Logger logger) {
        if (isError()) {
            return logger.isErrorEnabled();
        } else {
            return logger.isDebugEnabled();
        }
    }

    protected boolean isError() {
        // Both are required: an exception alone logs at info or debug, and the flag alone has no
        // effect.
        return atErrorLevel && exception.isPresent();
    }

    protected void writeMessage(final Logger logger, final String message) {
        logger.info(message);
    }

    protected void writeDebugMessage(final Logger logger, final String message) {
        logger.debug(message);
    }

    protected void writeMessageAndException(final Logger logger, final String message, final Throwable exception) {
        logger.error(message, exception);
    }

    protected void appendTagToSet(String tag) {
        if (tags == null) {
            tags = new HashSet<>();
        }

        // Each tag gets a "#" prefix and duplicates collapse, so "slow" added twice gives one
        // "#slow"; a null tag becomes "#null".
        tags.add("#" + tag);
    }
}
