/*
 * Serves workbook content over gRPC: it looks up workbook metadata from a site/workbook URI, pages
 * through workbooks and workbook events, returns workbook documents in chunks, sets descriptions,
 * lists readable views and counts workbooks. Most reads run as a site's service process user
 * inside a single-site query scope, and list and count calls without a site run inside a
 * cross-site scope. The document RPCs share one paged stream manager, built in the constructor,
 * that keeps an open document stream under a token. Between getWorkbookDocument calls, that token
 * lets a client pick up the next chunk. Failures are turned into StatusRuntimeException values by
 * the create* helpers at the end and passed to the observer's onError, not thrown to gRPC.
 */
package com.elverel.domain.workbookcontent;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Lists;
import com.vallalor.cms.stream.IPagedStreamManager;
import com.vallalor.cms.stream.paging.ByteBufferPageCreator;
import com.vallalor.cms.stream.paging.PagedStreamManager;
import com.vallalor.cms.stream.paging.PagedStreamTimeoutManager;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceGrpc;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.FilterClause;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.Cap;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.content.views.IView;
import com.elverel.domain.content.workbooks.IWorkbook;
import com.elverel.domain.content.workbooks.IWorkbookEvent;
import com.elverel.domain.content.workbooks.IWorkbookService;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.observation.IVizportalQueueService;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauRuntimeException;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.SortedSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Each RPC ends by sending one response with onNext followed by onCompleted, or by reporting a
 * status error through onError. getWorkbookDocumentStream is the exception: it may send many
 * responses before completing.
 */
@SharedService
@Component
public class WorkbookContentGrpcService extends WorkbookContentServiceGrpc.WorkbookContentServiceImplBase
{
    /**
     * Read only in the constructor, for the optional page buffer size and stream timeout
     * properties.
     */
    private final IAppConfig m_appConfig;
    private final IAuthenticationService m_authenticationService;
    private final IAuthorizationService m_authorizationService;
    /**
     * Holds workbook document input streams opened by the two document RPCs, keyed by the token
     * string that open returns. Pages are read with hasNextPage and nextPage on that token. close
     * must be called with the same token to release the stream.
     */
    private final IPagedStreamManager<ByteBuffer> m_pagedStreamTimeoutManager;
    private final IWorkbookService m_workbookService;
    private final IVizportalQueueService m_vizportalQueueService;
    private final ProtobufWorkbookConverter m_protobufWorkbookConverter;
    private final ProtobufWorkbookEventConverter m_protobufWorkbookEventConverter;
    private final ISiteService m_siteService;
    /**
     * Shared by all create* helpers to turn a service exception into a StatusRuntimeException
     * tagged with the given method name.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
    private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final IProjectService m_projectService;

    /**
     * As a request token it means start from the first page. As a response token it means there is
     * no further page.
     */
    private static final String NO_PAGE_TOKEN_VALUE = "";
    /**
     * Anchored at both ends. Each group is a run of non-whitespace, so "sites/12/workbooks/345"
     * yields "12" and "345". Because \S also matches '/', the greedy first group can take extra
     * path segments.
     */
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/(\\S+)/workbooks/(\\S+)$");
    /**
     * Used with matches(), so the whole site URI must be "sites/" followed only by digits, e.g.
     * "sites/7". A value such as "sites/7/x" is rejected.
     */
    private static final Pattern SITE_URI_PATTERN = Pattern.compile("sites/(\\d+)");

    private static final Logger LOGGER = LoggerFactory.getLogger(WorkbookContentGrpcService.class);

    /**
     * Used when the pagestreamtimeoutminutes property is absent.
     */
    private static final int DEFAULT_STREAM_TIMEOUT_MINUTES = 10;
    /**
     * Used by listWorkbookEvents when the request page size is 0, the protobuf default for an
     * unset field.
     */
    private static final int DEFAULT_PAGE_SIZE = 200;
    /**
     * Larger page sizes in listWorkbookEvents are rejected as invalid arguments, not clamped.
     */
    private static final int MAX_PAGE_SIZE = 1000;


    /**
     * Numeric site and workbook ids parsed from a workbook URI by workbookUriToUriInfo. Only
     * setWorkbookDescription uses it.
     */
    private class UriInfo
    {
        public int siteId;
        public int workbookId;
    }

    @Autowired
    public WorkbookContentGrpcService(
            IAuthenticationService authenticationService,
            IAuthorizationService authorizationService,
            IAppConfig appConfig,
            IWorkbookService workbookService,
            IVizportalQueueService vizportalQueueService,
            ProtobufWorkbookConverter protobufWorkbookConverter,
            ProtobufWorkbookEventConverter protobufWorkbookEventConverter,
            ISiteService siteService,
            ISingleSiteQueryHandler singleSiteQueryHandler,
            ICrossSiteQueryHandler crossSiteQueryHandler,
            IProjectService projectService)
    {
        m_authenticationService = authenticationService;
        m_authorizationService = authorizationService;
        m_appConfig = appConfig;
        m_workbookService = workbookService;
        m_vizportalQueueService = vizportalQueueService;
        m_protobufWorkbookConverter = protobufWorkbookConverter;
        m_protobufWorkbookEventConverter = protobufWorkbookEventConverter;
        m_siteService = siteService;
        m_crossSiteQueryHandler = crossSiteQueryHandler;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_projectService = projectService;

        // Both properties are optional. A missing buffer size falls back to the PagedStreamManager
        // constructor without a size, and a missing timeout falls back to
        // DEFAULT_STREAM_TIMEOUT_MINUTES.
        Optional<Integer> bufferSize = m_appConfig.getProperty("workbookcontentgrpcservice.pagestreambuffersize", Integer.class);
        Optional<Integer> streamTimeoutMinutes = m_appConfig.getProperty("workbookcontentgrpcservice.pagestreamtimeoutminutes", Integer.class);

        PagedStreamManager<ByteBuffer> pagedStreamManager = bufferSize
                .map(integer -> new PagedStreamManager<>(new ByteBufferPageCreator(), integer))
                .orElseGet(() -> new PagedStreamManager<>(new ByteBufferPageCreator()));
        // The stream manager is wrapped with a timeout duration, so document streams held between
        // chunked calls are bound to that configured number of minutes.
        m_pagedStreamTimeoutManager = new PagedStreamTimeoutManager<>(
                pagedStreamManager,
                Duration.ofMinutes(streamTimeoutMinutes.orElse(DEFAULT_STREAM_TIMEOUT_MINUTES)));
    }

