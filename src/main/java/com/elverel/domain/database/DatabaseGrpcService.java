/*
 * Serves a gRPC API for reading and writing database and table metadata records: create or update,
 * fetch by URI, list URIs page by page, count, and list change events. The create, get, list-URI
 * and count RPCs first work out a site id from the request. They then run a matching private
 * Internal method through either the single-site or the cross-site query handler. Each Internal
 * method resolves a service process user for the site, or an unscoped one when no site is given,
 * calls IDatabaseService, converts the domain objects into proto messages and completes the
 * observer. Errors are logged and turned into status exceptions through m_statusServerFactory. The
 * two event RPCs skip the site handlers and page through IVizportalQueueService with help from
 * DatabaseGrpcServiceEventsHelper.
 */
package com.elverel.domain.database;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.vallalor.domain.content.database.v2.DatabaseServiceGrpc;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CloudFileProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateDatabaseRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateTableRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Database;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseEvent;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseServerProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.FileProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.GetDatabaseRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.GetTableRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.GetTotalDatabaseCountRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.GetTotalDatabaseCountResponse;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.GetTotalTableCountRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.GetTotalTableCountResponse;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListDatabaseEventsRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListDatabaseEventsResponse;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListDatabaseUrisRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListDatabaseUrisResponse;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListTableEventsRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListTableEventsResponse;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListTableUrisRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListTableUrisResponse;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Table;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.TableEvent;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.WebDataConnectorProperties;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationNotImplementedException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.FilterClause;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.columns.ColumnParams;
import com.elverel.domain.content.columns.IColumn;
import com.elverel.domain.content.databases.DatabaseParams;
import com.elverel.domain.content.databases.IDatabase;
import com.elverel.domain.content.databases.IDatabaseService;
import com.elverel.domain.content.databases.SourceType;
import com.elverel.domain.content.databases.observers.IDatabaseEvent;
import com.elverel.domain.content.tables.ITable;
import com.elverel.domain.content.tables.TableParams;
import com.elverel.domain.content.tables.observers.ITableEvent;
import com.elverel.domain.exceptions.FeatureNotEnabledException;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.observation.IVizportalQueueService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.instrumentation.Instrumented;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * gRPC server to expose the external content management API.
 */
@SharedService(featureFlag = "ExternalContent")
@Component
public class DatabaseGrpcService extends DatabaseServiceGrpc.DatabaseServiceImplBase {

    /**
     * Every catch block in this class logs through this logger before passing a status to onError.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseGrpcService.class);
    // Supports URIs of the following structures: sites/{numeric site id}/{content type}/{numeric content id}
    private static final Pattern URI_PATTERN = Pattern.compile("sites/(\\d+)/[a-zA-Z]+/(\\d+)");
    /**
     * Used only by the two event-listing RPCs, in place of a page_size of 0. The URI-listing RPCs
     * pass the request's page size on unchanged.
     */
    private static final int DEFAULT_PAGE_SIZE = 200;
    /**
     * Sent as the port of a database-server record whose stored port is null, because the proto
     * int field cannot hold null. Callers therefore see -1 for a missing port rather than 0.
     */
    private static final int NULL_PORT_NUMBER = -1;

    /**
     * Spring supplies all six collaborators. The status factory is not injected; each instance
     * creates its own in its field initializer.
     */
    @Autowired
    public DatabaseGrpcService(IAuthorizationService authorizationService, IDatabaseService databaseService, IVizportalQueueService vizportalQueueService, DatabaseGrpcServiceEventsHelper databaseGrpcServiceEventsHelper, ISingleSiteQueryHandler singleSiteQueryHandler, ICrossSiteQueryHandler crossSiteQueryHandler) {
        m_authorizationService = authorizationService;
        m_databaseService = databaseService;
        m_vizportalQueueService = vizportalQueueService;
        m_databaseGrpcServiceEventsHelper = databaseGrpcServiceEventsHelper;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_crossSiteQueryHandler = crossSiteQueryHandler;
    }

