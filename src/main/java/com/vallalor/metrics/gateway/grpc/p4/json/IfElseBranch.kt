/*
 * One branch: an optional predicate and its result; null fields are left out of JSON.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
data class IfElseBranch<T>(
    val predicate: SimplePredicate?,
    val result: T
)
