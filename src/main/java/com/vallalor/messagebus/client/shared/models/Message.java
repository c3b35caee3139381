/*
 * Immutable holder pairing a topic name, a raw byte payload and an optional message id; the
 * two-argument constructor leaves the id null.
 */
package com.vallalor.messagebus.client.shared.models;

/**
 * Message delivered from a given Topic
 *
 */
public final class Message {

    /**
     * Id given to messages built without one, so getMessageId returns null for them.
     */
    private static final String DEFAULT_MESSAGE_ID = null;

    private final String m_topic;
    private final byte[] m_payload;
    private final String m_messageId;

    public Message(final String topic, final byte[] payload, final String messageId) {
        m_topic = topic;
        m_payload = payload;
        m_messageId = messageId;
    }

    public Message(final String topic, final byte[] payload) {
        this(topic, payload, DEFAULT_MESSAGE_ID);
    }

    public String getTopic() {
        return m_topic;
    }

    public byte[] getPayload() {
        // Returns the array that was passed in, not a copy, so writes to it are seen through this
        // message.
        return m_payload;
    }

    public String getMessageId() {
        return m_messageId;
    }
}
