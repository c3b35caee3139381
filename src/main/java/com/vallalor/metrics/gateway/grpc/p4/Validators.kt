/*
 * Checks protobuf metric-definition messages and collects every problem into a ValidationResult
 * instead of stopping at the first one. It also turns LUID strings into UUIDs, and those parsers
 * throw a gRPC INVALID_ARGUMENT error instead. MetricDefinition.validate is the entry point: it
 * calls each nested validator and hands the child result to nestValidation with a field path such
 * as "filters[0]" or "thresholds[1]". The private helpers build their results through
 * validationResult, so they can all be composed the same way.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.gateway.validation.Severity
import com.vallalor.metrics.gateway.validation.ValidationIssue
import com.vallalor.metrics.gateway.validation.ValidationResult
import com.vallalor.metrics.models.p4.AggregationMethod
import com.vallalor.metrics.models.p4.CategoricalFilter
import com.vallalor.metrics.models.p4.DateTime
import com.vallalor.metrics.models.p4.DateWindow
import com.vallalor.metrics.models.p4.DefinedStartWindowType
import com.vallalor.metrics.models.p4.DisplayColumn
import com.vallalor.metrics.models.p4.Duration
import com.vallalor.metrics.models.p4.Filter
import com.vallalor.metrics.models.p4.LatestDataWindowType
import com.vallalor.metrics.models.p4.MetricDefinition
import com.vallalor.metrics.models.p4.NumberOfPeriodsThresholdType
import com.vallalor.metrics.models.p4.StaticValueThresholdType
import com.vallalor.metrics.models.p4.Threshold
import com.vallalor.metrics.models.p4.VisualID
import com.vallalor.metrics.models.p4.WarehouseLastN
import io.grpc.Status
import org.apache.commons.lang.StringUtils
import java.time.LocalDateTime
import java.util.UUID

/**
 * Threshold names longer than this are rejected; a name of exactly 250 characters passes.
 */
const val THRESHOLD_NAME_MAX_LENGTH = 250
/**
 * Duration bounds are inclusive on both ends, so 1 and 10000 units are both accepted while 0 and
 * 10001 are not.
 */
const val LATEST_DATA_WINDOW_NUMBER_OF_UNITS_MIN = 1L
const val LATEST_DATA_WINDOW_NUMBER_OF_UNITS_MAX = 10000L
const val NUMBER_OF_PERIODS_THRESHOLD_MIN_PERIODS = 1L
const val NUMBER_OF_PERIODS_THRESHOLD_MAX_PERIODS = 10000L

// Largest integer a double can hold exactly (2^53 - 1)
const val MAX_SAFE_INTEGER = 9007199254740991.0

/**
 * Issues here use ValidationIssue's default severity. The formatString limit is a literal 250, not
 * THRESHOLD_NAME_MAX_LENGTH, so changing that constant leaves this check alone.
 */
fun DisplayColumn.validate(): ValidationResult {
    val result = ValidationResult()
    if (aggregationMethod == AggregationMethod.UNRECOGNIZED) {
        result.add(ValidationIssue("aggregationMethod", "Unrecognized aggregation method."))
    }
    if (formatString.length > 250) {
        result.add(ValidationIssue("formatString", "formatString length cannot exceed 250."))
    }
    return result
}

/**
 * Column issues are reported under the "column" prefix through withPrefix, not through
 * nestValidation.
 */
fun CategoricalFilter.validate(): ValidationResult = column.validate().withPrefix("column")

/**
 * Only categorical filters are checked; any other filter kind yields an empty result.
 */
fun Filter.validate(): ValidationResult = when {
    hasCategorical() -> {
        categorical.validate()
    }
    else -> {
        ValidationResult()
    }
}

/**
 * MetricDefinition calls this without a severity, so a blank worksheet there is only a WARNING.
 * isBlank treats null, empty and whitespace-only text as blank.
 */
fun VisualID.validate(severity: Severity = Severity.WARNING): ValidationResult {
    val result = ValidationResult()
    if (StringUtils.isBlank(worksheet)) {
        result.add(ValidationIssue("worksheet", "cannot be blank", severity))
    }
    return result
}

