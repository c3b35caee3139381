/*
 * Carries one webhook delivery from the subscriber to the broker's queues. All fields are public,
 * and only numOfRetries and deliveryTime can change after construction.
 */
package com.vallalor.extensibility.webhooks;

import com.newrelic.api.agent.Token;

import java.net.URL;
import java.util.UUID;

/** Data object passed from the subscriber thread to the worker queue in the WorkBroker class */
public class WebhooksWorkParameters {
  public final URL url;
  public final String body;
  public final UUID siteLuid;
  public int numOfRetries;
  /**
   * Epoch milliseconds; the retry worker resends an item once this is no longer in the future and
   * re-queues it otherwise.
   */
  public long deliveryTime;
  public final UUID webhooksLuid;
  public final Token newrelicToken;

  public WebhooksWorkParameters(final UUID siteLuid, final URL url, final String body, final UUID webhooksLuid,
      Token newrelicToken) {
    this.siteLuid = siteLuid;
    this.url = url;
    this.body = body;
    this.numOfRetries = 0;
    // New work is due at once, with zero retries.
    this.deliveryTime = System.currentTimeMillis();
    this.webhooksLuid = webhooksLuid;
    this.newrelicToken = newrelicToken;
  }

  /**
   * For retries, the caller sets the attempt count and the next delivery time directly.
   */
  public WebhooksWorkParameters(final UUID siteLuid, final URL url, final String body, final int numOfRetries,
      final long nextRetryTime, final UUID webhooksLuid, Token newrelicToken) {
    this.siteLuid = siteLuid;
    this.url = url;
    this.body = body;
    this.numOfRetries = numOfRetries;
    this.deliveryTime = nextRetryTime;
    this.webhooksLuid = webhooksLuid;
    this.newrelicToken = newrelicToken;
  }

}