    /**
     * Accepts only numeric ids. A URI with a LUID in the site position fails the parse and yields
     * a site_id invalid-argument error. StatusRuntimeException is unchecked, so callers must catch
     * it explicitly to send it to onError.
     */
    private UriInfo workbookUriToUriInfo(String workbookUri) throws StatusRuntimeException {
        Matcher matcher = URI_PATTERN.matcher(workbookUri);

        // find() behaves like a full match here because the pattern is anchored with ^ and $.
        if (!matcher.find())
        {
            LOGGER.error("Invalid workbook URI: {}", workbookUri);
            throw createInvalidArgumentError(
                    "convertUriToWorkbook", workbookUri, "uri", "workbook uri is not valid");
        }

        int siteId;
        try {
            // parseInt also rejects digit strings that overflow int, e.g.
            // "sites/99999999999/workbooks/1" gives the site_id error.
            siteId = Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException e) {
            LOGGER.error("Site id not parsable");
            throw createInvalidArgumentError(
                    "convertUriToWorkbook", workbookUri, "site_id", "Site id is not parsable");
        }
        int workbookId;
        try {
            workbookId = Integer.parseInt(matcher.group(2));
        } catch (NumberFormatException e) {
            LOGGER.error("Workbook id not parsable");
            throw createInvalidArgumentError(
                    "convertUriToWorkbook", workbookUri, "workbook_id", "Workbook id is not parsable");
        }
        UriInfo info = new UriInfo();
        info.siteId = siteId;
        info.workbookId = workbookId;
        return info;
    }

  /**
   * This method retrieves a workbook based on the specified URI.
   * The URI might include either numeric IDs or LUIDs of the site and workbook.
   * The method can handle both cases and calls either getWorkbookByIdInternal or getWorkbookByLuidInternal accordingly.
   *
   * @param workbookUri The URI of the workbook. It might include either numeric IDs or LUIDs of the site and workbook.
   * @return The workbook that corresponds to the specified URI.
   * @throws Exception If an error occurs during the retrieval of the workbook.
   */
  private IWorkbook getWorkbookForUri(final String workbookUri) throws Exception {

    Matcher matcher = URI_PATTERN.matcher(workbookUri);

    if (!matcher.find()) {
      LOGGER.error("Invalid workbook URI: {}", workbookUri);
      throw createInvalidArgumentError(
          "convertUriToWorkbook", workbookUri, "uri", "workbook uri is not valid");
    }

    String siteIdentifier = matcher.group(1);
    String workbookIdentifier = matcher.group(2);

    // Both parts must be all digits to take the numeric path. A mixed URI such as
    // "sites/12/workbooks/<uuid>" goes to the LUID path, where "12" fails UUID parsing and an
    // invalid-argument error is thrown.
    if (StringUtils.isNumeric(siteIdentifier) && StringUtils.isNumeric(workbookIdentifier)) {
      return getWorkbookByIdInternal(siteIdentifier, workbookIdentifier, workbookUri);
    } else {
      return getWorkbookByLuidInternal(siteIdentifier, workbookIdentifier, workbookUri);
    }
  }

  /**
   * This method retrieves a workbook based on the specified numeric IDs of the site and workbook.
   * It first parses the site and workbook IDs, then retrieves the workbook.
   * If the IDs are not parsable, an invalid argument error is thrown.
   *
   * @param siteIdentifier The numeric ID of the site as a String.
   * @param workbookIdentifier The numeric ID of the workbook as a String.
   * @param workbookUri The original workbook URI.
   * @return The workbook that corresponds to the specified IDs.
   * @throws Exception If an error occurs during the retrieval of the workbook.
   */
  private IWorkbook getWorkbookByIdInternal(String siteIdentifier, String workbookIdentifier,
      String workbookUri) throws Exception {

    int siteId;
    // isNumeric has already passed, but an all-digit value larger than Integer.MAX_VALUE still
    // throws here. That is why the numeric path keeps its own parse errors.
    try {
      siteId = Integer.parseInt(siteIdentifier);
    } catch (NumberFormatException e) {
      LOGGER.error("Site id not parsable");
      throw createInvalidArgumentError(
          "getWorkbookByIdInternal", workbookUri, "site_id", "Site id is not parsable");
    }

    int workbookId;
    try {
      workbookId = Integer.parseInt(workbookIdentifier);
    } catch (NumberFormatException e) {
      LOGGER.error("Workbook id not parsable");
      throw createInvalidArgumentError(
          "getWorkbookByIdInternal", workbookUri, "workbook_id", "Workbook id is not parsable");
    }

    // The lookup runs as the site's service process user, not as the caller. The single-site
    // handler scopes the query to siteId. A null result is passed back to the caller, and
    // getWorkbook maps it to NOT_FOUND.
    IAuthenticatedUser siteProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);

