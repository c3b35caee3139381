package com.vallalor.datamonitoring.data.db;

import com.google.common.base.Strings;
import com.elverel.service.repository.user.StandardRepositoryUser;

import org.springframework.core.env.Environment;

/**
 * This helper class encapsulates the logic for how to extract the db admin connection properties from
 * the Environment. When no augmented JDBC host is configured, the workgroup repository admin keys are
 * used; otherwise the augmented JDBC admin keys are used.
 */
public class AdminConnectionProperties {

    public static final String HOST_KEY = "augmented.jdbc.host";
    public static final String ADMIN_USERNAME_KEY = "augmented.jdbc.admin.username";
    public static final String ADMIN_PASSWORD_KEY = "augmented.jdbc.admin.password";

    private final Environment m_env;
    private final boolean m_useWorkgroupDatabase;

    public AdminConnectionProperties(Environment env) {
        m_env = env;
        m_useWorkgroupDatabase = useWorkgroupDatabase();
    }

    public String getUsername() {
        String environmentDependentAdminUsernameKey = StandardRepositoryUser.ADMIN.getUsernameKey();

        if (!m_useWorkgroupDatabase) {
            environmentDependentAdminUsernameKey = ADMIN_USERNAME_KEY;
        }

        return getRequiredProperty(environmentDependentAdminUsernameKey);
    }

    public String getPassword() {
        String environmentDependentAdminPasswordKey = StandardRepositoryUser.ADMIN.getPasswordKey();

        if (!m_useWorkgroupDatabase) {
            environmentDependentAdminPasswordKey = ADMIN_PASSWORD_KEY;
        }

        return getRequiredProperty(environmentDependentAdminPasswordKey);
    }

    protected String getRequiredProperty(String key) {
        String property = m_env.getProperty(key);

        if (Strings.isNullOrEmpty(property)) {
            throw new IllegalStateException("Required property " + key + " was null or empty");
        }

        return property;
    }

    private boolean useWorkgroupDatabase() {
        String augmentedRdsDbHost = m_env.getProperty(HOST_KEY);

        return Strings.isNullOrEmpty(augmentedRdsDbHost);
    }
}
