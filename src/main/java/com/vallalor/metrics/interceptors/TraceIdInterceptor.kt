/*
 * Copies the x-request-id header of each incoming gRPC call into a Context key, so code running
 * inside that call's listener callbacks can read it through ENVOY_REQUEST_ID_KEY.
 */
package com.vallalor.metrics.interceptors

import io.grpc.Context
import io.grpc.Contexts
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor

val ENVOY_REQUEST_ID_KEY = Context.key<String>("ENVOY_REQUEST_ID_KEY")

class TraceIdInterceptor : ServerInterceptor {
  override fun <ReqT : Any, RespT : Any> interceptCall(
    call: ServerCall<ReqT, RespT>?,
    headers: Metadata?,
    next: ServerCallHandler<ReqT, RespT>?
  ): ServerCall.Listener<ReqT> {
    // If headers is null or the header is absent, this is null and the key is still set, to null.
    val requestIdKey = headers?.get(Metadata.Key.of("x-request-id", Metadata.ASCII_STRING_MARSHALLER))
    val context = Context.current().withValue(ENVOY_REQUEST_ID_KEY, requestIdKey)

    return Contexts.interceptCall<ReqT, RespT>(context, call, headers, next)
  }
}
