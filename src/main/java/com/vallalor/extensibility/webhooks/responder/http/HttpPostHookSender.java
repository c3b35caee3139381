/*
 * Posts a webhook payload straight to the target URL over HttpURLConnection, leaving request setup
 * and response reading to HttpPostHookUtil. A connection failure becomes a 408 result instead of
 * an exception, and the finally block disconnects whenever a connection was opened.
 */
package com.vallalor.extensibility.webhooks.responder.http;

import com.vallalor.extensibility.webhooks.WebhooksWorkResult;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.interfaces.IWebhookSender;
import com.elverel.instrumentation.Instrumented;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends a webhooks message to a https-based webhook
 */
public class HttpPostHookSender implements IWebhookSender {
  private static final Logger LOGGER = LoggerFactory.getLogger(HttpPostHookSender.class);

  private final WebhooksServiceConfiguration m_config;

  public HttpPostHookSender(final WebhooksServiceConfiguration configuration)
  {
    m_config = configuration;
  }

  @Override
  @Instrumented("com.vallalor.extensibility.webhooks.responder.http.HttpPostHookSink.sendWebhookPayload")
  public WebhooksWorkResult sendMessage(final URL endpoint,
                                        final String content,
                                        final UUID webhooksLuid) {
    HttpURLConnection connection = null;

    try {
      HttpPostHookUtil.logOperation(webhooksLuid.toString(), endpoint.getHost());
      // openConnection does not contact the server yet; the request goes out inside
      // HttpPostHookUtil.send, which can also throw IOException into the handler below.
      connection = (HttpURLConnection) endpoint.openConnection();

      return HttpPostHookUtil.send(m_config, connection, content);
    }
    catch (IOException ex) {
      // Any IOException, whether from opening, writing or reading, is mapped to status 408 with a
      // message naming the endpoint, so callers get a result rather than an exception.
      LOGGER.info("IOException on posting: {}", ex.getMessage());
      LOGGER.debug("Exception details for connection attempt to " + endpoint.toString(), ex);
      // 408 Request Timeout
      return new WebhooksWorkResult(408, String.format("Unable to connect to the url %s", endpoint));
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
