package com.vallalor.loom.lang.backend;

import com.vallalor.loom.connection.HyperConnection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Temp tables on a Hyper server that the service did not start (hyper.port names it): they live in
 * the database the server was given, unless a data source names its own.
 */
public class RemoteHyperTempDbProvider extends TempDbProvider {

  private static final Map<String, RemoteHyperTempDbProvider> INSTANCES = new ConcurrentHashMap<>();

  private final String databasePath;

  private RemoteHyperTempDbProvider(String databasePath) {
    this.databasePath = databasePath;
  }

  /** One provider per database. */
  public static RemoteHyperTempDbProvider getInstance(String databasePath) {
    return INSTANCES.computeIfAbsent(databasePath, RemoteHyperTempDbProvider::new);
  }

  @Override
  public PhysicalModel getDbModel(String tempTableName, String dataSourceNameParam) {
    return HyperConnection.getConnectionForHyper("tmp-" + tempTableName, null, getHyperDb(dataSourceNameParam), false);
  }

  @Override
  public String getHyperDb(String dataSourceNameParam) {
    return dataSourceNameParam == null ? databasePath : dataSourceNameParam;
  }
}
