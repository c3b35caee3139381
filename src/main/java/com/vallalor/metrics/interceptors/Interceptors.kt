/*
 * Extension functions that return a copy of a client or server interceptor list without the
 * interceptors that append or validate identifying headers.
 */
package com.vallalor.metrics.interceptors

import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersClientInterceptor
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor
import com.vallalor.grpc.interceptors.authentication.ValidateClientRequestHeadersServerInterceptor
import com.vallalor.grpc.interceptors.authentication.ValidateServerResponseHeadersClientInterceptor
import io.grpc.ClientInterceptor
import io.grpc.ServerInterceptor

/**
 * Removes every element whose type is, or extends, either client class. The remaining interceptors
 * keep their order in a new list, and an empty input gives an empty list.
 */
fun List<ClientInterceptor>.removeClientIdentityInterceptors() = this
  .asSequence()
  .filterNot { it is ValidateServerResponseHeadersClientInterceptor }
  .filterNot { it is AppendIdentifyingHeadersClientInterceptor }
  .toList()

fun List<ServerInterceptor>.removeServerIdentityInterceptors() = this
  .asSequence()
  .filterNot { it is ValidateClientRequestHeadersServerInterceptor }
  .filterNot { it is AppendIdentifyingHeadersServerInterceptor }
  .toList()
