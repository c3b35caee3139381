/*
 * Describes a table's physical columns by running a short-lived query gateway session. The steps
 * are: create a session, create a connection in it from the table's connection attributes, send a
 * describe-columns request carrying both ids, and translate the returned columns. The finally
 * block tears down whatever was created, connection before session, whether the describe succeeds,
 * returns an error or throws. Attribute lists are logged with secured values masked.
 */
package com.vallalor.publishedconnection.metadata;

import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse;
import com.vallalor.publishedconnection.clients.querygateway.MetadataRequestGenerator;
import com.vallalor.publishedconnection.clients.querygateway.QueryGatewayGrpcService;
import com.vallalor.publishedconnection.clients.querygateway.QueryGatewayMetadataModelTranslator;
import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.ConnectionInfo;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.metadata.PhysicalColumnMetadata;

import java.util.Collection;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QueryGatewayMetadataFetcher {
  private final Logger logger = LoggerFactory.getLogger(getClass());

  private final QueryGatewayGrpcService client;
  private final QueryGatewayMetadataModelTranslator modelTranslator;
  private final MetadataRequestGenerator metadataRequestGenerator;

  @Autowired
  public QueryGatewayMetadataFetcher(
      QueryGatewayGrpcService client,
      QueryGatewayMetadataModelTranslator modelTranslator,
      MetadataRequestGenerator metadataRequestGenerator) {
    this.client = client;
    this.modelTranslator = modelTranslator;
    this.metadataRequestGenerator = metadataRequestGenerator;
  }

  public Collection<PhysicalColumnMetadata> fetchPhysicalColumnsMetadata(
      Table table, Collection<ConnectionAttribute> connectionAttributes) {
    // Attributes are translated once up front and reused both for creating the connection and for
    // the log line.
    Collection<ConnectionInfoProtobuf.ConnectionAttribute> protobufConnectionAttributes =
        modelTranslator.translateConnectionAttributesModelToProtobuf(connectionAttributes);

    // Both ids start null so the finally block can tell how far setup got before a failure.
    String sessionId = null;
    String connectionId = null;
    try {
      // The session must exist before the connection, because the connection is created inside it
      // and the describe request names both ids.
      sessionId = createQgsSession();
      connectionId = createQgsConnection(sessionId, protobufConnectionAttributes);
      DescribeColumnsWithSessionRequest request =
          metadataRequestGenerator.apply(
              table.getPhysicalResource(), new ConnectionInfo(sessionId, connectionId));

      logger.info(
          "Fetching table metadata for table {}: {}",
          table.getLuid(),
          toString(protobufConnectionAttributes));
      DescribeColumnsWithSessionResponse response = client.describeColumnsWithSession(request);
      logger.info("Fetched table metadata for table {}", table.getLuid());
      logger.info("");

      // An error reported in the response body becomes a RuntimeException carrying the error's
      // text; the finally block still deletes the connection and session.
      if (response.hasError()) {
        throw new RuntimeException(response.getError().toString());
      }
      return modelTranslator.translateColumnsProtobufToModel(response.getColumnsList());
    } finally {
      // If session creation threw, nothing was created and nothing is deleted; if only connection
      // creation threw, just the session is deleted.
      if (sessionId != null) {
        if (connectionId != null) {
          // If this delete throws, the session delete below is not reached and that exception
          // leaves the method.
          deleteQgsConnection(sessionId, connectionId);
        }
        deleteQgsSession(sessionId);
      }
    }
  }

  /**
   * Formats every attribute through the single-attribute overload, so the log shows name=value
   * pairs with secured values masked.
   */
  private static String toString(Collection<ConnectionInfoProtobuf.ConnectionAttribute> attributesProtobuf) {
    return new ToStringBuilder(attributesProtobuf, ToStringStyle.SHORT_PREFIX_STYLE)
        .append(attributesProtobuf.stream().map(QueryGatewayMetadataFetcher::toString).toArray())
        .toString();
  }

  private static String toString(ConnectionInfoProtobuf.ConnectionAttribute attributeProtobuf) {
    String value;
    // Only the secured-value case is masked; any other case prints the unsecured value, so a
    // server attribute db1 logs as server=db1 while a secured password logs as password=*****.
    if (attributeProtobuf
        .getAttributeValueCase()
        .equals(ConnectionInfoProtobuf.ConnectionAttribute.AttributeValueCase.SECURED_VALUE)) {
      value = "*****";
    } else {
      value = attributeProtobuf.getUnsecuredValue();
    }
    return String.format("%s=%s", attributeProtobuf.getAttributeName(), value);
  }

  /**
   * Sends an empty default request; the gateway assigns the session id that every later call in
   * the sequence must carry.
   */
  private String createQgsSession() {
    CreateSessionResponse response =
        client.createSession(CreateSessionRequest.getDefaultInstance());
    return response.getSessionId();
  }

  private void deleteQgsSession(String sessionId) {
    DeleteSessionRequest request = DeleteSessionRequest.newBuilder().setSessionId(sessionId).build();
    client.deleteSession(request);
  }

  /**
   * Binds the connection to the given session and passes every translated attribute; the returned
   * id is needed for the describe request and for deletion.
   */
  private String createQgsConnection(
      String sessionId, Collection<ConnectionInfoProtobuf.ConnectionAttribute> connectionAttributes) {
    CreateConnectionRequest request =
        CreateConnectionRequest.newBuilder()
            .setSessionId(sessionId)
            .addAllConnectionAttributes(connectionAttributes)
            .build();
    CreateConnectionResponse response = client.createConnection(request);

    return response.getConnectionId();
  }

  /**
   * Both ids are required because a connection is addressed within its session.
   */
  private void deleteQgsConnection(String sessionId, String connectionId) {
    DeleteConnectionRequest request =
        DeleteConnectionRequest.newBuilder()
            .setSessionId(sessionId)
            .setConnectionId(connectionId)
            .build();
    client.deleteConnection(request);
  }
}
