package com.vallalor.metrics.gateway.validation

/**
 * Used to communicate how bad a given [ValidationIssue] is.
 * Also, maps to common log levels.
 */
enum class Severity {
    /**
     * Declaration order sets severity ranking, so comparisons in ValidationResult depend on it.
     */
    NONE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