fun MetricDefinition.validate() = validationResult {
    // A missing measure column is an ERROR, but measureColumn is still validated on the next line
    // using whatever the getter returns.
    if (!hasMeasureColumn()) {
        it.add(ValidationIssue("metricDefinition", "must have a measure column", Severity.ERROR))
    }
    it.nestValidation("measureColumn", measureColumn.validate())
    if (hasTimestampColumn()) {
        it.nestValidation("timestampColumn", timestampColumn.validate())
    }
    filtersList.forEachIndexed { i, filter ->
        it.nestValidation("filters[$i]", filter.validate())
    }
    if (hasWarehouseLastN()) {
        it.nestValidation("warehouseLastN", warehouseLastN.validate())
    }
    if (hasVisualId()) {
        it.nestValidation("visualId", visualId.validate())
    }
    // Name uniqueness is checked once across the whole list, before any per-threshold checks.
    it.nestValidation("thresholds.name", thresholdsList.validateThresholdNames())
    thresholdsList.forEachIndexed { i, threshold ->
        it.nestValidation("thresholds[$i]", threshold.validate())
    }
    // This issue is added directly, not nested. Each window is still validated afterwards, so one
    // request can report both kinds of problem.
    if (dateWindowList.isNotEmpty() && !hasTimestampColumn()) {
        it.add(ValidationIssue("dateWindow", "Cannot set a date window when no timestamp column is set"))
    }
    dateWindowList.forEachIndexed { i, dateWindow ->
        it.nestValidation("dateWindows[$i]", dateWindow.validate())
    }
}

fun Threshold.validate() = validationResult {
    if (name.length > THRESHOLD_NAME_MAX_LENGTH) {
        it.add(ValidationIssue("name", "cannot exceed $THRESHOLD_NAME_MAX_LENGTH characters"))
    }
    // Any other type case, including an unset type, adds no issue.
    when (typeCase) {
        Threshold.TypeCase.TYPE_NUMBER_OF_PERIODS ->
            it.nestValidation("typeNumberOfPeriods", this.typeNumberOfPeriods.validate())
        Threshold.TypeCase.TYPE_STATIC_VALUE ->
            it.nestValidation("typeStaticValue", this.typeStaticValue.validate())
        else -> {}
    }
}

fun Iterable<Threshold>.validateThresholdNames(): ValidationResult {
    val result = ValidationResult()
    // Grouping uses exact, case-sensitive String equality. For names "a", "b", "a", group "a" has
    // size 2, and a single issue is added however many duplicates exist. An empty list adds
    // nothing.
    val duplicates = groupBy { it.name }.filter { it.value.size > 1 }
    if (duplicates.isNotEmpty()) {
        result.add(ValidationIssue("name", "threshold names must be unique"))
    }

    return result
}

private fun NumberOfPeriodsThresholdType.validate() = validationResult {
    // When duration is unset, the range check still runs on the default message, whose
    // numberOfUnits is 0, so a second "less than 1" issue also appears.
    if (!hasDuration()) {
        it.add(ValidationIssue("duration", "The duration must be set."))
    }
    it.nestValidation(
        "duration",
        duration.validate(
            NUMBER_OF_PERIODS_THRESHOLD_MIN_PERIODS,
            NUMBER_OF_PERIODS_THRESHOLD_MAX_PERIODS,
        ),
    )
}

private fun StaticValueThresholdType.validate() = validationResult {
    if (!hasValue()) {
        it.add(ValidationIssue("value", "the value must be set."))
    }
    // The bounds are inclusive: exactly ±9007199254740991.0 passes, while 9007199254740992.0 adds
    // an issue.
    if (value.doubleValue > MAX_SAFE_INTEGER) {
        it.add(ValidationIssue("value", "Value can't be greater than MAX SAFE INTEGER"))
    }
    if (value.doubleValue < -MAX_SAFE_INTEGER) {
        it.add(ValidationIssue("value", "Value can't be less than -MAX SAFE INTEGER"))
    }
}

private fun WarehouseLastN.validate(fieldName: String = "warehouseLastN"): ValidationResult {
    val result = ValidationResult()
    // Zero is allowed; only negative counts are rejected.
    if (count < 0) {
        result.add(ValidationIssue(fieldName, "cannot be less than zero"))
    }
    return result
}

private fun DateWindow.validate() = validationResult {
    // typeCase comes from Java as a platform type, so null is listed alongside TYPE_NOT_SET. The
    // all-time window has no parameters to check.
    when (this.typeCase) {
        DateWindow.TypeCase.TYPE_DEFINED_START_WINDOW -> it.nestValidation(
            "type_defined_start_window",
            typeDefinedStartWindow.validate(),
        )
        DateWindow.TypeCase.TYPE_LATEST_DATA_WINDOW -> it.nestValidation(
            "type_latest_data_window",
            typeLatestDataWindow.validate(),
        )
        DateWindow.TypeCase.TYPE_ALL_TIME_WINDOW -> {}
        DateWindow.TypeCase.TYPE_NOT_SET,
        null,
        -> it.add(ValidationIssue("type", "The type must be set to a recognized value"))
    }
}

