package com.vallalor.metrics.gateway.validation

/**
 * Detail of a validation to be captured and presented by [ValidationResult].
 *
 * @constructor Creates a ValidationIssue.
 * @param fieldName The name of the field being validated, ex: "foo" or "fe.bar" for a nested field.
 * @param message The validation message to present if this issue causes some action.
 * @param severity The severity of the issue if it is included in the validation.
 */
data class ValidationIssue(
    val fieldName: String,
    val message: String = "$fieldName is required",
    val severity: Severity = Severity.ERROR
) {
    /**
     * Example: ValidationIssue("foo") prints "validation error: field = foo, message = foo is
     * required".
     */
    override fun toString(): String {
        return "validation ${severity.name.toLowerCase()}: field = $fieldName, message = $message"
    }
}
