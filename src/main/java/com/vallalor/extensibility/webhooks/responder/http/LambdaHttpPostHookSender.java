/*
 * Relays a webhook through a configured Lambda gateway instead of calling the target directly: the
 * target URL, payload, a SHA-512 signature and the webhook id are wrapped in a JSON envelope and
 * posted to the gateway with an API key header. When the configuration enables it, targets
 * resolving to AWS_METADATA_IPADDRESS are refused. Failures inside the try block come back as a
 * result with status 0 rather than being thrown.
 */
package com.vallalor.extensibility.webhooks.responder.http;

import com.vallalor.extensibility.webhooks.WebhooksWorkResult;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.interfaces.IWebhookSender;
import com.elverel.instrumentation.Instrumented;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.UUID;

import org.json.simple.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends a webhooks message to a lambda function
 */
public class LambdaHttpPostHookSender implements IWebhookSender {
  private static final Logger LOGGER = LoggerFactory.getLogger(LambdaHttpPostHookSender.class);
  private static final String HASH_METHOD = "SHA-512";
  private static final String AWS_METADATA_IPADDRESS = "169.254.169.254";
  private final WebhooksServiceConfiguration m_config;

  public LambdaHttpPostHookSender(final WebhooksServiceConfiguration config) {
    m_config = config;
  }

  @Override
  @Instrumented("com.vallalor.extensibility.webhooks.responder.http.LambdaHttpPostHookSink.sendWebhookPayload")
  public WebhooksWorkResult sendMessage(final URL endpoint,
                                        final String content,
                                        final UUID webhooksLuid) {
    // The signature covers the target URL and the raw payload, not the envelope, and is computed
    // before any network work.
    String signature = generateSignature(endpoint.toString(), content);
    String lambdaContent = generateMessage(endpoint.toString(), content, signature, webhooksLuid);
    HttpURLConnection connection = null;
    // Connecting to lambda now
    URL lambdaUrl = m_config.getLambdaUrl();

    try {
      HttpPostHookUtil.logOperation(webhooksLuid.toString(), "AWS Lambda");
      // The host is resolved through DNS here, so an unresolvable host throws UnknownHostException
      // into the IOException branch, while a refused target reaches the generic Exception branch
      // and yields status 0.
      if (m_config.isBlockAWSMetadataIPAddressOn() && isIPAWSMetadataAddress(endpoint))
      {
        LOGGER.error("Blocked access to AWS Metadata IP Address");
        throw new Exception("Cannot access AWS Metadata IP Address");
      }
      connection = (HttpURLConnection) lambdaUrl.openConnection();
      connection.setRequestProperty("x-api-key", m_config.getLambdaGatewayKey());
      // Adding pod name and universe name for non-prod universes
      String podUniverse = m_config.getPodUniverse();
      // Non-prod universes get a pod header of the form universe-podName; a null universe or prod
      // sends none.
      if (podUniverse != null && !podUniverse.equals("prod")) {
        connection.setRequestProperty("x-tableau-pod", podUniverse + "-" + m_config.getPodName());
      }

      return HttpPostHookUtil.send(m_config, connection, lambdaContent);
    } catch (SocketTimeoutException ex) {
      LOGGER.error("SocketTimeoutException while connecting to AWS Lambda", ex);
      return new WebhooksWorkResult(0, "Timeout establishing connection to AWS Lambda");
    } catch (IOException ex) {
      String msg = "Read timeout from destination server";
      LOGGER.error(String.format(msg + " after %d ms", m_config.readTimeout()), ex);
      return new WebhooksWorkResult(0, msg);
    } catch (Exception ex) {
      LOGGER.error("Unexpected Exception while connecting to AWS Lambda", ex);
      return new WebhooksWorkResult(0, "Failed to connect to AWS Lambda");
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  /**
   * The payload is embedded as a JSON string value under body, so it is escaped rather than nested
   * as an object.
   */
  private String generateMessage(String endpoint, String content, String signature, UUID webhooksLuid) {
    JSONObject message = new JSONObject();
    message.put("url", endpoint);
    message.put("body", content);
    message.put("signature", signature);
    message.put("webhooksId", webhooksLuid.toString());
    return message.toJSONString();
  }

  public Boolean isIPAWSMetadataAddress(final URL endpoint) throws UnknownHostException {
    InetAddress address = InetAddress.getByName(endpoint.getHost());
    String ipaddress = address.getHostAddress();
    return Objects.equals(ipaddress, AWS_METADATA_IPADDRESS);
  }

  private String generateSignature(final String endpoint, final String content) {
    MessageDigest md = null;
    try {
      md = MessageDigest.getInstance(HASH_METHOD);
    } catch (NoSuchAlgorithmException e) {
      LOGGER.error("Invalid hash algorithm", e);
      return null;
    }

    String sharedSecret = m_config.getLambdaSharedSecret();

    // The digest input is endpoint, content and shared secret concatenated in that order and
    // encoded as UTF-8.
    byte[] messageDigest = md.digest((endpoint + content + sharedSecret).getBytes(StandardCharsets.UTF_8));
    BigInteger hashInt = new BigInteger(1, messageDigest);
    // The signum 1 keeps the number positive, but toString(16) drops leading zeros: a digest
    // starting with byte 0x00 yields at most 126 hex digits, and the loop pads back to 128 (64
    // bytes times two digits).
    String signature = hashInt.toString(16);

    // Add preceding 0s to make the length of the # 128 characters. This is harcoded because SHA-512 has 128 characters
    while (signature.length() < 128) {
      signature = "0" + signature;
    }
    return signature;
  }
}
