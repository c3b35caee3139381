/*
 * Holds the configuration key names and client identifier that are passed together to the client
 * factory when the catalog query client is created.
 */
package com.elverel.domain.datamonitoring.notifications;

class DataCatalogClientConstants {
  public static final String RECOMMENDATIONS_CERT = "recommendations.ssl.cert.bytes";
  public static final String RECOMMENDATIONS_KEY_FILE = "recommendations.ssl.key.file_bytes";
  public static final String RECOMMENDATIONS_KEY_PASSWORD =
      "recommendations.ssl.key.passphrase";
  public static final String RECOMMENDATIONS_KEY_ALIAS = "recommendations.key";
  public static final String DATA_CATALOG_CLIENT_ID = "datamonitoring.vizportal";
}
