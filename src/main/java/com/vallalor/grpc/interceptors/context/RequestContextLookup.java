package com.vallalor.grpc.interceptors.context;

import com.google.protobuf.Message;

import io.grpc.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A map of unique request instances to their respective gRPC contexts.
 * This storage structure is intended to be used for service classes to access their respective
 * (top-level) request's gRPC context, enabling such services to make gRPC calls under similar context.
 * <p>
 * Note that any Object may be used as a unique identification of a request.
 */
public final class RequestContextLookup {

    private RequestContextLookup() {

    }

    /**
     * Unique identification key for entries within the RequestContextLookup map.  This wraps
     * the identity hash code of the source object - expected to be the request object or similar
     * for which an ID is required.
     * <p>
     * Equality and hash code are both based solely on that identity hash code
     * (see hashCode/equals documentation at {@link java.lang.Object}).
     */
    public static class ID {
        /**
         * Identity hash codes are not guaranteed unique. Two live objects can share one, their IDs
         * are then equal, and one put replaces the other's context. An ID built later from the
         * same object equals the stored one, which is what get(Message) relies on.
         */
        private int m_identityHashCode;

        /**
         * Construct an ID object to key this entity in a map. This is generally a REQUEST
         * object, but other "top level" entities could be used as well.
         *
         * @param requestMessage The "top level" object to create an ID for.
         */
        public ID(Object requestMessage) {
            m_identityHashCode = System.identityHashCode(requestMessage);
        }

        @Override
        public int hashCode() {
            return m_identityHashCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof ID) {
                // Two IDs are equal when they wrap the same identity hash code.
                ID test = (ID) obj;
                return m_identityHashCode == test.m_identityHashCode;
            }
            // Object.equals compares identity, which was already tested above, so any non-ID
            // object is unequal.
            return super.equals(obj);
        }

        @Override
        public String toString() {
            return "RequestContextLookup.ID(" + m_identityHashCode + ")";
        }
    }

    /**
     * A mapping of requests to their gRPC context.
     * Note that terms like "request" and "context" are generic here.
     * Any object could be used on the left side of this map, and any context
     * (including derivatives, like extended contexts) could be used on the right side.
     */
    private static final Map<ID, Context> REQUEST_TO_CONTEXT_MAP = new WeakHashMap<>();

    /**
     * Put a mapping of a context for the given request object.
     *
     * @param requestIdentifier  An identifier of the instance on which to force-install a context.
     *                           Please note this uses the object hash of the given requestIdentifier.
     * @param context            the context to force onto the mapping of the given requestIdentifier.
     * @return  The previous value associated with the requested ID, or null if there was no mapping.
     */
    public static Context put(ID requestIdentifier, Context context) {
        // WeakHashMap is not thread-safe and calls arrive from many call threads, so every access
        // locks the map itself. The map weakly holds the ID instance, not the message. An entry
        // lives only while something strongly references that exact ID, such as the interceptor's
        // stored field.
        synchronized (REQUEST_TO_CONTEXT_MAP) {
            return REQUEST_TO_CONTEXT_MAP.put(requestIdentifier, context);
        }
    }

    /**
     * Access the gRPC context for the given requestIdentifier.
     *
     * @param requestIdentifier  An identifier of the request/top-level instance for which to obtain a mapped context.
     *                           Please note this uses the object hash of the given requestIdentifier.
     * @return the mapped context for the given requestIdentifier, or null if no mapping found.
     */
    public static Context get(ID requestIdentifier) {
        // Locked even for reads because WeakHashMap.get also purges entries whose keys were
        // collected.
        synchronized (REQUEST_TO_CONTEXT_MAP) {
            return REQUEST_TO_CONTEXT_MAP.get(requestIdentifier);
        }
    }

    /**
     * Access the gRPC context for the given requestMessage.
     * This will use a similar get(ID) retrieval mechanism, wrapping the properties of
     * the requestMessage object within an ID instance.
     *
     * @param requestMessage  A message (object) of the request/top-level instance for which to obtain a mapped context.
     * @return the mapped context for the given requestIdentifier, or null if no mapping found.
     */
    public static Context get(Message requestMessage) {
        // A fresh ID is only a lookup key. It matches by hash code but does not keep the stored
        // entry alive.
        ID requestIdentifier = new ID(requestMessage);
        synchronized (REQUEST_TO_CONTEXT_MAP) {
            return REQUEST_TO_CONTEXT_MAP.get(requestIdentifier);
        }
    }

    /**
     * Remove the gRPC context for the given requestIdentifier.
     * This is not always necessary, but releases the stored context without waiting
     * for the weakly held key to be collected.
     *
     * @param requestIdentifier  An identifier of the request/top-level instance for which to remove a mapped context.
     *                           Please note this uses the object hash of the given requestIdentifier.
     * @return  The previous value associated with the requested ID, or null if there was no mapping.
     */
    public static Context remove(ID requestIdentifier) {
        synchronized (REQUEST_TO_CONTEXT_MAP) {
            return REQUEST_TO_CONTEXT_MAP.remove(requestIdentifier);
        }
    }

}
