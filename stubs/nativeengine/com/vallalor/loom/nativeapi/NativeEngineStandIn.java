// STAND-IN: the native engine cannot be had in this build; this gRPC server answers in its place.
package com.vallalor.loom.nativeapi;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.Empty;
import com.vallalor.data.flatbuffer.Column;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.loom.nativeapi.enums.AuthenticationEnumsMode;
import com.vallalor.loom.nativeapi.enums.ConnectionErrorCode;
import com.vallalor.loom.nativeapi.enums.DataType;
import com.vallalor.loom.nativeapi.enums.LicenseState;
import com.vallalor.loom.nativeapi.enums.LicenseType;
import com.vallalor.loom.nativeapi.enums.PickEntitySearchType;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;
import com.vallalor.loom.nativeapi.presmodels.AsyncRequestResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticationSettingsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CancelAuthenticationResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListOAuthCredentialsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionErrorPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionSettingsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionKeychainInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTableInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.DropTableRequestPresModel;
import com.vallalor.loom.nativeapi.presmodels.DropTableResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.FieldPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLicenseStateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.LicenseStateInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.OAuthErrorPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveAllConnectionsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchDatabasesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchTablesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectIntoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SlowMetadataSearchPresModel;
import com.vallalor.loom.nativeapi.presmodels.TableEnumerationPresModel;
import com.vallalor.loom.nativeapi.presmodels.TextScanColumnPresModel;
import com.vallalor.loom.nativeapi.presmodels.TextScanParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;
import com.vallalor.loom.nativeapi.protobuf.NativeApi;
import com.vallalor.loom.nativeapi.protobuf.NativeApiServiceGrpc;

