package com.vallalor.loom.nativeapi.constants;

/**
 * Every member is a compile-time constant String, so javac copies the value into each class that
 * uses it. Changing a value means recompiling those classes too. Keys are matched as exact text,
 * including any leading colon, so ":subclass" and "subclass" are two different keys.
 */
public class DataConnectionAttrs
{
    // Generic attrs that appear on nearly all connections.
    public static final String attrClass = "class"; // connection type, e.g. 'postgres' or 'oracle8'
    public static final String attrDatasourceFilename = ":datasource-filename";
    public static final String attrDriverBitness = ":driver-bitness";
    public static final String attrBookmarkFilename = ":bookmark-filename";
    public static final String attrWorkbookFilename = ":workbook-filename";
    public static final String attrWorkbookName = ":workbook-name";
    public static final String attrFlowName = ":flow-name";

    // 'name' is the "named-conn" XML name attribute value.  An instance of this named-conn XML element,
    // when written by TableauServer for use in authoring workbooks, will be a wrapper
    // for LeafConns inserted into the datasource XML element.  TableauServer uses the
    // synthetic named-conn XML name attribute value to match the metadata in datasource sections
    // that reference LeafConn column attributes, e.g. to locate the name/alias metadata for a column.
    public static final String attrName = "name";

    public static final String attrOriginalName = ":origname"; // hold on to the original name to prevent communication names from leaking into derivations

    public static final String attrDriver = "driver"; // used on Kerberos, odbc
    public static final String attrDirectory = "directory"; // used on textscan connections to indicate where the real dir is.
    public static final String attrFilename = "filename"; // used on existingExtract etc to indicate where csvlib should read the file from.  The 'original' filename attribute is what you'd use as the "Database" line in the properties dlg.
    public static final String attrOriginalFilename = "origfilename";  // used on existingExtract etc to indicate the value that would go in the "Database" line in the properties dlg.
    public static final String attrPort = "port"; // port of the db host
    public static final String attrProxyClass = "proxy-class";
    public static final String attrServer = "server"; // All connections can have at least a string for the db hostname
    public static final String attrService = "service"; // Oracle uses this instead of 'port'
    public static final String attrJDBCUrl = "jdbcurl"; // All JDBC connections, e.g. PostgresJDBC, have this attribute which is used to store a jdbc connection string.
    public static final String attrJDBCProperties = "jdbcproperties"; // JSON string of properties that are passed to generic JDBC connection dialog for use in connection

    // Vertica, MySQL, MS SQL Server, and Postgres 8 connections use the ODBC dialect
    // Select connections require a dialect.
    public static final String attrDialect = "dialect";
    public static final String attrDialectName = ":dialect-name";
    public static final String attrDialectXML = ":dialect-xml";

