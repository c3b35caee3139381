package com.vallalor.metrics.gateway.grpc.p4.json

/**
 * Represent an expression that is simply a constant value.
 */
data class ConstantColumnCalculation<T>(val value: T) : ColumnCalculation(NAME) {

    companion object {
        /**
         * Written as the "type" property, which ColumnCalculation serializes first.
         */
        const val NAME = "constant"
    }
}
