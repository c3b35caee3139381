/*
 * Contract for query operations: each exposes its list of ConnectionAndRelations entries.
 */
package com.vallalor.datacomposition.querygateway.entities;

import java.util.List;

public interface Operation {
  List<ConnectionAndRelations> getConnectionAndRelations();
}