    public static final String attrSchema = "schema"; // used on some connections to indicate a non-default schema
    public static final String attrDefaultSchema = ":default-schema";
    public static final String attrDatabase = "dbname"; // used on some connections to indicate the name of the DBMS database.  Some connections, e.g. csv, have this attribute but don't use it.
    public static final String attrUpdatedDatabase = "updated-database"; // used to maintain database metadata across published datasources
    public static final String attrTableOptions = "table-options"; // used to store dialog settings like 'Show system tables' and 'escape all table names', etc
    public static final String attrTablename = "tablename"; // the original name of a table (the user might have changed display name)
    public static final String attrUsername = "username"; // e.g. Postgres.
    public static final String attrUsernameAlias = "usernameAlias"; // like 'username' but used when we need to avoid 'username' being scrubbed out (e.g. for System Identity)
    public static final String attrServerUserId = "server-userid"; // id of user that originated this datasource (on the server)
    public static final String attrServerViewerId = "server-viewerid"; // id of user that is currently viewing this datasource (on the server) Note: for newly compressed data sources, part of boot sequence to send this out as part of opening a new tds.
    public static final String attrKeyId = "key_id"; // dtx only. Indicate what key id to use when reading/writing to hyper. Needed for read only connections that don't know about the encryption mode.
    public static final String attrPassword = "password"; // e.g. Postgres.  Oracle connector doesn't send this because the ODBS driver actually prompts interactively.
    public static final String attrAuthentication = "authentication"; // e.g. SQLServer, which can be either 'username/password' or 'Windows/Kerberos authentication'
    public static final String attrServiceAccountFilePath = ":service-account-file-path"; // This is an xml safe file path to the json file for BigQuery authentication.
    public static final String attrServiceAccountJson = "service-account-json"; // This is the json string representing the service account details.
    public static final String attrWorkgroupAuthMode = "workgroup-auth-mode"; // Replaces 'authentication' attribute in TDE 10 (taco)
    public static final String attrWorkgroupAuthModeCustom = ":server-auth-custom"; // in Taco, we abused the server-auth-custom attribute for auth-user-pass-user-attribute, and repurposed it for fstore
    public static final String attrWorkgroupAuthUserCustom = ":server-user-custom"; // in Taco, we abused the server-user-custom attribute for storing auth-user-pass-user-attribute info
    public static final String attrImpersonateUser = ":workgroup-auth-user"; //This user will be impersonated for the purpose of connecting to the DB by Tableau loom server.
    public static final String attrReferencesUser = "references-user";
    public static final String attrReferencesTransientData = "transient-data"; // Small temporary files can be referenced in a 'transient data' attribute.  The file's contents are persisted outside datafiles.
    public static final String attrLocalData = "local-data"; // TEMP: for bugfix data persistence, some data leaks out into datasource XML
    public static final String attrLocalDataEngine = "local-dataengine"; // To be used to indicate which engine to run extract query on in hybrid mode (tandem) while R&D
    public static final String attrDataUpdateTime = "update-time"; // Time stamp for when an embedded data snapshot was created .. typically components that serialize embedded data blobs set this
    public static final String attrSmartSliceXML = "smart-slice-xml";
    public static final String attrEnumerateWithPermissions = "enum-with-permissions"; // ToT: used on a system identity extract, to denote whether we should collect information about which users are allowed to access which tables
    public static final String attrProtocolCustomizations = ":protocol-customizations";
    public static final String attrExternalProtocolMessageSize = ":external-protocol-message-size";
    public static final String attrTableInsertionBatchSize = ":table-insertion-batch-size";  // Used to break large table insertion messages to DB connections
    public static final String attrQueryTaggingEnabled = "query-tagging-enabled";  // Custom setting to whether tag queries with Tableau metadata
    public static final String attrInitialSQL = "one-time-sql";
    public static final String attrExpectedDriverVersion = "expected-driver-version"; // some connections may properly report expect driver version in tdc -- if they do report it we want to send it up.
    public static final String attrMinimumDriverVersion = "minimum-driver-version"; // some connections may properly report expect driver version in tdc -- if they do report it we want to send it up.
    public static final String attrNativeODBCProtocol = "odbc-native-protocol";
    public static final String attrUsesJDBC = "uses-jdbc";  // Indicates whether driver has any dependencies on JDBC.
    public static final String attrProcess = "process";
    public static final String attrProtocolCloneParent = ":protocol-clone-parent";
    public static final String attrProtocolId = ":protocol-id";
    public static final String attrThreadSession = ":thread-session"; // attribute on connections to indicate that they should get their own thread for communication.
    public static final String attrCacheConnection = ":cache-connection"; // attribute on connections to indicate that they can cache metadata across tds loads
    public static final String attrDisableMetadataCache = ":disable-metadata-cache"; // attribute on connection overrides to disable metadata cache on connections such as Load SQL
    public static final String attrTempTableBased = ":temp-table-based"; // attribute on connections to indicate data is loaded in temp tables, advertise to LOD as real attr
    public static final String attrStoredProcName = ":stored-proc-name"; // attribute on connections used to hold stored procedure name for writing
    /**
     * "IsolationLevel" is camel case, unlike the hyphenated lower-case keys around it. Exact
     * matching means "isolation-level" would not find it.
     */
    public static final String attrIsolationLevel = "IsolationLevel"; // Could be used for attribute on connections to store persisted value of DBMS-specific isolation level setting

    //---- These next attrs only appear in XML, not data files, i.e., this is XML-only metadata we never consume
    public static final String attrTemporary = "temporary"; // These connections are one-time connections for one-time usage, not meant to appear in TSR, or be cached, or be reused in the future.  TDS will be clean, whereas relationship string will show up in TSR
    public static final String attrNoEviction = "no-eviction"; // These connections should never be evicted from the cache
    //----------- end XML-only metadata attrs

