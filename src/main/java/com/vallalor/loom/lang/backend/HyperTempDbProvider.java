/*
 * Supplies Hyper-backed connections for temp tables. getDbModel opens a connection to a table
 * named "tmp-" plus the given name, in the database chosen by getHyperDb. When no data source name
 * is given, getHyperDb falls back to the local database path. Callers use the shared INSTANCE
 * because the constructor is private.
 */
package com.vallalor.loom.lang.backend;

import com.vallalor.loom.connection.HyperConnection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.nativeapi.LoomNativeEnvironment;

/**
 * HyperTempDbProvider provides database connection information for getting tempTable names
 */
public class HyperTempDbProvider extends TempDbProvider {

  // Singleton; use INSTANCE
  private HyperTempDbProvider() {
    super();
  }

  @Override
  public PhysicalModel getDbModel(String tempTableName, String dataSourceNameParam) {

    // For a temp table named "orders", the connection targets "tmp-orders".
    return HyperConnection.getConnectionForHyper(
  "tmp-" + tempTableName, null, getHyperDb(dataSourceNameParam), false);
  }

  @Override
  public String getHyperDb(String dataSourceNameParam) {
    return dataSourceNameParam == null ? LoomNativeEnvironment.LOCAL_DATABASE_PATH :
      dataSourceNameParam;
  }

  public static final HyperTempDbProvider INSTANCE = new HyperTempDbProvider();
}