    return m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
        siteId,
        () -> m_workbookService.getWorkbook(siteProcessUser, workbookId)
    );
  }

  /**
   * This method retrieves a workbook based on the specified LUIDs of the site and workbook.
   * It first validates the LUIDs, then retrieves the site and workbook.
   * If the LUIDs are not parsable, an invalid argument error is thrown.
   *
   * @param siteLuid The LUID of the site as a String.
   * @param workbookLuid The LUID of the workbook as a String.
   * @param uri The original workbook URI.
   * @return The workbook that corresponds to the specified LUIDs.
   * @throws Exception If an error occurs during the retrieval of the workbook.
   */
  private IWorkbook getWorkbookByLuidInternal(String siteLuid, String workbookLuid, String uri)
      throws Exception {

    try {
      // UUID.fromString is used only to validate the format. Its result is discarded, and the
      // original string is what gets passed on.
      UUID.fromString(siteLuid);
    } catch (IllegalArgumentException iae) {
      throw createInvalidArgumentError(
          "getWorkbookByLuidInternal", "workbook_uri", uri, "site_luid cannot parse");
    }

    try {
      UUID.fromString(workbookLuid);
    } catch (IllegalArgumentException iae) {
      throw createInvalidArgumentError(
          "getWorkbookByLuidInternal", "workbook_uri", uri, "workbook_luid cannot parse");
    }

    // The site LUID is resolved to its numeric id because the process user lookup and the
    // single-site query scope both need an int site id.
    int siteId = m_siteService.getSiteByLuid(siteLuid).getId();
    IAuthenticatedUser siteProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);

    return m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId, () ->
        m_workbookService.getWorkbookByLuid(siteProcessUser, workbookLuid)
    );
  }

    /**
     * Resolves the workbook from the URI, then loads its views and parent project in the
     * workbook's own site and sends one converted Workbook message. The catch blocks are ordered
     * from specific to general. Permission and not-found exceptions map to their own statuses.
     * StatusRuntimeException from URI validation is forwarded as is. Anything else becomes
     * INTERNAL.
     */
    @Override
    @Instrumented("grpc.workbookContentService.getWorkbook")
    public void getWorkbook(
            WorkbookContentServiceOuterClass.GetWorkbookRequest request,
            StreamObserver<WorkbookContentServiceOuterClass.Workbook> responseObserver)
    {
      try
      {
        String workbookUri = request.getUri();
        IWorkbook workbook = getWorkbookForUri(workbookUri);

        // getWorkbookForUri can return whatever the workbook service returns, so a null result is
        // reported as NOT_FOUND here and not as an internal error.
        if (null == workbook) {
          LOGGER.warn("Could find workbook with URI: {}", workbookUri);
          responseObserver.onError(createNotFoundError("getWorkbook", workbookUri));
          return;
        }
        // The process user is resolved for workbook.getSiteId(). After the URI lookup, the views
        // and project are fetched under the site recorded on the workbook itself.
        IAuthenticatedUser siteProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(workbook.getSiteId());
        m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteProcessUser.getSiteId(),
                () -> getWorkbookSingleSite(siteProcessUser, workbook, responseObserver));
      }
      catch (PermissionDeniedException e)
      {
        LOGGER.error("User do not have permission for workbook :" + request.getUri());
        responseObserver.onError(createOperationPermissionDeniedException("getWorkbook", e));
      }
      catch (NotFoundException e)
      {
        LOGGER.error("Workbook with id " + request.getUri() + " not found");
        responseObserver.onError(createNotFoundError("getWorkbook", request.getUri()));
      }
      catch (StatusRuntimeException e)
      {
        // Invalid-argument errors thrown during URI parsing already carry a gRPC status.
        // Forwarding them unchanged stops the generic catch below from turning them into INTERNAL.
        LOGGER.warn("Error trying to find workbook", e);
        responseObserver.onError(e);
      }
      catch (Exception e)
      {
        LOGGER.warn("Error trying to find workbook", e);
        responseObserver.onError(createInternalError("getWorkbook", request.getUri(), e.getMessage()));
      }
    }

    /**
     * Runs inside the caller's single-site scope. A workbook with no parent project is converted
     * with a null project id. The observer is completed here, so getWorkbook sends nothing more
     * after this returns.
     */
    private void getWorkbookSingleSite(IAuthenticatedUser siteProcessUser, IWorkbook workbook,
                                       StreamObserver<WorkbookContentServiceOuterClass.Workbook> responseObserver)
      throws Exception {
        SortedSet<IView> viewSheets =
                m_workbookService.getViewsForWorkbook(siteProcessUser, workbook.getId());
        IProject project = m_projectService.getParentProjectForContentItem(siteProcessUser, workbook);

        responseObserver.onNext(m_protobufWorkbookConverter
                .fromIWorkbook(workbook, viewSheets, project == null ? null : project.getId()));
        responseObserver.onCompleted();
    }

    /**
     * Runs the listing inside the cross-site query handler. The lambda returns null only because
     * the handler takes a value-returning callback. Any exception escaping the listing, including
     * an invalid-argument StatusRuntimeException thrown for a bad site URI, is reported here as
     * INTERNAL with a description.
     */
    @Override
    @Instrumented("grpc.workbookContentService.listWorkbooks")
    public void listWorkbooks(
            WorkbookContentServiceOuterClass.ListWorkbooksRequest request,
            StreamObserver<WorkbookContentServiceOuterClass.ListWorkbooksResponse> responseObserver)
    {
      try {
          m_crossSiteQueryHandler.makeCrossSiteQueryThrowsException(
                  "[PRLS TODO] Remove once gRPC calls are covered",
                  () -> {
                      listWorkbooksCrossSite(request, responseObserver);
                      return null;
                  });
      } catch (Exception e) {
          LOGGER.error("Error trying to listWorkbooks", e);
          responseObserver
                  .onError(createInternalErrorWithDescription("listWorkbooks", "Error trying to listWorkbooks", e));
      }
    }

    /**
     * The page token is an int whose meaning depends on the site case. For a single site (siteId >
     * 0), the next token is the last returned workbook id plus one; a full page of 200 ending at
     * id 950 gives "951". Otherwise it is an offset; token 400 with page size 200 gives "600".
     */
    private void listWorkbooksCrossSite(
            WorkbookContentServiceOuterClass.ListWorkbooksRequest request,
            StreamObserver<WorkbookContentServiceOuterClass.ListWorkbooksResponse> responseObserver)
    {
        int pageSize = request.getPageSize();
        String pageTokenString = request.getPageToken();
        int pageToken;

        // An absent token in proto3 arrives as the empty string, so it is treated as the start
        // position 0.
        if (NO_PAGE_TOKEN_VALUE.equals(pageTokenString))
        {
            pageToken = 0;
        }
        else
        {
            try
            {
                pageToken = Integer.parseInt(pageTokenString);
            }
            catch (NumberFormatException e)
            {
                LOGGER.warn("Invalid token passed to listWorkbooks: {}", pageTokenString);
                // Rejected before any query runs. The method returns right after onError so no
                // response is sent as well.
                responseObserver.onError(createInvalidArgumentError(
                        "listWorkbooks", pageTokenString, "page_token", "page_token is not parsable"));
                return;
            }
        }

        List<IWorkbook> rawWorkbooks;
        WorkbookContentServiceOuterClass.ListWorkbooksRequest.SiteCase siteIdCase = request.getSiteCase();
        // Not bound to a site. The site-specific branches pass siteId to the workbook service
        // explicitly.
        IAuthenticatedUser processUser = m_authorizationService.getAuthenticatedServiceProcessUser();
        // Only the cross-site branch uses this. The per-site calls take pageToken and pageSize
        // directly.
        PagingParams pageParams = new PagingParams(pageToken, pageSize);
        // Stays -1 when no site is given, which selects offset-style tokens below. A request site
        // id of 0 or less also takes the offset branch.
        int siteId = -1;

        try
        {
            switch (siteIdCase)
            {
                case SITE_URI:
                    Matcher matcher = SITE_URI_PATTERN.matcher(request.getSiteUri());
                    if (!matcher.matches()) {
                        // Thrown, not sent to onError. It is not a PermissionDeniedException, so
                        // it leaves this method and reaches the catch in listWorkbooks.
                        throw createInvalidArgumentError("listWorkbooks", request.getSiteUri(), "siteUri", "Invalid site uri format");
                    }

                    try {
                        siteId = Integer.parseInt(matcher.group(1));
                    } catch (NumberFormatException e) {
                        throw createInvalidArgumentError(
                            "listWorkbooks", request.getSiteUri(), "site_id", "Site id is not parsable");
                    }

                    rawWorkbooks = m_workbookService.getWorkbooks(processUser, siteId, pageToken, pageSize);
                    break;
                case SITE_ID:
                    siteId = request.getSiteId();
                    rawWorkbooks = m_workbookService.getWorkbooks(processUser, siteId, pageToken, pageSize);
                    break;
                // Reached when neither site_uri nor site_id is set in the request's site oneof.
                default:
                    // No site ID is set, assuming across sites operation
                    rawWorkbooks = m_workbookService.getWorkbooksAcrossSites(processUser, pageParams);
                    break;
            }
        }
        catch (PermissionDeniedException e)
        {
            LOGGER.error("User does not have permission to get workbook", e);
            responseObserver.onError(createOperationPermissionDeniedException("listWorkbooks", e));
            return;
        }

        String nextPageTokenValue = NO_PAGE_TOKEN_VALUE;
        // A next token is issued only for a full page. A short page returns the empty token, which
        // tells the client it has reached the end. A page size of 0 or less never produces a next
        // token. When the total is an exact multiple of the page size, the client gets one final
        // empty page.
        if (pageSize > 0 && rawWorkbooks.size() == pageSize)
        {
          if (siteId > 0) {
            int nextPageToken = rawWorkbooks.get(rawWorkbooks.size() - 1).getId() + 1;
            nextPageTokenValue = String.valueOf(nextPageToken);
          } else {
            nextPageTokenValue = String.valueOf(pageToken + pageSize);
          }
        }

        List<WorkbookContentServiceOuterClass.Workbook> workbooks;
        // Makes two extra service calls per workbook, for views and parent project, all as the
        // unscoped process user, before conversion.
        workbooks = rawWorkbooks.stream().map(
                workbook -> {
                  SortedSet<IView> viewSheets =
                      m_workbookService.getViewsForWorkbook(processUser,
                          workbook.getId());
                  IProject project = m_projectService.getParentProjectForContentItem(processUser, workbook);
                    return m_protobufWorkbookConverter
                        .fromIWorkbook(workbook, viewSheets, project == null ? null : project.getId());
                }).collect(Collectors.toList());

        WorkbookContentServiceOuterClass.ListWorkbooksResponse response =
                WorkbookContentServiceOuterClass.ListWorkbooksResponse.newBuilder()
                        .addAllWorkbooks(workbooks)
                        .setNextPageToken(nextPageTokenValue)
                        .build();

        // Every workbook in the page goes into a single response message, not one message per
        // workbook.
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Reads workbook events from the queue service, a page at a time. Page size 0 defaults to 200;
     * above 1000 or below 0 is INVALID_ARGUMENT. The token is a page number, not an offset; token
     * "3" with page size 200 reads from offset 600. Any exception after validation is reported as
     * INTERNAL.
     */
    @Override
    @Instrumented("grpc.workbookContentService.listWorkbookEvents")
    public void listWorkbookEvents(WorkbookContentServiceOuterClass.ListWorkbookEventsRequest request,
                                   StreamObserver<WorkbookContentServiceOuterClass.ListWorkbookEventsResponse> responseObserver)
    {
        try
        {
            int pageSize = (request.getPageSize() == 0 ? DEFAULT_PAGE_SIZE : request.getPageSize());
            if (pageSize > MAX_PAGE_SIZE || pageSize < 0)
            {
                responseObserver.onError(createInvalidArgumentError("listWorkbookEvents", "", "page_size", "page_size not parsable"));
                return;
            }

            String pageToken = request.getPageToken();
            int pageNumber;
            try
            {
                pageNumber = StringUtils.isEmpty(pageToken) ? 0 : Integer.parseInt(pageToken);
            }
            catch (NumberFormatException e)
            {
                // The -1 sentinel folds a parse failure into the negative-page check below, so
                // "abc" and "-2" both get the same invalid page_token error.
                pageNumber = -1;
            }

            if (pageNumber < 0)
            {
                LOGGER.warn("Invalid token passed to listWorkbookEvents: " + pageToken);
                responseObserver.onError(createInvalidArgumentError("listWorkbookEvents", "", "page_token", "page_token not parsable"));
                return;
            }

            WorkbookContentServiceOuterClass.WorkbookEventFilter filter = request.getFilter();

            List<FilterClause> filterClauses = new ArrayList<>();
            // The oneof allows at most one of the two filters. When neither is set, the switch
            // adds no clause and all events are eligible.
            switch (filter.getCreateTimeOrEventIdFilterCase())
            {
                case CREATETIMEFILTER:
                    // Only whole seconds are used; the timestamp's nanos are dropped. The
                    // resulting Instant string is an ISO-8601 UTC value compared with eventTime as
                    // greater-than-or-equal.
                    FilterClause createdAfterClause = new FilterClause(
                            "eventTime",
                            FilterClause.Operator.GREATER_THAN_OR_EQUALS,
                            new Date(filter.getCreateTimeFilter().getSeconds() * 1000L).toInstant().toString());
                    filterClauses.add(createdAfterClause);
                    break;

                case EVENTIDFILTER:
                    // Strictly greater than, so a client can pass the last event id it has seen
                    // and receive only later events.
                    FilterClause minimumIdClause = new FilterClause(
                            "id",
                            FilterClause.Operator.GREATER_THAN,
                            Long.toString(filter.getEventIdFilter()));
                    filterClauses.add(minimumIdClause);
                    break;
            }
            FilterParams filterParams = new FilterParams(filterClauses);

            // This sort order has to be the same for pagination to work correctly.
            boolean ascendingOrder = !request.getOrder().getDescendingOrder();
            // The request's descending flag defaults to false, so ids sort ascending unless the
            // client asks otherwise.
            SortOrderClause idOrderClause = new SortOrderClause("id", ascendingOrder);
            List<SortOrderClause> sortOrderClauses = Lists.newArrayList(idOrderClause);

            // Converts page number to a row offset, e.g. page 2 with page size 50 starts at 100.
            PagingParams pagingParams = new PagingParams(pageNumber * pageSize, pageSize);

            List<IWorkbookEvent> workbookEvents = m_vizportalQueueService.receiveMessages(IWorkbookEvent.class,
                    filterParams,
                    sortOrderClauses,
                    pagingParams);

            Iterable<WorkbookContentServiceOuterClass.WorkbookEvent> eventIterator =
                    workbookEvents.stream().map(m_protobufWorkbookEventConverter::fromIWorkbookEvent).collect(Collectors.toList());

            String nextPageToken = NO_PAGE_TOKEN_VALUE;
            // Same rule as listWorkbooks: only a full page gets a next token, e.g. 200 events on
            // page 0 yield "1". pageSize is at least 1 here, since 0 was replaced by the default.
            if (workbookEvents.size() == pageSize)
            {
                nextPageToken = String.valueOf(pageNumber + 1);
            }

            WorkbookContentServiceOuterClass.ListWorkbookEventsResponse response =
                    WorkbookContentServiceOuterClass.ListWorkbookEventsResponse.newBuilder()
                            .addAllWorkbookEvents(eventIterator)
                            .setNextPageToken(nextPageToken)
                            .build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
        catch (Exception e)
        {
            LOGGER.error("Error trying to listWorkbookEvents", e);
            responseObserver.onError(createInternalErrorWithDescription("listWorkbookEvents",
                    "Error trying to listWorkbookEvents", e));
        }
    }

    /**
     * Returns one chunk per call. An empty token opens the document stream and returns its first
     * page. A non-empty token reads the next page of a stream opened by an earlier call. Responses
     * carry the token until the stream is exhausted. gzip compression is requested when the
     * observer supports it. Lookup failures other than permission denial are reported as
     * NOT_FOUND.
     */
    @Override
    @Instrumented("grpc.workbookContentService.getWorkbookDocument")
    public void getWorkbookDocument(
            WorkbookContentServiceOuterClass.GetWorkbookDocumentRequest request,
            StreamObserver<WorkbookContentServiceOuterClass.GetWorkbookDocumentResponse> responseObserver)
    {
        if (responseObserver instanceof ServerCallStreamObserver) {
            ((ServerCallStreamObserver<WorkbookContentServiceOuterClass.GetWorkbookDocumentResponse>) responseObserver)
                    .setCompression("gzip");
        }

        String workbookUri = request.getUri();

        IWorkbook workbook;
        try
        {
          // Any failure here except permission denial, including an invalid URI, is reported to
          // the client as NOT_FOUND.
          workbook = getWorkbookForUri(workbookUri);
        }
        catch (PermissionDeniedException e)
        {
          LOGGER.error("User do not have permission for workbook :" + workbookUri);
          responseObserver.onError(createOperationPermissionDeniedException("getWorkbookDocument", e));
          return;
        }
        catch (Exception e)
        {
          LOGGER.error("Error trying to find workbook", e);
          responseObserver.onError(createNotFoundError("getWorkbookDocument", workbookUri));
          return;
        }

        int siteId = workbook.getSiteId();
        IAuthenticatedUser siteProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
        String token = request.getToken();
        // Stays null if no page could be read, which leads to the NOT_FOUND response at the end of
        // the method.
        com.google.protobuf.ByteString byteString = null;
        // Set only on the call that opens the stream. Calls that continue with a token report
        // false.
        boolean isFromArchive = false;

        try
        {
            if (StringUtils.isEmpty(token))
            {
                String repositoryUrl = workbook.getRepositoryUrl();
                Pair<InputStream, Boolean> document = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                        siteId,
                        () -> m_workbookService.getWorkbookDocumentStream(siteProcessUser, repositoryUrl)
                );

                // A null pair and a null stream are both treated as a missing document file,
                // reported with the repository URL.
                InputStream workbookStream = document != null ? document.getLeft() : null;
                if (workbookStream == null)
                {
                    responseObserver.onError(createNotFoundError("getWorkbookDocument getWorkbookFile", repositoryUrl));
                    return;
                }

                // From here on, the stream lives in the shared manager under this token, not in a
                // local variable. Each exit path below must either close it or return the token to
                // the client.
                token = m_pagedStreamTimeoutManager.open(workbookStream, false);

                isFromArchive = document.getRight();
            }

            // A null answer is treated as no next page.
            Boolean hasNextPage = m_pagedStreamTimeoutManager.hasNextPage(token);

            if (hasNextPage != null && hasNextPage)
            {
                ByteBuffer byteBuffer = m_pagedStreamTimeoutManager.nextPage(token);
                if (byteBuffer != null) {
                    byteString = com.google.protobuf.ByteString.copyFrom(byteBuffer);
                }
            }
        }
        catch (Exception e)
        {
            LOGGER.error("Exception retrieving workbook document", e);
            responseObserver.onError(createInternalError("getWorkbookDocument", workbookUri, e.getMessage()));
            // On failure, the stream behind the token is closed so it is not left in the manager.
            // IOException from close is only logged, because onError has already been sent.
            try {
                m_pagedStreamTimeoutManager.close(token);
            } catch (IOException e1) {
                LOGGER.info("Exception, closing stream: " + e1);
            }
            return;
        }

        WorkbookContentServiceOuterClass.GetWorkbookDocumentResponse.Builder responseBuilder =
                WorkbookContentServiceOuterClass.GetWorkbookDocumentResponse.newBuilder();

        // Checked again after reading, so the last chunk closes the stream at once. For a document
        // of three pages: call 1 opens the stream and returns page 1 with the token, call 2
        // returns page 2 with the token, and call 3 returns page 3 with no token and closes.
        if (!m_pagedStreamTimeoutManager.hasNextPage(token))
        {
            try {
                m_pagedStreamTimeoutManager.close(token);
            } catch (IOException e) {
                LOGGER.info("Exception, closing stream: " + e);
            }
        }
        else
        {
          // When content is downloaded in chunks the token must be passed along to receive the next chunk.
          // When there is no token in the response, that signals to the caller that the entire object was downloaded.
          responseBuilder.setNextToken(token);
        }
        responseBuilder.setIsFromArchive(isFromArchive);

        // Reached, for example, when a supplied token has no next page. The stream was already
        // closed above, so only the error is sent.
        if (byteString == null)
        {
            responseObserver.onError(createNotFoundError("getWorkbookDocument getWorkbookFile", workbook.getRepositoryUrl()));
            return;
        }

        responseBuilder.setData(byteString);

        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }

    /**
     * Sends the whole document on one server stream, one response per page. The observer is cast
     * to ServerCallStreamObserver without a check, so this method depends on gRPC's server
     * observer type. Inbound auto flow control is turned off, and readiness is polled before each
     * send.
     */
    @Override
    @Instrumented("grpc.workbookContentService.getWorkbookDocumentStream")
    public void getWorkbookDocumentStream(
            WorkbookContentServiceOuterClass.GetWorkbookDocumentStreamRequest request,
            StreamObserver<WorkbookContentServiceOuterClass.GetWorkbookDocumentStreamResponse> responseObserver)
    {

        ServerCallStreamObserver<WorkbookContentServiceOuterClass.GetWorkbookDocumentStreamResponse> serverCallStreamObserver
                = ((ServerCallStreamObserver<WorkbookContentServiceOuterClass.GetWorkbookDocumentStreamResponse>) responseObserver);

        serverCallStreamObserver.disableAutoInboundFlowControl();

        String workbookUri = request.getUri();

        IWorkbook workbook;
        try
        {
          workbook = getWorkbookForUri(workbookUri);
        }
        catch (PermissionDeniedException e)
        {
          LOGGER.error("User do not have permission for workbook :" + workbookUri);
          responseObserver.onError(createOperationPermissionDeniedException("getWorkbookDocumentStream", e));
          return;
        }
        catch (Exception e)
        {
          // As in getWorkbookDocument, any lookup failure other than permission denial becomes
          // NOT_FOUND.
          LOGGER.warn("Error trying to find workbook", e);
          responseObserver.onError(createNotFoundError("getWorkbookDocumentStream", workbookUri));
          return;
        }

        int siteId = workbook.getSiteId();
        IAuthenticatedUser siteProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);

        // Starts empty so the finally block has a token to close even when opening the stream
        // never happened.
        String token = "";
        try
        {
            String repositoryUrl = workbook.getRepositoryUrl();
            Pair<InputStream, Boolean> document = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                    siteId,
                    () -> m_workbookService.getWorkbookDocumentStream(siteProcessUser, repositoryUrl)
            );

            InputStream workbookStream = document.getLeft();
            if (workbookStream == null)
            {
                responseObserver.onError(createNotFoundError("getWorkbookDocumentStream getWorkbookFile", repositoryUrl));
                return;
            }

            token = m_pagedStreamTimeoutManager.open(workbookStream, false);

            // The archive flag from the document pair is copied into every page response, unlike
            // the chunked RPC, which reports it only on the first call.
            boolean isFromArchive = document.getRight();

            // The loop ends when pages run out or the client cancels. When isReady is false, it
            // re-checks immediately without waiting, and no page is consumed until the transport
            // can accept a message.
            while (m_pagedStreamTimeoutManager.hasNextPage(token) && !serverCallStreamObserver.isCancelled())
            {
                if (serverCallStreamObserver.isReady())
                {
                    ByteBuffer byteBuffer = m_pagedStreamTimeoutManager.nextPage(token);
                    com.google.protobuf.ByteString byteString = com.google.protobuf.ByteString.copyFrom(byteBuffer);

                    WorkbookContentServiceOuterClass.GetWorkbookDocumentStreamResponse response =
                            WorkbookContentServiceOuterClass.GetWorkbookDocumentStreamResponse.newBuilder()
                                    .setData(byteString)
                                    .setIsFromArchive(isFromArchive)
                                    .build();

                    responseObserver.onNext(response);
                }
            }

            // Also reached when the loop ended because the call was cancelled.
            responseObserver.onCompleted();
        }
        catch (Exception e)
        {
            LOGGER.error("Exception retrieving workbook document", e);
            responseObserver.onError(createInternalError("getWorkbookDocumentStream", workbookUri, e.getMessage()));
        }
        finally
        {
            try {
                // Runs on success, on error and on early return after open, so the token's stream
                // is released from the manager in each case.
                m_pagedStreamTimeoutManager.close(token);
            } catch (IOException e) {
                LOGGER.info("Exception, closing stream: " + e);
            }
        }
    }

    /**
     * Changes a workbook's description as the session user, not a service process user. The URI
     * must use numeric ids. Only the workbook id from it is passed on; the query scope is the
     * session user's own site.
     */
    @Override
    @Instrumented("grpc.workbookContentService.setWorkbookDescription")
    public void setWorkbookDescription(
            WorkbookContentServiceOuterClass.SetWorkbookDescriptionRequest request,
            StreamObserver<WorkbookContentServiceOuterClass.SetWorkbookDescriptionResponse> responseObserver)
    {
        String workbookUri = request.getWorkbookUri();
        UriInfo workbookInfo;
        try {
            workbookInfo = workbookUriToUriInfo(workbookUri);
        }
        catch (StatusRuntimeException e) {
            responseObserver.onError(e);
            return;
        }

        // The actor is read from the gRPC request context. Its session id is resolved to a user,
        // and a session with no user becomes INVALID_ARGUMENT on session_id.
        IActor actor = ActorV1Context.get(request);
        IAuthenticatedUser user;
        try {
            user = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
        } catch (MissingDataException mde) {
            LOGGER.error("Could not find authenticated user associated with sessionId", mde);
            StatusRuntimeException exception = createInvalidArgumentError(
                "setWorkbookDescription",
                actor.getSessionId(),
                "session_id",
                mde.getMessage());
            responseObserver.onError(exception);
            return;
        }

        try {
            // The service call's exceptions are mapped by type: invalid parameter to
            // INVALID_ARGUMENT, not found to NOT_FOUND, permission denied to PERMISSION_DENIED,
            // and anything else to INTERNAL.
            m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                    user.getSiteId(),
                    () -> {
                        m_workbookService.setWorkbookDescription(
                            user,
                            workbookInfo.workbookId,
                            request.getDescription());
                        // Returns null only because the single-site handler takes a
                        // value-returning callback.
                        return null;
                    }
            );
            responseObserver.onNext(WorkbookContentServiceOuterClass
                    .SetWorkbookDescriptionResponse.getDefaultInstance());
            responseObserver.onCompleted();
        } catch (InvalidParameterException e) {
            LOGGER.error("Exception setting workbook description", e);
            responseObserver.onError(createInvalidArgumentError(
                "setWorkbookDescription", request.getWorkbookUri(), "workbookId", e.getMessage()));
        } catch (NotFoundException e) {
            LOGGER.error("Workbook not found for uri " + request.getWorkbookUri(), e);
            responseObserver.onError(createNotFoundError("setWorkbookDescription", request.getWorkbookUri()));
        } catch (PermissionDeniedException e) {
            LOGGER.error("User does not have permission to set description for workbook "
                    + request.getWorkbookUri());
            responseObserver.onError(createOperationPermissionDeniedException("setWorkbookDescription", e));
        } catch (Exception e) {
            LOGGER.error("Exception setting workbook description", e);
            responseObserver.onError(createInternalError("setWorkbookDescription", workbookUri, e.getMessage()));
        }
    }

    /**
     * Resolves the caller's session, keeps only the requested view ids the caller may read, and
     * returns them as sheets of the caller's site in one response. Any failure other than a
     * missing session is reported as INTERNAL.
     */
    @Override
    @Instrumented("grpc.workbookContentService.listViews")
    public void listViews(WorkbookContentServiceOuterClass.ListViewsRequest request,
                          StreamObserver<WorkbookContentServiceOuterClass.ListViewsResponse> responseObserver) {
        try {
            IActor actor = ActorV1Context.get(request);
            IAuthenticatedUser sessionUser;
            try {
                sessionUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
            } catch (MissingDataException mde) {
                LOGGER.error("Could not find authenticated user associated with sessionId",
                        mde);
                StatusRuntimeException exception =
                        createInvalidArgumentError("listViews", String.valueOf(actor.getSessionId()),
                                "session_id", mde.getMessage());
                responseObserver.onError(exception);
                return;
            }
            // Runs in the session user's site scope. Views from other sites are not looked up,
            // because the service user used inside is also bound to that site.
            List<IView> views = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                    sessionUser.getSiteId(),
                    () -> getViewsFromIds(sessionUser, request.getVizportalIdList())
            );

            int siteId = sessionUser.getSiteId();
            List<WorkbookContentServiceOuterClass.Sheet> sheets = new ArrayList<>();
            for (IView view : views) {
                // Every sheet is tagged with the session user's site id, since all views were
                // fetched within that site.
                sheets.add(m_protobufWorkbookConverter.fromIView(view, siteId));
            }

            WorkbookContentServiceOuterClass.ListViewsResponse response =
                    WorkbookContentServiceOuterClass.ListViewsResponse.newBuilder()
                            .addAllSheets(sheets)
                            .build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();

        } catch (Exception e) {
            LOGGER.error("Error getting listViews", e);
            responseObserver.onError(createInternalErrorWithDescription("listViews", "Error getting listViews", e));
        }
    }

    /**
     * Reads permitted views as the site's service process user, after narrowing the ids to those
     * the session user can read. It then requests pages with an id IN filter and no page size,
     * each starting at the running item count. If the first page returns 100 items with moreItems
     * true, the next request starts at offset 100. The loop stops once a page reports no more
     * items.
     */
    @VisibleForTesting
    List<IView> getViewsFromIds(IAuthenticatedUser sessionUser, List<String> vizportalIdList) {

        IAuthenticatedUser serviceUser = m_authorizationService.getAuthenticatedServiceProcessUser(
                sessionUser.getSiteId());

        // only keep views that the user has read permission for
        List<String> permissionedVizportalId = filterByReadPermission(serviceUser, sessionUser.getUserId(), vizportalIdList);
        FilterClause filterClause = new FilterClause("id", FilterClause.Operator.IN, permissionedVizportalId);
        FilterParams filterParams = new FilterParams(true, Collections.singletonList(filterClause));


        // fetch page after page until no more items are reported
        int count = 0;
        List<IView> result = new ArrayList<>();
        for (boolean done = false; !done;) {
            // Captures the current offset in a separate local before building the paging params
            // for this iteration.
            int finalCount = count;
            PageOfItems<IView> viewsPage = m_workbookService.getViewsForUserSite(serviceUser, filterParams,
                            Collections.emptyList(), new PagingParams(finalCount, null));
            count += viewsPage.itemsInPage.size();
            result.addAll(viewsPage.itemsInPage);
            done = !viewsPage.moreItems;
        }

        return result;
    }

    /**
     * Asks the authorization service which of the given view ids the user holds the read
     * capability on, and returns them as strings. Any failure yields an empty list, so a single
     * non-numeric id in the input drops every id. The output order follows the returned set, not
     * the input.
     */
    private List<String> filterByReadPermission(IAuthenticatedUser serviceUser, int userId, List<String> viewIds) {
        // Only return views that the user has the read permission for
        try {
            final Set<Integer> allowedViewIds = m_authorizationService.filterResourceIdsByCapsForUser(
                    serviceUser,
                    userId,
                    AuthorizableType.VIEW,
                    viewIds.stream().map(Integer::parseInt).collect(Collectors.toList()),
                    Lists.newArrayList(Cap.read)
            );
            return allowedViewIds.stream().map(Object::toString).collect(Collectors.toList());
        } catch (Exception ex) {
            LOGGER.error("Error: unable to validate permissions on recommendations for view Ids:" + viewIds, ex);
            return Lists.newArrayList();
        }
    }

    /**
     * Counts workbooks in one site when site_id is set, or across all sites when no site is set,
     * and returns the count in one response. Any other site case throws a runtime exception with
     * an UNKNOWN status code, which the generic catch reports as INTERNAL.
     */
    @Override
    @Instrumented("grpc.workbookContentService.getTotalWorkbookCount")
    public void getTotalWorkbookCount(
            final WorkbookContentServiceOuterClass.TotalWorkbookCountRequest request,
            final StreamObserver<WorkbookContentServiceOuterClass.TotalWorkbookCountResponse> responseObserver) {
        try {
            int count;

            switch (request.getSiteCase()) {
            case SITE_ID:
            {
                IAuthenticatedUser svcProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(request.getSiteId());
                // The single-site scope uses the process user's site id, which comes from the same
                // request site id passed to the count call.
                count = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                        svcProcessUser.getSiteId(),
                        () -> m_workbookService.getWorkbooksCount(svcProcessUser, request.getSiteId())
                );
                break;
            }
            case SITE_NOT_SET:
            {
                IAuthenticatedUser svcProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser();
                // The cross-site handler's result is unboxed into the int count.
                count = m_crossSiteQueryHandler.makeCrossSiteQueryThrowsException(
                        "[PRLS TODO] Remove once gRPC is covered",
                        () -> m_workbookService.getAllWorkbooksCount(svcProcessUser)
                );
                break;
            }
            default:
                throw new TableauRuntimeException(
                        String.format("Unknown site case (%s) in request message.", request.getSiteCase()),
                        new ServerStatusInfo(
                                new TableauErrorCode(2070515330),
                                TableauErrorSource.NeedsClassification,
                                TableauStatusCode.UNKNOWN));
            }

            WorkbookContentServiceOuterClass.TotalWorkbookCountResponse response =
                    WorkbookContentServiceOuterClass.TotalWorkbookCountResponse.newBuilder()
                            .setTotalCount(count)
                            .build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (PermissionDeniedException e) {
            LOGGER.error("User does not have permission to getTotalWorkbookCount");
            responseObserver.onError(createOperationPermissionDeniedException("getTotalWorkbookCount", e));
        } catch (Exception exp) {
            LOGGER.error("Error getting total workbook count.", exp);
            responseObserver.onError(createInternalErrorWithDescription("getTotalWorkbookCount",
                "Error getting total workbook count.", exp));
        }
    }

    /**
     * Puts the URI and the exception message into the description text. No cause is attached, so
     * only the message reaches the client status.
     */
    private StatusRuntimeException createInternalError(String method, String uri, String message)
    {
        ServiceInternalErrorException error = new ServiceInternalErrorException.Builder()
                .withDescription("Service encountered an internal error with URI " + uri + ". Message: " + message)
                .withErrorSource(ErrorSource.System)
                .withServiceName(WorkbookContentGrpcService.class.getName())
                .withOperationName(method)
                .build();
        return m_statusServerFactory.getProtoException(method, error);
    }

    /**
     * Unlike createInternalError, this keeps the message in its own field and attaches the
     * exception as the cause.
     */
    private StatusRuntimeException createInternalErrorWithDescription(String method, String description, Exception e) {
        ServiceInternalErrorException error = new ServiceInternalErrorException.Builder()
                .withServiceName(WorkbookContentGrpcService.class.getName())
                .withOperationName(method)
                .withDescription(description)
                .withMessage(e.getMessage())
                .withErrorSource(ErrorSource.System)
                .withCause(e)
                .build();
        return m_statusServerFactory.getProtoException(method, error);
    }

    /**
     * Attributed to the client, with the URI or repository URL as the resource id.
     */
    private StatusRuntimeException createNotFoundError(String method, String resourceId)
    {
        ResourceNotFoundException error = new ResourceNotFoundException.Builder()
                .withResourceId(resourceId)
                .withErrorSource(ErrorSource.Client)
                .build();
        return m_statusServerFactory.getProtoException(method, error);
    }

    /**
     * Attributed to the client. attributeName names the request field that failed, such as uri,
     * site_id or page_token.
     */
    private StatusRuntimeException createInvalidArgumentError(
            String method, String resourceId, String attributeName, String message)
    {
        OperationArgumentInvalidException error = new OperationArgumentInvalidException.Builder()
                .withResourceId(resourceId)
                .withErrorSource(ErrorSource.Client)
                .withAttributeName(attributeName)
                .withMessage(message)
                .build();
        return m_statusServerFactory.getProtoException(method, error);
    }

    /**
     * Attributed to configuration rather than client or system, and carries the original
     * permission exception as its cause.
     */
    private StatusRuntimeException createOperationPermissionDeniedException(String methodName, Exception e)
    {
        OperationPermissionDeniedException exception = new OperationPermissionDeniedException.Builder()
                .withErrorSource(ErrorSource.Configuration)
                .withOperationName(methodName)
                .withServiceName(WorkbookContentGrpcService.class.getName())
                .withCause(e)
                .build();
        return m_statusServerFactory.getProtoException(methodName, exception);
    }
}
