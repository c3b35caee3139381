/*
 * Resolves a table of a live pConn to a TableConnection with a freshly built Connection carrying
 * the table's connection attributes. The physical name comes from PhysicalResourceNameProvider.
 * The connection name is derived from the attributes, so tables with matching attributes feed the
 * same values into their names.
 */
package com.vallalor.publishedconnection.compilation.connection;

import com.vallalor.publishedconnection.controllers.queryableresourceresolver.ShaHashingUtil;
import com.vallalor.publishedconnection.logicalops.ExpressionEncoder;
import com.vallalor.publishedconnection.model.Connection;
import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.ConnectionImpl;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class LiveTableConnectionProvider implements TableConnectionProvider {

  protected final PublishedConnection pConn;
  private final ExpressionEncoder expressionEncoder;
  protected final PhysicalResourceNameProvider physicalResourceNameProvider;

  public LiveTableConnectionProvider(
      PublishedConnection pConn,
      ExpressionEncoder expressionEncoder,
      PhysicalResourceNameProvider physicalResourceNameProvider) {
    this.pConn = pConn;
    this.expressionEncoder = expressionEncoder;
    this.physicalResourceNameProvider = physicalResourceNameProvider;
  }

  @Override
  public TableConnection getConnection(UUID targetTable) {
    Table table = pConn.requireTableWithLuid(targetTable);
    // A new Connection is built on each call; the attributes fetched for this table are used both
    // for the name and for the connection itself.
    Connection connection = ConnectionImpl.newBuilder()
        .withConnectionName(generateConnectionName(pConn.getConnectionAttributesForTable(table)))
        .withConnectionAttributes(pConn.getConnectionAttributesForTable(table))
        .build();

    return new TableConnection(
        table,
        physicalResourceNameProvider.apply(table.getPhysicalResource(), targetTable.toString()),
        connection);
  }

  /**
   * Collectors.toMap throws IllegalStateException if two attributes share a name and
   * NullPointerException on a null value; the name is the encoded pair of the class attribute (an
   * empty default when absent) and a digest of the whole map. Subclasses may override it.
   */
  protected String generateConnectionName(
      Collection<ConnectionAttribute> connectionAttributes) {
    Map<String, String> connAttributeMap = connectionAttributes.stream()
        .collect(
            Collectors.toMap(ConnectionAttribute::getAttributeName,
                ConnectionAttribute::getAttributeValue));

    String hashing = ShaHashingUtil.digest(connAttributeMap);
    return expressionEncoder.namesToExpression(connAttributeMap.getOrDefault("class", ""), hashing);
  }
}
