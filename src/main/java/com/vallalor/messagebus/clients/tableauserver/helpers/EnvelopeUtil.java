package com.vallalor.messagebus.clients.tableauserver.helpers;

import com.google.common.base.Strings;
import com.google.protobuf.Any;
import com.google.protobuf.Timestamp;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.microservices.common.v1.RequestTrace;

import java.util.Objects;
import java.util.UUID;

public final class EnvelopeUtil
{
    /** Generates an Envelope Builder with the supplied data.
     * @param senderName identifies the service type/component that produced the message.
     * @param payload the actual message being published by the sender to the subscribers.
     * @param siteLuid luid of the site in the site context
     */
    public static Envelope generateEnvelope(String senderName, Any payload, String siteLuid)
    {

        // siteLuid is not checked here. Protobuf setters reject null, so callers pass an empty
        // string when there is no site.
        if (Strings.isNullOrEmpty(senderName)) {
            throw new IllegalArgumentException("Parameter 'senderName' is null or empty");
        }
        Objects.requireNonNull(payload, "Parameter 'payload' is null");


        return Envelope.newBuilder()
            .setEnvelopeUuid(generateEnvelopeUuid())
            .setCreateTime(getTimestamp())
            .setSender(senderName)
            .setPayload(payload)
            .setTrace(getTrace())
            .setSiteLuid(siteLuid)
            .build();
    }

    /** Generates a random UUID. */
    private static String generateEnvelopeUuid()
    {
        // Each call yields a fresh random id, so no two envelopes share one.
        return UUID.randomUUID().toString();
    }

    /** Gets a microservice timestamp object */
    private static Timestamp getTimestamp()
    {
        // Splits epoch milliseconds into seconds and nanos. 1700000000123 ms gives seconds
        // 1700000000 and nanos 123000000. Nanos stay at or below 999000000, so the int cast cannot
        // overflow.
        long millisecondTime = System.currentTimeMillis();

        return Timestamp.newBuilder()
            .setSeconds(millisecondTime / 1000)
            .setNanos((int) ((millisecondTime % 1000) * 1000000))
            .build();
    }

    /** Gets an empty microservices RequestTrace message. */
    private static RequestTrace getTrace()
    {
        // Always an empty trace; no tracing data is copied in.
        return RequestTrace.newBuilder().build();
    }
}
