/*
 * Supplies the admin credentials and pool settings used when a data source is built to run
 * database migrations. It has two modes, fixed by the parent at construction. In workgroup mode,
 * when the host property is empty, credentials come from the keys of StandardRepositoryUser.ADMIN.
 * Otherwise they come from ADMIN_USERNAME_KEY and ADMIN_PASSWORD_KEY. Both profiles get a
 * one-connection pool and their own application name.
 */
package com.vallalor.datamonitoring.database;

import com.google.common.annotations.VisibleForTesting;
import com.elverel.service.repository.user.IRepositoryUser;
import com.elverel.service.repository.user.StandardRepositoryUser;

import org.springframework.core.env.Environment;

/**
 * The connection properties for Database migration, This is used for database
 * migration for both Tableau On-Prem Backgrounder and Vizportal.
 */
public class AdminConnectionProperties extends CommonConnectionProperties {
  /**
   * Both profile limits are 1, so the admin pool never holds more than a single connection while
   * migrations run.
   */
  @VisibleForTesting
  public static final Integer BACKGROUNDER_DEFAULT_MAX_CONNECTIONS = 1;
  @VisibleForTesting
  public static final Integer VIZPORTAL_DEFAULT_MAX_CONNECTIONS = 1;
  
  @VisibleForTesting
  public static final String BACKGROUNDER_APPLICATION_NAME = "DataMonitoringLib_Backgrounder_AdminConnectionPool";
  @VisibleForTesting
  public static final String VIZPORTAL_APPLICATION_NAME = "DataMonitoringLib_Vizportal_AdminConnectionPool";

  /**
   * The user object carries property keys, not credential values. Outside workgroup mode it is a
   * DummyRepositoryUser built from the two key names.
   */
  @VisibleForTesting
  final IRepositoryUser m_adminUser;

  public AdminConnectionProperties(final Environment env) {
    super(env);
    m_adminUser = m_useWorkgroupDatabase ? StandardRepositoryUser.ADMIN :
        new DummyRepositoryUser(CommonConnectionProperties.ADMIN_USERNAME_KEY, ADMIN_PASSWORD_KEY);
  }

  @Override
  public IRepositoryUser getUser() {
    return m_adminUser;
  }

  @Override
  public String getUsername() {
    final String onPremAdminUsernameKey = StandardRepositoryUser.ADMIN.getUsernameKey();
    // Uses m_env.getProperty directly rather than getRequiredProperty, so a missing key yields
    // null here, whereas getAdminUsername in the parent throws IllegalStateException.
    return m_useWorkgroupDatabase ? m_env.getProperty(onPremAdminUsernameKey)
                                  : m_env.getProperty(CommonConnectionProperties.ADMIN_USERNAME_KEY);
  }

  @Override
  public String getPassword() {
    final String onPremAdminPasswordKey = StandardRepositoryUser.ADMIN.getPasswordKey();
    // Picks the key by mode first, then reads it once. As with getUsername, a missing or empty
    // value comes back as-is instead of throwing.
    final String envDependentAdminPasswordKey = m_useWorkgroupDatabase ? onPremAdminPasswordKey
                                                                       : CommonConnectionProperties.ADMIN_PASSWORD_KEY;
    return m_env.getProperty(envDependentAdminPasswordKey);
  }

  @Override
  protected Integer getBackgrounderMaxConnections() {
    return BACKGROUNDER_DEFAULT_MAX_CONNECTIONS;
  }

  @Override
  protected Integer getVizportalMaxConnections() {
    return VIZPORTAL_DEFAULT_MAX_CONNECTIONS;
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
