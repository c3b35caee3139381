package com.vallalor.cms.db.config;

import com.google.common.base.Preconditions;
import com.vallalor.core.config.IAppConfig;

import org.apache.commons.lang.StringUtils;
import org.springframework.core.env.PropertyResolver;

/**
 * Utility class to help work with JDBC.
 *
 */
public class JdbcUtils
{
    private static final String SSL_ENABLED_CONFIG_NAME = "pgsql.ssl.enabled";
    private static final String SSL_MODE_CONFIG_NAME = "pgsql.ssl.sslmode";

    /**
     * Static methods only; the class is never instantiated.
     */
    private JdbcUtils()
    {
    }

    /**
     * Implements the logic for the construction of a String which is a JDBC URL to connect to the Tableau Workgroup database.
     *
     * @param hostName The host name of the database to connect to.
     * @param port The port number of the database to connect to.
     * @param app The IAppConfig which contains configuration properties to use.
     * @return The created JDBC URL.
     */
    public static String constructJdbcUrlForWorkgroupDatabase (String hostName, int port, IAppConfig app)
    {
        // pgsql.database names the database where it is not "workgroup".
        return constructJdbcUrl(hostName, port, app.getProperty("pgsql.database", String.class).orElse("workgroup"), app);
    }

    /**
     * Implements the logic for the construction of a String which is a JDBC URL to connect to a database.
     *
     * @param hostName The host name of the database to connect to.
     * @param port The port number of the database to connect to.
     * @param databaseName The name of the database to connect to.
     * @param app The IAppConfig which contains configuration properties to use.
     * @return The created JDBC URL.
     */
    public static String constructJdbcUrl (String hostName, int port, String databaseName, IAppConfig app)
    {
        // A missing enabled flag means false and a missing mode means empty. Enabling SSL without
        // a mode therefore fails in formatSslQuery with IllegalArgumentException.
        boolean sslEnabled = app.getProperty(SSL_ENABLED_CONFIG_NAME, Boolean.class)
                                .orElse(false);
        String sslMode = app.getProperty(SSL_MODE_CONFIG_NAME, String.class)
                            .orElse("");
        return constructJdbcUrl(hostName, port, databaseName, sslEnabled, sslMode);
    }

    /**
     * Constructs a JDBC URL for the given database connection parameters.
     *
     * @param hostName The host name of the database to connect to.
     * @param port The port number of the database to connect to.
     * @param databaseName The name of the database to connect to.
     * @param propertyResolver Used to resolve configuration properties as needed.
     * @return The URL.
     */
    public static String constructJdbcUrl (String hostName, int port, String databaseName, PropertyResolver propertyResolver)
    {
        // Uses the same defaults as the IAppConfig overload, so both config sources yield
        // identical URLs.
        boolean sslEnabled = propertyResolver.getProperty(SSL_ENABLED_CONFIG_NAME, Boolean.class, false);
        String sslMode = propertyResolver.getProperty(SSL_MODE_CONFIG_NAME, String.class, "");
        return constructJdbcUrl(hostName, port, databaseName, sslEnabled, sslMode);
    }

    private static String constructJdbcUrl (String hostName, int port, String databaseName, boolean sslEnabled, String sslMode)
    {
        return String.format("jdbc:postgresql://%s:%d/%s%s", hostName, port, databaseName, formatSslQuery(sslEnabled, sslMode));
    }

    /**
     * Formats the SSL parameters to include in the query portion of a JDBC URL.
     * @param sslEnabled whether SSL is enabled.
     * @param sslMode the sslMode value to add in.
     */
    public static String formatSslQuery (boolean sslEnabled, String sslMode)
    {
        // When SSL is off the result is empty, so the URL ends at the database name, and sslMode
        // is ignored even if blank.
        String query = "";
        if (sslEnabled)
        {
            if (StringUtils.isBlank(sslMode))
            {
                throw new IllegalArgumentException("sslMode is required.");
            }

            // The query just has a single param - the SSL params.
            query = "?" + formatSslPart(sslMode);
        }
        return query;
    }

    /**
     * Formats the SSL parameters which can be included into a JDBC URL for SSL support.
     * @param sslMode The SSL mode to use.
     * @return The parameters to include in a JDBC URL. This will not include the leading ?.
     */
    public static String formatSslPart(String sslMode)
    {
        Preconditions.checkArgument(StringUtils.isNotBlank(sslMode), "sslMode is required");
        // The result has no leading ? or &; callers add the separator when joining it to a URL.
        return String.format("ssl=true&sslmode=%s&sslfactory=org.postgresql.ssl.DefaultJavaSSLFactory", sslMode);
    }
}
