/*
 * Implements the edge pool registry client locally, with no remote call. It converts the incoming
 * protobuf attributes to an entity and checks the constructor's flags and the connection's class
 * and server attributes. It then returns either an empty collection or the three additive
 * attributes, built from the configured URL parts and client credentials. No field changes after
 * construction, so calls don't affect each other.
 */
package com.vallalor.datacomposition.querygateway.grpc.clients;

import com.google.common.collect.ImmutableMap;
import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionEdgePoolServiceProtobufToEntityConverter;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.session.ConnectionUtils;
import com.vallalor.edgepoolregistry.v1.ConnectionAttributeProtobuf;

import java.util.Base64;
import java.util.List;

/**
 * Answers like the registry, with the attributes to add: rqs-path, rqs-authentication and
 * rqs-viewer for bridge-eligible connections and none for every other input. All configuration
 * comes in through the constructor.
 */
public class MockEdgePoolRegistryServiceGrpcClient implements EdgePoolRegistryServiceGrpcClient {
  /**
   * Compared against the exact string "true", so any other value, including "TRUE", disables the
   * additive attributes. A null value throws once the check reaches it.
   */
  private final String saasEnabled;
  private final String saasBridgeEnabled;
  private final String rqsUrlPrefix;
  private final String rqsUrlSuffix;
  /**
   * Comma-separated; only the first entry is used.
   */
  private final String rqlClientPasswords;
  private final String rqsClientUsername;
  /**
   * Exact server names that qualify in addition to servers containing intranet.example.
   */
  private final List<String> bridgeAllowList;

  public MockEdgePoolRegistryServiceGrpcClient(
      String saasEnabled,
      String saasBridgeEnabled,
      String rqsUrlPrefix,
      String rqsUrlSuffix,
      String rqlClientPasswords,
      String rqsClientUsername,
      List<String> bridgeAllowList) {
    this.saasEnabled = saasEnabled;
    this.saasBridgeEnabled = saasBridgeEnabled;
    this.rqsUrlPrefix = rqsUrlPrefix;
    this.rqsUrlSuffix = rqsUrlSuffix;
    this.rqlClientPasswords = rqlClientPasswords;
    this.rqsClientUsername = rqsClientUsername;
    this.bridgeAllowList = bridgeAllowList;
  }

  @Override
  public ConnectionAttributeCollection getAdditiveEdgePoolConnectionAttributes(
      ConnectionAttributeProtobuf.ConnectionAttributeCollection connectionAttributeCollectionProtobuf) {
    final ConnectionAttributeCollectionEdgePoolServiceProtobufToEntityConverter converter =
        new ConnectionAttributeCollectionEdgePoolServiceProtobufToEntityConverter();
    final com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection
        inputAttributes = converter.convert(connectionAttributeCollectionProtobuf);
    // Starts empty, so every early return adds nothing to the caller's attributes.
    ConnectionAttributeCollection returnAttributes = new ConnectionAttributeCollection();

    ImmutableMap<String, ConnectionAttribute> attributeImmutableMap =
        inputAttributes.getAttributeNameToConnectionAttributeMap();

    // Evaluated left to right with short-circuiting, so get("class") and get("server") run only
    // after containsKey confirms the key. A server qualifies by substring or by an exact
    // allow-list match: "db.intranet.example.com" passes by substring, while "db.other.com" passes
    // only if it is listed exactly.
    if (!(saasEnabled.equals("true"))
        || !(saasBridgeEnabled.equals("true"))
        || !attributeImmutableMap.containsKey("class")
        || ConnectionUtils.isQueryableResourceConnection(
            attributeImmutableMap.get("class").getValue())
        || !attributeImmutableMap.containsKey("server")
        || !(attributeImmutableMap
                .get("server")
                .getValue()
                .contains("intranet.example")
            || bridgeAllowList.contains(attributeImmutableMap.get("server").getValue()))) {
      // Only bridge-eligible connections get the additional RQS attributes
      return returnAttributes;
    }

    // Joined with no separator, so prefix "a/" and suffix "b" give "a/b".
    final String rqsPathValue = rqsUrlPrefix + rqsUrlSuffix;
    final ConnectionAttribute rqsPath =
        ConnectionAttribute.newBuilder()
            .setAttributeName("rqs-path")
            .setUnsecuredValue(rqsPathValue)
            .build();

    String passwords = rqlClientPasswords;
    // For "p1,p2" the password is "p1".
    String password = passwords.split(",")[0];
    String username = rqsClientUsername;
    // Username "u" and password "p" give "u:p", which encodes as "dTpw". getBytes() uses the
    // platform default charset, so non-ASCII credentials can encode differently across hosts.
    final String rqsAuthenticationValue =
        Base64.getEncoder().encodeToString((username + ":" + password).getBytes());
    // Stored as a secured value, unlike the path and viewer attributes.
    final ConnectionAttribute rqsAuthentication =
        ConnectionAttribute.newBuilder()
            .setAttributeName("rqs-authentication")
            .setSecuredValue(rqsAuthenticationValue)
            .build();

    final ConnectionAttribute rqsViewer =
        ConnectionAttribute.newBuilder()
            .setAttributeName("rqs-viewer")
            .setUnsecuredValue("3")
            .build();

    // ImmutableMap.Builder throws on duplicate keys, so the three getName() results must stay
    // distinct.
    final ConnectionAttributeCollection additiveAttrs =
        new ConnectionAttributeCollection(
            new ImmutableMap.Builder<String, ConnectionAttribute>()
                .put(rqsPath.getName(), rqsPath)
                .put(rqsAuthentication.getName(), rqsAuthentication)
                .put(rqsViewer.getName(), rqsViewer)
                .build());

    // The caller merges them into the connection's own attributes.
    return additiveAttrs;
  }
}
