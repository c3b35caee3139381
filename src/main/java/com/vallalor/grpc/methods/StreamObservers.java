package com.vallalor.grpc.methods;

import io.grpc.stub.StreamObserver;

import java.util.function.Function;

/**
 * Wraps stream observers.
 */
final class StreamObservers {

    private StreamObservers() {
    }

    /**
     * @return an observer that passes values and completion on, and errors after the transform
     */
    static <T> StreamObserver<T> transformErrors(StreamObserver<T> observer, Function<Throwable, ? extends Throwable> errorTransform) {
        return new StreamObserver<T>() {
            @Override
            public void onNext(T value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable t) {
                observer.onError(errorTransform.apply(t));
            }

            @Override
            public void onCompleted() {
                observer.onCompleted();
            }
        };
    }
}
