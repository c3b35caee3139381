package com.vallalor.extensibility.webhooks;

import com.vallalor.extensibility.webhooks.domain.util.LogVocabulary;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Simple class that represents a response from a worker in the WorkBroker class. */
public class WebhooksWorkResult {
  private static final Logger LOGGER = LoggerFactory.getLogger(WebhooksWorker.class);

  public final int status;
  public final String body;

  public WebhooksWorkResult(final int status, final String body) {
    this.status = status;
    this.body = body;
  }

  /**
   * Simple predicate to tell whether the call made against the given url was successful or not.
   */
  public boolean hasSucceeded() {
    // Any 2xx status counts as success.

    return status >= 200 && status <= 299;
  }

  /**
   * logs the outcome of the work to the log file
   */
  public void logWorkResult(final WebhooksWorkParameters work) {
    // Any status outside 200 to 299, such as 302 or 500, is logged as FAILED.
    final String resultStr = hasSucceeded() ? "SENT" : "FAILED";
    // The response body is quoted as is. A null body prints as 'null'.
    final String message = String.format("Webhook %s: [HTTP %d] '%s'", resultStr, status, body);

    // numOfRetries is logged under the connection attempts key.
    LOGGER.info("{}={}, {}={}, {}={}, {}={}, {}={}", // just a fancy way of writing key=value to enable splunkable keys
        LogVocabulary.Message, message, LogVocabulary.SiteLuid, work.siteLuid.toString(), LogVocabulary.WebhookId,
        work.webhooksLuid.toString(), LogVocabulary.Destination, work.url.getHost(), LogVocabulary.ConnectionAttempts,
        work.numOfRetries);
  }
}