/**
 * The start date must parse as an ISO local date-time, so text carrying a zone offset fails
 * LocalDateTime.parse and is reported.
 */
private fun DefinedStartWindowType.validate() = validationResult {
    it.nestValidation(
        "start_date",
        startDate.validate(DateTimeTimezoneRequirement.REQUIRE_NO_TIMEZONE),
    )
}

private fun LatestDataWindowType.validate() = validationResult {
    if (!hasDuration()) {
        it.add(ValidationIssue("duration", "Duration value was not set"))
    }
    it.nestValidation(
        "duration",
        duration.validate(
            LATEST_DATA_WINDOW_NUMBER_OF_UNITS_MIN,
            LATEST_DATA_WINDOW_NUMBER_OF_UNITS_MAX,
        ),
    )
}

private fun DateTime.validate(
    timezoneRequirement: DateTimeTimezoneRequirement,
) = validationResult {
    // Any other requirement value adds no issue.
    when (timezoneRequirement) {
        DateTimeTimezoneRequirement.REQUIRE_NO_TIMEZONE -> {
            try {
                LocalDateTime.parse(dateTime)
            } catch (e: Exception) {
                it.add(ValidationIssue("date_time", "Value could not be parsed to a date"))
            }
        }
        else -> {}
    }
}

/**
 * The default bounds make the range effectively open. Both comparisons are inclusive, so a value
 * equal to a bound passes.
 */
private fun Duration.validate(
    minNumberOfUnits: Long = Long.MIN_VALUE,
    maxNumberOfUnits: Long = Long.MAX_VALUE,
) = validationResult {
    if (this.numberOfUnits < minNumberOfUnits) {
        it.add(
            ValidationIssue(
                "number_of_units",
                "Value cannot be less than $minNumberOfUnits",
            ),
        )
    }
    if (this.numberOfUnits > maxNumberOfUnits) {
        it.add(
            ValidationIssue(
                "number_of_units",
                "Value cannot be more than $maxNumberOfUnits",
            ),
        )
    }
}

/**
 * The blank check comes first, so null, "" and "  " all get missingText rather than
 * invalidUuidText. Any failure from UUID.fromString is mapped to invalidUuidText. Both paths throw
 * a StatusRuntimeException carrying INVALID_ARGUMENT.
 */
fun parseLuid(
    luid: String?,
    missingText: String,
    invalidUuidText: String,
): UUID {
    if (luid.isNullOrBlank()) {
        throw Status.INVALID_ARGUMENT.withDescription(missingText).asRuntimeException()
    }
    return try {
        UUID.fromString(luid)
    } catch (e: Exception) {
        throw Status.INVALID_ARGUMENT.withDescription(invalidUuidText).asRuntimeException()
    }
}

fun parseMetricLuid(metricLuid: String?): UUID = parseLuid(
    metricLuid,
    missingText = "A metric luid must be provided.",
    invalidUuidText = "A metric luid must be a valid UUID.",
)

/**
 * A null list gives an empty list. The first null or malformed element throws, so no partial list
 * is ever returned.
 */
fun parseMetricLuids(metricLuids: List<String?>?): List<UUID> = metricLuids?.map(::parseMetricLuid) ?: emptyList()

fun parseSiteLuid(siteLuid: String?): UUID = parseLuid(
    siteLuid,
    missingText = "A site luid must be provided.",
    invalidUuidText = "A site luid must be a valid UUID.",
)

/**
 * JvmName is needed because this extension and the top-level function of the same name would both
 * compile to a static method taking one String.
 */
@JvmName("parseSiteLuidOf")
fun String?.parseSiteLuid(): UUID = parseSiteLuid(this)

@JvmName("parseMetricLuidOf")
fun String?.parseMetricLuid(): UUID = parseMetricLuid(this)

@JvmName("parseMetricLuidsOf")
fun List<String?>?.parseMetricLuids(): List<UUID> = parseMetricLuids(this)

/**
 * Runs the block on a fresh result and returns that same result, letting the validators add issues
 * through `it`.
 */
private fun validationResult(block: (ValidationResult) -> Unit): ValidationResult =
    ValidationResult().also(block)