    // aka <column-instance column="[Ship Mode (Orders)]" derivation="User" name="[none:Ship Mode (Orders):nk]" pivot="key" type="nominal" />
    // etc.. this is the cx we're looking for in TableauServer when exporting traits to a workbook.
    public static final String attrConnection = "connection";


    // Some connection types (Oracle, Postgres) include a special attribute for matching a incrementing column to a date column
    // used to create a pseudo primary key for extracts.
    public static final String attrIncrementColumn = "increment-key";


    public static final String attrLocale = ":locale"; // this is the WorkbookCommand locale and should probably be called 'workbook-locale'
    public static final String attrAuthorLocale = "author-locale";
    public static final String attrUserLanguage = "user-language";
    public static final String attrTableauRI = "tableau-ri"; // Postgres ODBDC driver sets this when we inform it that we can handle writing Relational Integrity constraints

    // SSL connection attributes
    public static final String attrEncryptionMode = "encryptionMode";
    public static final String attrSSLMode = "sslmode";
    public static final String attrSSLCert = "sslcert";
    public static final String attrSSLCertFile = "sslfile";

    public static final String attrSSLClientCert = "ssl-client-cert";
    public static final String attrSSLClientCertFile = "ssl-client-cert-file";
    public static final String attrSSLClientKey = "ssl-client-key";
    public static final String attrSSLClientKeyFile = "ssl-client-key-file";

    /**
     * Flags are stored as the text "yes" or "no", not as booleans. Any other text, including
     * "true" or "Yes", matches neither constant.
     */
    public static final String valueYesAttr = "yes";
    public static final String valueNoAttr = "no";

    public static final String attrDisableUnicode = "disable-unicode";
    public static final String attrQueryBandSpecification = "query-band-spec";
    public static final String attrMaxRespSize = ":max-resp-size"; // larget buffer size for multiprotocol lagoon, in case we're limited by UDL with smaller buffer.

    // contexts for connections (can extend these enums eventually -- we might want something like 'shared' etc)
    public static final String valueStandard = "standard";

    // mqlconn attributes
    public static final String attrServerDSFriendlyName = "server-ds-friendly-name"; // friendly-name attribute on datasource (published) for mapping ds->ds dependencies for impersonation
    public static final String attrUsesShadowExtract = ":uses-shadow-extract"; // true if connections abandons live connection for an embedded extract at runtime (or is stored internally as an extract)

    public static final String attrAddDefaultCollationToColumns = ":add-default-collation-to-columns";

    public static final String attrFederatedConnection = "federated-connection"; // A connection on a generic connection property sheet indicating a back-end connection.
    public static final String attrSubclass = ":subclass"; // Many vetica subclass protocols, such as MaxCompute, have a '$'.
    public static final String attrConnectBufferSize = ":connect-buffer-size"; // Temp use to see if we can reduce ODBC buffer size.

    public static final String attrAllowAdminViewConnection = ":AllowAdminViewConnection"; // Indicates an attempt is being made to make snapshots/filters/custom SQL, etc., on a view-only connection
    public static final String attrFetchSizeCustom = "fetch-size-custom"; // Indicates a custom-override of the fetch size for odbc/jdbc. only added to XML when explicitly set by user.
    public static final String attrDataAcceleration = "data-acceleration";

    public static final String attrCombineFederationFeatures = "combine-federation-features"; // attribute at the top level of federated
    /**
     * Both values here are for the attrCombineFederationFeatures key. The stored text ends in
     * "capabilities", not "features" as in the constant names, so lookups must use the constants
     * rather than retyped strings.
     */
    public static final String valueIntersectFederationFeatures = "intersect-federation-capabilities"; // value of attrCombineFederationFeatures when unifying the available features is ok
    public static final String valueUseFederationEngineFeatures = "federation-engine-capabilities"; // when set, value of attrCombineFederationFeatures means we don't have to restrict our list of features to the intersection of all feature sets

