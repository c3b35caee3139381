/*
 * Supplies the data fetcher database account's connection settings to the shared
 * connection-properties base class, mirroring the analyser properties but with its own keys and
 * constants. The username and the two pool application names are fixed, whereas the password and
 * each pool's connection limit come from the Spring environment held in m_env.
 */
package com.vallalor.datamonitoring.data.db;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datamonitoring.database.CommonConnectionProperties;
import com.vallalor.datamonitoring.database.DummyRepositoryUser;
import com.elverel.service.repository.user.IRepositoryUser;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class DataFetcherConnectionProperties extends CommonConnectionProperties {

  /**
   * getUsername returns this constant even when DATAFETCHER_USERNAME_KEY is set.
   */
  @VisibleForTesting public static final String DATAFETCHER_USERNAME = "datafetcheruser1";
  @VisibleForTesting public static final String DATAFETCHER_USERNAME_KEY =
      "augmented.jdbc.datafetcher.username";
  @VisibleForTesting public static final String DATAFETCHER_PASSWORD_KEY =
      "augmented.jdbc.datafetcher.password";
  @VisibleForTesting public static final String BACKGROUNDER_MAX_CONNECTIONS_KEY =
      "augmented.jdbc.datafetcher.backgrounder_max_connections";
  @VisibleForTesting public static final Integer BACKGROUNDER_DEFAULT_MAX_CONNECTIONS = 1;
  @VisibleForTesting public static final String VIZPORTAL_MAX_CONNECTIONS_KEY =
      "augmented.jdbc.datafetcher.vizportal_max_connections";
  @VisibleForTesting public static final Integer VIZPORTAL_DEFAULT_MAX_CONNECTIONS = 1;
  @VisibleForTesting public static final String BACKGROUNDER_APPLICATION_NAME =
      "DataMonitoringLib_Backgrounder_DataFetcherConnectionPool";
  @VisibleForTesting public static final String VIZPORTAL_APPLICATION_NAME =
      "DataMonitoringLib_Vizportal_DataFetcherConnectionPool";
  /**
   * Created once per instance from the username and password keys and returned unchanged by every
   * getUser call.
   */
  final IRepositoryUser m_user =
      new DummyRepositoryUser(DATAFETCHER_USERNAME_KEY, DATAFETCHER_PASSWORD_KEY);

  public DataFetcherConnectionProperties(Environment env) {
    super(env);
  }

  @Override
  public IRepositoryUser getUser() {
    return m_user;
  }

  @Override
  public String getUsername() {
    return DATAFETCHER_USERNAME;
  }

  @Override
  public String getPassword() {
    // Looked up again on each call, so no password is kept in a field of this class.
    return getRequiredProperty(DATAFETCHER_PASSWORD_KEY);
  }

  @Override
  protected Integer getBackgrounderMaxConnections() {
    // Defaults to a single connection when the property is unset; a non-integer value makes Spring
    // throw instead of falling back.
    return m_env.getProperty(BACKGROUNDER_MAX_CONNECTIONS_KEY, Integer.class,
        BACKGROUNDER_DEFAULT_MAX_CONNECTIONS);
  }

  @Override
  protected Integer getVizportalMaxConnections() {
    // Uses a separate key from the backgrounder limit, letting each pool be sized on its own.
    return m_env.getProperty(VIZPORTAL_MAX_CONNECTIONS_KEY, Integer.class,
        VIZPORTAL_DEFAULT_MAX_CONNECTIONS);
  }

  @Override
  protected String getBackgrounderApplicationName() {
    return BACKGROUNDER_APPLICATION_NAME;
  }

  @Override
  protected String getVizportalApplicationName() {
    return VIZPORTAL_APPLICATION_NAME;
  }
}
