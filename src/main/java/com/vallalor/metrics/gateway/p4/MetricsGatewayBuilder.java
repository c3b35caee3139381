/*
 * Collects and checks the settings for a gRPC connection to the metrics edge service, then turns
 * them into either a bare channel or a retrying gateway. Setters check each value as it is given,
 * but fields start unset, so the build methods check every field again before making the
 * connection. Key store settings are required. Trust store settings must be all present or all
 * absent. Both build methods use the same connection path, so they fail on the same bad input.
 */
package com.vallalor.metrics.gateway.p4;

import com.google.common.net.InternetDomainName;
import com.vallalor.metrics.edge.p4.MetricsEdgeServiceGrpc;
import com.vallalor.metrics.gateway.GatewayConnection;
import com.vallalor.metrics.gateway.KeystoreType;

import io.grpc.Channel;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Obtain instances only through newGrpcBuilder, since the constructor is private; setters return
 * this so calls can be chained.
 */
public class MetricsGatewayBuilder {

  private static final Logger LOGGER = LoggerFactory.getLogger(MetricsGatewayBuilder.class);

  private String host;
  private int port;
  private InputStream keyStoreStream;
  private String keyStorePassword;
  private String keyStoreType;
  private InputStream trustStoreStream;
  private String trustStorePassword;
  private String trustStoreType;
  private String baseUrl;
  /**
   * Used only by buildGatewayService; the static newMetricsGateway factory passes 0 instead.
   */
  private int maxNumberOfRetries = 5;

  private MetricsGatewayBuilder() {
  }

  public static MetricsGatewayBuilder newGrpcBuilder() {
    return new MetricsGatewayBuilder();
  }

  /**
   * Skips the builder and its checks entirely, wrapping a caller-supplied stub provider with zero
   * retries.
   */
  public static IMetricsGateway newMetricsGateway(IMetricsEdgeServiceGrpcStubProvider stubProvider) {
    return new MetricsGateway(stubProvider, 0);
  }

  public IMetricsGateway buildGatewayService() {
    // One blocking stub is made here and the lambda hands back that same instance each time the
    // gateway asks for a stub.
    MetricsEdgeServiceGrpc.MetricsEdgeServiceBlockingStub stub = MetricsEdgeServiceGrpc.newBlockingStub(buildGatewayConnection().getGrpcChannel());
    return new MetricsGateway(() -> stub, maxNumberOfRetries);
  }

  public Channel buildChannelOnly() {
    return buildGatewayConnection().getGrpcChannel();
  }

  @NotNull
  private GatewayConnection buildGatewayConnection() {
    // Every field is checked again because a setter may never have been called: port still 0, or
    // host and base URL still null, fail here.
    validateHost(host);
    validatePort(port);
    validateKeyStore();
    validateTrustStore();
    validateBaseUrl(baseUrl);

    return new GatewayConnection(
        host,
        port,
        keyStoreStream,
        keyStorePassword,
        keyStoreType,
        trustStoreStream,
        trustStorePassword,
        trustStoreType,
        baseUrl);
  }

  public MetricsGatewayBuilder setHost(String host) {
    validateHost(host);

    this.host = host;
    return this;
  }

  public MetricsGatewayBuilder setPort(int port) {
    validatePort(port);

    this.port = port;
    return this;
  }

  public MetricsGatewayBuilder setKeyStoreStream(InputStream keyStoreStream) {
    if (keyStoreStream == null) {
      throw new IllegalArgumentException("The keystore may not be null.");
    }

    this.keyStoreStream = keyStoreStream;
    return this;
  }

  public MetricsGatewayBuilder setKeyStorePassword(String keyStorePassword) {
    if (StringUtils.isBlank(keyStorePassword)) {
      throw new IllegalArgumentException("The keystore password may not be empty");
    }

    this.keyStorePassword = keyStorePassword;
    return this;
  }

  public MetricsGatewayBuilder setKeyStoreType(KeystoreType keyStoreType) {
    if (keyStoreType == null) {
      throw new IllegalArgumentException("The keystore type must be specified");
    }

    // Stores the lower-cased enum name, while the String overload below stores the enum's
    // toString, so the stored text depends on which overload was used.
    this.keyStoreType = keyStoreType.name().toLowerCase();

    return this;
  }

  public MetricsGatewayBuilder setKeyStoreType(String keyStoreType) {
    if (StringUtils.isBlank(keyStoreType)) {
      throw new IllegalArgumentException("Keystore type cannot be blank");
    }

    // Input is upper-cased before lookup, and valueOf throws IllegalArgumentException for any name
    // with no matching constant.
    this.keyStoreType = KeystoreType.valueOf(keyStoreType.toUpperCase()).toString();

    return this;
  }

