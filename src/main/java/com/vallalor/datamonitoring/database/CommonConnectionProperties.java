/*
 * Reads database connection settings from the Spring Environment and gives each pool's subclass a
 * shared base. The constructor fixes two flags that never change afterwards. One records whether
 * the profile named by VIZPORTAL_PROFILE is active. The other records whether HOST_KEY is empty,
 * which selects workgroup mode. getMaxConnections and getApplicationName dispatch on the profile
 * flag to abstract hooks. Subclasses supply the user and credentials. Required values go through
 * getRequiredProperty, which throws IllegalStateException on null or empty, while the two timeouts
 * fall back to defaults.
 */
package com.vallalor.datamonitoring.database;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.elverel.service.repository.user.IRepositoryUser;
import com.elverel.service.repository.user.StandardRepositoryUser;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

/**
 * Read connection strings and database users from environment.
 */
public abstract class CommonConnectionProperties {
  /**
   * Key for the database host.
   */
  @VisibleForTesting
  public static final String HOST_KEY = "augmented.jdbc.host";
  @VisibleForTesting
  public static final String PORT_KEY = "augmented.jdbc.port";
  @VisibleForTesting
  public static final String DATABASE_KEY = "augmented.jdbc.database";

  /**
   * Tableau Server admin user. This user is used to perform all migrations DB level.
   */
  @VisibleForTesting
  public static final String ADMIN_USERNAME_KEY = "augmented.jdbc.admin.username";
  @VisibleForTesting
  public static final String ADMIN_PASSWORD_KEY = "augmented.jdbc.admin.password";

  /**
   * A fixed name rather than an environment key; only its password is looked up.
   */
  @VisibleForTesting
  public static final String NOPIIREADER_USERNAME = "nopiireaderuser1";
  @VisibleForTesting
  public static final String NOPIIREADER_PASSWORD_KEY = "augmented.jdbc.nopiireader.password";

  /**
   * Optional keys read by the two timeout getters, with the defaults below used when a key is
   * absent.
   */
  @VisibleForTesting
  final static String LEAK_ALERT_TIMEOUT_KEY = "augmented.jdbc.leak_alert_timeout";
  @VisibleForTesting
  final static Integer DEFAULT_LEAK_ALERT_TIMEOUT = 5000;
  @VisibleForTesting
  final static String GET_CONNECTION_TIMEOUT_KEY = "augmented.jdbc.get_connection_timeout";
  @VisibleForTesting
  final static Integer DEFAULT_GET_CONNECTION_TIMEOUT = 30_000;


  /**
   * Compared against Environment.getActiveProfiles(); exact string match only.
   */
  @VisibleForTesting
  final static String VIZPORTAL_PROFILE = "vizportal-profile";

  private static final Logger LOGGER = LoggerFactory.getLogger(CommonConnectionProperties.class);

  protected final Environment m_env;
  protected final boolean m_vizportalProfileIsSet;
  protected final boolean m_useWorkgroupDatabase;


  public CommonConnectionProperties(final Environment env) {
    m_env = env;
    // Evaluated once; profiles activated after construction are not seen.
    m_vizportalProfileIsSet = Arrays.asList(env.getActiveProfiles()).contains(VIZPORTAL_PROFILE);
    if (m_vizportalProfileIsSet) {
      LOGGER.info("Running data monitoring connection pools in the vizportal profile.");
    } else {
      LOGGER.info("Running data monitoring connection pools in the backgrounder profile.");
    }
    // Must follow the m_env assignment, since useWorkgroupDatabase reads m_env.
    m_useWorkgroupDatabase = useWorkgroupDatabase();
  }

  public String getHost() {
    // Callers need HOST_KEY to be set: workgroup mode is defined by HOST_KEY being null or empty,
    // and in that case getRequiredProperty throws.
    return getRequiredProperty(HOST_KEY);
  }

  public String getPort() {
    return getRequiredProperty(PORT_KEY);
  }

  public String getDatabase() {
    return getRequiredProperty(DATABASE_KEY);
  }

  public String getAdminUsername() {
    // In workgroup mode the key name comes from StandardRepositoryUser.ADMIN; otherwise it is
    // ADMIN_USERNAME_KEY. Either way a null or empty value throws.
    final String environmentDependentAdminUsernameKey = m_useWorkgroupDatabase ? StandardRepositoryUser.ADMIN.getUsernameKey()
                                                                               : ADMIN_USERNAME_KEY;
    return getRequiredProperty(environmentDependentAdminUsernameKey);
  }

  public String getAdminPassword() {
    final String environmentDependentAdminPasswordKey = m_useWorkgroupDatabase ? StandardRepositoryUser.ADMIN.getPasswordKey()
                                                                               : ADMIN_PASSWORD_KEY;
    return getRequiredProperty(environmentDependentAdminPasswordKey);
  }

  public String getNopiireaderUsername() {
    return NOPIIREADER_USERNAME;
  }

  public String getNopiireaderPassword() {
    return getRequiredProperty(NOPIIREADER_PASSWORD_KEY);
  }

  public Integer getMaxConnections() {
    // Delegates to a subclass hook; for example, AdminConnectionProperties returns 1 for either
    // profile.
    return m_vizportalProfileIsSet ? getVizportalMaxConnections()
                                   : getBackgrounderMaxConnections();
  }

  public Integer getLeakAlertTimeout() {
    // Spring converts the string to Integer. A value that cannot be converted makes Spring throw
    // rather than use the default.
    return m_env.getProperty(LEAK_ALERT_TIMEOUT_KEY, Integer.class, DEFAULT_LEAK_ALERT_TIMEOUT);
  }

  public Integer getNewConnectionTimeout() {
    return m_env.getProperty(GET_CONNECTION_TIMEOUT_KEY, Integer.class, DEFAULT_GET_CONNECTION_TIMEOUT);
  }

  public String getApplicationName() {
    return m_vizportalProfileIsSet ? getVizportalApplicationName()
                                  : getBackgrounderApplicationName();
  }

  abstract public IRepositoryUser getUser();

  abstract public String getUsername();

  abstract public String getPassword();

  abstract protected Integer getBackgrounderMaxConnections();

  abstract protected Integer getVizportalMaxConnections();

  abstract protected String getBackgrounderApplicationName();

  abstract protected String getVizportalApplicationName();

  /**
   * Treats an empty string exactly like a missing key. The message names the key but never its
   * value.
   */
  protected String getRequiredProperty(String key) {
    String property = m_env.getProperty(key);
    if (Strings.isNullOrEmpty(property)) {
      throw new IllegalStateException("Required property " + key + " was null or empty");
    } else {
      return property;
    }
  }

  /**
   * Determine which environment we are running in by checking if the
   * `augmented.jdbc.host` property is set. If it is not set, the on-prem
   * workgroup database is used.
   */
  private boolean useWorkgroupDatabase() {
    // A host set to an empty string counts as unset, so it also selects workgroup mode.
    final String augmentedRdsDbHost =  m_env.getProperty(HOST_KEY);
    return Strings.isNullOrEmpty(augmentedRdsDbHost);
  }
}