import io.grpc.ForwardingServerCall;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * STAND-IN for the native engine (tabminerva), which this build cannot have. It is a gRPC server of
 * NativeApiService that NativeLoomApiGrpcImpl connects to as an existing instance. Its data is the
 * PostgreSQL database it is started with: connecting opens that server's database named by the
 * connection attributes (server, port, dbname, username), listing gives its tables and columns, a
 * select runs the query's AQL (a projection of one table: relationOp under projectOp/selects, whose
 * calculations may call arithmetic, UPPER and LOWER, bound on top of the table's columns) as SQL
 * and sends its rows as flatbuffer ColumnSets, and a select-into writes them into the output table
 * named by its relation attributes, or, on a text file connection (class textscan), into that file
 * (directory, filename) as comma separated values; the metadata of a text file (getTextFileMetadata) is read from
 * the file: its delimiter, header row and each column's type as its values read. Aggregations, filters, sorts, top-n, unions, joins, pivots, unpivots and other function calls are run
 * as the query service's stand-in (MinervaServiceStandIn) runs them; other AQL operators are refused. Its OAuth
 * keychain holds the access tokens it is given (provider, user name and instance URL); signing in
 * to a provider (authenticate) answers the first of its tokens, as if its user had signed in. Its keychain of connections gives the user name (and password) each connection id was
 * connected with; the server connection of the desktop sign-in (setUpWorkgroupConnection: server,
 * site, user and tokens) is kept until it is removed. A connection's database is searched for its
 * schemas (the search's databases) and a schema's tables; a PostgreSQL connection's dialog is filled
 * from its attributes; a database refers to its user when a row-level security policy reads the
 * current user; the connection types are those it connects (PostgreSQL, text files). Licences
 * are never granted (its licence state is unlicensed); calls it does not serve answer UNIMPLEMENTED. Its pid is its own process id. A
 * performance recording notes each call served between its start and stop (name, start time,
 * duration) and is written at the stop as a tab separated file, whose path the stop answers.
 * Run: java ... com.vallalor.loom.nativeapi.NativeEngineStandIn PORT [JDBC_URL] [provider|user|instance=token ...]
 */
public class NativeEngineStandIn extends NativeApiServiceGrpc.NativeApiServiceImplBase {

    /** The field type codes of the engine (utils.FieldUtils reads them). */
    private static final int DT_INTEGER = 0;
    private static final int DT_REAL = 1;
    private static final int DT_STRING = 2;
    private static final int DT_DATETIME = 3;
    private static final int DT_BOOLEAN = 4;
    private static final int DT_DATE = 5;

    private final String jdbcUrl;
    private final AtomicLong nextRequestId = new AtomicLong();
    private final Map<Long, Result> requests = new ConcurrentHashMap<>();
    private final Map<String, String> oAuthTokens = new ConcurrentHashMap<>();
    /** The credentials (username, password) each connection id was connected with. */
    private final Map<String, HashMap<String, String>> keychain = new ConcurrentHashMap<>();
    /** The attributes each connection id was connected with (its searches open them). */
    private final Map<String, Map<String, String>> connections = new ConcurrentHashMap<>();
    /** The server connection the desktop sign-in set up (server, site, user and tokens), or null. */
    private volatile SetUpWorkgroupConnectionParamsPresModel workgroupConnection;

    /** The rows of a finished query, in chunks as the client asks for them. */
    private static final class Result {
        final List<String> names = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();
        final List<Object[]> rows = new ArrayList<>();
        int chunkSize;
        String error;
    }

    public NativeEngineStandIn(String jdbcUrl) {
        this.jdbcUrl = jdbcUrl;
    }

    public Server start(int port) throws java.io.IOException {
        return NettyServerBuilder.forPort(port).addService(ServerInterceptors.intercept(this, recorder())).build().start();
    }

    /** Puts an access token in the keychain. */
    public void putOAuthToken(String provider, String userName, String instanceUrl, String token) {
        oAuthTokens.put(provider + "|" + userName + "|" + instanceUrl, token);
    }

    public static void main(String[] args) throws Exception {
        String url = args.length > 1 ? args[1] : "jdbc:postgresql://127.0.0.1:5432/test?user=postgres";
        NativeEngineStandIn engine = new NativeEngineStandIn(url);
        for (int i = 2; i < args.length; i++) {
            engine.oAuthTokens.put(args[i].substring(0, args[i].lastIndexOf('=')), args[i].substring(args[i].lastIndexOf('=') + 1));
        }
        Server server = engine.start(Integer.parseInt(args[0]));
        System.out.println("native engine stand-in on port " + server.getPort() + " over " + url);
        server.awaitTermination();
    }

    // ---- sessions and plain answers

    @Override
    public void initSession(NativeApi.SessionInfoRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        reply(out, NativeApi.PresModelResponse.getDefaultInstance());
    }

    @Override
    public void initSession2(NativeApi.InitSessionRequest request, StreamObserver<NativeApi.InitSessionResponse> out) {
        reply(out, NativeApi.InitSessionResponse.newBuilder().setSessionId(UUID.randomUUID().toString()).build());
    }

    @Override
    public void removeSession(NativeApi.SessionInfoRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        reply(out, NativeApi.PresModelResponse.getDefaultInstance());
    }

    @Override
    public void shutdown(NativeApi.ShutdownRequest request, StreamObserver<NativeApi.ErrorCode> out) {
        reply(out, NativeApi.ErrorCode.getDefaultInstance());
    }

    /** The engine's process id: the stand-in's own (the health check counts a pid above 0 as up). */
    @Override
    public void getPid(Empty request, StreamObserver<NativeApi.PidResponse> out) {
        reply(out, NativeApi.PidResponse.newBuilder().setValue((int) ProcessHandle.current().pid()).build());
    }

    /** The functions of the flow language's default function set (functionSets/default-functions.json). */
    @Override
    public void getFederationFunctions(Empty request, StreamObserver<NativeApi.PresModelResponse> out) {
        try (InputStream in = NativeEngineStandIn.class.getResourceAsStream("/functionSets/default-functions.json")) {
            List<Object> functions = new ArrayList<>();
            for (Object signatures : BasePresentationModel.OBJECT_MAPPER.readValue(in, Map.class).values()) {
                functions.addAll((List<?>) signatures);
            }
            reply(out, NativeApi.PresModelResponse.newBuilder()
                    .setPresModel(BasePresentationModel.OBJECT_MAPPER.writeValueAsString(functions)).build());
        } catch (IOException e) {
            reply(out, failure(e.getMessage()));
        }
    }

    /** No licence is ever granted: the state of a licence server that grants nothing, unlicensed. */
    @Override
    public void getLicenseState(Empty request, StreamObserver<NativeApi.PresModelResponse> out) {
        GetLicenseStateResultPresModel result = new GetLicenseStateResultPresModel();
        result.licenseStateInfo = new LicenseStateInfoPresModel();
        result.licenseStateInfo.licenseState = LicenseState.unlicensed;
        result.licenseStateInfo.activeLicenseType = LicenseType.none;
        reply(out, result);
    }

    /** The keychain's credentials as the result model declares them (no members: nothing is listed). */
    @Override
    public void listOAuthCredentials(Empty request, StreamObserver<NativeApi.PresModelResponse> out) {
        reply(out, new ListOAuthCredentialsResultPresModel());
    }

    @Override
    public void getLatestAccessToken(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        GetLatestAccessTokenParamsPresModel params = read(request, GetLatestAccessTokenParamsPresModel.class);
        GetLatestAccessTokenResultPresModel result = new GetLatestAccessTokenResultPresModel();
        result.accessToken = oAuthTokens.get(params.provider + "|" + params.username + "|" + params.instanceURL);
        if (result.accessToken == null) {
            result.oAuthError = new OAuthErrorPresModel();
            result.oAuthError.errorCode = "NoCredentials";
            result.oAuthError.errorMessage = "The keychain holds no " + params.provider + " token of " + params.username;
        }
        reply(out, result);
    }

    /** The sign-in of a provider: the first token the keychain holds of it, with its user name and instance URL. */
    @Override
    public void authenticate(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        AuthenticateParamsPresModel params = read(request, AuthenticateParamsPresModel.class);
        AuthenticateResultPresModel result = new AuthenticateResultPresModel();
        oAuthTokens.entrySet().stream().filter(entry -> entry.getKey().startsWith(params.provider + "|")).findFirst()
                .ifPresentOrElse(entry -> {
                    String[] key = entry.getKey().split("\\|", 3);
                    result.oAuthMatchingAttributes = new HashMap<>(Map.of("username", key[1], "instanceurl", key[2]));
                    result.accessToken = params.shouldReturnAccessToken ? entry.getValue() : null;
                }, () -> {
                    result.oAuthError = new OAuthErrorPresModel();
                    result.oAuthError.errorCode = "NoCredentials";
                    result.oAuthError.errorMessage = "The keychain holds no " + params.provider + " token";
                });
        reply(out, result);
    }

    /** No sign-in waits on a browser here: there is nothing to cancel. */
    @Override
    public void cancelAuthentication(Empty request, StreamObserver<NativeApi.PresModelResponse> out) {
        reply(out, new CancelAuthenticationResultPresModel());
    }

    // ---- connections and metadata

    @Override
    public void connectToServer(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        ConnectToServerParamsPresModel params = read(request, ConnectToServerParamsPresModel.class);
        ConnectToServerResultPresModel result = new ConnectToServerResultPresModel();
        result.connectionId = params.connectionId;
        result.connectionAttributes = params.connectionAttributes;
        try (Connection connection = open(params.connectionAttributes)) {
            result.connectionInfo = connectionInfo(connection, attribute(params.connectionAttributes, "schema", "public"));
            if (params.connectionId != null && params.connectionAttributes != null) {
                connections.put(params.connectionId, params.connectionAttributes);
                HashMap<String, String> credentials = new HashMap<>();
                for (String name : new String[] {"username", "password"}) {
                    if (params.connectionAttributes.get(name) != null) {
                        credentials.put(name, params.connectionAttributes.get(name));
                    }
                }
                keychain.put(params.connectionId, credentials);
            }
        } catch (SQLException e) {
            result.error = error(e);
        }
        reply(out, result);
    }

    /** An edited connection is connected anew with its new attributes. */
    @Override
    public void editConnection(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        connectToServer(request, out);
    }

    /** Removing all connections forgets the credentials of every connection. */
    @Override
    public void removeAllConnections(Empty request, StreamObserver<NativeApi.PresModelResponse> out) {
        keychain.clear();
        connections.clear();
        reply(out, new RemoveAllConnectionsResultPresModel());
    }

    @Override
    public void listServerObjects(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        ListServerObjectsParamsPresModel params = read(request, ListServerObjectsParamsPresModel.class);
        ListServerObjectsResultPresModel result = new ListServerObjectsResultPresModel();
        result.connectionAttributes = params.connectionAttributes;
        try (Connection connection = open(params.connectionAttributes)) {
            result.connectionInfo = connectionInfo(connection, params.schema != null ? params.schema : "public");
            reply(out, result);
        } catch (SQLException e) {
            reply(out, failure(e.getMessage()));
        }
    }

    @Override
    public void listFields(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        ListFieldsParamsPresModel params = read(request, ListFieldsParamsPresModel.class);
        ListFieldsResultPresModel result = new ListFieldsResultPresModel();
        String sql = params.query != null ? "SELECT * FROM (" + params.query + ") q LIMIT 0"
                : "SELECT * FROM " + tableName(params.table) + " LIMIT 0";
        try (Connection connection = open(params.connectionAttributes);
             Statement statement = connection.createStatement();
             ResultSet rows = statement.executeQuery(sql)) {
            ResultSetMetaData metaData = rows.getMetaData();
            result.fields = new FieldPresModel[metaData.getColumnCount()];
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                FieldPresModel field = new FieldPresModel();
                field.name = metaData.getColumnName(i);
                field.caption = field.name;
                field.dataType = fieldType(metaData.getColumnType(i));
                field.remoteType = metaData.getColumnType(i);
                field.ordinal = i - 1;
                result.fields[i - 1] = field;
            }
        } catch (SQLException e) {
            result.error = error(e);
        }
        reply(out, result);
    }

    @Override
    public void getColumnMetadata(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        ColumnMetadataParamsPresModel params = read(request, ColumnMetadataParamsPresModel.class);
        ColumnMetadataResultsPresModel result = new ColumnMetadataResultsPresModel();
        try {
            result.maxVal = firstValue(params.connectionAttributes, "SELECT MAX(" + quote(params.columnName) + ") FROM "
                    + tableName(params.tableName));
        } catch (SQLException e) {
            result.error = error(e);
        }
        reply(out, result);
    }

    /** The first value of a query's first row on the connection the attributes name. */
    private String firstValue(Map<String, String> attributes, String sql) throws SQLException {
        try (Connection connection = open(attributes);
             Statement statement = connection.createStatement();
             ResultSet rows = statement.executeQuery(sql)) {
            rows.next();
            return rows.getString(1);
        }
    }

    @Override
    public void removeConnection(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        RemoveConnectionResultPresModel result = new RemoveConnectionResultPresModel();
        result.connectionId = read(request, RemoveConnectionParamsPresModel.class).connectionId;
        connections.remove(result.connectionId);
        reply(out, result);
    }

    /** The credentials of the connections made so far, by connection id. */
    @Override
    public void getKeychain(Empty request, StreamObserver<NativeApi.PresModelResponse> out) {
        GetKeychainResultPresModel result = new GetKeychainResultPresModel();
        result.connectionKeychainInfos = keychain.entrySet().stream().map(entry -> {
            ConnectionKeychainInfoPresModel info = new ConnectionKeychainInfoPresModel();
            info.connectionId = entry.getKey();
            info.keychainAttributes = entry.getValue();
            return info;
        }).toArray(ConnectionKeychainInfoPresModel[]::new);
        reply(out, result);
    }

    /** Keeps the signed-in server connection it is given (its server, site, user and tokens). */
    @Override
    public void setUpWorkgroupConnection(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        workgroupConnection = read(request, SetUpWorkgroupConnectionParamsPresModel.class);
        SetUpWorkgroupConnectionResultPresModel result = new SetUpWorkgroupConnectionResultPresModel();
        result.success = true;
        reply(out, result);
    }

    @Override
    public void removeWorkgroupConnection(Empty request, StreamObserver<NativeApi.PresModelResponse> out) {
        workgroupConnection = null;
        RemoveWorkgroupConnectionResultPresModel result = new RemoveWorkgroupConnectionResultPresModel();
        result.success = true;
        reply(out, result);
    }

    /**
     * The connect dialog connects as connectToServer does, with the attributes its params give: its
     * connector and OAuth attributes, then its class, server, port, database (dbname) and credentials.
     */
    @Override
    public void connectDialog(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        ConnectDialogParamsPresModel dialog = read(request, ConnectDialogParamsPresModel.class);
        ConnectionParamsPresModel given = dialog.connectionParams;
        HashMap<String, String> attributes = new HashMap<>();
        if (given != null) {
            for (Map<String, String> extra : List.of(nonNull(given.connectorAttributes), nonNull(given.oAuthAttributes))) {
                attributes.putAll(extra);
            }
            String[][] named = {{"class", dialog.connectionClass}, {"server", given.server}, {"port", given.port},
                {"dbname", given.database}, {"username", given.username}, {"password", given.password}};
            for (String[] attribute : named) {
                if (attribute[1] != null) {
                    attributes.put(attribute[0], attribute[1]);
                }
            }
        }
        ConnectToServerParamsPresModel params = new ConnectToServerParamsPresModel();
        params.connectionId = dialog.connectionId;
        params.connectionAttributes = attributes;
        connectToServer(request.toBuilder().setPresModel(params.toString()).build(), out);
    }

    private static Map<String, String> nonNull(Map<String, String> attributes) {
        return attributes != null ? attributes : Map.of();
    }

    // ---- connection types, searches, settings and user references

    /** The connection types the stand-in connects, with their groups: PostgreSQL databases (server) and text files (file). */
    @Override
    public void getConnectRegistryConnections(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        reply(out, NativeApi.PresModelResponse.newBuilder().setPresModel(
                "{\"connectionTypes\":{\"postgres\":\"server\",\"textscan\":\"file\"}}").build());
    }

    /** The schemas of the connection's database that the search matches, as its databases. */
    @Override
    public void searchDatabases(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        SearchDatabasesParamsPresModel params = read(request, SearchDatabasesParamsPresModel.class);
        List<String> names = new ArrayList<>();
        try (Connection connection = open(connections.get(params.connectionId));
             ResultSet rows = connection.getMetaData().getSchemas()) {
            while (rows.next()) {
                if (matches(rows.getString("TABLE_SCHEM"), params.slowMetadataDatabaseSearchPresModel)) {
                    names.add(rows.getString("TABLE_SCHEM"));
                }
            }
            reply(out, NativeApi.PresModelResponse.newBuilder().setPresModel(
                    BasePresentationModel.OBJECT_MAPPER.writeValueAsString(Map.of("databases", names))).build());
        } catch (SQLException | IOException e) {
            reply(out, failure(e.getMessage()));
        }
    }

    /** The tables of a schema (the search's database) of the connection's database that the search matches. */
    @Override
    public void searchTables(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        SearchTablesParamsPresModel params = read(request, SearchTablesParamsPresModel.class);
        try (Connection connection = open(connections.get(params.connectionId))) {
            TableEnumerationPresModel tables = connectionInfo(connection, params.databaseName).tableEnumerationPresModel;
            tables.tableInfos = Arrays.stream(tables.tableInfos)
                    .filter(table -> matches(table.caption, params.slowMetadataDatabaseSearchPresModel))
                    .toArray(ConnectionTableInfoPresModel[]::new);
            reply(out, NativeApi.PresModelResponse.newBuilder().setPresModel(
                    BasePresentationModel.OBJECT_MAPPER.writeValueAsString(Map.of("tableEnumerationPresModel", tables))).build());
        } catch (SQLException | IOException e) {
            reply(out, failure(e.getMessage()));
        }
    }

    /** Whether the name matches the search's term (all names when it has none). */
    private static boolean matches(String name, SlowMetadataSearchPresModel search) {
        String term = search == null || search.searchTerm == null ? "" : search.searchTerm.toLowerCase(Locale.ROOT);
        String lower = name.toLowerCase(Locale.ROOT);
        return term.isEmpty() || (search.searchType == PickEntitySearchType.exact ? lower.equals(term)
                : search.searchType == PickEntitySearchType.startsWith ? lower.startsWith(term) : lower.contains(term));
    }

    /**
     * The connection dialog of a PostgreSQL connection (server, port, database, user name and
     * password), filled with its attributes; the stand-in connects no other class.
     */
    @Override
    public void getConnectionSettings(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        Map<String, String> attributes = nonNull(read(request, GetConnectionSettingsParamsPresModel.class).connectionAttributes);
        if (!"postgres".equals(attributes.get("class"))) {
            reply(out, failure("The native engine stand-in has no connector " + attributes.get("class")));
            return;
        }
        ConnectionSettingsPresModel settings = new ConnectionSettingsPresModel();
        settings.showServerNamePrompt = settings.showPortPrompt = settings.showDBNamePrompt = true;
        settings.serverNamePrompt = "Server";
        settings.portPrompt = "Port";
        settings.dBNamePrompt = "Database";
        settings.connectionParams = new ConnectionParamsPresModel();
        settings.connectionParams.server = attributes.get("server");
        settings.connectionParams.port = attributes.get("port");
        settings.connectionParams.database = attributes.get("dbname");
        settings.connectionParams.username = attributes.get("username");
        settings.connectionParams.password = attributes.get("password");
        settings.authenticationInfo = new AuthenticationSettingsPresModel();
        settings.authenticationInfo.authMode = AuthenticationEnumsMode.authModeBasic;
        settings.authenticationInfo.authenticationPrompt = "Username and password";
        GetConnectionSettingsResultPresModel result = new GetConnectionSettingsResultPresModel();
        result.connectionSettings = settings;
        reply(out, result);
    }

    /**
     * Whether the connection's database refers to its user: a row-level security policy reading the
     * current user; a connection that fails answers its error.
     */
    @Override
    public void checkHasUserReference(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        CheckHasUserReferenceParamsPresModel params = read(request, CheckHasUserReferenceParamsPresModel.class);
        CheckHasUserReferenceResultPresModel result = new CheckHasUserReferenceResultPresModel();
        try {
            result.hasUserReference = !"0".equals(firstValue(params.connectionAttributes,
                    "SELECT count(*) FROM pg_policies WHERE concat(qual, ' ', with_check) ~* '(current|session)_user'"));
        } catch (SQLException e) {
            result.error = error(e);
        }
        reply(out, result);
    }

    // ---- queries

    @Override
    public void startSelectQuery(NativeApi.StartQueryRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        SelectParamsPresModel params = read(request.getPresModel(), SelectParamsPresModel.class);
        Result result = new Result();
        result.chunkSize = request.getChunkSize() > 0 ? request.getChunkSize() : 1000;
        try (Connection connection = DriverManager.getConnection(jdbcUrl);
             Statement statement = connection.createStatement();
             ResultSet rows = statement.executeQuery(toSql(params.inputAqlText, connection))) {
            ResultSetMetaData metaData = rows.getMetaData();
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                result.names.add(metaData.getColumnLabel(i));
                result.types.add(fieldType(metaData.getColumnType(i)));
            }
            while (rows.next()) {
                Object[] row = new Object[result.names.size()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rows.getObject(i + 1);
                }
                result.rows.add(row);
            }
        } catch (Exception e) {
            result.error = e.getMessage();
        }
        reply(out, started(result));
    }

    @Override
    public void getNextRowSet(NativeApi.ContinueQueryRequest request, StreamObserver<NativeApi.RowSetResponse> out) {
        Result result = requests.get(request.getRequestId());
        if (result == null) {
            out.onError(Status.NOT_FOUND.withDescription("No request " + request.getRequestId()).asRuntimeException());
            return;
        }
        int from = (int) request.getPacket() * result.chunkSize;
        if (result.error != null || from >= result.rows.size()) {
            reply(out, NativeApi.RowSetResponse.newBuilder().setDone(true).build());
            return;
        }
        List<Object[]> chunk = result.rows.subList(from, Math.min(from + result.chunkSize, result.rows.size()));
        reply(out, NativeApi.RowSetResponse.newBuilder().setData(ByteString.copyFrom(columnSet(result, chunk))).build());
    }

    @Override
    public void startSelectIntoQuery(NativeApi.StartQueryRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        SelectIntoParamsPresModel params = read(request.getPresModel(), SelectIntoParamsPresModel.class);
        Result result = new Result();
        String table = params.relationAttributes != null ? params.relationAttributes.get("table") : null;
        try (Connection connection = DriverManager.getConnection(jdbcUrl);
             Statement statement = connection.createStatement()) {
            if (params.connectionAttributes != null && "textscan".equals(params.connectionAttributes.get("class"))) {
                writeCsv(statement.executeQuery(toSql(params.inputAqlText, connection)), new File(
                        params.connectionAttributes.get("directory"), params.connectionAttributes.get("filename")), result);
                reply(out, started(result));
                return;
            }
            if (table == null) {
                throw new SQLException("The select-into names no output table (relation attribute 'table')");
            }
            // a database holds the schema of its tables (a Hyper database's "Extract" schema)
            int schemaEnd = tableName(table).indexOf("\".\"");
            if (schemaEnd > 0) {
                statement.execute("CREATE SCHEMA IF NOT EXISTS " + tableName(table).substring(0, schemaEnd + 1));
            }
            statement.execute("DROP TABLE IF EXISTS " + tableName(table));
            statement.execute("CREATE TABLE " + tableName(table) + " AS " + toSql(params.inputAqlText, connection));
            try (ResultSet count = statement.executeQuery("SELECT COUNT(*) FROM " + tableName(table))) {
                count.next();
                for (long i = count.getLong(1); i > 0; i--) {
                    result.rows.add(null);
                }
            }
        } catch (Exception e) {
            result.error = e.getMessage();
        }
        reply(out, started(result));
    }

    @Override
    public void getNextHighWaterMark(NativeApi.ContinueQueryRequest request,
                                     StreamObserver<NativeApi.HighWaterMarkResponse> out) {
        Result result = requests.get(request.getRequestId());
        boolean done = result == null || result.error != null || request.getPacket() > 0;
        reply(out, NativeApi.HighWaterMarkResponse.newBuilder().setDone(done)
                .setWatermark(done ? 0 : result.rows.size()).build());
    }

    @Override
    public void waitForAsyncRequest(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        long id = read(request, WaitForAsyncRequestParamsPresModel.class).asyncRequestId;
        Result result = requests.get(id);
        WaitForAsyncRequestResultPresModel answer = new WaitForAsyncRequestResultPresModel();
        if (result == null) {
            answer.asyncResult = NativeResult.ERROR_REQUEST_NOT_FOUND;
            answer.errorMessage = "No request " + id;
        } else if (result.error != null) {
            answer.asyncResult = NativeResult.ERROR_RUNNING_QUERY;
            answer.errorMessage = result.error;
        } else {
            answer.rowsTransmitted = result.rows.size();
        }
        reply(out, answer);
    }

    @Override
    public void cancelAsyncFlowRequest(NativeApi.CancelRequest request, StreamObserver<NativeApi.ErrorCode> out) {
        boolean known = requests.remove(request.getRequest()) != null;
        reply(out, NativeApi.ErrorCode.newBuilder().setErrorCode(known ? 0 : NativeResult.ERROR_REQUEST_NOT_FOUND).build());
    }

    @Override
    public void dropTable(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        DropTableRequestPresModel params = read(request, DropTableRequestPresModel.class);
        DropTableResultPresModel result = new DropTableResultPresModel();
        try (Connection connection = DriverManager.getConnection(jdbcUrl);
             Statement statement = connection.createStatement()) {
            statement.execute("DROP TABLE IF EXISTS " + quote(params.schemaName) + "." + quote(params.tableToDropName));
        } catch (SQLException e) {
            result.dropTableResult = (int) NativeResult.ERROR_GENERAL;
        }
        reply(out, result);
    }

    // ---- performance recording

    private static final DateTimeFormatter RECORDED_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    /** The calls served since the recording started (name, start time, duration in ms), or null when none runs. */
    private volatile List<String[]> recording;

    @Override
    public void startPerfRecording(Empty request, StreamObserver<NativeApi.ErrorCode> out) {
        recording = Collections.synchronizedList(new ArrayList<>());
        reply(out, NativeApi.ErrorCode.getDefaultInstance());
    }

    /** Writes the recorded calls as a tab separated file (a line of column names first) and answers its path. */
    @Override
    public void stopPerfRecording(Empty request, StreamObserver<NativeApi.PresModelResponse> out) {
        List<String[]> calls = recording;
        recording = null;
        if (calls == null) {
            reply(out, failure("No performance recording was started"));
            return;
        }
        try {
            File file = File.createTempFile("PerformanceRecording", ".tab");
            try (PrintWriter tab = new PrintWriter(file, StandardCharsets.UTF_8)) {
                tab.print("Call\tStart Time\tDuration (ms)\n");
                synchronized (calls) {
                    for (String[] call : calls) {
                        tab.print(String.join("\t", call) + "\n");
                    }
                }
            }
            reply(out, NativeApi.PresModelResponse.newBuilder().setPresModel(file.getPath()).build());
        } catch (IOException e) {
            reply(out, failure(e.getMessage()));
        }
    }

    /** Notes each call that starts while a recording runs, once it is answered. */
    private ServerInterceptor recorder() {
        return new ServerInterceptor() {
            @Override
            public <Q, A> ServerCall.Listener<Q> interceptCall(ServerCall<Q, A> call, Metadata headers,
                                                              ServerCallHandler<Q, A> next) {
                List<String[]> calls = recording;
                if (calls == null) {
                    return next.startCall(call, headers);
                }
                LocalDateTime start = LocalDateTime.now();
                long started = System.nanoTime();
                return next.startCall(new ForwardingServerCall.SimpleForwardingServerCall<Q, A>(call) {
                    @Override
                    public void close(Status status, Metadata trailers) {
                        calls.add(new String[] {call.getMethodDescriptor().getBareMethodName(), RECORDED_TIME.format(start),
                            String.format(Locale.ROOT, "%.3f", (System.nanoTime() - started) / 1e6)});
                        super.close(status, trailers);
                    }
                }, headers);
            }
        };
    }

    // ---- text files

    /**
     * The settings and columns of a text file (the request's name): its column delimiter (the one asked
     * for, else a comma), a header row of the column names unless the request says there is none
     * (numHeaderRows below 0: the columns are F1, F2, ...), and each column's type as its values read
     * (integer, real, date, datetime, boolean, else string; a string column compares in the root
     * collation, LROOT).
     */
    @Override
    public void getTextFileMetadata(NativeApi.PresModelRequest request, StreamObserver<NativeApi.PresModelResponse> out) {
        TextScanParamsPresModel params = read(request, TextScanParamsPresModel.class);
        String delimiter = params.columnDelimiter == null || params.columnDelimiter.isEmpty() ? "," : params.columnDelimiter;
        List<List<String>> rows;
        try {
            rows = readText(new File(params.name), delimiter.charAt(0));
        } catch (IOException e) {
            reply(out, failure("The text file " + params.name + " could not be read: " + e.getMessage()));
            return;
        }
        boolean header = params.numHeaderRows >= 0 && !rows.isEmpty();
        List<String> names = header ? rows.get(0) : new ArrayList<>();
        List<List<String>> values = header ? rows.subList(1, rows.size()) : rows;
        int count = rows.stream().mapToInt(List::size).max().orElse(0);
        params.columnDelimiter = delimiter;
        params.textQualifier = "\"";
        params.charSet = "UTF-8";
        params.locale = params.locale == null || params.locale.isEmpty() ? "en_US" : params.locale;
        params.numHeaderRows = header ? 1 : -1;
        params.columns = new TextScanColumnPresModel[count];
        for (int i = 0; i < count; i++) {
            TextScanColumnPresModel column = new TextScanColumnPresModel();
            column.name = i < names.size() && !names.get(i).isEmpty() ? names.get(i) : "F" + (i + 1);
            column.dataType = textType(values, i);
            column.collation = column.dataType == DataType.cstring ? "LROOT" : null;
            column.ordinal = i;
            params.columns[i] = column;
        }
        reply(out, params);
    }

    /** The rows of a delimited text file, values in double quotes as one value ("" for a quote in it). */
    private static List<List<String>> readText(File file, char delimiter) throws IOException {
        String text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder value = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted && c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                value.append(c);
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && (c == delimiter || c == '\n' || c == '\r')) {
                row.add(value.toString());
                value.setLength(0);
                if (c != delimiter) {
                    rows.add(row);
                    row = new ArrayList<>();
                    i += c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n' ? 1 : 0;
                }
            } else {
                value.append(c);
            }
        }
        if (value.length() > 0 || !row.isEmpty()) {
            row.add(value.toString());
            rows.add(row);
        }
        return rows;
    }

    /** The type all the column's values read as: integer, real (integers and reals), date, datetime, boolean, else string. */
    private static DataType textType(List<List<String>> rows, int column) {
        DataType type = null;
        for (List<String> row : rows) {
            String value = column < row.size() ? row.get(column).trim() : "";
            if (value.isEmpty()) {
                continue;
            }
            DataType read = value.matches("[-+]?\\d{1,18}") ? DataType.integer
                    : value.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?") ? DataType.real
                    : value.matches("\\d{4}-\\d{2}-\\d{2}") ? DataType.date
                    : value.matches("\\d{4}-\\d{2}-\\d{2}[ T]\\d{2}:\\d{2}(:\\d{2}(\\.\\d+)?)?") ? DataType.datetime
                    : value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? DataType.bool : DataType.cstring;
            if (type == null || type == read) {
                type = read;
            } else {
                type = (type == DataType.integer || type == DataType.real) && (read == DataType.integer || read == DataType.real)
                        ? DataType.real : DataType.cstring;
            }
        }
        return type == null ? DataType.cstring : type;
    }

    // ---- helpers

    /** Writes the rows as a comma separated text file, a line of the column names first. */
    private static void writeCsv(ResultSet rows, File file, Result result) throws SQLException, IOException {
        try (ResultSet closed = rows; PrintWriter csv = new PrintWriter(file, StandardCharsets.UTF_8)) {
            int columns = rows.getMetaData().getColumnCount();
            List<String> values = new ArrayList<>();
            for (int i = 1; i <= columns; i++) {
                values.add(csvValue(rows.getMetaData().getColumnLabel(i)));
            }
            csv.print(String.join(",", values) + "\r\n");
            while (rows.next()) {
                values.clear();
                for (int i = 1; i <= columns; i++) {
                    values.add(csvValue(rows.getString(i)));
                }
                csv.print(String.join(",", values) + "\r\n");
                result.rows.add(null);
            }
        }
    }

    private static String csvValue(String value) {
        if (value == null) {
            return "";
        }
        return value.matches("(?s).*[,\"\r\n].*") ? "\"" + value.replace("\"", "\"\"") + "\"" : value;
    }

    private NativeApi.PresModelResponse started(Result result) {
        long id = nextRequestId.incrementAndGet();
        requests.put(id, result);
        AsyncRequestResultPresModel started = new AsyncRequestResultPresModel();
        started.asyncRequestId = id;
        return NativeApi.PresModelResponse.newBuilder().setPresModel(started.toString()).build();
    }

    /** A connection to the server and database the attributes name; what they leave out is the engine's own. */
    private Connection open(Map<String, String> attributes) throws SQLException {
        if (attributes == null || attributes.get("dbname") == null) {
            return DriverManager.getConnection(jdbcUrl);
        }
        String url = "jdbc:postgresql://" + attribute(attributes, "server", "127.0.0.1") + ":"
                + attribute(attributes, "port", "5432") + "/" + attributes.get("dbname");
        return DriverManager.getConnection(url, attribute(attributes, "username", "postgres"),
                attribute(attributes, "password", ""));
    }

    private static ConnectionInfoPresModel connectionInfo(Connection connection, String schema) throws SQLException {
        ConnectionInfoPresModel info = new ConnectionInfoPresModel();
        info.databaseName = connection.getCatalog();
        info.connectionDescriptionLabel = connection.getMetaData().getURL();
        List<ConnectionTableInfoPresModel> tables = new ArrayList<>();
        DatabaseMetaData metaData = connection.getMetaData();
        try (ResultSet rows = metaData.getTables(null, schema, "%", new String[] {"TABLE", "VIEW"})) {
            while (rows.next()) {
                ConnectionTableInfoPresModel table = new ConnectionTableInfoPresModel();
                table.name = "[" + schema + "].[" + rows.getString("TABLE_NAME") + "]";
                table.caption = rows.getString("TABLE_NAME");
                table.isEnabled = true;
                tables.add(table);
            }
        }
        info.tableEnumerationPresModel = new TableEnumerationPresModel();
        info.tableEnumerationPresModel.tableInfos = tables.toArray(new ConnectionTableInfoPresModel[0]);
        return info;
    }

    private static final List<String> PROJECTION_FUNCTIONS = List.of("+", "-", "*", "/", "UPPER", "LOWER");

    /**
     * The SQL of a query's AQL: the table of its relationOp, the bindings of each projectOp over it
     * (identifiers, literals, calls of arithmetic, UPPER and LOWER), and the fields its selects
     * name; a query with aggregations, filters, sorts, top-n or other function calls as
     * MinervaServiceStandIn writes it.
     */
    public static String toSql(String aql) throws Exception {
        return toSql(parse(aql));
    }

    private static String toSql(Document document) {
        org.w3c.dom.Node tuplesOp = document.getElementsByTagName("tuplesOp").item(0);
        if (tuplesOp != null && tuplesOp.getParentNode() == document.getDocumentElement()) {
            return tuplesSql(document, (Element) tuplesOp);
        }
        // Aggregations, filters, sorts, top-n, unions, joins, pivots, unpivots and other function calls: as the query service's stand-in runs them.
        for (String operator : new String[] {"aggregateOp", "selectOp", "orderOp", "topnOp", "unionOp", "joinOp", "valuesToColumnsOp", "unpivotOp"}) {
            if (document.getElementsByTagName(operator).getLength() > 0) {
                return MinervaServiceStandIn.toSql(document.getDocumentElement());
            }
        }
        NodeList calls = document.getElementsByTagName("funcallExp");
        for (int i = 0; i < calls.getLength(); i++) {
            if (!PROJECTION_FUNCTIONS.contains(((Element) calls.item(i)).getAttribute("function"))) {
                return MinervaServiceStandIn.toSql(document.getDocumentElement());
            }
        }
        // IF/CASE: as the query service's stand-in writes them
        if (document.getElementsByTagName("caseExp").getLength() > 0) {
            return MinervaServiceStandIn.toSql(document.getDocumentElement());
        }
        for (String operator : new String[] {"selectOp", "aggregateOp", "joinOp", "unionOp", "orderOp", "topnOp",
                "unpivotOp", "analyticOp", "domainOp", "valuesToColumnsOp", "tuplesOp"}) {
            if (document.getElementsByTagName(operator).getLength() > 0) {
                throw new UnsupportedOperationException("The native engine stand-in does not run " + operator);
            }
        }
        Element relation = (Element) document.getElementsByTagName("relation").item(0);
        if (relation == null) {
            throw new IllegalArgumentException("The query reads no relation");
        }
        String from = relation.hasAttribute("table") ? tableName(relation.getAttribute("table"))
                : "(" + MinervaServiceStandIn.customSql(relation) + ") r";
        List<String> names = new ArrayList<>();
        Element schema = (Element) document.getElementsByTagName("schema").item(0);
        NodeList tableColumns = schema == null ? null : schema.getElementsByTagName("field");
        for (int i = 0; tableColumns != null && i < tableColumns.getLength(); i++) {
            names.add(((Element) tableColumns.item(i)).getAttribute("name"));
        }
        // each projection, the innermost first, reads its input as a subquery and binds its columns on top
        // of the input's: the input's columns it does not bind stay
        NodeList projections = document.getElementsByTagName("expressions");
        for (int p = projections.getLength() - 1; p >= 0; p--) {
            List<String> columns = new ArrayList<>();
            List<String> bound = new ArrayList<>();
            NodeList bindings = ((Element) projections.item(p)).getElementsByTagName("binding");
            for (int i = 0; i < bindings.getLength(); i++) {
                Element binding = (Element) bindings.item(i);
                Element expression = (Element) binding.getElementsByTagName("*").item(0);
                columns.add(expressionSql(expression) + " AS " + quote(unbracket(binding.getAttribute("name"))));
                bound.add(binding.getAttribute("name"));
            }
            for (String name : names) {
                if (!bound.contains(name)) {
                    columns.add(quote(unbracket(name)));
                    bound.add(name);
                }
            }
            names = bound;
            from = "(SELECT " + (columns.isEmpty() ? "*" : String.join(", ", columns)) + " FROM " + from + ") p";
        }
        return "SELECT " + selectList(document) + " FROM " + from;
    }

    /** The SQL of a query's AQL (toSql), each + of strings typed first, as the connection's database types the columns. */
    private static String toSql(String aql, Connection connection) throws Exception {
        Document document = parse(aql);
        MinervaServiceStandIn.typeStrings(document.getDocumentElement(), connection);
        return toSql(document);
    }

    private static Document parse(String aql) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(aql)));
    }

    /** The fields the query's selects name, or * when it names none. */
    private static String selectList(Document document) {
        List<String> selected = new ArrayList<>();
        Element selects = (Element) document.getElementsByTagName("selects").item(0);
        NodeList fields = selects == null ? null : selects.getElementsByTagName("field");
        for (int i = 0; fields != null && i < fields.getLength(); i++) {
            selected.add(quote(unbracket(fields.item(i).getTextContent())));
        }
        return selected.isEmpty() ? "*" : String.join(", ", selected);
    }

    /** The SQL of an expression: identifiers, literals and calls of the functions the stand-in declares. */
    private static String expressionSql(Element expression) {
        if ("identifierExp".equals(expression.getTagName())) {
            return quote(unbracket(expression.getAttribute("identifier")));
        }
        if ("literalExp".equals(expression.getTagName())) {
            String literal = expression.getAttribute("value");
            String type = expression.getAttribute("datatype");
            if ("integer".equals(type) || "real".equals(type)) {
                return new java.math.BigDecimal(literal).toString();
            }
            // a string literal comes in double quotes
            if ("string".equals(type) && literal.length() > 1 && literal.startsWith("\"") && literal.endsWith("\"")) {
                literal = literal.substring(1, literal.length() - 1);
            }
            return "'" + literal.replace("'", "''") + "'";
        }
        if ("funcallExp".equals(expression.getTagName())) {
            List<String> arguments = new ArrayList<>();
            for (org.w3c.dom.Node child = expression.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    arguments.add(expressionSql((Element) child));
                }
            }
            String function = expression.getAttribute("function");
            if ("/".equals(function) && arguments.size() == 2) {
                return "(CAST(" + arguments.get(0) + " AS double precision) / " + arguments.get(1) + ")";
            }
            if (List.of("+", "-", "*").contains(function) && arguments.size() == 2) {
                // a + of strings concatenates
                return "(" + arguments.get(0) + " " + ("string".equals(expression.getAttribute("datatype")) ? "||" : function) + " "
                        + arguments.get(1) + ")";
            }
            if (List.of("UPPER", "LOWER").contains(function) && arguments.size() == 1) {
                return function + "(" + arguments.get(0) + ")";
            }
            throw new UnsupportedOperationException("The native engine stand-in does not evaluate " + function);
        }
        throw new UnsupportedOperationException("The native engine stand-in does not evaluate " + expression.getTagName());
    }

    /**
     * The SQL of a query of a tuplesOp's rows (a plug-in step's rows, as AqlRunnerImpl writes a
     * DataEntity): each tuple one row of the op's columns, its values cast to their local types.
     */
    private static String tuplesSql(Document document, Element op) {
        List<String> names = new ArrayList<>();
        List<String> types = new ArrayList<>();
        NodeList records = op.getElementsByTagName("metadata-record");
        for (int i = 0; i < records.getLength(); i++) {
            Element record = (Element) records.item(i);
            names.add(quote(unbracket(record.getElementsByTagName("local-name").item(0).getTextContent())));
            types.add(Map.of("integer", "bigint", "real", "double precision", "boolean", "boolean", "date", "date",
                    "datetime", "timestamp").getOrDefault(record.getElementsByTagName("local-type").item(0).getTextContent(), "text"));
        }
        List<String> rows = new ArrayList<>();
        NodeList tuples = op.getElementsByTagName("tuple");
        for (int t = 0; t < Math.max(1, tuples.getLength()); t++) {
            // no tuples: one row of nulls, filtered out, gives the columns their types
            List<String> values = tuples.getLength() > 0 ? tupleValues(tuples.item(t).getTextContent())
                    : Collections.nCopies(names.size(), "NULL");
            List<String> columns = new ArrayList<>();
            for (int c = 0; c < names.size(); c++) {
                columns.add("CAST(" + values.get(c) + " AS " + types.get(c) + ") AS " + names.get(c));
            }
            rows.add("SELECT " + String.join(", ", columns) + (tuples.getLength() > 0 ? "" : " WHERE FALSE"));
        }
        return "SELECT " + selectList(document) + " FROM ("
                + String.join(" UNION ALL ", rows) + ") t";
    }

    /**
     * The values of a tuple, (1.5, "a \"b\"", %null%, #2020-01-02#), as SQL literals: a string with
     * its escapes (\", \\, \xHEX;) read, a date without its #s, %null% as NULL.
     */
    private static List<String> tupleValues(String tuple) {
        List<String> values = new ArrayList<>();
        String body = tuple.trim().substring(1, tuple.trim().length() - 1);
        StringBuilder value = new StringBuilder();
        boolean quoted = false;
        boolean string = false;
        for (int i = 0; i <= body.length(); i++) {
            char ch = i < body.length() ? body.charAt(i) : ',';
            if (quoted && ch == '\\') {
                char next = body.charAt(++i);
                if (next == 'x') {
                    int end = body.indexOf(';', i);
                    value.append((char) Integer.parseInt(body.substring(i + 1, end), 16));
                    i = end;
                } else {
                    value.append(next);
                }
            } else if (ch == '"') {
                if (!quoted) {
                    value.setLength(0);
                }
                quoted = !quoted;
                string = true;
            } else if (ch == ',' && !quoted) {
                String text = string ? value.toString() : value.toString().trim().replace("#", "");
                values.add(!string && text.equals("%null%") ? "NULL" : "'" + text.replace("'", "''") + "'");
                value.setLength(0);
                string = false;
            } else if (quoted || !string) {
                value.append(ch);
            }
        }
        return values;
    }

    private static byte[] columnSet(Result result, List<Object[]> rows) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int[] columns = new int[result.names.size()];
        for (int c = 0; c < columns.length; c++) {
            boolean[] nulls = new boolean[rows.size()];
            int type = result.types.get(c);
            int values;
            byte code;
            if (type == DT_INTEGER || type == DT_DATE || type == DT_DATETIME) {
                long[] longs = new long[rows.size()];
                for (int r = 0; r < longs.length; r++) {
                    Object value = rows.get(r)[c];
                    nulls[r] = value == null;
                    // on the wire a date is in epoch seconds and a timestamp in epoch microseconds
                    longs[r] = value == null ? 0 : type == DT_DATE ? ((java.util.Date) value).getTime() / 1000
                            : type == DT_DATETIME ? ((java.util.Date) value).getTime() * 1000 : ((Number) value).longValue();
                }
                builder.startVector(8, longs.length, 8);
                for (int r = longs.length - 1; r >= 0; r--) {
                    builder.addLong(longs[r]);
                }
                values = builder.endVector();
                code = (byte) (type == DT_INTEGER ? 2 : type == DT_DATE ? 7 : 6);
            } else if (type == DT_REAL) {
                double[] doubles = new double[rows.size()];
                for (int r = 0; r < doubles.length; r++) {
                    Object value = rows.get(r)[c];
                    nulls[r] = value == null;
                    doubles[r] = value == null ? 0 : ((Number) value).doubleValue();
                }
                builder.startVector(8, doubles.length, 8);
                for (int r = doubles.length - 1; r >= 0; r--) {
                    builder.addDouble(doubles[r]);
                }
                values = builder.endVector();
                code = 3;
            } else if (type == DT_BOOLEAN) {
                boolean[] bools = new boolean[rows.size()];
                for (int r = 0; r < bools.length; r++) {
                    Object value = rows.get(r)[c];
                    nulls[r] = value == null;
                    bools[r] = Boolean.TRUE.equals(value);
                }
                values = Column.createBoolsVector(builder, bools);
                code = 1;
            } else {
                int[] strings = new int[rows.size()];
                for (int r = 0; r < strings.length; r++) {
                    Object value = rows.get(r)[c];
                    nulls[r] = value == null;
                    strings[r] = builder.createString(value == null ? "" : value.toString());
                }
                values = builder.createVectorOfTables(strings);
                code = 4;
            }
            int nullVector = Column.createNullsVector(builder, nulls);
            columns[c] = Column.createColumn(builder, code, nullVector, code == 1 ? values : 0,
                    code == 2 ? values : 0, code == 3 ? values : 0, code == 4 ? values : 0, 0,
                    code == 6 ? values : 0, code == 7 ? values : 0, 0, 0);
        }
        ColumnSet.finishColumnSetBuffer(builder,
                ColumnSet.createColumnSet(builder, ColumnSet.createColumnsVector(builder, columns)));
        return builder.sizedByteArray();
    }

    private static int fieldType(int sqlType) {
        switch (sqlType) {
            case Types.BIGINT: case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT:
                return DT_INTEGER;
            case Types.DOUBLE: case Types.FLOAT: case Types.REAL: case Types.NUMERIC: case Types.DECIMAL:
                return DT_REAL;
            case Types.BOOLEAN: case Types.BIT:
                return DT_BOOLEAN;
            case Types.DATE:
                return DT_DATE;
            case Types.TIMESTAMP: case Types.TIMESTAMP_WITH_TIMEZONE:
                return DT_DATETIME;
            default:
                return DT_STRING;
        }
    }

    /** "[schema].[table]", "schema.table" or "table" as quoted SQL. */
    private static String tableName(String name) {
        List<String> parts = new ArrayList<>();
        for (String part : name.startsWith("[") ? name.substring(1, name.length() - 1).split("\\]\\.\\[")
                : name.split("\\.")) {
            parts.add(quote(part));
        }
        return String.join(".", parts);
    }

    private static String unbracket(String name) {
        return name.startsWith("[") && name.endsWith("]") ? name.substring(1, name.length() - 1) : name;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String attribute(Map<String, String> attributes, String name, String fallback) {
        String value = attributes == null ? null : attributes.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static ConnectionErrorPresModel error(SQLException e) {
        ConnectionErrorPresModel error = new ConnectionErrorPresModel();
        error.errorCode = ConnectionErrorCode.general;
        error.headline = e.getMessage();
        error.details = new String[0];
        return error;
    }

    private static NativeApi.PresModelResponse failure(String message) {
        return NativeApi.PresModelResponse.newBuilder().setErrorCode(NativeResult.ERROR_GENERAL)
                .setErrorMessage(message).build();
    }

    private static <T> T read(NativeApi.PresModelRequest request, Class<T> type) {
        return read(request.getPresModel(), type);
    }

    private static <T> T read(String json, Class<T> type) {
        try {
            return BasePresentationModel.OBJECT_MAPPER.readValue(json, type);
        } catch (java.io.IOException e) {
            throw Status.INVALID_ARGUMENT.withDescription(e.getMessage()).asRuntimeException();
        }
    }

    private static void reply(StreamObserver<NativeApi.PresModelResponse> out, BasePresentationModel model) {
        reply(out, NativeApi.PresModelResponse.newBuilder().setPresModel(model.toString()).build());
    }

    private static <T> void reply(StreamObserver<T> out, T message) {
        out.onNext(message);
        out.onCompleted();
    }
}
