package com.vallalor.grpc.utils;

import com.google.common.collect.Iterators;
import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.function.Function;

/**
 * Util class containing request serialization / deserialization logic for data transfer operations.
 */
public final class ByteStringIterators {

    private ByteStringIterators() {}

    /**
     * Convert a byte string iterator to an InputStream
     * @param byteStrings: The byte strings to read
     * @return An input stream containing the byte strings
     */
    public static InputStream toInputStream(Iterator<ByteString> byteStrings) {
        // Combine the partial responses.
        Enumeration<InputStream> responseStreams = Iterators.asEnumeration(
                Iterators.transform(
                        byteStrings,
                        byteString -> byteString.newInput()));

        // Combine the sequential responses into a single stream
        return new SequenceInputStream(responseStreams);
    }

    /**
     * Yields a lazy iterator that consumes an input stream into several ByteStrings. <br/>
     * This is used to stream data in chunks where each ByteString is a chunk.
     * @param inputStream: InputStream to chunk, not actually accessed until iterator is accessed
     * @param chunkSize: Size of each chunk
     * @return An Iterator<ByteString> that produces chunks of the input stream.
     */
    public static Iterator<ByteString> fromInputString(InputStream inputStream, int chunkSize) {
        // Nothing is read here; the first read happens on the first hasNext or next call.
        return new ByteStringIterator(inputStream, chunkSize);
    }

    /**
     * Wrap the Iterator to transform exceptions with a function.
     * @param iterator The original iterator.
     * @param errorTransform The transform to apply to the exceptions of the iterator.
     * @return A decorated iterator that transforms exceptions when they are thrown.
     */
    public static <T> Iterator<T> transformIteratorException(Iterator<T> iterator, final Function<? super RuntimeException, ? extends RuntimeException> errorTransform) {
        return new ExceptionTransformIterator<>(iterator, errorTransform);
    }

    /**
     * Wrap the Iterator to transform exceptions with a function.
     * @param iterator The original iterator.
     * @param exceptionClass The type of exception to filter for
     * @param errorTransform The transform to apply to the exceptions of the iterator.
     * @return A decorated iterator that transforms exceptions when they are thrown.
     */
    public static <T, E extends RuntimeException> Iterator<T> transformIteratorException(Iterator<T> iterator, Class<E> exceptionClass, final Function<E, ? extends RuntimeException> errorTransform) {
        // Only exceptions of exceptionClass reach errorTransform; any other RuntimeException comes
        // out of the function unchanged.
        return transformIteratorException(iterator, runIfInputIsInstanceOf(exceptionClass, errorTransform));
    }

    /**
     * Function utility that only transforms input of a certain type
     * @param filterClass The type to filter for
     * @param transform The function to run if the input is of the filter type
     * @param <T> The super type of the input
     * @param <TFilter> The type to filter for. If not null and input is of this type, then the transform will be run.
     * @return A function that only runs the given transform only if the input is of the filter type.
     */
    public static <R, T extends R, TFilter extends T> Function<T, ? extends R> runIfInputIsInstanceOf(final Class<TFilter> filterClass, final Function<? super TFilter, ? extends R> transform) {
        return req -> {
            // A null filterClass or transform turns the function into an identity, so either can
            // be passed as null to disable the transform.
            if (filterClass != null && transform != null && filterClass.isInstance(req)) {
                // The cast cannot fail because isInstance has just held.
                return transform.apply((TFilter) req);
            }
            // Unmatched input is returned as is, which is why T must extend R.
            return req;
        };
    }
}
