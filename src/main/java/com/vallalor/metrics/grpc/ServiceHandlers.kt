package com.vallalor.metrics.grpc

import com.google.protobuf.Empty
import com.google.protobuf.Message
import com.vallalor.grpc.context.v1.ActorV1Context
import com.vallalor.grpc.interceptors.authentication.ISharedSecret.ValidationType
import com.vallalor.grpc.interceptors.authentication.ValidateClientRequestHeadersServerInterceptor
import com.vallalor.grpc.interceptors.context.RequestContextLookup
import com.vallalor.metrics.interceptors.ENVOY_REQUEST_ID_KEY
import io.grpc.StatusRuntimeException
import io.grpc.stub.StreamObserver
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlinx.coroutines.slf4j.MDCContext
import mu.KotlinLogging
import org.slf4j.MDC

private val logger = KotlinLogging.logger {}

/**
 * Handle a streaming rpc asynchronously, i.e. setup the standard boilerplate
 * around the processing of incoming requests (for server grpc calls).
 */
fun <T: Message, U> handleAsync(
        request: T,
        responseObserver: StreamObserver<U>,
        handler: suspend ProducerScope<U>.() -> Unit
) {
    val requestContext = RequestContextLookup.get(request)
    // The validation type comes from the request's context first, then the current gRPC Context,
    // and defaults to PRIMARY, so the value stored below is never null.
    val validationType = ValidateClientRequestHeadersServerInterceptor.VALIDATION_TYPE_KEY.get(requestContext)
            ?: ValidateClientRequestHeadersServerInterceptor.VALIDATION_TYPE_KEY.get()
            ?: ValidationType.PRIMARY
    val context = requestContext.withValue(ValidateClientRequestHeadersServerInterceptor.VALIDATION_TYPE_KEY, validationType)
    
    val actor = ActorV1Context.get(context)

    val requestName = request::class.java.simpleName

    (ENVOY_REQUEST_ID_KEY.get(context) as String?)?.also {
        if (it.isNotEmpty()) {
            MDC.put("envoyId", it)
            logger.info("request_name: $requestName, grpc_request_id: ${MDC.get("jobId")}, envoy_id: $it")
        }
    }

    // launch returns at once, so this call never waits for the handler. MDCContext() copies the
    // MDC as it is here, so "envoyId" must be put before this line to appear in the coroutine's
    // logs.
    CoroutineScope(Dispatchers.Default + CoroutineName("grpc-$requestName") + ActorElement(actor) + GrpcContextElement(context) + MDCContext()).launch {
        try {
            val channel = produce<U> {
                handler()
            }
            // An exception thrown by the handler closes the channel with that cause and is
            // rethrown here, so the catches below report it.
            for (item in channel) {
                responseObserver.onNext(item)
            }
            responseObserver.onCompleted()
        } catch (statusException: StatusRuntimeException) {
            logger.info { "Returning status exception (${statusException.status.code}): ${statusException.message}" }
            logger.debug(statusException) { "Debug logging status exception" }
            responseObserver.onError(statusException)
        } catch (t: Throwable) {
            logger.warn("Received error when handling gRPC", t)
            responseObserver.onError(t)
        }
    }
}


/**
 * Handle a unary rpc asynchronously, i.e. setup the standard boilerplate
 * around the processing of incoming requests (for server grpc calls).
 * This provides an even more convenient/succinct API that avoid having
 * to deal with a `ProducerScope`.
 */
fun <T: Message, U> handleUnaryAsync(
        request: T,
        responseObserver: StreamObserver<U>,
        handler: suspend CoroutineScope.() -> U
) = handleAsync(
        request,
        responseObserver
) {
    try {
        // Send the message to the channel
        val res = handler()
        // This send is followed by close(), so the client gets exactly one response.
        channel.send(res)

        // Complete the channel so we don't wait for more values
        channel.close()
    } catch(t: Throwable) {
        // If we have an error, close exceptionally
        channel.close(t)
    }
}

/**
 * Handle a unary rpc asynchronously when the response type is `Empty`, i.e.
 * setup the standard boilerplate around the processing of incoming requests.
 * This provides an even more convenient/succinct API that avoid having
 * to deal with a `ProducerScope` or the return of `Empty` from the body of our handler.
 */
fun <T: Message> handleEmptyAsync(
        request: T,
        responseObserver: StreamObserver<Empty>,
        handler: suspend CoroutineScope.() -> Unit
) = handleUnaryAsync(
        request,
        responseObserver
) {
    handler()
    Empty.getDefaultInstance()
}
