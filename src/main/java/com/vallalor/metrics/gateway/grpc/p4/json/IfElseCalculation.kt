/*
 * A column calculation named "if-else" that holds a list of predicate-and-result branches.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

data class IfElseCalculation<T>(val branches: List<IfElseBranch<T>>) : com.vallalor.metrics.gateway.grpc.p4.json.ColumnCalculation(com.vallalor.metrics.gateway.grpc.p4.json.IfElseCalculation.NAME) {
    companion object {
        const val NAME: String = "if-else"
    }
}
