/*
 * Checks topic names before use. The static check rejects blank names with
 * IllegalArgumentException. The instance check runs that check first, then asks the resource
 * registry whether the topic is registered, unless the global configuration enables development
 * mode. The configuration and registry sit in protected fields so subclasses share them.
 */
package com.vallalor.messagebus.client.common.validations;

import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.client.shared.exceptions.UnregisteredTopicException;
import com.vallalor.messagebus.config.IConfiguration;
import com.elverel.instrumentation.Instrumented;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonValidator {

  private static final Logger LOGGER = LoggerFactory.getLogger(CommonValidator.class);

  protected final IConfiguration m_configuration;

  protected final IResourceRegistry m_resourceRegistry;

  public CommonValidator(IConfiguration configuration, IResourceRegistry resourceRegistry) {
    m_configuration = configuration;
    m_resourceRegistry = resourceRegistry;
  }

  @Instrumented("messagebus.commonValidator.validateTopicName.{topicName}")
  public static void validateTopicName(String topicName) {

    // isBlank is true for null, empty and whitespace-only names, so both null and " " are rejected
    // here.
    if (StringUtils.isBlank(topicName)) {
      throw new IllegalArgumentException("Topic name is blank");
    }
  }

  @Instrumented("messagebus.commonValidator.verifyTopicIsRegistered.{topicName}")
  public void verifyTopicIsRegistered(String topicName)
      throws UnregisteredTopicException {

    // Validate topic name.
    //
    validateTopicName(topicName);

    // In development mode the registry is never consulted, so an unregistered but non-blank topic
    // passes.
    if (m_configuration.getGlobalConfiguration().isDevelopmentModeEnabled()) {

      // Skip check.
      //
      LOGGER.debug("Development mode enabled. Skip registration check for topic: " + topicName);

    } else {

      // Verify topic is registered. The 'validateTopicName' call above has already ensured the
      // topic is not blank, so it is safe to call the registry here.
      //
      if (!m_resourceRegistry.isTopicRegistered(topicName)) {
        // This exception is checked and declared, so callers must handle it; the blank-name
        // failure above is unchecked.
        throw new UnregisteredTopicException(topicName);
      }

      LOGGER.debug("Registered topic found. Okay to publish on topic: " + topicName);
    }
  }
}
