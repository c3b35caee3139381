/*
 * Parses a message payload as an Envelope, reads its site luid, can enforce a mandatory site
 * context through two feature flags, and then runs the caller's supplier inside a single-site
 * query scope, a cross-site query scope, or no scope. It returns a label naming the path taken.
 * The query handlers are static fields filled by the Spring constructor, so every static method
 * depends on that injection having happened. The steps run in a fixed order: validate the inputs,
 * parse the envelope, run the adherence check (only in some entry points), then dispatch.
 */
package com.vallalor.messagebus.siteisolation.utils;

import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.CROSS_SITE_CONTEXT;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.ENVELOPE_ID;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.MB_PRLS_FAQ;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.NO_SITE_CONTEXT;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.SINGLE_SITE_CONTEXT;

import com.google.protobuf.InvalidProtocolBufferException;
import com.newrelic.api.agent.NewRelic;
import com.vallalor.messagebus.client.shared.exceptions.SiteContextNotFoundException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;

import java.util.Optional;
import java.util.function.Supplier;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public final class SubscriberSiteIsolationUtils {

  private static final Logger LOGGER = LoggerFactory.getLogger(SubscriberSiteIsolationUtils.class);

  /**
   * Set only by the Spring constructor; until it runs this is null, and dispatch falls back to
   * running the supplier with no scope.
   */
  private static ICrossSiteQueryHandler s_crossSiteQueryHandler;

  private static ISingleSiteQueryHandler s_singleSiteQueryHandler;

  // Spring injects through this constructor, which assigns the static fields.
  @Autowired(required = false)
  SubscriberSiteIsolationUtils(
      ICrossSiteQueryHandler crossSiteQueryHandler,
      ISingleSiteQueryHandler singleSiteQueryHandler) {
    s_crossSiteQueryHandler = crossSiteQueryHandler;
    s_singleSiteQueryHandler = singleSiteQueryHandler;
  }

  private SubscriberSiteIsolationUtils() {}

  /**
   * This overload skips the mandatory check and passes the topic as not site agnostic, so a
   * message with a non-empty luid gets single-site scope whenever both handlers exist.
   */
  public static String processMessageWithSiteContext(
      Message message, Supplier<Object> supplier) {

    validateMessageAndSupplier(message, supplier);

    Optional<Envelope> envelopeOptional = getEnvelopeFromMessage(message);

    String siteLuid = envelopeOptional.isPresent() ? envelopeOptional.get().getSiteLuid() : "";

    return processMessageWithSiteContext(
        supplier, envelopeOptional, siteLuid, /* isTopicSiteAgnostic= */ false);
  }

  public static String processMessageWithSiteContext(
      Message message, Supplier<Object> supplier, boolean isTopicSiteAgnostic) {

    validateMessageAndSupplier(message, supplier);

    Optional<Envelope> envelopeOptional = getEnvelopeFromMessage(message);

    String siteLuid = envelopeOptional.isPresent() ? envelopeOptional.get().getSiteLuid() : "";

    // The check runs before any dispatch, so when it throws, the wrapped receiver never runs.
    mandatorySiteContextAdherenceCheck(siteLuid, message.getTopic(), isTopicSiteAgnostic);

    return processMessageWithSiteContext(
        supplier, envelopeOptional, siteLuid, isTopicSiteAgnostic);
  }

  /**
   * Performs the same mandatory check with the topic treated as site-bound, but never invokes any
   * supplier.
   */
  public static void validateSiteSpecificMessage(Message message) {
    if (message == null) {
      throw new IllegalArgumentException("Parameter 'message' is null");
    }

    Optional<Envelope> envelopeOptional = getEnvelopeFromMessage(message);

    String siteLuid = envelopeOptional.isPresent() ? envelopeOptional.get().getSiteLuid() : "";

    mandatorySiteContextAdherenceCheck(
        siteLuid, message.getTopic(), /* isTopicSiteAgnostic= */ false);
  }

  private static void mandatorySiteContextAdherenceCheck(
      String siteLuid, String topicName, boolean isTopicSiteAgnostic) {
    // Throws only when all four conditions hold. An unparseable payload also yields an empty luid,
    // so with both flags on it throws here too.
    boolean isMandatorySiteContextNotAdhered =
        !isTopicSiteAgnostic
            && "".equals(siteLuid)
            && SiteIsolationFeatureFlagChecker.isMBPublishSingleSiteContextEnabled()
            && SiteIsolationFeatureFlagChecker.isMBMandatorySiteContextEnabled();
    if (isMandatorySiteContextNotAdhered) {
      throw new SiteContextNotFoundException(topicName, null);
    }
  }

  private static String processMessageWithSiteContext(
      Supplier<Object> supplier,
      Optional<Envelope> envelopeOptional,
      String siteLuid,
      boolean isTopicSiteAgnostic) {
    // Without both handlers the supplier still runs exactly once, only with no query scope around
    // it.
    if (!foundInjectedImplementations()) {
      supplier.get();

      return NO_SITE_CONTEXT;
    }

    // For example, an agnostic topic carrying luid "abc" still goes cross-site, and a non-agnostic
    // message with an empty luid also goes cross-site after the warning in isSiteLuidValid.
    if (isTopicSiteAgnostic || !isSiteLuidValid(siteLuid, envelopeOptional)) {
      s_crossSiteQueryHandler.makeCrossSiteQuery("Processing MB messages", supplier);

      return CROSS_SITE_CONTEXT;
    }

    s_singleSiteQueryHandler.makeSingleSiteQuery(siteLuid, supplier);

    return SINGLE_SITE_CONTEXT;
  }

  private static Optional<Envelope> getEnvelopeFromMessage(Message message) {
    try {
      // A parse failure is caught below and becomes an empty Optional, so callers see an empty
      // luid rather than an exception.
      Envelope envelope = Envelope.parseFrom(message.getPayload());

      if (envelope != null) {
        // Records the envelope id on the current New Relic transaction so traces can be matched to
        // envelopes.
        NewRelic.addCustomParameter(ENVELOPE_ID, envelope.getEnvelopeUuid());
      }

      return Optional.of(envelope);
    } catch (InvalidProtocolBufferException ex) {
      LOGGER.error("Error parsing the envelope." + "Error Message: {}.", ex.getMessage());

      return Optional.empty();
    }
  }

  private static void validateMessageAndSupplier(Message message, Supplier<Object> supplier) {
    if (message == null) {
      throw new IllegalArgumentException("Parameter 'message' is null");
    }

    if (supplier == null) {
      throw new IllegalArgumentException("Parameter 'supplier' is null");
    }
  }

  private static boolean isSiteLuidValid(String siteLuid, Optional<Envelope> envelopeOptional) {
    // The commons-lang isEmpty returns true for both null and "".
    boolean isValid = !StringUtils.isEmpty(siteLuid);

    if (!isValid) {
      // Falls back to an empty id when the payload could not be parsed.
      String envelopeId = envelopeOptional.isPresent() ? envelopeOptional.get().getEnvelopeUuid() : "";
      LOGGER.warn(
          "The message envelope does not contain site identifier. Cannot set site specific context. Setting cross-site context as a fall back. Warning: Site scope will not be enforced for message envelope: {}",
          envelopeId);
    }

    return isValid;
  }

  /** Gets if ICrossSiteQueryHandler and ISingleSiteQueryHandler implementations were found */
  private static boolean foundInjectedImplementations() {
    // Both handlers are required; if only one was injected, it counts as finding none, and the
    // supplier runs with no scope.
    boolean foundImplementations =
        s_crossSiteQueryHandler != null && s_singleSiteQueryHandler != null;

    if (!foundImplementations) {
      LOGGER.warn(
          "Messagebus was not able to find library implementations for ICrossSiteQueryHandler and ISingleSiteQueryHandler. For more details see {}",
          MB_PRLS_FAQ);
    }

    return foundImplementations;
  }
}
