package com.vallalor.grpc.clientbuilder;

import com.vallalor.grpc.channels.ChannelCache;

import java.time.Duration;

/**
 * Sends the request of one remotable method through its gRPC stub method.
 */
interface IRequestExecutor {

    /**
     * Calls the stub method with the request.
     *
     * @param request the request message, or the response observer of an asynchronous call
     * @return the response of the stub method, which is a future for future stubs
     * @throws Throwable whatever the stub method throws
     */
    Object sendRequest(Object request) throws Throwable;

    /**
     * @return the parameter type of the stub method
     */
    Class<?> getRequestClass();

    /**
     * @return the response type of the stub method; for a future stub, the type of the future's value
     */
    Class<?> getRequestMethodReturnType();

    /**
     * Builder of request executors; one builder may build the executors of several methods.
     *
     * @param <T> the concrete builder type
     */
    interface IBuilder<T> {

        T setStubFactory(StubFactory stubFactory);

        T setChannelCache(ChannelCache channelCache);

        T setMethodName(String methodName);

        /**
         * @param duration the deadline of each call; null for none
         */
        T setDeadlineDuration(Duration duration);

        /**
         * @param shouldCloseOnFailure whether the channel is closed when the service is unavailable
         */
        T setCloseOnFailure(boolean shouldCloseOnFailure);

        /**
         * @param closeOnDeadlineExceeded whether an exceeded deadline counts as unavailable
         */
        T setCloseOnDeadlineExceeded(boolean closeOnDeadlineExceeded);

        T setServiceName(String serviceName);

        /**
         * @param <ConcreteExecutor> the executor type the caller expects
         * @return a new executor from the current settings
         */
        <ConcreteExecutor> ConcreteExecutor build();
    }
}
