/*
 * A column calculation named "simple-predicate" that compares two column-reference-or-value
 * operands with an operator, and IfElseBranch uses it as its optional condition.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

data class SimplePredicate(
    val lhs: ColumnRefOrValue,
    val rhs: ColumnRefOrValue,
    val operator: com.vallalor.metrics.gateway.grpc.p4.json.ComparisonOperator
) : com.vallalor.metrics.gateway.grpc.p4.json.ColumnCalculation(com.vallalor.metrics.gateway.grpc.p4.json.SimplePredicate.NAME) {
    companion object {
        const val NAME: String = "simple-predicate"
    }
}
