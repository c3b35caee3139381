/*
 * Resolves a table of an extract-enabled pConn to a TableConnection that points at the table's
 * extract copy rather than its source. All tables share the one extract connection held by this
 * provider instance. Each table's physical name is the encoded pair of the Extract prefix and the
 * table LUID.
 */
package com.vallalor.publishedconnection.compilation.connection;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.vallalor.publishedconnection.clients.extract.ExtractConnectionRetriever;
import com.vallalor.publishedconnection.logicalops.ExpressionEncoder;
import com.vallalor.publishedconnection.model.Connection;
import com.vallalor.publishedconnection.model.CustomSql;
import com.vallalor.publishedconnection.model.PhysicalResource;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.TableImpl;
import com.vallalor.publishedconnection.model.TablePhysicalIdentifier;

import java.util.UUID;

/**
 * Pick the connection physical table and connection attributes.
 */
public class ExtractTableConnectionProvider implements TableConnectionProvider {
  public static final String EXTRACT_SCHEMA_PREFIX = "Extract";

  private final PublishedConnection pConn;
  private final ExpressionEncoder expressionEncoder;
  private final Supplier<Connection> connection;

  public ExtractTableConnectionProvider(
      PublishedConnection pConn,
      ExtractConnectionRetriever extractConnectionRetriever,
      ExpressionEncoder expressionEncoder) {
    this.pConn = pConn;
    this.expressionEncoder = expressionEncoder;
    // The extract connection is retrieved once, on first use.
    this.connection = Suppliers.memoize(() -> extractConnectionRetriever.getExtractConnection(pConn));
  }

  @Override
  public TableConnection getConnection(UUID targetTable) {
    Table table = pConn.requireTableWithLuid(targetTable);
    // For a LUID u this is namesToExpression("Extract", u.toString()); the same string serves as
    // the physical name and, for custom SQL, as the replacement identifier.
    String physicalName = expressionEncoder.namesToExpression(
        EXTRACT_SCHEMA_PREFIX,
        table.getLuid().toString());

    PhysicalResource physicalResource = table.getPhysicalResource();
    // A custom SQL table is swapped for a copy whose resource is a plain identifier named after
    // the extract, so the returned table no longer holds the SQL; only the LUID, alias and new
    // resource are set on the copy.
    if (physicalResource instanceof CustomSql) {
      table = TableImpl.newBuilder()
          .withLuid(table.getLuid())
          .withAlias(table.getAlias())
          .withPhysicalResource(
              TablePhysicalIdentifier.newBuilder()
                  .withQualifiedName(physicalName)
                  .withCaption(physicalName)
                  .build()
          )
          .build();

    }

    return new TableConnection(
        table,
        physicalName,
        connection.get());
  }
}
