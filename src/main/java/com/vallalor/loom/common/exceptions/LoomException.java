/*
 * Builds a checked exception whose message is a localizable ErrorMessage, keyed by a resource
 * bundle and a string id, and which always carries a ServerStatusInfo. Every constructor follows
 * the same order: it resolves the message parameters, builds errorMessage, stores a non-null
 * status (substituting an unclassified one when null is passed), and then emits an
 * ExceptionCreated telemetry event when the logExceptionTelemetry flag is on. getMessage()
 * resolves the text in en-US, while getMessage(Locale) and getUnresolvedErrorMessage let callers
 * localize it later.
 */
package com.vallalor.loom.common.exceptions;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.common.FeatureFlags;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtApprovedString;
import com.vallalor.loom.common.telemetry.LtEventPayloadEntry;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.elverel.server.status.reporting.IStatusException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoomException extends Exception implements IStatusException {
  private static final Logger LOGGER = LoggerFactory.getLogger(LoomException.class);

  /**
   * Public and final so that wrapping exceptions can reuse or nest it; it stays unresolved until a
   * locale is chosen.
   */
  public final ErrorMessage errorMessage;
  private ServerStatusInfo serverStatusInfo;

  /**
   * The string id comes from getMessageId, so it depends on the runtime subclass: a subclass named
   * FooException looks up FooExceptionMsg in bundleName.
   */
  public LoomException(
      @Nonnull ServerStatusInfo serverStatusInfo, String bundleName, Object... params) {
    errorMessage = new ErrorMessage(new I18nString(bundleName, getMessageId()), params);
    this.serverStatusInfo = ensureServerStatusInfo(serverStatusInfo);
    logTelemetry();
  }

  public LoomException(
      @Nonnull ServerStatusInfo serverStatusInfo,
      String bundleName,
      Throwable cause,
      Object... params) {
    super(cause);
    // With no explicit params, the cause supplies the single parameter. A LoomException cause
    // contributes its unresolved ErrorMessage rather than its en-US text, and any other cause
    // contributes its getMessage(), which may be null.
    if (params.length == 0 && cause != null) {
      if (cause instanceof LoomException) {
        params = new Object[] {((LoomException) cause).errorMessage};
      } else {
        params = new Object[] {cause.getMessage()};
      }
    }
    errorMessage = new ErrorMessage(new I18nString(bundleName, getMessageId()), params);
    this.serverStatusInfo = ensureServerStatusInfo(serverStatusInfo);
    logTelemetry();
  }

  /**
   * Adopts the cause's ErrorMessage object as is, so the message keeps the cause's bundle and id
   * instead of this class's getMessageId; only the status info and stack differ.
   */
  public LoomException(@Nonnull ServerStatusInfo serverStatusInfo, LoomException cause) {
    super(cause);
    errorMessage = cause.errorMessage;
    this.serverStatusInfo = ensureServerStatusInfo(serverStatusInfo);
    logTelemetry();
  }

  /**
   * Same parameter fallback as the bundle-and-cause constructor, but the string id is given
   * explicitly instead of being derived from the class name.
   */
  public LoomException(
      @Nonnull ServerStatusInfo serverStatusInfo,
      String bundleName,
      String stringId,
      Throwable cause,
      Object... params) {
    super(cause);
    if (params.length == 0 && cause != null) {
      if (cause instanceof LoomException) {
        params = new Object[] {((LoomException) cause).errorMessage};
      } else {
        params = new Object[] {cause.getMessage()};
      }
    }
    errorMessage = new ErrorMessage(new I18nString(bundleName, stringId), params);
    this.serverStatusInfo = ensureServerStatusInfo(serverStatusInfo);
    logTelemetry();
  }

  /**
   * Called from the constructors before any subclass fields are initialized, so an override must
   * not depend on instance state.
   */
  public String getMessageId() {
    return this.getClass().getSimpleName() + "Msg";
  }

  /**
   * Returns the default message.
   *
   * @see LoomException#getMessage(Locale) for a locale-specific message.
   * @return The default message that's in en-US
   */
  @Override
  public String getMessage() {
    return errorMessage.getLocString(Locale.US);
  }

  /**
   * Get a localized exception message.
   *
   * @param locale The expected locale for the exception
   * @return The localized error message
   */
  public String getMessage(Locale locale) {
    return errorMessage.getLocString(locale);
  }

  public ErrorMessage getUnresolvedErrorMessage() {
    return errorMessage;
  }

  /**
   * Returns null in this class, so callers must handle a null map.
   */
  @Nullable
  public Map<String, String> additionalInformation() {
    return null;
  }

  @Nonnull
  @Override
  public ServerStatusInfo getServerStatusInfo() {
    return ensureServerStatusInfo(this.serverStatusInfo);
  }

  /**
   * A LoomException must not be instantiated with a null ServerStatusInfo.
   * Falls back to an unclassified status when it is null.
   * @param serverStatusInfo the status info given to the exception, may be null
   * @return non-null serverStatusInfo
   */
  private ServerStatusInfo ensureServerStatusInfo(ServerStatusInfo serverStatusInfo) {
    if (serverStatusInfo != null) {
      return serverStatusInfo;
    }
    // Substitutes a fixed NeedsClassification/UNKNOWN status, so later reads of the status,
    // including the telemetry event, never see null.
    LOGGER.warn("A LoomException was instantiated with null ServerStatusInfo, it must be fixed.", this);
    return new ServerStatusInfo(
        new TableauErrorCode(546984410),
        TableauErrorSource.NeedsClassification,
        TableauStatusCode.UNKNOWN);
  }

  /**
   * Must run after serverStatusInfo is assigned, because it dereferences the status to read the
   * error code, source and status code. Each value is sent as a string wrapped by
   * LtApprovedString, with no flow edit session.
   */
  private void logTelemetry() {
    if (FeatureFlags.isFeatureFlagEnabled("logExceptionTelemetry")) {
      LoomEmitter.getInstance()
          .emit(
              LtEventType.ExceptionCreated,
              ImmutableList.of(
                  new LtEventPayloadEntry(
                      "exceptionName", LtApprovedString.GetExeptionName(this.getClass().getSimpleName())),
                  new LtEventPayloadEntry("tableauErrorCode", LtApprovedString.GetExeptionName(serverStatusInfo.getTableauErrorCode().toString())),
                  new LtEventPayloadEntry("tableauErrorSource", LtApprovedString.GetExeptionName(serverStatusInfo.getTableauErrorSource().toString())),
                  new LtEventPayloadEntry("tableauStatusCode", LtApprovedString.GetExeptionName(serverStatusInfo.getTableauStatusCode().toString()))
                  ),
              null);
    }
  }
}
