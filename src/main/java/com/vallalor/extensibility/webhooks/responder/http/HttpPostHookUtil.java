/*
 * Shared HTTP plumbing for both webhook senders: send turns a connection the caller has opened
 * into a JSON POST, writes the payload as UTF-8, and reads the status and body into a
 * WebhooksWorkResult. Callers can add their own headers only before handing the connection in,
 * since send connects it.
 */
package com.vallalor.extensibility.webhooks.responder.http;

import com.vallalor.extensibility.webhooks.WebhooksWorkResult;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.util.LogVocabulary;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpPostHookUtil {
  private static final Logger LOGGER = LoggerFactory.getLogger(HttpPostHookUtil.class);

  /**
   * Posts the payload as JSON over the given connection and returns the response code and body.
   */
  public static WebhooksWorkResult send(final WebhooksServiceConfiguration config,
                                        final HttpURLConnection connection,
                                        final String payload) throws IOException {

    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/json");
    connection.setRequestProperty("User-Agent", config.userAgent());
    connection.setRequestProperty("charset", "utf-8");
    // A redirect is returned as its 3xx status instead of being followed to another location.
    connection.setInstanceFollowRedirects(false);

    // Set timeout values
    connection.setConnectTimeout(config.connectTimeout());
    connection.setReadTimeout(config.readTimeout());

    // After connecting, further setRequestProperty calls throw IllegalStateException, so every
    // header and timeout above must stay before this line.
    connection.connect();

    DataOutputStream body = new DataOutputStream(connection.getOutputStream());
    body.write(payload.getBytes(StandardCharsets.UTF_8));
    body.flush();
    body.close();

    // A read timeout surfaces here as an IOException, which send passes up to the sender.
    int responseCode = connection.getResponseCode();
    String resultBody = getResponseBody(connection, responseCode);

    return new WebhooksWorkResult(responseCode, resultBody);
  }

  public static void logOperation(String webhookId, String destination) {
    LOGGER.info("{}={}, {}={}, {}={}",
            LogVocabulary.Message, "Sending webhook to AWS Lambda",
            LogVocabulary.WebhookId, webhookId,
            LogVocabulary.Destination, destination);
  }

  private static String getResponseBody(HttpURLConnection connection, int responseCode) {
    StringBuilder stringBuilder = new StringBuilder();

    try
    {
      InputStream inputStream;
      // Statuses of 400 and up keep their body on the error stream; for example a 404 reads
      // getErrorStream while a 302 reads getInputStream.
      if (responseCode >= 400) {
        inputStream = connection.getErrorStream();
      } else {
        inputStream = connection.getInputStream();
      }

      // The error stream is null when the server sent no body
      if (inputStream == null) {
        return stringBuilder.toString();
      }

      BufferedReader inputReader = new BufferedReader(new InputStreamReader(inputStream));
      String inputLine;

      // Lines are appended without separators, so a multi-line body comes back joined into a
      // single line.
      while ((inputLine = inputReader.readLine()) != null) {
        stringBuilder.append(inputLine);
      }
    }
    catch (IOException e) {
      // A read failure is logged and whatever was read so far is returned, so the status code
      // still reaches the caller.
      LOGGER.warn("Failed to get the response body", e);
    }

    return stringBuilder.toString();
  }

}
