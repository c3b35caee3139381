package com.vallalor.messagebus.client.common.publisher;

import com.vallalor.messagebus.client.common.utils.ResourceUtil;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.config.IConfiguration;

/**
 * This class wraps the Publisher's Message class, exposing the canonical topic name and the
 * payload.
 */
public class PlatformMessage {

  private final IConfiguration m_configuration;

  private final Message m_message;

  /** Creates a new instance wrapping the given message. */
  public PlatformMessage(IConfiguration configuration, Message message) {
    m_configuration = configuration;
    m_message = message;
  }

  /** Returns topic name of this message. */
  public String getTopicName() {
    // The canonical name is recomputed from the configuration on every call, and a blank topic
    // throws InvalidParameterException.
    return ResourceUtil.getCanonicalName(m_configuration, m_message.getTopic());
  }

  /** Returns payload bytes of this message. */
  public byte[] getPayload() {
    // Returns the wrapped message's payload as it is, with no null check here.
    return m_message.getPayload();
  }

}