    /**
     * Entry point for creating or updating one database record. The work itself runs in
     * createOrUpdateDatabaseInternal, inside the context of the site named by the source URI.
     */
    @Override
    @Instrumented("grpc.databaseService.createOrUpdateDatabase")
    public void createOrUpdateDatabase(CreateOrUpdateDatabaseRequest request, StreamObserver<Database> responseObserver) {
        // The site id is parsed here only to choose the site context, so a URI without
        // "sites/{digits}" gives -1 instead of throwing. The same URI is parsed again inside the
        // Internal method, where a failure is caught and reported as an invalid argument.
        final int siteId = getSiteIdFromUriForSiteContext(request.getSource().getUri());

        // The lambda returns null because the handler expects a returned value. The real result
        // reaches the caller through responseObserver inside the Internal method.
        m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
            createOrUpdateDatabaseInternal(request, responseObserver);

            return null;
        });
    }

    /**
     * Copies the request into a DatabaseParams builder, maps the type-specific proto properties
     * onto matching DatabaseParams property objects, and persists the result as the site's service
     * process user. The stored record is then converted back and sent. For example, a source URI
     * "sites/12/workbooks/345" gives site id 12 and source id 345.
     */
    private void createOrUpdateDatabaseInternal(CreateOrUpdateDatabaseRequest request, StreamObserver<Database> responseObserver) {
        final DatabaseParams.Builder database = new DatabaseParams.Builder();
        try {
            // Throws an unchecked OperationArgumentInvalidException when the URI has no
            // "sites/{digits}" part; the first catch below turns it into an invalid-argument
            // status.
            int siteId = getSiteIdFromUri(request.getSource().getUri());
            // Needs the full "sites/{digits}/{letters}/{digits}" shape; a bare site URI such as
            // "sites/12" fails here.
            int sourceId = getContentIdFromUri(request.getSource().getUri());
            // Only workbook, datasource, flow and published-connection sources are accepted; any
            // other value throws an invalid argument before anything is written.
            SourceType sourceType = getSourceTypeFromGrpc(request.getSource().getType());
            String connectionType = request.getConnectionType();
            // PermissionDeniedException from this lookup, or from the service call, is reported as
            // a permission-denied status.
            IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
            database.setSiteId(siteId);
            database.setConnectionType(connectionType);
            database.setSourceType(sourceType);
            database.setSourceId(sourceId);
            database.setName(request.getName());
            database.setInternalIdentifier(request.getInternalIdentifier());
            // An unset or unknown database_type matches the default branch, which sets neither the
            // type nor any extended properties before build is called.
            switch (request.getDatabaseType()) {
                case DATABASE_SERVER:
                    database.setType(IDatabase.DatabaseType.DatabaseServer);
                    DatabaseServerProperties dbProps = request.getDatabaseServerProperties();
                    // emptyToNull turns the proto default "" into null, so an absent extended
                    // connection type or service is stored as null, not as an empty string. The
                    // port is passed as sent, so an unset port arrives as 0.
                    database.setExtendedProperties(new DatabaseParams.DatabaseServerProperties(dbProps.getHostName(),
                            dbProps.getPort(),
                            Strings.emptyToNull(dbProps.getExtendedConnectionType()),
                            Strings.emptyToNull(dbProps.getService())));
                    break;
                case FILE:
                    database.setType(IDatabase.DatabaseType.File);
                    // The embedded flag comes from the top-level request field, not from
                    // file_properties.
                    database.setExtendedProperties(new DatabaseParams.FileProperties(
                            request.getFileProperties().getFilePath(),
                            request.getIsEmbedded()
                    ));
                    break;
                case WEB_DATA_CONNECTOR:
                    database.setType(IDatabase.DatabaseType.WebDataConnector);
                    database.setExtendedProperties(new DatabaseParams.WebDataConnectorProperties(
                            request.getWebDataConnectorProperties().getConnectorUrl()
                    ));
                    break;
                case CLOUD_FILE:
                    database.setType(IDatabase.DatabaseType.CloudFile);
                    // All five cloud-file values are copied as sent, so unset fields arrive as
                    // empty strings rather than null.
                    database.setExtendedProperties(new DatabaseParams.CloudFileProperties(
                            request.getCloudFileProperties().getProvider(),
                            request.getCloudFileProperties().getFileExtension(),
                            request.getCloudFileProperties().getMimeType(),
                            request.getCloudFileProperties().getFileId(),
                            request.getCloudFileProperties().getRequestUrl()
                    ));
                    break;
                default:
                    break;
            }
            // The reply is built from the stored record the service returns, not from the request.
            // toGrpcDatabase throws IllegalArgumentException for a database type it does not map,
            // and that lands in the database_type catch below.
            IDatabase result = m_databaseService.createOrUpdateDatabase(user, database.build());
            responseObserver.onNext(toGrpcDatabase(result));
            // onCompleted follows onNext only on success; every failure path below calls onError
            // instead.
            responseObserver.onCompleted();
        } catch (OperationArgumentInvalidException e) {
            LOGGER.error("Error in CreateOrUpdateDatabase - invalid argument", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("CreateOrUpdateDatabase", e));
        } catch (UnsupportedOperationException | FeatureNotEnabledException e) {
            LOGGER.error("Error in CreateOrUpdateDatabase - Feature flag is off ", e);
            OperationNotImplementedException exception = createOperationNotImplementedException("CreateOrUpdateDatabase", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("CreateOrUpdateDatabase", exception));

        } catch (IllegalArgumentException | InvalidParameterException e) {
            LOGGER.error("Error in CreateOrUpdateDatabase - invalid argument database_type", e);
            OperationArgumentInvalidException exception =
                    createOperationArgumentInvalidException(request.getDatabaseType().toString(), "database_type", e.getMessage());
            responseObserver.onError(m_statusServerFactory.getProtoException("CreateOrUpdateDatabase", exception));

        } catch (PermissionDeniedException e) {
            LOGGER.error("User does not have permission to CreateOrUpdateDatabase", e);
            OperationPermissionDeniedException exception = createOperationPermissionDeniedException("CreateOrUpdateDatabase", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("CreateOrUpdateDatabase", exception));

        } catch (Exception e) {
            LOGGER.error("Internal server error ", e);

            responseObserver.onError(createInternalErrorWithDescription("CreateOrUpdateDatabase", "Error in createOrUpdateDatabase method ", e));
        }

    }


    /**
     * Turns a null lookup result into a ResourceNotFoundException carrying the id as its resource
     * id, so callers never receive null. The exception is unchecked, since no throws clause is
     * declared, and the callers' ResourceNotFoundException catches report it.
     */
    private IDatabase getDatabase(IAuthenticatedUser user, int databaseId) {
        IDatabase database = m_databaseService.getDatabase(user, databaseId);
        if (database == null) {
            throw createNotFoundException("getDatabase", String.valueOf(databaseId));
        }
        return database;
    }

    /**
     * Same null-to-not-found rule as the database lookup, using the table id as the resource id.
     */
    private ITable getTable(IAuthenticatedUser user, int tableId) {
        ITable table = m_databaseService.getTable(user, tableId);
        if (table == null) {
            throw createNotFoundException("getTable", String.valueOf(tableId));
        }
        return table;
    }

    /**
     * Entry point for creating or updating one table and its columns, run inside the context of
     * the site named by the source URI.
     */
    @Override
    @Instrumented("grpc.databaseService.createOrUpdateTable")
    public void createOrUpdateTable(CreateOrUpdateTableRequest request, StreamObserver<Table> responseObserver) {
        // As with databases, -1 only selects the context; a malformed URI is reported by the
        // Internal method.
        int siteId = getSiteIdFromUriForSiteContext(request.getSource().getUri());

        m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
            createOrUpdateTableInternal(request, responseObserver);

            return null;
        });
    }

    /**
     * Builds TableParams from the request, including one ColumnParams per request column, and
     * persists them as the site's service process user. Replies with the stored table, its parent
     * database URI and its columns.
     */
    private void createOrUpdateTableInternal(CreateOrUpdateTableRequest request, StreamObserver<Table> responseObserver) {
        TableParams.Builder table = new TableParams.Builder();
        try {
            int siteId = getSiteIdFromUri(request.getSource().getUri());
            IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
            int sourceId = getContentIdFromUri(request.getSource().getUri());
            SourceType sourceType = getSourceTypeFromGrpc(request.getSource().getType());
            // Only the numeric content id of parent_uri is used; for example,
            // "sites/12/databases/7" gives database 7.
            int databaseId = getContentIdFromUri(request.getParentUri());
            // The parent is looked up before anything is written, so a missing database ends the
            // call with not-found and no table is created. The same record later supplies the
            // parent URI of the reply.
            IDatabase database = getDatabase(user, databaseId);
            table.setSiteId(siteId);
            table.setDatabaseId(databaseId);
            table.setSourceId(sourceId);
            table.setSourceType(sourceType);
            table.setName(request.getName());
            table.setFullName(request.getFullName());
            table.setSchema(request.getSchema());

            // Columns keep the request order, and each one takes the site id of the source URI. An
            // empty column list passes an empty list to the service.
            final List<ColumnParams> columns = new ArrayList<>();
            for (CreateOrUpdateTableRequest.Column requestColumn : request.getColumnsList()) {
                final ColumnParams.Builder columnBuilder = new ColumnParams.Builder();
                columnBuilder.setName(requestColumn.getName())
                        .setSiteId(siteId)
                        .setRemoteType(requestColumn.getRemoteType());
                columnBuilder.setIsNullable(requestColumn.getIsNullable());
                columns.add(columnBuilder.build());
            }
            table.setColumnParamsList(columns);

            // The reply reads the stored columns back through toGrpcTable, so it shows what was
            // persisted rather than echoing the request columns.
            ITable result = m_databaseService.createOrUpdateTable(user, table.build());
            responseObserver.onNext(toGrpcTable(result, database));
            responseObserver.onCompleted();
        } catch (OperationArgumentInvalidException e) {
            LOGGER.error("Error in createOrUpdateTable - invalid argument", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("createOrUpdateTable", e));
        } catch (ResourceNotFoundException e) {
            LOGGER.error("Error in createOrUpdateTable - database not found", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("createOrUpdateTable", e));
        } catch (UnsupportedOperationException | FeatureNotEnabledException e) {
            LOGGER.error("Error in createOrUpdateTable - feature flag is off", e);
            OperationNotImplementedException exception = createOperationNotImplementedException("createOrUpdateTable", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("createOrUpdateTable", exception));
        } catch (PermissionDeniedException e) {
            LOGGER.error("USer does not have permission to createOrUpdateTable", e);
            OperationPermissionDeniedException exception = createOperationPermissionDeniedException("createOrUpdateTable", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("createOrUpdateTable", exception));
        } catch (Exception e) {
            LOGGER.error("Internal server error in createOrUpdateTable", e);
            responseObserver.onError(createInternalErrorWithDescription("createOrUpdateTable", "Error in createOrUpdateTable method ", e));
        }

    }

    /**
     * Entry point for fetching one database by URI, run inside that URI's site context.
     */
    @Override
    @Instrumented("grpc.databaseService.getDatabase")
    public void getDatabase(GetDatabaseRequest request, StreamObserver<Database> responseObserver) {
        int siteId = getSiteIdFromUriForSiteContext(request.getUri());

        m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
            getDatabaseInternal(request, responseObserver);

            return null;
        });
    }

    /**
     * The URI's content id is used as the database id whatever its type segment says, because the
     * pattern accepts any letters there. For example, "sites/3/tables/9" looks up database 9.
     */
    private void getDatabaseInternal(GetDatabaseRequest request, StreamObserver<Database> responseObserver) {
        try {
            int siteId = getSiteIdFromUri(request.getUri());
            int databaseId = getContentIdFromUri(request.getUri());
            IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
            // Throws ResourceNotFoundException when nothing is found for that id and user.
            IDatabase database = getDatabase(user, databaseId);
            responseObserver.onNext(toGrpcDatabase(database));
            responseObserver.onCompleted();
        } catch (OperationArgumentInvalidException e) {
            LOGGER.error("Error in getDatabase - invalid argument", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getDatabase", e));

        } catch (IllegalArgumentException | InvalidParameterException e) {
            LOGGER.error("Error in getDatabase - invalid argument database_uri", e);
            OperationArgumentInvalidException exception =
                    createOperationArgumentInvalidException(request.getUri(), "database_uri", e.getMessage());
            responseObserver.onError(m_statusServerFactory.getProtoException("CreateOrUpdateDatabase", exception));
        } catch (ResourceNotFoundException e) {
            LOGGER.error("Error in getDatabase - database not found", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getDatabase", e));
        } catch (UnsupportedOperationException | FeatureNotEnabledException e) {
            LOGGER.error("Error in getDatabase - feature flag is off", e);
            OperationNotImplementedException exception = createOperationNotImplementedException("getDatabase", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getDatabase", exception));

        } catch (PermissionDeniedException e) {
            LOGGER.error("User does not have permission to getDatabase", e);
            OperationPermissionDeniedException exception = createOperationPermissionDeniedException("getDatabase", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getDatabase", exception));

        } catch (Exception e) {
            LOGGER.error("Internal server error in getDatabase", e);
            responseObserver.onError(createInternalErrorWithDescription("getDatabase", " Error in getDatabase Method", e));
        }

    }

    /**
     * Entry point for fetching one table by URI, run inside that URI's site context.
     */
    @Override
    @Instrumented("grpc.databaseService.getTable")
    public void getTable(GetTableRequest request, StreamObserver<Table> responseObserver) {
        int siteId = getSiteIdFromUriForSiteContext(request.getUri());

        m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
            getTableInternal(request, responseObserver);

            return null;
        });
    }

    /**
     * Two lookups are needed: the table by its URI's content id, then its database by the table's
     * database id, because the reply carries the database URI as parent_uri. A missing table or a
     * missing database both end with not-found.
     */
    private void getTableInternal(GetTableRequest request, StreamObserver<Table> responseObserver) {
        try {
            int siteId = getSiteIdFromUri(request.getUri());
            int tableId = getContentIdFromUri(request.getUri());
            IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
            ITable table = getTable(user, tableId);
            // Uses the stored database id of the table, not any id taken from the request.
            IDatabase database = getDatabase(user, table.getDatabaseId());
            responseObserver.onNext(toGrpcTable(table, database));
            responseObserver.onCompleted();
        } catch (OperationArgumentInvalidException e) {
            LOGGER.error("Error in getTable - invalid argument", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTable", e));
        } catch (ResourceNotFoundException e) {
            LOGGER.error("Error in getTable - db/table not found", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTable", e));
        } catch (UnsupportedOperationException | FeatureNotEnabledException e) {
            LOGGER.error("Error in getTable - feature flag is off", e);
            OperationNotImplementedException exception = createOperationNotImplementedException("getTable", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTable", exception));
        } catch (PermissionDeniedException e) {
            LOGGER.error("User does not have permission to getTable", e);
            OperationPermissionDeniedException exception = createOperationPermissionDeniedException("getTable", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTable", exception));
        } catch (Exception e) {
            LOGGER.error("Internal server error in getTable", e);
            responseObserver.onError(createInternalErrorWithDescription("getTable", "Error in getTable method", e));
        }

    }

    /**
     * Chooses the query context from the site oneof. A site_uri is parsed here, outside any try
     * block, so a malformed one throws an unchecked OperationArgumentInvalidException before the
     * query handler runs.
     */
    @Override
    @Instrumented("grpc.databaseService.listDatabases")
    public void listDatabaseUris(ListDatabaseUrisRequest request, StreamObserver<ListDatabaseUrisResponse> responseObserver) {
        final int siteId;
        final ListDatabaseUrisRequest.SiteCase siteIdCase = request.getSiteCase();
        switch (siteIdCase) {
            case SITE_URI:
                siteId = getSiteIdFromUri(request.getSiteUri());
                break;
            // A site_id of 0 is treated the same as no site at all and goes through the cross-site
            // handler.
            case SITE_ID:
                siteId = request.getSiteId();
                break;
            default:
                siteId = 0;
                break;
        }

        // 0 is the "no site" marker here, whether it came from an explicit site_id of 0 or from an
        // unset oneof.
        if (siteId != 0) {
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
                listDatabaseUrisInternal(request, responseObserver);

                return null;
            });
        } else {
            m_crossSiteQueryHandler.makeCrossSiteQuery("No Site ID present in gRPC request of DatabaseGrpcService", () -> {
                listDatabaseUrisInternal(request, responseObserver);

                return null;
            });
        }
    }

    /**
     * Lists database URIs one page at a time. The page token is a decimal page number, and the
     * offset is page number times page size. The site oneof is read again because only the request
     * is passed into the lambda.
     */
    private void listDatabaseUrisInternal(ListDatabaseUrisRequest request, StreamObserver<ListDatabaseUrisResponse> responseObserver) {
        try {
            int pageSize = request.getPageSize();
            int pageToken;
            try {
                // A missing or empty token starts at page 0.
                if (StringUtils.isEmpty(request.getPageToken())) {
                    pageToken = 0;
                } else {
                    pageToken = Integer.parseInt(request.getPageToken());
                }
            } catch (NumberFormatException e) {
                LOGGER.error("Error in listDatabaseUris - invalid page token ", e);
                responseObserver.onError(m_statusServerFactory.getProtoException("listDatabaseUris", createOperationArgumentInvalidException(request.getPageToken(), "page_token", "page_token is not parsable")));
                return;

            }
            // For example, token "2" with page size 50 starts at index 100.
            int startIndex = pageToken * pageSize;
            PagingParams params = new PagingParams(startIndex, pageSize);
            final ListDatabaseUrisRequest.SiteCase siteIdCase = request.getSiteCase();
            final Integer siteId;
            final IAuthenticatedUser serviceProcessUser;
            switch (siteIdCase) {
                case SITE_URI:
                    siteId = getSiteIdFromUri(request.getSiteUri());
                    serviceProcessUser = getAuthenticatedServiceProcessUser(siteId);
                    break;
                case SITE_ID:
                    siteId = request.getSiteId();
                    serviceProcessUser = getAuthenticatedServiceProcessUser(siteId);
                    break;
                // With no site given, siteId stays null, so no site filter is applied and an
                // unscoped service process user is used.
                default:
                    siteId = null;
                    serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser();
                    break;
            }
            // Results are sorted on id so that successive offsets select consistent,
            // non-overlapping pages between calls.
            List<IDatabase> databases = m_databaseService.getDatabases(serviceProcessUser,
                    getFilterParamsForSiteId(siteId),
                    ImmutableList.of(new SortOrderClause("id", true)),
                    params);
            String nextPageToken = null;
            // A next token is issued only when the page came back full, e.g. 50 of 50 gives token
            // "3" after token "2". A short page, or a page size of 0, ends the listing. When the
            // total is an exact multiple of the page size, the last call returns an empty page
            // with no token.
            if (pageSize > 0 && databases.size() == pageSize) {
                nextPageToken = String.valueOf(pageToken + 1);
            }

            // Only URIs are returned; details are fetched one at a time through getDatabase.
            List<String> grpcDatabaseUris = databases.stream().map(IDatabase::getUri).collect(Collectors.toList());

            final ListDatabaseUrisResponse.Builder builder = ListDatabaseUrisResponse.newBuilder().addAllUri(grpcDatabaseUris);
            // When there is no next page the field is left unset, so the client sees the proto
            // default.
            if (StringUtils.isNotEmpty(nextPageToken)) {
                builder.setNextPageToken(nextPageToken);
            }
            ListDatabaseUrisResponse response = builder.build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();

        } catch (PermissionDeniedException e) {
            LOGGER.error("User does not have permission to listDatabaseUris", e);
            OperationPermissionDeniedException exception = createOperationPermissionDeniedException("listDatabaseUris", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("listDatabaseUris", exception));
        } catch (Exception e) {
            LOGGER.error("Internal server error in listDatabaseUris", e);
            responseObserver.onError(createInternalErrorWithDescription("listDatabaseUris", "Error in listDatabaseUris method", e));
        }
    }

    /**
     * Chooses the query context for table listing the same way listDatabaseUris does, including
     * the unguarded site_uri parse and 0 meaning "no site".
     */
    @Override
    @Instrumented("grpc.DatabaseService.listTables")
    public void listTableUris(ListTableUrisRequest request, StreamObserver<ListTableUrisResponse> responseObserver) {
        final int siteId;
        final ListTableUrisRequest.SiteCase siteIdCase = request.getSiteCase();
        switch (siteIdCase) {
            case SITE_URI:
                siteId = getSiteIdFromUri(request.getSiteUri());
                break;
            case SITE_ID:
                siteId = request.getSiteId();
                break;
            default:
                siteId = 0;
                break;
        }

        if (siteId != 0) {
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
                listTableUrisInternal(request, responseObserver);

                return null;
            });
        } else {
            m_crossSiteQueryHandler.makeCrossSiteQuery("No Site ID present in gRPC request of DatabaseGrpcService", () -> {
                listTableUrisInternal(request, responseObserver);

                return null;
            });
        }
    }

    /**
     * Lists table URIs page by page with the same token, offset and site rules as
     * listDatabaseUrisInternal. It adds one step: tables whose database cannot be loaded for this
     * user are left out.
     */
    private void listTableUrisInternal(ListTableUrisRequest request, StreamObserver<ListTableUrisResponse> responseObserver) {
        try {
            int pageSize = request.getPageSize();
            int pageToken;
            try {
                if (StringUtils.isEmpty(request.getPageToken())) {
                    pageToken = 0;
                } else {
                    pageToken = Integer.parseInt(request.getPageToken());
                }
            } catch (NumberFormatException e) {
                LOGGER.error("Error in listTableUris - invalid page token ", e);
                responseObserver.onError(m_statusServerFactory.getProtoException("listTableUris", createOperationArgumentInvalidException(request.getPageToken(), "page_token", "page_token is not parsable")));
                return;

            }
            int startIndex = pageToken * pageSize;
            PagingParams pagingParams = new PagingParams(startIndex, pageSize);
            final ListTableUrisRequest.SiteCase siteIdCase = request.getSiteCase();
            final Integer siteId;
            final IAuthenticatedUser serviceProcessUser;
            switch (siteIdCase) {
                case SITE_URI:
                    siteId = getSiteIdFromUri(request.getSiteUri());
                    serviceProcessUser = getAuthenticatedServiceProcessUser(siteId);
                    break;
                case SITE_ID:
                    siteId = request.getSiteId();
                    serviceProcessUser = getAuthenticatedServiceProcessUser(siteId);
                    break;
                default:
                    siteId = null;
                    serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser();
                    break;
            }
            List<ITable> tables = m_databaseService.getTables(serviceProcessUser,
                    getFilterParamsForSiteId(siteId),
                    ImmutableList.of(new SortOrderClause("id", true)),
                    pagingParams);
            String nextPageToken = null;
            // The next token is decided from the unfiltered table count, so a full page still
            // yields a token even if some URIs are dropped further down.
            if (pageSize > 0 && tables.size() == pageSize) {
                nextPageToken = String.valueOf(pageToken + 1);
            }
            // Collects one database id per table, with repeats when several tables share a
            // database, so that the databases for the whole page are fetched in a single service
            // call.
            final List<Integer> databaseIds = tables.stream().map(ITable::getDatabaseId).collect(Collectors.toList());
            // distinct removes equal duplicates before the map is built. Collectors.toMap throws
            // IllegalStateException if two unequal records share an id, and that reaches the
            // generic catch as an internal error.
            Map<Integer, IDatabase> databases = m_databaseService.getDatabasesForIds(serviceProcessUser, databaseIds).stream().distinct().collect(Collectors.toMap(database -> database.getId(), database -> database));

            // A table whose database is missing from the map is logged at warn level and skipped,
            // so a page can hold fewer URIs than the page size.
            List<String> grpcTableuris = tables.stream().filter(table -> {
                final IDatabase database = databases.get(table.getDatabaseId());
                if (database == null) {
                    LOGGER.warn("No database with id {} was found for table with id {} and site id {}.", table.getDatabaseId(), table.getId(), table.getSiteId());
                    return false;
                }
                return true;
            }).map(ITable::getUri).collect(Collectors.toList());

            final ListTableUrisResponse.Builder builder = ListTableUrisResponse.newBuilder().addAllUri(grpcTableuris);
            if (StringUtils.isNotEmpty(nextPageToken)) {
                builder.setNextPageToken(nextPageToken);
            }
            ListTableUrisResponse response = builder.build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();

        } catch (PermissionDeniedException e) {
            LOGGER.error("User does not have permission to listTableUris", e);
            OperationPermissionDeniedException exception = createOperationPermissionDeniedException("listTableUris", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("listTableUris", exception));
        } catch (Exception e) {
            LOGGER.error("Internal server error in listTableUris", e);
            responseObserver.onError(createInternalErrorWithDescription("listTableUris", "Error in listTableUris method", e));
        }
    }

    /**
     * A null site id gives an empty clause list, meaning no filtering; otherwise one clause siteId
     * EQUALS the id as text, e.g. "12".
     */
    private FilterParams getFilterParamsForSiteId(Integer siteId) {
        if (siteId == null) {
            return new FilterParams(new ArrayList<>());
        }
        return new FilterParams(Arrays.asList(new FilterClause("siteId", FilterClause.Operator.EQUALS, Integer.toString(siteId))));
    }

    /**
     * Maps the four accepted proto source types onto the domain enum. Any other value, including
     * an unset or unrecognized one, throws an invalid argument with attribute "sourceType".
     */
    private SourceType getSourceTypeFromGrpc(com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.SourceType sourceType) throws OperationArgumentInvalidException {
        switch (sourceType) {
            case WORKBOOK:
                return SourceType.Workbook;
            case DATASOURCE:
                return SourceType.Datasource;
            case FLOW:
                return SourceType.Flow;
            case PUBLISHED_CONNECTION:
                return SourceType.PublishedConnection;
            default:
                throw createOperationArgumentInvalidException(sourceType.toString(), "sourceType", "Invalid source_type");
        }
    }

    /**
     * find() takes the first "sites/{digits}" anywhere in the string, so "sites/12" and
     * "sites/12/tables/7" both give 12. A failure throws an unchecked
     * OperationArgumentInvalidException.
     */
    private int getSiteIdFromUri(String uri) {
        return getParamFromUri(uri, 1, SITE_URI_PATTERN, "site_id", "Invalid site_id");
    }
    /**
     * Swallows any failure and returns -1. It is used only to choose the site context before an
     * Internal method parses the same URI again and reports the error properly.
     */
    private int getSiteIdFromUriForSiteContext(String uri) {
        try {
            return getSiteIdFromUri(uri);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns group 2 of URI_PATTERN; "sites/12/tables/7" gives 7, while "sites/12" does not match
     * and fails with "Invalid content id".
     */
    private int getContentIdFromUri(String uri) throws OperationArgumentInvalidException {
        return getParamFromUri(uri, 2, URI_PATTERN, "content id", "Invalid content id");
    }

    /**
     * Shared parser for both ids. Because it uses find rather than matches, text before or after
     * the pattern is tolerated: "x/sites/4/tables/9/y" gives 4 and 9. A digit run too large for
     * int, such as one above 2147483647, makes parseInt throw, and that becomes an invalid
     * argument carrying the parser's message.
     */
    private int getParamFromUri(String uri, int index, Pattern pattern, String attributeName, String errorMessage) {
        Matcher matcher = pattern.matcher(uri);
        if (!matcher.find()) {
            throw createOperationArgumentInvalidException(uri, attributeName, errorMessage);
        }

        try {
            return Integer.parseInt(matcher.group(index));
        } catch (NumberFormatException e) {
            throw createOperationArgumentInvalidException(uri, attributeName, e.getMessage());
        }
    }

    /**
     * Gives, for example, "sites/12"; the same prefix starts the user URIs built by getUserUri.
     */
    private String constructSiteUri(int siteId) {
        return "sites/" + siteId;
    }

    /**
     * Converts a domain database into its proto form. The numeric id goes into vizportal_id as
     * text, and nullable strings pass through nullToEmpty because generated protobuf setters
     * reject null. Tags are added only when there are any. Exactly one type-specific property
     * message is filled in, chosen by the stored type.
     */
    private Database toGrpcDatabase(IDatabase database) {
        String uri = database.getUri();
        String siteUri = constructSiteUri(database.getSiteId());
        final DatabaseServiceOuterClass.Database.Builder grpcDatabase = DatabaseServiceOuterClass.Database.newBuilder();
        grpcDatabase.setUri(uri)
                .setSiteUri(siteUri)
                .setVizportalId(Integer.toString(database.getId()))
                .setName(database.getName())
                .setConnectionType(database.getConnectionType())
                .setIsEmbedded(database.getIsEmbedded())
                .setDescription(Strings.nullToEmpty(database.getDescription()))
                .setContactUri(getUserUri(database.getSiteId(), database.getContactId()))
                .setIsControlledPermissionsEnabled(database.isControlledPermissionsEnabled())
                .setIsGrouped(database.getIsGroupedParent())
                .setLuid(database.getLuid());
        if (!CollectionUtils.isEmpty(database.getTags())) {
            grpcDatabase.addAllTags(database.getTags());
        }
        // A type with no branch here throws IllegalArgumentException, which each caller reports as
        // an invalid argument.
        switch (database.getDbType()) {
            case DatabaseServer:
                DatabaseServerProperties.Builder dbBuilder = DatabaseServerProperties.newBuilder();
                dbBuilder.setHostName(Strings.nullToEmpty(database.getHostName()));
                // A null port is replaced by -1 because setPort takes a primitive int.
                Integer port = database.getPort();
                if (port == null) {
                    port = NULL_PORT_NUMBER;
                }
                dbBuilder.setPort(port);
                // Extended connection type and service are set only when non-null and are
                // otherwise left at the proto default. This mirrors the emptyToNull mapping used
                // on the way in.
                if (database.getExtendedConnectionType() != null) {
                    dbBuilder.setExtendedConnectionType(database.getExtendedConnectionType());
                }
                if (database.getService() != null) {
                    dbBuilder.setService(database.getService());
                }
                grpcDatabase.setDatabaseServerProperties(dbBuilder.build());
                break;
            case File:
                FileProperties.Builder fileBuilder = FileProperties.newBuilder();
                fileBuilder.setFilePath(Strings.nullToEmpty(database.getFilePath()));
                grpcDatabase.setFileProperties(fileBuilder.build());
                break;
            case WebDataConnector:
                WebDataConnectorProperties.Builder wdcBuilder = WebDataConnectorProperties.newBuilder();
                wdcBuilder.setConnectorUrl(Strings.nullToEmpty(database.getConnectorUrl()));
                grpcDatabase.setWebDataConnectorProperties(wdcBuilder.build());
                break;
            case CloudFile:
                CloudFileProperties.Builder cloudFileBuilder = CloudFileProperties.newBuilder();
                cloudFileBuilder.setProvider(Strings.nullToEmpty(database.getProvider()));
                cloudFileBuilder.setFileExtension(Strings.nullToEmpty(database.getFileExtension()));
                cloudFileBuilder.setMimeType(Strings.nullToEmpty(database.getMimeType()));
                cloudFileBuilder.setFileId(Strings.nullToEmpty(database.getFileId()));
                cloudFileBuilder.setRequestUrl(Strings.nullToEmpty(database.getRequestUrl()));
                grpcDatabase.setCloudFileProperties(cloudFileBuilder.build());
                break;
            default:
                throw new IllegalArgumentException("Invalid database type: " + database.getDbType());
        }

        return grpcDatabase.build();
    }

    /**
     * Converts a domain table into its proto form. The given database supplies parent_uri, and the
     * table's columns are loaded with one more service call as the service process user of the
     * table's site. Each column reuses the table's site URI.
     */
    private Table toGrpcTable(ITable table, IDatabase database) {
        String siteUri = constructSiteUri(table.getSiteId());
        final Table.Builder grpcTable = Table.newBuilder();
        grpcTable.setUri(table.getUri());
        grpcTable.setSiteUri(siteUri);
        grpcTable.setParentUri(database.getUri());
        grpcTable.setVizportalId(Integer.toString(table.getId()));
        grpcTable.setName(table.getName());
        grpcTable.setFullName(table.getFullName());
        grpcTable.setContactUri(getUserUri(table.getSiteId(), table.getContactId()));
        grpcTable.setSchema(Strings.nullToEmpty(table.getSchema()));
        grpcTable.setDescription(Strings.nullToEmpty(table.getDescription()));
        grpcTable.setLuid(Strings.nullToEmpty(table.getLuid()));
        if (!CollectionUtils.isEmpty(table.getTags())) {
            grpcTable.addAllTags(table.getTags());
        }

        List<Table.Column> grpcColumns = new ArrayList<>();
        // Columns are read from the service rather than taken from the ITable, so every get or
        // update reply reflects the stored columns.
        final List<IColumn> columns = m_databaseService.getColumnsForTable(getAuthenticatedServiceProcessUser(table.getSiteId()), table.getId());
        for (IColumn column : columns) {
            Table.Column.Builder columnBuilder = Table.Column.newBuilder();
            columnBuilder.setUri(column.getUri());
            columnBuilder.setSiteUri(siteUri);
            // The numeric column id is sent as its decimal text, the same way table and database
            // ids are sent.
            columnBuilder.setVizportalId("" + column.getId());
            columnBuilder.setName(column.getName());
            columnBuilder.setRemoteType(column.getRemoteType());
            columnBuilder.setDescription(Strings.nullToEmpty(column.getDescription()));
            columnBuilder.setLuid(Strings.nullToEmpty(column.getLuid()));
            columnBuilder.setIsNullable(column.isNullable());
            if (!CollectionUtils.isEmpty(column.getTags())) {
                columnBuilder.addAllTags(column.getTags());
            }
            grpcColumns.add(columnBuilder.build());
        }

        grpcTable.addAllColumns(grpcColumns);
        return grpcTable.build();
    }

    /**
     * A null contact gives an empty string; site 12 and user 40 give "sites/12/users/40".
     */
    private String getUserUri(int siteId, Integer userId) {
        if (userId == null) {
            return "";
        }
        return constructSiteUri(siteId) + "/users/" + userId;
    }

    /**
     * Lists database change events from the queue service one page at a time. It runs without a
     * site query handler. A page size of 0 becomes DEFAULT_PAGE_SIZE; the helper parses the page
     * token into paging values and translates the request filter and order into internal clauses.
     */
    @Override
    @Instrumented("grpc.databaseService.listDatabaseEvents")
    public void listDatabaseEvents(
            ListDatabaseEventsRequest request,
            StreamObserver<ListDatabaseEventsResponse> responseObserver) {
        try {
            int pageSize = request.getPageSize() == 0 ? DEFAULT_PAGE_SIZE : request.getPageSize();
            DatabaseGrpcServiceEventsHelper.PagingProperties pagingProperties = m_databaseGrpcServiceEventsHelper.extractPagingParams(pageSize, request.getPageToken());

            DatabaseGrpcServiceEventsHelper.GrpcEventFilterToInternalFilter filter = m_databaseGrpcServiceEventsHelper.marshallFilter(request.getFilter(), request.getOrder());

            // Each queued IDatabaseEvent is converted by the helper into a proto DatabaseEvent,
            // keeping the order the queue service returned.
            List<DatabaseEvent> iterable = m_vizportalQueueService.receiveMessages(IDatabaseEvent.class, filter.getFilterParams(), filter.getSortOrderClause(), pagingProperties.getPagingParams())
                .stream()
                    .map(m_databaseGrpcServiceEventsHelper::databaseEventToGrpcDatabaseEvent).collect(Collectors.toList());

            String nextPageToken = "";
            // A full page yields the helper's page number plus one as the next token; a short page
            // ends the listing.
            if (iterable.size() == pageSize) {
                nextPageToken = String.valueOf(pagingProperties.getPageNumber() + 1);
            }
            final ListDatabaseEventsResponse.Builder builder = ListDatabaseEventsResponse.newBuilder();
            builder.addAllDatabaseEvents(iterable);
            // The token is always set, and it is an empty string when there is no further page.
            builder.setNextPageToken(nextPageToken);
            ListDatabaseEventsResponse response = builder.build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (OperationArgumentInvalidException e) {
            LOGGER.error("Error in listDatabaseEvents - invalid argument", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("listDatabaseEvents", e));
        } catch (Exception exception) {
            LOGGER.error("Error listing database events", exception);
            responseObserver.onError(createInternalErrorWithDescription("listDatabaseEvents", "Error in listDatabaseEvents", exception));
        }
    }

    /**
     * Same paging, filtering and token rules as listDatabaseEvents, applied to ITableEvent
     * messages and converted with the helper's table mapping.
     */
    @Override
    @Instrumented("grpc.databaseService.listTableEvents")
    public void listTableEvents(
            ListTableEventsRequest request,
            StreamObserver<ListTableEventsResponse> responseObserver) {
        try {
            int pageSize = request.getPageSize() == 0 ? DEFAULT_PAGE_SIZE : request.getPageSize();
            DatabaseGrpcServiceEventsHelper.PagingProperties pagingProperties = m_databaseGrpcServiceEventsHelper.extractPagingParams(pageSize, request.getPageToken());

            DatabaseGrpcServiceEventsHelper.GrpcEventFilterToInternalFilter filter = m_databaseGrpcServiceEventsHelper.marshallFilter(request.getFilter(), request.getOrder());

            List<TableEvent> iterable = m_vizportalQueueService.receiveMessages(ITableEvent.class, filter.getFilterParams(), filter.getSortOrderClause(), pagingProperties.getPagingParams())
                    .stream()
                    .map(m_databaseGrpcServiceEventsHelper::tableEventToGrpcTableEvent).collect(Collectors.toList());

            String nextPageToken = "";
            // As for database events, only a full page produces a next token; otherwise the token
            // stays empty.
            if (iterable.size() == pageSize) {
                nextPageToken = String.valueOf(pagingProperties.getPageNumber() + 1);
            }

            ListTableEventsResponse response = ListTableEventsResponse.newBuilder()
                    .addAllTableEvents(iterable)
                    .setNextPageToken(nextPageToken)
                    .build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (OperationArgumentInvalidException e) {
            LOGGER.error("Error in listTableEvents", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("listTableEvents", e));
        } catch (Exception exception) {
            LOGGER.error("Error listing table events", exception);
            responseObserver.onError(m_statusServerFactory.getProtoException("listTableEvents", exception));
        }
    }

    /**
     * Resolves the service process user scoped to one site, the identity used by the list
     * operations once a site is known.
     */
    private IAuthenticatedUser getAuthenticatedServiceProcessUser(int siteId) {
        return m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
    }

    /**
     * request.getSiteId() returns 0 when the site oneof is unset, so an unset site and an explicit
     * 0 both run under the cross-site handler.
     */
    @Override
    @Instrumented("grpc.databaseService.getTotalDatabaseCount")
    public void getTotalDatabaseCount(
            GetTotalDatabaseCountRequest request,
            StreamObserver<GetTotalDatabaseCountResponse> responseObserver) {
        final int siteId = request.getSiteId();

        if (siteId != 0) {
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
                getTotalDatabaseCountInternal(request, responseObserver);

                return null;
            });
        } else {
            m_crossSiteQueryHandler.makeCrossSiteQuery("No Site ID found in gRPC request of DatabaseGrpcService", () -> {
                getTotalDatabaseCountInternal(request, responseObserver);

                return null;
            });
        }
    }

    /**
     * An empty Optional tells the service to count across all sites, paired with an unscoped
     * service process user. A present site id uses that site's user.
     */
    private void getTotalDatabaseCountInternal(GetTotalDatabaseCountRequest request, StreamObserver<GetTotalDatabaseCountResponse> responseObserver) {
        try {
            final Optional<Integer> siteId;
            final IAuthenticatedUser svcProcessUser;
            switch (request.getSiteCase()) {
                case SITE_ID:
                    siteId = Optional.of(request.getSiteId());
                    svcProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId.get());
                    break;
                case SITE_NOT_SET:
                    siteId = Optional.empty();
                    svcProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser();
                    break;
                // Any site case other than the two handled above is rejected as an invalid
                // site_case whose message names the case.
                default:
                    throw createOperationArgumentInvalidException(
                            request.getSiteCase().toString(),
                            "site_case",
                            String.format("Unknown site case (%s) in request message.", request.getSiteCase())
                    );
            }

            // The count comes straight from the service and is not affected by paging.
            int count = m_databaseService.getTotalDatabaseCount(svcProcessUser, siteId);

            GetTotalDatabaseCountResponse response = GetTotalDatabaseCountResponse.newBuilder()
                    .setTotalCount(count)
                    .build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (OperationArgumentInvalidException e) {
            LOGGER.error("Error in getTotalDatabaseCount - invalid argument", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTotalDatabaseCount", e));
        } catch (UnsupportedOperationException | FeatureNotEnabledException e) {
            LOGGER.error("Error in getTotalDatabaseCount - Feature flag is off ", e);
            OperationNotImplementedException exception = createOperationNotImplementedException("getTotalDatabaseCount", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTotalDatabaseCount", exception));

        } catch (PermissionDeniedException e) {
            LOGGER.error("User does not have permission to getTotalDatabaseCount", e);
            OperationPermissionDeniedException exception = createOperationPermissionDeniedException("getTotalDatabaseCount", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTotalDatabaseCount", exception));
        } catch (Exception e) {
            LOGGER.error("Error getting total database count.", e);
            responseObserver.onError(createInternalErrorWithDescription("getTotalDatabaseCount", "Error in getTotalDatabaseCount", e));
        }
    }

    /**
     * Chooses the query context for table counts with the same 0 rule as getTotalDatabaseCount.
     */
    @Override
    @Instrumented("grpc.databaseService.getTotalTableCount")
    public void getTotalTableCount(GetTotalTableCountRequest request,
            StreamObserver<GetTotalTableCountResponse> responseObserver) {
        final int siteId = request.getSiteId();

        if (siteId != 0) {
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
                getTotalTableCountInternal(request, responseObserver);

                return null;
            });
        } else {
            m_crossSiteQueryHandler.makeCrossSiteQuery("No Site ID found in gRPC request of DatabaseGrpcService", () -> {
                getTotalTableCountInternal(request, responseObserver);

                return null;
            });
        }
    }

    /**
     * Same site-case handling as getTotalDatabaseCountInternal, but asks the service for a table
     * count.
     */
    private void getTotalTableCountInternal(GetTotalTableCountRequest request, StreamObserver<GetTotalTableCountResponse> responseObserver) {
        try {
            final Optional<Integer> siteId;
            final IAuthenticatedUser svcProcessUser;
            switch (request.getSiteCase()) {
                case SITE_ID:
                    siteId = Optional.of(request.getSiteId());
                    svcProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId.get());
                    break;
                case SITE_NOT_SET:
                    siteId = Optional.empty();
                    svcProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser();
                    break;
                default:
                    throw createOperationArgumentInvalidException(
                            request.getSiteCase().toString(),
                            "site_case",
                            String.format("Unknown site case (%s) in request message.", request.getSiteCase())
                    );
            }

            // An empty siteId Optional asks for a count across all sites.
            int count = m_databaseService.getTotalTableCount(svcProcessUser, siteId);

            GetTotalTableCountResponse response = GetTotalTableCountResponse.newBuilder()
                    .setTotalCount(count)
                    .build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (OperationArgumentInvalidException e) {
            LOGGER.error("Error in getTotalTableCount - invalid argument", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTotalTableCount", e));
        } catch (UnsupportedOperationException | FeatureNotEnabledException e) {
            LOGGER.error("Error in getTotalTableCount - Feature flag is off ", e);
            OperationNotImplementedException exception = createOperationNotImplementedException("getTotalTableCount", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTotalTableCount", exception));

        } catch (PermissionDeniedException e) {
            LOGGER.error("User does not have permission to getTotalTableCount", e);
            OperationPermissionDeniedException exception = createOperationPermissionDeniedException("getTotalTableCount", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getTotalTableCount", exception));
        } catch (Exception e) {
            LOGGER.error("Error getting total table count.", e);
            responseObserver.onError(createInternalErrorWithDescription("getTotalTableCount", "Error in getTotalTableCount", e));
        }
    }

    /**
     * Marks the error as the client's fault; the resource id carries the offending value, e.g. a
     * page token or URI, and the attribute names the request field.
     */
    private OperationArgumentInvalidException createOperationArgumentInvalidException(String resourceId, String attributeName, String errorMessage) {
        return new OperationArgumentInvalidException.Builder()
                .withResourceId(resourceId)
                .withErrorSource(ErrorSource.Client)
                .withAttributeName(attributeName)
                .withMessage(errorMessage)
                .build();
    }

    /**
     * Builds an internal error with System as the source, this class as the service name and the
     * caught exception's message and cause. It then returns the status exception that is passed
     * straight to onError.
     */
    private StatusRuntimeException createInternalErrorWithDescription(String method, String description, Exception e) {

        ServiceInternalErrorException error = new ServiceInternalErrorException.Builder()
                .withServiceName(DatabaseGrpcService.class.getName())
                .withOperationName(method)
                .withDescription(description)
                .withMessage(e.getMessage()).withErrorSource(ErrorSource.System)
                .withCause(e)
                .build();
        return m_statusServerFactory.getProtoException(method, error);
    }

    /**
     * Permission failures are tagged with the Configuration error source and keep the original
     * exception as the cause.
     */
    private OperationPermissionDeniedException createOperationPermissionDeniedException(String methodName, Exception e) {
        return new OperationPermissionDeniedException.Builder().withErrorSource(ErrorSource.Configuration).withOperationName(methodName).withServiceName(DatabaseGrpcService.class.getName()).withCause(e).build();
    }

    /**
     * Carries the original exception's message and cause; unlike the other builders here it sets
     * no error source.
     */
    private OperationNotImplementedException createOperationNotImplementedException(String methodName, Exception e) {
        return new OperationNotImplementedException.Builder().withServiceName(DatabaseGrpcService.class.getName()).withOperationName(methodName).withMessage(e.getMessage()).withCause(e).build();
    }

    /**
     * Not-found errors are tagged as the client's fault, with the missing id as the resource id.
     */
    private ResourceNotFoundException createNotFoundException(String methodName, String resourceId) {
        return new ResourceNotFoundException.Builder().withResourceId(resourceId).withErrorSource(ErrorSource.Client).withOperationName(methodName).build();
    }

    /**
     * Turns the service exceptions built above into StatusRuntimeException values for onError;
     * each instance creates its own factory when constructed.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
    private final IAuthorizationService m_authorizationService;
    private final IDatabaseService m_databaseService;
    private final IVizportalQueueService m_vizportalQueueService;
    private final DatabaseGrpcServiceEventsHelper m_databaseGrpcServiceEventsHelper;
    /**
     * Runs work inside one site's context whenever a request yields a site id other than 0.
     */
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    /**
     * Runs work across all sites when the request names no site or names site 0; the event RPCs
     * use neither handler.
     */
    private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
    /**
     * Matches "sites/{digits}" anywhere in a string, so a full content URI such as
     * "sites/5/tables/8" also yields site 5.
     */
    private static final Pattern SITE_URI_PATTERN = Pattern.compile("sites/(\\d+)");
}
