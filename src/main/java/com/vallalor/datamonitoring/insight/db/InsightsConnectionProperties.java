/*
 * Supplies the connection settings for the insights fetcher database user, on top of the shared
 * connection-property base it extends. The username is a fixed constant and the password is read
 * from the Spring Environment. The backgrounder and vizportal pools each get a size from
 * configuration, with a built-in fallback, and a fixed application name.
 */
package com.vallalor.datamonitoring.insight.db;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datamonitoring.database.CommonConnectionProperties;
import com.vallalor.datamonitoring.database.DummyRepositoryUser;
import com.elverel.service.repository.user.IRepositoryUser;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class InsightsConnectionProperties extends CommonConnectionProperties {
    /**
     * Fixed login name returned by getUsername; it is never read from the environment, even though
     * a username key is defined below.
     */
    @VisibleForTesting
    public static final String INSIGHTSFETCHER_USERNAME = "insightsuser1";

    /**
     * Within this class the username key is only handed to the repository user, while the password
     * key is also read directly by getPassword.
     */
    @VisibleForTesting
    public static final String INSIGHTSFETCHER_USERNAME_KEY = "augmented.jdbc.insightsfetcher.username";
    @VisibleForTesting
    public static final String INSIGHTSFETCHER_PASSWORD_KEY = "augmented.jdbc.insightsfetcher.password";


    @VisibleForTesting
    public static final String BACKGROUNDER_MAX_CONNECTIONS_KEY = "augmented.jdbc.insightsfetcher" +
            ".backgrounder_max_connections";
    @VisibleForTesting
    public static final Integer BACKGROUNDER_DEFAULT_MAX_CONNECTIONS = 1;
    @VisibleForTesting
    public static final String VIZPORTAL_MAX_CONNECTIONS_KEY = "augmented.jdbc.insightsfetcher" +
            ".vizportal_max_connections";
    @VisibleForTesting
    public static final Integer VIZPORTAL_DEFAULT_MAX_CONNECTIONS = 2;

    @VisibleForTesting
    public static final String BACKGROUNDER_APPLICATION_NAME =
            "DataMonitoringLib_Backgrounder" + "_InsightsConnectionPool";
    @VisibleForTesting
    public static final String VIZPORTAL_APPLICATION_NAME = "DataMonitoringLib_Vizportal" +
            "_InsightsConnectionPool";

    /**
     * Built once per bean from the two property keys and returned unchanged by every getUser call.
     */
    final IRepositoryUser m_user = new DummyRepositoryUser(
            INSIGHTSFETCHER_USERNAME_KEY,
            INSIGHTSFETCHER_PASSWORD_KEY
    );

    public InsightsConnectionProperties(final Environment env) {
        super(env);
    }

    @Override
    public IRepositoryUser getUser() {
        return m_user;
    }

    @Override
    public String getUsername() {
        return INSIGHTSFETCHER_USERNAME;
    }

    @Override
    public String getPassword() {
        return getRequiredProperty(INSIGHTSFETCHER_PASSWORD_KEY);
    }
    @Override
    protected Integer getBackgrounderMaxConnections() {
        // Spring returns the default when the key is absent, so an unset key gives 1 here and 2
        // for vizportal; a value that cannot convert to Integer fails instead of falling back.
        return m_env.getProperty(BACKGROUNDER_MAX_CONNECTIONS_KEY, Integer.class, BACKGROUNDER_DEFAULT_MAX_CONNECTIONS);
    }

    @Override
    protected Integer getVizportalMaxConnections() {
        return m_env.getProperty(VIZPORTAL_MAX_CONNECTIONS_KEY, Integer.class, VIZPORTAL_DEFAULT_MAX_CONNECTIONS);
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
