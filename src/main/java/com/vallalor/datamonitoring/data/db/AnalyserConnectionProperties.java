/*
 * Supplies the analyser database account's connection settings to the shared connection-properties
 * base class, which holds the Spring environment in m_env. The username and both pool application
 * names are fixed constants, while the password and the two per-pool connection limits are read
 * from environment properties on each call.
 */
package com.vallalor.datamonitoring.data.db;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datamonitoring.database.CommonConnectionProperties;
import com.vallalor.datamonitoring.database.DummyRepositoryUser;
import com.elverel.service.repository.user.IRepositoryUser;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class AnalyserConnectionProperties extends CommonConnectionProperties {

  /**
   * Returned by getUsername whatever value is set under ANALYSER_USERNAME_KEY.
   */
  @VisibleForTesting public static final String ANALYSER_USERNAME = "analyseruser1";
  @VisibleForTesting public static final String ANALYSER_USERNAME_KEY =
      "augmented.jdbc.analyser.username";
  @VisibleForTesting public static final String ANALYSER_PASSWORD_KEY =
      "augmented.jdbc.analyser.password";
  @VisibleForTesting public static final String BACKGROUNDER_MAX_CONNECTIONS_KEY =
      "augmented.jdbc.analyser.backgrounder_max_connections";
  @VisibleForTesting public static final Integer BACKGROUNDER_DEFAULT_MAX_CONNECTIONS = 1;
  @VisibleForTesting public static final String VIZPORTAL_MAX_CONNECTIONS_KEY =
      "augmented.jdbc.analyser.vizportal_max_connections";
  @VisibleForTesting public static final Integer VIZPORTAL_DEFAULT_MAX_CONNECTIONS = 1;
  @VisibleForTesting public static final String BACKGROUNDER_APPLICATION_NAME =
      "DataMonitoringLib_Backgrounder_AnalyserConnectionPool";
  @VisibleForTesting public static final String VIZPORTAL_APPLICATION_NAME =
      "DataMonitoringLib_Vizportal_AnalyserConnectionPool";
  /**
   * Built once per instance and handed out by getUser; it receives the property keys, not resolved
   * values.
   */
  final IRepositoryUser m_user =
      new DummyRepositoryUser(ANALYSER_USERNAME_KEY, ANALYSER_PASSWORD_KEY);

  public AnalyserConnectionProperties(Environment env) {
    super(env);
  }

  @Override
  public IRepositoryUser getUser() {
    return m_user;
  }

  @Override
  public String getUsername() {
    return ANALYSER_USERNAME;
  }

  @Override
  public String getPassword() {
    // Read from the environment on every call rather than cached, so the next caller sees the
    // current value.
    return getRequiredProperty(ANALYSER_PASSWORD_KEY);
  }

  @Override
  protected Integer getBackgrounderMaxConnections() {
    // Falls back to 1 when the property is absent; a value that cannot be converted to an integer
    // makes Spring throw rather than use the default.
    return m_env.getProperty(BACKGROUNDER_MAX_CONNECTIONS_KEY, Integer.class,
        BACKGROUNDER_DEFAULT_MAX_CONNECTIONS);
  }

  @Override
  protected Integer getVizportalMaxConnections() {
    // Resolved the same way as the backgrounder limit but from its own key, so the two pools can
    // be sized separately.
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
