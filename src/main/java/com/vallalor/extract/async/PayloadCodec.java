package com.vallalor.extract.async;

/**
 * String codec for request payloads of type T. decode is expected to read back what encode writes.
 */
public interface PayloadCodec<T> {
    /**
     * Serialize request payload object to string.
     *
     * @param payload
     *            request payload object.
     * @return The serialized request payload string.
     */
    public String encode(T payload);

    /**
     * Deserialize request payload object from string.
     *
     * @param payload
     *            serialized request payload string.
     * @return The deserialized request payload object.
     */
    public T decode(String payload);

}
