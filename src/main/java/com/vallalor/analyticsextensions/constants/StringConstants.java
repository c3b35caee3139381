/*
 * Collects the fixed strings of the analytics-extensions service in nested groups: error message
 * texts, the service name, endpoint operation names, configuration keys and telemetry event names.
 * All are public static final strings built from literals, so they are compile-time constants that
 * the compiler copies into each class using them. Changing a value means recompiling those classes
 * too.
 */
package com.vallalor.analyticsextensions.constants;

public class StringConstants
    {
    /**
     * Message texts for failure cases, grouped roughly by cause: permission checks, site and
     * server state, missing or duplicate records, invalid connection fields, and limits.
     */
    public static class ErrorConstants
        {
        /**
         * This text admits only server administrators, while the next also admits site
         * administrators.
         */
        public static final String S_SERVER_PERMISSION_DENIED = "This endpoint can only be accessed by Server Administrators.";
        public static final String S_SITE_PERMISSION_DENIED = "This endpoint can only be accessed by Server or Site Administrators.";
        public static final String S_WORKBOOK_PERMISSION_DENIED = "This endpoint can only be accessed if you have write permission to the workbook.";
        public static final String S_SERVER_DISABLED = "Can not enable Analytics Extensions on site level, when it is disabled on server level.";
        /**
         * The two literals are joined at compile time, so the text still counts as one constant.
         * The first ends in a space so the sentences do not run together.
         */
        public static final String S_SITE_HAS_ONE_CONNECTION_ALREADY = "Only one connection is supported per site. "
            + "There is one connection configured for the site already. Either update it or remove it and add a new one.";
        public static final String S_CONNECTION_NOT_FOUND = "The connection you are accessing doesn't exist.";
        public static final String S_WORKBOOK_HAS_NO_CONNECTION = "No connection is configured for this workbook.";
        /**
         * Describes a database state, not bad input: more than one row shares a site id.
         */
        public static final String S_DUPLICATE_SITE_ID = "There were multiple rows with the same site-id in the database.";
        public static final String S_WORKBOOK_NOT_FOUND = "The workbook you are accessing doesn't exist.";
        public static final String S_DUPLICATE_CONNECTION_NAME = "The connection name specified has "
                + "already been used on this site. Connection name must be unique";

        public static final String S_BAD_CONNECTION_NAME =
                "The connection name you entered is not valid "
                        + "Please specify a valid connection name and try again.";
        public static final String S_BAD_CONNECTION_TYPE =
                "The connection type you entered is not valid. "
                        + "Please specify a valid connection type and try again.";
        public static final String S_BAD_HOST_NAME =
                "The host name you entered is not valid. "
                        + "Please specify a valid host name and try again.";
        public static final String S_BAD_PORT =
                "The port you entered is not valid. "
                        + "Please specify a valid port and try again.";
        public static final String S_BAD_USERNAME =
                "The username you entered is not valid. "
                        + "Please specify a valid username and try again.";
        public static final String S_BAD_PASSWORD =
                "The password you entered is invalid. "
                        + "Please specify a valid password and try again.";
        /**
         * The rule stated in this text ties the host's scheme to the SSL flag: a host starting
         * with https needs SSL on, and one starting with http needs it off.
         */
        public static final String S_INCONSISTENT_SETTINGS =
                "Inconsistent settings are not allowed. Please confirm that "
                        + "SSL is enabled if host name begins with 'https' or "
                        + "that SSL is disabled if host name begins with 'http'.";
        /**
         * This and the next text state requirements for Tableau Online only: authentication, a
         * secured connection and a username and password.
         */
        public static final String S_AUTH_AND_SECURE_ENFORCED =
                "Authentication and secured connection are required for Tableau Online. "
                        + "Please enable these features in your analytics extension and "
                        + "set these parameters to 'true'.";
        public static final String S_EMPTY_USER_OR_PASSWORD =
                "Username and Password are required for connecting "
                        + "to analytics extensions from Tableau Online.";

        public static final String S_ERROR_CALLING_AUTHOR_SERVICE = "There was an unknown error when calling the AuthorizationService.";

        public static final String S_DUPLICATE_WORKBOOK_CONNECTIONS = "There are multiple connections on the same workbook.";
        /**
         * The limit is read from Constants.ValueConstants at compile time, so with the current
         * value of 100 the text begins "The limit of 100 connections on this site has".
         */
        public static final String S_TOO_MANY_CONNECTIONS = "The limit of " + Constants.ValueConstants.S_SITE_CONNECTION_LIMIT + " connections on this site has"
                + "been reached.";

        /**
         * Same one-per-site rule as the general connection text, applied to Einstein Discovery
         * connections.
         */
        public static final String S_SITE_HAS_ONE_EINSTEIN_DISCOVERY_CONNECTION_ALREADY =
                "Only one Einstein Discovery connection is supported for each site. "
                        + "This site already has a connection configured. ";

        public static final String S_UNKNOWN_SERVER_ERROR = "Unknown Server Error Occurred";
        }

    /**
     * Name of the service whose endpoints the operation names below belong to.
     */
    public static class ServiceConstants
        {
        public static final String S_SERVICE_NAME = "AnalyticsExtensionsService";
        }

    // Operation names of the service endpoints
    public static class OperationConstants
        {
        /**
         * Each value is an operation name. The server and site groups each have a get/update pair.
         * Connections have add, list, get, update and delete. Workbooks have update, get, an
         * internal get, a list of options and delete.
         */
        public static final String S_GET_SERVER_SETTINGS = "getAnalyticsExtensionsServerSettings";
        public static final String S_UPDATE_SERVER_SETTINGS = "updateAnalyticsExtensionsServerSettings";
        public static final String S_GET_SITE_SETTINGS = "getAnalyticsExtensionsSiteSettings";
        public static final String S_UPDATE_SITE_SETTINGS = "updateAnalyticsExtensionsSiteSettings";
        public static final String S_ADD_CONNECTION = "addAnalyticsExtensionsConnection";
        public static final String S_GET_CONNECTIONS = "getAnalyticsExtensionsConnections";
        public static final String S_GET_CONNECTION = "getAnalyticsExtensionsConnection";
        public static final String S_UPDATE_CONNECTION = "updateAnalyticsExtensionsConnection";
        public static final String S_DELETE_CONNECTION = "deleteAnalyticsExtensionsConnection";
        public static final String S_UPDATE_WORKBOOK_CONNECTION = "updateWorkbookWithConnection";
        public static final String S_GET_WORKBOOK_CONNECTION = "getSelectedConnectionForWorkbook";
        public static final String S_GET_WORKBOOK_CONNECTION_INTERNAL = "getSelectedConnectionForWorkbookInternal";
        public static final String S_GET_CONNETIONS_FOR_WORKBOOK = "getConnectionOptionsForWorkbook";
        public static final String S_DELETE_WORKBOOK_CONNECTION = "deleteConnectionFromWorkbook";
        }

    public static class ConfigureConstants
        {
        /**
         * Dotted values have the form of the property keys that SpringAppConfig resolves from the
         * Spring Environment; S_SEVERSETTING_LAUNCHDARKLY instead holds an undotted name.
         */
        public static final String S_ENFORCE_AUTH_AND_SECURE = "analyticsextensions.enforce_secured_connections";
        public static final String S_SAAS_ENABLED = "saas.enabled";
        public static final String S_SEVERSETTING_LAUNCHDARKLY = "AnalyticsExtensionsServerSetting";
        public static final String S_NAMEDCONNECTION_ENABLED = "features.AnalyticsExtensionsNamedConnections";
        public static final String S_TELEMETRY_ENDPOINT = "saas.analytics.endpoint";

        }

    public static class TelemetryConstants
        {
        /**
         * Event names come in sets per scope: enable/disable for server and site, and
         * add/delete/edit for connections and for workbook connections.
         */
        public static final String S_SERVER_ENABLE = "ServerEnable";
        public static final String S_SERVER_DISABLE = "ServerDisable";
        public static final String S_SITE_ENABLE = "SiteEnable";
        public static final String S_SITE_DISABLE = "SiteDisable";
        public static final String S_CONNECTION_ADD = "ConnectionAdd";
        public static final String S_CONNECTION_DELETE = "ConnectionDelete";
        public static final String S_CONNECTION_EDIT = "ConnectionEdit";
        public static final String S_WORKBOOK_CONNECTION_ADD = "WorkbookConnectionAdd";
        public static final String S_WORKBOOK_CONNECTION_DELETE = "WorkbookConnectionDelete";
        public static final String S_WORKBOOK_CONNECTION_EDIT = "WorkbookConnectionEdit";
        }
    }
