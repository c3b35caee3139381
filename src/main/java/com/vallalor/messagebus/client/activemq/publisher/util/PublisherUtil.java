/*
 * Wraps a raw byte array in a JMS BytesMessage created by the given session. Any failure,
 * including a null session or payload, surfaces as MessageParseException with its cause attached.
 */
package com.vallalor.messagebus.client.activemq.publisher.util;

import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;

import java.util.Objects;

import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.Session;

public class PublisherUtil {
  public static Message getMessagePayload(Session session, byte[] payload) {
    try {
      Objects.requireNonNull(session, "Parameter 'session' cannot be null");
      Objects.requireNonNull(payload, "Parameter 'payload' cannot be null");
      // An empty array is accepted and produces a message with no body bytes.
      BytesMessage bytesMessage = session.createBytesMessage();
      bytesMessage.writeBytes(payload);
      return bytesMessage;
    } catch (Exception e) {
      throw new MessageParseException("Error reading message payload", e);
    }
  }
}
