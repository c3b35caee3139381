package com.vallalor.loom.lang.backend;

import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;

/**
 * Tells where temporary tables (materialized results) live: the database of a data source and the
 * physical model that reads a temporary table from it.
 */
public abstract class TempDbProvider {

  protected TempDbProvider() {
  }

  /**
   * The physical model reading the temporary table from the database of the data source.
   */
  public abstract PhysicalModel getDbModel(String tempTableName, String dataSourceNameParam);

  /**
   * The database holding the temporary tables of the data source.
   */
  public abstract String getHyperDb(String dataSourceNameParam);
}
