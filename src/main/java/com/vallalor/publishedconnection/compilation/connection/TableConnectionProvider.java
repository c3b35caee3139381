/*
 * Resolves a table LUID to its table, physical name and connection.
 */
package com.vallalor.publishedconnection.compilation.connection;

import java.util.UUID;

public interface TableConnectionProvider {
  TableConnection getConnection(UUID targetTable);
}