    public static final String attrNamedConnection = "named-connection";
    /**
     * This key and the XML-safe one on the next line differ only by the leading colon. The comment
     * below says both can sit on one <connection> marker, so swapping one constant for the other
     * reads or writes a different attribute.
     */
    public static final String attrLeafConnectionName = ":leaf-connection-name";
    public static final String attrXmlSafeLeafConnectionName = "leaf-connection-name"; // both a datasource XML add adorned XML attribute name that allows us to have separate name/attrLeafConnectionName attributes on our <connection> marker.
    public static final String attrGridShiftFolder = "ogr-grid-shift-folder"; // Used to point Arc64Lib to any custom grid shift files (see get_params_string in settings.cpp)
    public static final String attrWarehouse = "warehouse"; // This is used by BigQuery protocol (temp). Experimental Take to specify a Big Query "Warehouse"/"Dataset+Project"

    public static final String attrFederatedKeychain = "federated-keychain";
    public static final String attrFederatedKeychainKey = "federated-keychain-key";

    public static final String attrPublishedDsAttrs = ":published-ds-attributes";


    // BigQuery connection attributes.
    public static final String attrBigQueryParallelFetchTasks = "bq-fetch-tasks";
    public static final String attrBigQueryFetchRows = "bq-fetch-rows";
    public static final String attrBigQueryLargeFetchRows = "bq-large-fetch-rows";
    public static final String attrBigQueryResponseRows = "bq-response-rows";
    /**
     * The project and dataset keys end in "-fetch-rows" even though the constant names say
     * FetchSize. The key text is what gets stored and matched.
     */
    public static final String attrBigQueryProjectFetchSize = "bq-project-fetch-rows";
    public static final String attrBigQueryDatasetFetchSize = "bq-dataset-fetch-rows";



    // attrAuthentication is normally set to 'auth-xxxx' or the default is 'auth-none', 'auth-user', or 'integrated'
    public static final String valueAuthNone = "auth-none";
    public static final String valueAuthUsernameOnly = "auth-user";
    /**
     * "auth-user-pass" and the next line's "username-password" are separate values for
     * user/password auth. A comparison against only one of them will not match the other.
     */
    public static final String valueAuthUserPass = "auth-user-pass";
    public static final String valueAuthUserPassAlt = "username-password";
    public static final String valueAuthPasswordOnly = "auth-pass";
    public static final String valueAuthOAuth = "oauth";
    public static final String valueAuthIntegrated = "auth-integrated";
    public static final String valueAuthOAuthServiceAccount = "auth-oauth-service-account";  // Does this have to be sent to TS?

    /**
     * Both this value and valueSSLRequire are the text "require". The stored value alone does not
     * show which was meant; only the key (attrEncryptionMode or attrSSLMode) tells them apart.
     * Editing one constant does not change the other.
     */
    public static final String valueEncryptionRequire = "require";
    public static final String valueSSLPrefer = "prefer";
    public static final String valueSSLRequire = "require";

    public static final String attrConnectionType = "connection-type"; // allows us to differentiate 'table' from 'query'

    public static final String attrOrderByLimit = "order-by-limit"; // defaults to 'yes' for all connectors except Oracle, which uses OCI originally created for RTL.

    public static final String attrSourceCharset = "source-charset"; // Used by postgres to map to a charset, including unicode.

    public static final String attrAuthType = "authentication-type"; // authentication-type=kerberos

    // Attributes for the kerberos connector -- dialog settings must get saved so we can open them in the meta-data DB at the user's request
    public static final String attrKerberosRealm = "kerberos-realm";
    public static final String attrKerberosHost = "kerberos-host";
    public static final String attrKerberosService = "kerberos-service";
    public static final String attrGssTokenName = "gss-token-name";

    public static final String attrTableauServerUser = ":tableau-server-user"; // This is never sent as a protocol value, only as authorative info to conn mgr

    // key/value attribute for each odbc set value -- these are key/value pairs that we feed into "SQLExecute" after connecting to the database
    public static final String attrDatabaseVariables = ":databaseVariables";

    public static final String attrDeferConnectPromptValidation = "defer-connect-prompt-validation"; // normally never set - although in windows you can go from 32->64 bit TDR connections and fail validation when the driver is installed in a different spot.  on non-windows this is an attribute you can use to avoid libodbc failing validation when queries are 'well-formed' but return no rows.
    public static final String attrODBCDBMSName = "odbc-dbms-name";
    public static final String attrODBCHWND = ":odbc-hwnd"; // Used to kill a "connect" or "query" odbc call in progress
    public static final String attrODBCPrompt = ":odbc-prompt"; // Used to set the prompt setting for connecting via Windows Dialog
    public static final String attrODBCSuppressConnectionPooling = "odbc-use-connection-pooling";

