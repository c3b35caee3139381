package com.vallalor.metrics.gateway.validation

import io.grpc.Status
import org.slf4j.Logger

/**
 * A results container for use during per-message proto validation.
 *
 * @property add Adds detail from a [ValidationIssue].
 * @property nestValidation Helper for adding [ValidationIssue]s from another instance while decorating the requested field names.
 * @property throwOnIssue Throws an exception if this result contains any issue(s) reaching a given threshold.
 * @property throwOnError Throws an exception if this result contains any issue(s) of ERROR severity.  Ignores issues with lower severity.
 */
class ValidationResult(private val _issues: MutableList<ValidationIssue> = mutableListOf()) {
    /**
     * The individual issues encountered during the validation process.
     */
    val issues: List<ValidationIssue>
        get() = _issues.toList()

    /**
     * The max severity of any issue or NONE if no issues are present.
     */
    val severity: Severity
        get() = _issues.maxByOrNull { it.severity }?.severity ?: Severity.NONE

    /**
     * Returns `true` if the max severity of the [issues] is lower than [Severity.INFO].
     */
    val isOk: Boolean
        get() = severity < Severity.INFO

    /**
     * Duplicates are kept, and each entry shows up separately in the formatted output.
     */
    fun add(issue: ValidationIssue): Unit {
        _issues.add(issue)
    }

    /**
     * Helper method to make the provided `prefix` part of the fieldName for all child issues.
     *
     * @param prefix Pre-pended to each issue names prefixed by a ".".  ex: "foo.message"
     */
    fun withPrefix(prefix: String): ValidationResult {
        // Builds a new result instead of changing this one in place.
        val modified = ValidationResult()
        // Example: prefix "req" turns "fe.bar" into "req.fe.bar". An empty prefix still leaves a
        // leading dot. Message and severity are copied as they are.
        _issues.forEach { modified.add(it.copy(fieldName = "$prefix.${it.fieldName}")) }

        return modified
    }

    /**
     * Helper method for adding [ValidationIssue]s from another instance with the requested field names.
     *
     * @param prefix Pre-pended to each issue names prefixed by a ".".  ex: "foo.message"
     * @param validationResult Source containing the [ValidationIssue]s to be added.
     */
    @JvmName("nestValidation")
    fun nestValidation(prefix: String, validationResult: ValidationResult): ValidationResult = apply {
        // The source result is left unchanged. Its issues are appended after the existing ones.
        _issues.addAll(validationResult.withPrefix(prefix).issues)
    }

    /**
     * Throws a [StatusRuntimeException] if this instance has any [ValidationIssue]s at or above the provided threshold.
     *
     * @param status The standard gRPC [Status] code to use when generating the exception.
     * @param message The additional, human-readable validation message to include.  The [issues] will also be included.
     * @param issueThreshold Minimum [Severity] for the Exception to be thrown.
     */
    fun throwOnIssue(
        status: Status = Status.INVALID_ARGUMENT,
        message: String = "Invalid Message",
        issueThreshold: Severity = Severity.INFO
    ) {
        // The default INFO threshold means INFO and WARNING issues also throw. With no issues the
        // severity is NONE, so a NONE threshold still throws.
        if (severity >= issueThreshold) throw status.withDescription(
            "$message - Issue(s): ${formatForLog()}"
        ).asRuntimeException()
    }

    /**
     * Throws a [StatusRuntimeException] if this instance has any [ValidationIssue]s of ERROR severity.
     * Note: Behavior is otherwise identical to [throwOnIssue].
     *
     * @param status The standard gRPC [Status] code to use when generating the exception.
     * @param message The additional, human-readable validation message to include.  The [issues] will also be included.
     */
    fun throwOnError(
        status: Status = Status.INVALID_ARGUMENT,
        message: String = "Invalid Message"
    ): Unit = throwOnIssue(status, message, Severity.ERROR)

    /**
     * Helper for logging out any [issues] of a given severity or worse.
     *
     * @param logger The [Logger] instance to use for logging the issues.
     * @param logPrefix Pre-pended to each issue.
     * @param issueThreshold Only issues of this severity or more severe will be logged.
     */
    fun logIssues(logger: Logger, logPrefix: String, issueThreshold: Severity = Severity.INFO) {
        issues.forEach {
            if (it.severity < issueThreshold) return@forEach

            val msg = "$logPrefix: ${formatForLog()}"
            when(severity) {
                Severity.DEBUG -> logger.debug(msg)
                Severity.INFO -> logger.info(msg)
                Severity.WARNING -> logger.warn(msg)
                Severity.ERROR -> logger.error(msg)
                else -> {} // No-op.
            }
        }
    }

    /**
     * Internal helper for formatting [ValidationIssue]s in a consistent manner.
     *
     * @param indent The level of indent while formatting the issues.
     */
    private fun formatForLog(indent: Int = 2): String = when {
        // A single issue stays inline. Several issues each go on their own indented line, and no
        // issues give an empty string.
        _issues.size == 1 -> _issues[0].toString()
        else -> StringBuilder().apply {
            // sortedBy sorts a copy, so the issues list keeps insertion order.
            for (issue in _issues.sortedBy { it.fieldName }) {
                append("\n")
                append(" ".repeat(indent))
                append(issue)
            }
        }.toString()
    }
}
