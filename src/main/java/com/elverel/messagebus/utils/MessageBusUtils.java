package com.elverel.messagebus.utils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.vallalor.messagebus.envelope.v1.Envelope;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility methods for various useful MessageBus functions.
 */
public final class MessageBusUtils
{
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusUtils.class);

    /**
     * This will unpack a message payload and convert it from a sequence of
     * raw bytes into the specified class.
     * @param message MessageBus message.
     * @param clazz Generic class which extends com.google.protobuf.Message
     * @param parser The parser for the message 'clazz'.
     * @return The payload.
     * @throws InvalidProtocolBufferException if the payload could not be converted.
     */
    public static <T extends Message> T readMessagePayload(
            com.vallalor.messagebus.client.shared.models.Message message, Class<T> clazz, Parser<T> parser)
            throws InvalidProtocolBufferException
    {
        // A null argument fails with NullPointerException before any logging or parsing.
        Objects.requireNonNull(message, "Parameter 'message' cannot be null");
        Objects.requireNonNull(clazz, "Parameter 'clazz' cannot be null");
        Objects.requireNonNull(parser, "Parameter 'parser' cannot be null");

        LOGGER.debug("Reading message from topic={} into class={}", message.getTopic(), clazz);

        // Enveloped payloads are tried first. An InvalidProtocolBufferException from
        // Envelope.parseFrom, or from an unpack whose type does not match clazz, falls through to
        // the raw-bytes parse below.
        try
        {
            // Try to extract the message payload envelope.
            final Envelope envelope = Envelope.parseFrom(message.getPayload());

            LOGGER.info("Read envelope with id={}", envelope.getEnvelopeUuid());

            return readMessagePayloadFromEnvelope(envelope, clazz);
        }
        catch (InvalidProtocolBufferException e)
        {
            // This exception is dropped. If the raw parse also fails, only that second exception
            // reaches the caller.
            LOGGER.warn("Envelope not found. Read byte[] into using parser={}", parser.getClass());
        }

        // No envelope: parse the raw bytes with the parser of the payload's own type.
        return readMessagePayloadFromBytes(message.getPayload(), parser);
    }

    public static <T extends Message> T readMessagePayloadFromEnvelope(
            Envelope envelope, Class<T> clazz) throws InvalidProtocolBufferException
    {
        // Any.unpack checks the packed type against clazz and throws
        // InvalidProtocolBufferException on a mismatch.
        return envelope.getPayload().unpack(clazz);
    }

    public static <T extends Message> T readMessagePayloadFromBytes(byte[] payload, Parser<T> parser)
        throws InvalidProtocolBufferException
    {
        // Throws InvalidProtocolBufferException when the bytes are not a valid encoding of T.
        return parser.parseFrom(payload);
    }
}