  public MetricsGatewayBuilder setTrustStoreStream(InputStream trustStorePath) {
    // Null is accepted here; whether the trust store settings fit together is only checked at
    // build time.
    this.trustStoreStream = trustStorePath;
    return this;
  }

  public MetricsGatewayBuilder setTrustStorePassword(String trustStorePassword) {
    // A blank password is ignored and any earlier value is kept rather than cleared.
    if (!StringUtils.isBlank(trustStorePassword)) {
      this.trustStorePassword = trustStorePassword;
    }

    return this;
  }

  public MetricsGatewayBuilder setTrustStoreType(KeystoreType trustStoreType) {
    if (trustStoreType == null) {
      throw new IllegalArgumentException("The truststore type must be specified");
    }

    this.trustStoreType = trustStoreType.name().toLowerCase();

    return this;
  }

  public MetricsGatewayBuilder setTrustStoreType(String trustStoreType) {
    // Blank input leaves the type unchanged, unlike the key store overload, which throws.
    if (!StringUtils.isBlank(trustStoreType)) {
      this.trustStoreType = KeystoreType.valueOf(trustStoreType.toUpperCase()).toString();
    }

    return this;
  }

  public MetricsGatewayBuilder setMaxNumberOfRetries(int maxNumberOfRetries) {
    if (maxNumberOfRetries < 0) {
      throw new IllegalArgumentException("The maximum number of retries must not be negative");
    }

    // Zero is allowed.
    this.maxNumberOfRetries = maxNumberOfRetries;

    return this;
  }

  public MetricsGatewayBuilder setBaseUrl(String baseUrl) {
    validateBaseUrl(baseUrl);

    this.baseUrl = baseUrl;
    return this;
  }

  private boolean isValidKeystore() {
    return keyStoreStream != null
        && !StringUtils.isBlank(keyStorePassword)
        && !StringUtils.isBlank(keyStoreType);
  }

  private boolean isValidTruststore() {
    return trustStoreStream != null
        && !StringUtils.isBlank(trustStorePassword)
        && !StringUtils.isBlank(trustStoreType);
  }

  /**
   * A whitespace-only password or type counts as blank here.
   */
  private boolean isBlankTruststore() {
    return trustStoreStream == null
        && StringUtils.isBlank(trustStorePassword)
        && StringUtils.isBlank(trustStoreType);
  }

  private void validateHost(String hostName) {
    if (StringUtils.isBlank(hostName)) {
      throw new IllegalArgumentException("The host may not be empty");
    }

    if (!InternetDomainName.isValid(hostName)) {
      throw new IllegalArgumentException("Host may not include the protocol. Example: use 'metrics.example' instead 'http://metrics.example'");
    }
  }

  private void validatePort(int portNum) {
    // Bounds are exclusive of 0 and inclusive of 65535: 1 and 65535 pass, while 0 and 65536 throw.
    if (portNum <= 0 || portNum > 65535) {
      throw new IllegalArgumentException("Port must be within the range (0, 65535]");
    }
  }

  private void validateKeyStore() {
    if (!isValidKeystore()) {
      throw new IllegalArgumentException("Key store settings must all be populated.");
    }
  }

  private void validateTrustStore() {
    // Example: a stream with no password is neither fully set nor fully blank, so it throws.
    if (!isValidTruststore() && !isBlankTruststore()) {
      throw new IllegalArgumentException("Trust store settings must all be either populated or left blank.");
    }
  }

  private void validateBaseUrl(String baseUrl) {
    // Null base URLs are rejected; empty strings are allowed.
    try {
      // Blank strings skip parsing entirely, so a whitespace-only base URL is also accepted.
      if (!StringUtils.isBlank(baseUrl)) {
        new URL(baseUrl);
      }
    } catch (MalformedURLException e) {
      // The bad value is logged, but the exception message leaves it out, and the parse error is
      // not chained.
      LOGGER.warn("Invalid base url: '{}'", baseUrl);
      throw new IllegalArgumentException("Invalid base url.");
    }

    if (baseUrl == null) {
      throw new IllegalArgumentException("The base URL must not be null.");
    }
  }

  /**
   * These package-private accessors expose the collected settings to other code in this package
   * without widening the public API.
   */
  String getHost() { return host; }

  int getPort() { return port; }

  InputStream getKeyStoreStream() { return keyStoreStream; }

  String getKeyStorePassword() { return keyStorePassword; }

  String getKeyStoreType() { return keyStoreType; }

  InputStream getTrustStoreStream() { return trustStoreStream; }

  String getTrustStorePassword() { return trustStorePassword; }

  String getTrustStoreType() { return trustStoreType; }

  String getBaseUrl() { return baseUrl; }

  int getMaxNumberOfRetries() { return maxNumberOfRetries; }
}