    public static final String attrConnectionStateCheckInterval = ":state-check-interval"; // How frequently to tickle currently active db connections to check their state (in second)

    public static final String attrNativeQuery = "use-native-query"; //This is used by BigQuery protocol. It states that we should use the fast query approach, which does not support aggregates.

    public static final String attrHTTPPath = "http-path"; // The HTTP path to use for connecting to the database. This is used by Hive protocol
    public static final String attrTransportType = "transport-type"; // The transport type to use for connecting to the database (e.g. 'SASL'). This is used by Hive protocol
    public static final String attrUseSASL = "use-sasl"; // Indicates whether SASL authentication should be used. This is used by Hive protocol
    public static final String attrSAMLIdP = "saml-idp"; // This is the SAML identity provider server to use for authentication. This is used by Hive protocol

    public static final String attrBlendingLocalMappingTablesPrefSize = "blending-local-mapping-tables-pref-size";  // Mac pref file 'maxLocalTempTableSize', Windows pref 'HKCU/Software/$(MFVENDOR)/Blending/MaxTempTableSize'
    public static final String attrPreferINDJoinSemantics = "prefer-ind-semantics";
    public static final String attrLeaveCTypesUntrimmed = "ctype-leave-untrimmed";

    public static final String attrAliasFile = "alias-file"; // Alias file for schema designer
    public static final String attrBypassDataCache = "bypass-data-cache";

    public static final String attrUseDataset = "use-dataset"; // Hanzo: to indicate if we should use dataset for extract load.
    public static final String attrMinTempTableSizeWithEvaluatedFilter = "min-temp-table-size-with-evaluated-filter";


    public static final String attrOutputToHyperFile = "output-to-hyper-file";
    public static final String attrOutputToCsvFile = "output-to-csv-file";
    public static final String attrOutputToJsonFile = "output-to-json-file";  // geojson outputter

    public static final String attrPrepRunId = "prep-run-id";  // Used to store run id as well as network connection information on protocol.
    public static final String attrPrepProtocolRole = "prep-protocol-role"; // Used to store the protocol role in the following format :prep-protocol-reader or :prep-protocol-writer.
    public static final String attrPrepOutputOperationtype = "prep-output-type";

    /**
     * The role values keep the leading colon as part of their text, matching the form given in the
     * attrPrepProtocolRole comment.
     */
    public static final String valuePrepProtocolRoleReader = ":prep-protocol-reader";
    public static final String valuePrepProtocolRoleWriter = ":prep-protocol-writer";

    public static final String valuePrepOutputOperationTypeCreate = "outputOperationTypeCreate";
    public static final String valuePrepOutputOperationTypeAppend = "outputOperationTypeAppend";
    public static final String valuePrepOutputOperationTypeTruncate = "outputOperationTypeTruncate";

    public static final String attrMaintainCharacterCaseExcel = "maintain-character-case-excel";  // used to secure character case for Excel files only
    public static final String attrIsAlreadyNormalized = ":is-already-normalized"; // used for denormalized data being written back to DB by Prep
    public static final String attrPrepWriteToDBCommitSizeInBytes = "prep-write-to-db-commize-size";
    public static final String attrPrepWriteToDBDropExistingTables = "prep-write-to-db-drop-table";

    public static final String attrUserGroups = ":user-groups";

    // Vendor custom settings keys. Reserved for connectors owned by third parties
    public static final String attrVendor1 = "vendor1";
    public static final String attrVendor2 = "vendor2";
    public static final String attrVendor3 = "vendor3";

    // Dialect property for correct rendering of FormattedName in the stored procedure editor UI for custom connectors
    public static final String attrFormattedName = "formatted-name";

    // Extension-related properties
    public static final String attrConnectorVersion = ":connector-version";

    // Extension-related properties, prod only. These are for Tableau Server Managed Extensions
    public static final String attrSiteLuid = "site-luid";
    public static final String attrConnectorPluginPath = ":connector-plugin-path";

    // Common Attributes for the Resource Definition
    public static final String attrResourceId = "resourceId";
    public static final String attrCollationForStrings = "collationForStrings";

    // Org Attribute
    public static final String attrResourceName = "resourceName";

}
