/*
 * Infix builders that turn column names and values into SimplePredicate comparisons and pair a
 * predicate with a result as an IfElseBranch. The String forms wrap names in ColumnReference and
 * hand off to the ColumnReference forms. getsThresholdStatus first maps a proto ThresholdStatus
 * onto JsonStatus and then pairs it.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.vallalor.metrics.models.p4.ThresholdStatus

fun ColumnReference.whenAbove(other: ColumnReference) = SimplePredicate(
    lhs = ColumnRefOrValue.ColumnRef(this),
    rhs = ColumnRefOrValue.ColumnRef(other),
    operator = ComparisonOperator.GREATER_THAN,
)

fun ColumnReference.whenBelow(other: ColumnReference) = SimplePredicate(
    lhs = ColumnRefOrValue.ColumnRef(this),
    rhs = ColumnRefOrValue.ColumnRef(other),
    operator = ComparisonOperator.LESS_THAN,
)

fun ColumnReference.whenEqualTo(other: ColumnReference) = SimplePredicate(
    lhs = ColumnRefOrValue.ColumnRef(this),
    rhs = ColumnRefOrValue.ColumnRef(other),
    operator = ComparisonOperator.EQUAL,
)

/**
 * The right side is a literal value of any type, so "x" whenEqualTo 5 compares column x with 5.
 * When the argument is a String, Kotlin picks the more specific String overload below, which
 * treats the argument as a second column.
 */
infix fun <T> String.whenEqualTo(other: T) = SimplePredicate(
    lhs = ColumnRefOrValue.ColumnRef(ColumnReference(this)),
    rhs = ColumnRefOrValue.Value(other),
    operator = ComparisonOperator.EQUAL,
)

infix fun String.whenAbove(other: String) = ColumnReference(this).whenAbove(ColumnReference(other))

infix fun String.whenBelow(other: String) = ColumnReference(this).whenBelow(ColumnReference(other))

infix fun String.whenEqualTo(other: String) = ColumnReference(this).whenEqualTo(ColumnReference(other))

/**
 * A null predicate is not rejected; it is stored in the IfElseBranch as given.
 */
infix fun <T> SimplePredicate?.hasResult(result: T) =
    IfElseBranch(this, result)

/**
 * UNSPECIFIED and UNRECOGNIZED map to null, so the let is skipped and the result is null rather
 * than a branch.
 */
infix fun SimplePredicate?.getsThresholdStatus(status: ThresholdStatus) =
    when (status) {
        ThresholdStatus.THRESHOLD_STATUS_UNSPECIFIED -> null
        ThresholdStatus.THRESHOLD_STATUS_NEUTRAL -> JsonStatus.NEUTRAL
        ThresholdStatus.THRESHOLD_STATUS_GOOD -> JsonStatus.GOOD
        ThresholdStatus.THRESHOLD_STATUS_BAD -> JsonStatus.BAD
        ThresholdStatus.UNRECOGNIZED -> null
    }?.let { this hasResult it }
