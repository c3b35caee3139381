/*
 * Exposes the per-call client-certificate hash set by ServerLookupInterceptor; null when unset.
 */
package com.vallalor.metrics.gateway.grpc

import io.grpc.Context

val TABLEAU_SERVER_KEY = Context.key<String> ("X-TABLEAU-SERVER-KEY")

fun Context.getTableauServerKey(): String? {
    return TABLEAU_SERVER_KEY.get(this);
}
