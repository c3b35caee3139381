/*
 * Implements DraftsService by turning each draft operation into calls on a remote flow-draft gRPC
 * service, while document bodies and packaged files are stored through FlowRegistryHelper under
 * data IDs. Most operations follow one path: take a ProtobufActor from the app context, upload the
 * document to the registry when there is one, send a request that carries the returned data ID,
 * then convert the returned FlowDraft into DraftMetadata. Remote status exceptions are mapped onto
 * the service's own exception types. The draft version sent with a save acts as an optimistic
 * lock. Session hooks run under an actor built from the edit session and remove packaged files
 * that the saved document no longer references.
 */
package com.vallalor.loom.floweditor.services.drafts;

import static com.vallalor.grpc.context.v1.ActorV1Context.with;

import com.google.common.base.Strings;
import com.google.common.collect.Sets;
import com.google.protobuf.Timestamp;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.common.helpers.ActorUtils;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.maestrodocument.IPackager;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionPackager;
import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionUtils;
import com.vallalor.loom.doc.maestrodocument.extensibilitypackager.ExtensibilityPackager;
import com.vallalor.loom.doc.maestrodocument.extensibilitypackager.ExtensibilityUtils;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.floweditor.exceptions.UnableToLoadFlowException;
import com.vallalor.loom.floweditor.services.connections.FlowConnectionsService;
import com.vallalor.loom.floweditor.services.exceptions.NotFoundException;
import com.vallalor.loom.floweditor.services.exceptions.OperationNotAllowedException;
import com.vallalor.loom.floweditor.services.exceptions.OptimisticLockException;
import com.vallalor.loom.floweditor.services.exceptions.ServiceOperationException;
import com.vallalor.loom.floweditor.services.exceptions.StorageQuotaException;
import com.vallalor.loom.floweditor.services.exceptions.UnrecoverableServiceException;
import com.vallalor.loom.floweditor.services.flows.IFlowLoaderService;
import com.vallalor.loom.floweditor.services.projects.ProjectMetadata;
import com.vallalor.loom.floworchestration.exceptions.FailedToRetrieveFileFromRegistryException;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.floworchestration.utils.Instrumenter;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeConnectionApi;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.microservices.status.client.RemoteOperationAbortedException;
import com.vallalor.microservices.status.client.RemoteOperationPermissionDeniedException;
import com.vallalor.microservices.status.client.RemoteResourceExhaustedException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.elverel.domain.content.protobuf.DeleteFlowDraftRequest;
import com.elverel.domain.content.protobuf.DeleteFlowDraftResponse;
import com.elverel.domain.content.protobuf.DeletePackagedFilesRequest;
import com.elverel.domain.content.protobuf.EmbedMode;
import com.elverel.domain.content.protobuf.EncryptHyperFileRequest;
import com.elverel.domain.content.protobuf.EncryptHyperFileResponse;
import com.elverel.domain.content.protobuf.FindDraftForFlowRequest;
import com.elverel.domain.content.protobuf.FindDraftForFlowResponse;
import com.elverel.domain.content.protobuf.FlowConnection;
import com.elverel.domain.content.protobuf.FlowConnectionCredentials;
import com.elverel.domain.content.protobuf.FlowDraft;
import com.elverel.domain.content.protobuf.FlowParameters;
import com.elverel.domain.content.protobuf.GetDownloadUrlRequest;
import com.elverel.domain.content.protobuf.GetDownloadUrlResponse;
import com.elverel.domain.content.protobuf.GetEncryptionKeyRequest;
import com.elverel.domain.content.protobuf.GetEncryptionKeyResponse;
import com.elverel.domain.content.protobuf.GetFlowConnectionKeychainsRequest;
import com.elverel.domain.content.protobuf.GetFlowConnectionKeychainsResponse;
import com.elverel.domain.content.protobuf.GetFlowDraftRequest;
import com.elverel.domain.content.protobuf.GetFlowDraftResponse;
import com.elverel.domain.content.protobuf.GetFlowKeychainConnectionRequest;
import com.elverel.domain.content.protobuf.GetFlowKeychainConnectionResponse;
import com.elverel.domain.content.protobuf.GetOrCreateFlowDraftRequest;
import com.elverel.domain.content.protobuf.GetOrCreateFlowDraftResponse;
import com.elverel.domain.content.protobuf.PublishFlowDraftRequest;
import com.elverel.domain.content.protobuf.PublishFlowDraftResponse;
import com.elverel.domain.content.protobuf.RenameFlowDraftRequest;
import com.elverel.domain.content.protobuf.RenameFlowDraftResponse;
import com.elverel.domain.content.protobuf.SaveFlowDraftRequest;
import com.elverel.domain.content.protobuf.SaveFlowDraftResponse;
import com.elverel.domain.content.protobuf.SessionCreatedForDraftRequest;
import com.elverel.domain.content.protobuf.SessionRemovedForDraftRequest;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no per-draft fields. Draft identity travels in each call's arguments, and the site and
 * actor are read from appContext at call time. Local copies of packaged files belong to
 * draftResourceManager, which maps each draft to its own folder.
 */
public class VizportalDraftsService implements DraftsService {
    /**
     * Proxy to the remote draft service, created once in the constructor. Every call this class
     * makes to it is wrapped in with(actor).call, so the actor goes along with the request.
     */
    private final IFlowDraftServiceGrpc flowDraftGrpcService;
    private final FlowServiceClient flowServiceClient;
    private final IFlowLoaderService flowLoaderService;
    /**
     * Used only when publishing, to collect the document's connections together with their
     * secrets.
     */
    private final FlowConnectionsService flowConnectionsService;

    /**
     * Source of the current request's authentication info. getSiteId, getSiteLuid and
     * ActorUtils.getActor all read from it, and it is also passed through to the registry folder
     * updates.
     */
    private final PrepAppContext appContext;

    /**
     * Stores draft documents, single files and virtual folders of packaged files. Each is
     * addressed by a data ID, which a later save request records on the draft.
     */
    private final FlowRegistryHelper flowRegistryHelper;
    /**
     * Maps a draft LUID to a local folder of packaged files. getOrCreateResourceLocation returns
     * that folder, and setNeedsRefresh flags it after a draft is opened.
     */
    private final DraftResourceManager draftResourceManager;
    /**
     * Supplies the gRPC service name for the proxy, and the connection service handed to every
     * registry folder update.
     */
    private final AppConfig appConfig;
    /**
     * Attribute key read from a connection's attribute map to fill the credential name in keychain
     * lookups. If the key is missing, the name is empty.
     */
    private static final String USERNAME = "username";

    private static final Logger logger = LoggerFactory.getLogger(VizportalDraftsService.class);
    private static final NativeConnectionApi connectionApi = NativeApiLoader.loadConnectionApi();

    /**
     * Retry timing for sessionCreatedForDraft. The first wait is INITIAL_RETRY_INTERVAL_MS, later
     * waits grow under the backoff, and no wait exceeds MAX_RETRY_INTERVAL_MS.
     */
    private static final long INITIAL_RETRY_INTERVAL_MS = 50;
    private static final long MAX_RETRY_INTERVAL_MS = 500;
    /**
     * Counts retries, not attempts. With 3, the call runs at most four times before the last
     * aborted failure comes out of Failsafe.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Retries only RemoteOperationAbortedException, which the save paths map to a draft version
     * mismatch. Any other failure ends the run at once. With Failsafe's default backoff factor of
     * 2, the waits between attempts are 50, 100 and 200 ms, all under the 500 ms cap.
     */
    @SuppressWarnings("unchecked")
    private static final RetryPolicy OPTIMISTIC_LOCK_RETRY_POLICY =
            new RetryPolicy()
                    .retryOn(RemoteOperationAbortedException.class)
                    .withBackoff(INITIAL_RETRY_INTERVAL_MS, MAX_RETRY_INTERVAL_MS, TimeUnit.MILLISECONDS)
                    .withMaxRetries(MAX_RETRIES);

    /**
     * Builds the draft-service proxy once, from IFlowDraftServiceGrpc and the service name that
     * appConfig maps to that interface. The other collaborators are stored as given. The
     * flowConnectionService argument goes into the flowConnectionsService field.
     */
    public VizportalDraftsService(IFlowLoaderService flowLoaderService,
                                  FlowConnectionsService flowConnectionService,
                                  PrepAppContext appContext,
                                  FlowRegistryHelper flowRegistryHelper,
                                  ProxyClientFactory proxyClientFactory,
                                  FlowServiceClient flowServiceClient,
                                  DraftResourceManager draftResourceManager,
                                  AppConfig appConfig) {
        this.flowLoaderService = flowLoaderService;
        this.appContext = appContext;
        this.flowRegistryHelper = flowRegistryHelper;
        this.flowConnectionsService = flowConnectionService;
        this.draftResourceManager = draftResourceManager;

        // Create and store the draft service client.
        ProxyClient.Parameters<IFlowDraftServiceGrpc> clientParameters = new ProxyClient.Parameters<>(IFlowDraftServiceGrpc.class);
        clientParameters.setServiceName(appConfig.getGRPCServiceName(IFlowDraftServiceGrpc.class));
        this.flowDraftGrpcService = proxyClientFactory.createClient(clientParameters);
        this.flowServiceClient = flowServiceClient;
        this.appConfig = appConfig;
    }

    /**
     * Creates a draft in a project from an in-memory document. The returned Draft pairs the
     * server's metadata with the same doc instance passed in, not a copy read back from the
     * registry. Remote failures are translated: a failed precondition becomes a storage quota
     * error, an exhausted resource becomes throttling, and anything not listed becomes
     * UnrecoverableServiceException.
     */
    @Override
    public Draft createNewDraft(String projectLuid, MaestroDocument doc) {
        String requestString = "createNewDraft";
        logger.info(LogHelper.getMessage(requestString, projectLuid, LogHelper.Status.BEGIN));

        try {
            // Upload initial document and create the draft.
            String documentDataId = flowRegistryHelper.addFlowDraftToRegistry(getSiteLuid(), doc);
            ProtobufActor actor = ActorUtils.getActor(appContext);

            // Draft and flow LUIDs are empty and the version is "0" because no draft exists yet;
            // the LUID and version to use afterwards come back in response.getDraft(). INTERNAL is
            // the mode every save in this class uses, except update(), which sends AUTOSAVE or
            // MANUAL.
            SaveFlowDraftRequest request = SaveFlowDraftRequest.newBuilder()
                    .setDraftLuid("")
                    .setFlowLuid("")
                    .setProjectLuid(projectLuid)
                    .setDocumentDataId(documentDataId)
                    .setDeletePackagedFilesDataId(false)
                    .setVersion("0")
                    .setSaveMode(SaveFlowDraftRequest.SaveMode.INTERNAL)
                    .setHasExtracts(hasExtracts(doc) ? SaveFlowDraftRequest.HasExtracts.TRUE : SaveFlowDraftRequest.HasExtracts.FALSE)
                    .build();
            SaveFlowDraftResponse response = with(actor).call(() -> this.flowDraftGrpcService.saveFlowDraft(request));

            FlowDraft flowDraft = response.getDraft();
            DraftMetadata draftMetadata = convertGrpcDraftToDraftMetadata(flowDraft);

            logger.info(LogHelper.getMessage(requestString, projectLuid, LogHelper.Status.COMPLETED));
            return new Draft(draftMetadata, doc);
        } catch (InvalidMaestroDocumentException e) {
            throw new ServiceOperationException("InvalidInputError",
                    LogHelper.getMessage(requestString, projectLuid, LogHelper.Status.FAILED));
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("ProjectNotFoundError",
                    LogHelper.getMessage(requestString, projectLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, projectLuid, LogHelper.Status.FAILED));
        } catch (RemoteResourceExhaustedException e) {
            throw new ServiceOperationException("DraftSaveThrottled",
                    LogHelper.getMessage(requestString, projectLuid, LogHelper.Status.FAILED));
        } catch (OperationPreconditionFailedException e) {
            throw new StorageQuotaException("StorageQuotaExceeded",
                    LogHelper.getMessage(requestString, projectLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, projectLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * Opens an editable draft for a published flow. It asks getOrCreateFlowDraft for the flow's
     * draft, downloads the document by its data ID, and on Windows may shorten packaged file
     * names, which saves a new draft version. Only after the metadata is final is the draft's
     * resource location flagged for refresh.
     */
    @Override
    public Draft getOrCreateDraftFromFlow(String flowLuid) {
        String requestString = "getOrCreateDraftFromFlow";
        logger.info(LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.BEGIN));
        try {
            ProtobufActor actor = ActorUtils.getActor(appContext);
            GetOrCreateFlowDraftRequest.Builder request = GetOrCreateFlowDraftRequest.newBuilder();
            request.setFlowLuid(flowLuid);

            GetOrCreateFlowDraftResponse response = with(actor).call(() -> flowDraftGrpcService.getOrCreateFlowDraft(request.build()));
            FlowDraft grpcFlowDraft = response.getDraft();
            // The draft record holds only the data ID, so the document body is fetched in a
            // separate step. A missing body lands in the not-found catch below.
            MaestroDocument doc = flowRegistryHelper.retrieveDraftFromRegistry(getSiteLuid(), grpcFlowDraft.getDocumentDataId());

            // This step may replace the metadata. If any file names were shortened, the returned
            // metadata carries the version from that extra save, so the caller's next save must
            // use it and not the version getOrCreateFlowDraft returned.
            DraftMetadata draftMetadata = truncatePackagedFilenamesIfNeeded(grpcFlowDraft, doc);
            // Register the draft so its resource location is refreshed.
            draftResourceManager.setNeedsRefresh(grpcFlowDraft.getDraftLuid());
            logger.info(LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.COMPLETED));
            return new Draft(draftMetadata, doc);
        } catch (UnableToLoadFlowException | FileNotFoundException | RemoteResourceNotFoundException | InvalidPrepParameterException e) {
            throw new NotFoundException("FlowNotFoundError", LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.FAILED));
        } catch (RemoteResourceExhaustedException e) {
            throw new ServiceOperationException("DraftSaveThrottled",
                    LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.FAILED));
        } catch (OperationPreconditionFailedException e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * On Windows, renames packaged files whose names are too long. If any file needs renaming,
     * the updated document is saved back to the service as a new version.
     */
    private DraftMetadata truncatePackagedFilenamesIfNeeded(FlowDraft grpcFlowDraft, MaestroDocument doc)
            throws InvalidPrepParameterException {
        // The metadata is computed up front, so each exit that changes nothing returns the draft
        // exactly as the server sent it.
        DraftMetadata draftMetadata = convertGrpcDraftToDraftMetadata(grpcFlowDraft);
        // Only packaged documents on Windows are checked. The null check lets a document without
        // metadata pass straight through, with no file work.
        if (OsUtils.isWindows && doc.getMetadata() != null && doc.getMetadata().getIsPackagedMaestroDocument()) {
            // The draft's local resource folder is the base path the helper resolves packaged file
            // paths against.
            File resourceLocation = draftResourceManager.getOrCreateResourceLocation(getSiteId(), getSiteLuid(), grpcFlowDraft.getDraftLuid());
            // left lists the registry paths to drop, and right maps each new path to the local
            // file to upload under it. The same doc instance is uploaded afterwards, so whatever
            // the helper changed in it is what gets saved.
            ImmutablePair<List<Path>, Map<Path, File>> updates = VizportalDraftsFileHelper.getFilesRequiringTruncationAndUpdateDoc(doc, resourceLocation.toPath());
            List<Path> filesToRemove = updates.left;
            Map<Path, File> filesToAdd = updates.right;
            // An empty removal list ends here, with no upload, no save and no version change.
            // Example: if left is [], the original metadata with the draft's current version is
            // returned and the registry is never called.
            if (filesToRemove.size() == 0) {
                return draftMetadata;
            }
            // Renaming needs both the file changes and a new document, so the caller gets metadata
            // with a newer version.
            return saveDraftWithUpdatedDocAndTruncateFilenamesInSOS(grpcFlowDraft, doc, filesToAdd, filesToRemove, resourceLocation);
        }
        return draftMetadata;
    }

    /**
     * Uploads a new document to SOS after truncating filenames.
     */
    private DraftMetadata saveDraftWithUpdatedDocAndTruncateFilenamesInSOS(FlowDraft grpcFlowDraft,
                                                                           MaestroDocument doc,
                                                                           Map<Path, File> filesToAdd,
                                                                           List<Path> filesToRemove,
                                                                           File resourceLocation) {
        try {
            String siteLuid = getSiteLuid();
            // The document is uploaded again to get a new data ID. The draft's earlier document
            // data ID is not reused, because the doc instance may have been edited by the
            // truncation helper.
            String documentDataId = flowRegistryHelper.addFlowDraftToRegistry(siteLuid, doc);
            // Removals and additions go, in one call, to the folder named by the draft's existing
            // packagedFilesDataId. The save below sets no packagedFilesDataId and only records the
            // new document.
            flowRegistryHelper.updateFilesInRegistryFolder(getSiteId(),
                    siteLuid,
                    grpcFlowDraft.getPackagedFilesDataId(),
                    filesToRemove,
                    filesToAdd,
                    resourceLocation,
                    appConfig.getConnectionService(),
                    appContext);
            // The version is the one the draft had when it was read, so this save is conditioned
            // on it. Any failure in the upload, the folder update or this save, a rejected version
            // included, becomes UnrecoverableServiceException tagged truncateFilename.
            SaveFlowDraftRequest request = SaveFlowDraftRequest.newBuilder()
                    .setSaveMode(SaveFlowDraftRequest.SaveMode.INTERNAL)
                    .setVersion(grpcFlowDraft.getVersion())
                    .setDeletePackagedFilesDataId(false)
                    .setDocumentDataId(documentDataId)
                    .setDraftLuid(grpcFlowDraft.getDraftLuid())
                    .setHasExtracts(hasExtracts(doc) ? SaveFlowDraftRequest.HasExtracts.TRUE : SaveFlowDraftRequest.HasExtracts.FALSE)
                    .build();
            SaveFlowDraftResponse response = with(ActorUtils.getActor(appContext)).call(() -> flowDraftGrpcService.saveFlowDraft(request));
            FlowDraft grpcDraft = response.getDraft();
            return convertGrpcDraftToDraftMetadata(grpcDraft);
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e,
                    LogHelper.getMessage("truncateFilename", grpcFlowDraft.getDraftLuid(), LogHelper.Status.FAILED));
        }
    }

    /**
     * Converts GRPC draft to object representation of draft metadata
     *
     * @param grpcFlowDraft The grpc flow draft
     * @return Draft metadata
     */
    private DraftMetadata convertGrpcDraftToDraftMetadata(FlowDraft grpcFlowDraft) {
        // Only these FlowDraft fields are carried over. The packaged-files and document data IDs
        // stay on the protobuf record, so methods that need them, such as getPackagedFilesDataId,
        // read the draft again.
        ProjectMetadata projectMetadata = new ProjectMetadata(grpcFlowDraft.getProjectVizportalUrlId(),
                                                              grpcFlowDraft.getProjectLuid(),
                                                              grpcFlowDraft.getProjectName());
        // Argument order must match DraftMetadata's constructor exactly. Several neighbours share
        // a type (three timestamps, several strings), so a swapped pair would still compile.
        DraftMetadata metadata = new DraftMetadata(grpcFlowDraft.getDraftLuid(),
                       grpcFlowDraft.getVersion(),
                       grpcFlowDraft.getIsVirtual(),
                       convertGrpcTimestampToZonedDateTime(grpcFlowDraft.getUpdatedAt()),
                       convertGrpcTimestampToZonedDateTime(grpcFlowDraft.getCreatedAt()),
                       convertGrpcTimestampToZonedDateTime(grpcFlowDraft.getPublishedAt()),
                       projectMetadata,
                       grpcFlowDraft.getFlowLuid(),
                       grpcFlowDraft.getDraftName(),
                       grpcFlowDraft.getFlowRevision(),
                       grpcFlowDraft.getFlowId()
        );
        return metadata;
    }

    /**
     * An unset protobuf Timestamp reads as the default instance with 0 seconds and 0 nanos, so an
     * unset publishedAt becomes the Unix epoch rather than null. The zone is the JVM default, so
     * the same instant displays differently on hosts in different zones. Example: seconds 60 with
     * nanos 500000000 is one and a half minutes past the epoch.
     */
    private ZonedDateTime convertGrpcTimestampToZonedDateTime(Timestamp timestamp) {
        return Instant.ofEpochSecond(timestamp.getSeconds(),
                timestamp.getNanos()).atZone(ZoneId.systemDefault());
    }

    /**
     * Loads a draft by LUID together with its document body. The metadata comes from the remote
     * record and the document from the registry by its data ID, and then the resource location is
     * flagged for refresh. Unlike getOrCreateDraftFromFlow, no file-name truncation runs here, so
     * the version returned is the one stored.
     */
    @Override
    public Draft getDraft(String draftLuid) {
        String requestString = "getDraft";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));
        try {
            GetFlowDraftResponse response = getDraftByLuid(draftLuid);
            FlowDraft grpcDraft = response.getDraft();

            DraftMetadata draftMetadata = convertGrpcDraftToDraftMetadata(grpcDraft);
            MaestroDocument doc = flowRegistryHelper.retrieveDraftFromRegistry(getSiteLuid(), response.getDraft().getDocumentDataId());
            // Register the draft so its resource location is refreshed.
            draftResourceManager.setNeedsRefresh(draftLuid);
            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
            return new Draft(draftMetadata, doc);
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * Shared by getDraft and findDraftMetadata. Remote status exceptions are passed up without
     * mapping, so each caller chooses its own translation.
     */
    private GetFlowDraftResponse getDraftByLuid(String draftLuid) throws Exception {
        ProtobufActor actor = ActorUtils.getActor(appContext);
        GetFlowDraftRequest request = GetFlowDraftRequest.newBuilder().setDraftLuid(draftLuid).build();
        return with(actor).call(() -> flowDraftGrpcService.getFlowDraft(request));
    }

    /**
     * Returns metadata only, with no document download. A missing draft and a draft the caller may
     * not see both return Optional.empty, so callers can't tell the two apart. Any other failure
     * still throws.
     */
    @Override
    public Optional<DraftMetadata> findDraftMetadata(String draftLuid) {
        String requestString = "findDraftMetadata";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));
        try {
            GetFlowDraftResponse draftResponse = getDraftByLuid(draftLuid);
            DraftMetadata draftMetadata = convertGrpcDraftToDraftMetadata(draftResponse.getDraft());

            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
            return Optional.of(draftMetadata);
        } catch (RemoteResourceNotFoundException | RemoteOperationPermissionDeniedException e) {
            logger.warn("Draft metadata for draft LUID {} was not found or client does not have permissions to access it.", draftLuid);
            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
            return Optional.empty();
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * Looks up the draft attached to a flow without creating one; response.hasDraft decides
     * between a present and an empty Optional. COMPLETED is logged before that check, so it
     * appears for both outcomes. RemoteResourceNotFoundException is not caught on its own and ends
     * as unrecoverable, while an aborted operation is reported as a version mismatch.
     */
    @Override
    public Optional<DraftMetadata> findDraftMetadataForFlow(String flowLuid) {
        String requestString = "findDraftMetadataForFlow";
        logger.info(LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.BEGIN));
        try {
            ProtobufActor actor = ActorUtils.getActor(appContext);

            FindDraftForFlowRequest request = FindDraftForFlowRequest.newBuilder().setFlowLuid(flowLuid).build();
            FindDraftForFlowResponse response = with(actor).call(() -> flowDraftGrpcService.findDraftForFlow(request));
            logger.info(LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.COMPLETED));
            if (response.hasDraft()) {
                DraftMetadata draftMetadata = convertGrpcDraftToDraftMetadata(response.getDraft());
                return Optional.of(draftMetadata);
            }
            return Optional.empty();
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationAbortedException e) {
            throw new OptimisticLockException("DraftVersionMismatch",
                    LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, flowLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * Only the name is sent. Unlike the saves, the request carries no version. The returned
     * metadata is the server's record after the rename, including whatever version it now holds.
     */
    @Override
    public DraftMetadata rename(String draftLuid, String newName) {
        String requestString = "rename";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));
        try {
            ProtobufActor actor = ActorUtils.getActor(appContext);

            RenameFlowDraftRequest request = RenameFlowDraftRequest.newBuilder()
                    .setDraftLuid(draftLuid)
                    .setDraftName(newName)
                    .build();
            RenameFlowDraftResponse response = with(actor).call(() -> flowDraftGrpcService.renameDraft(request));
            FlowDraft grpcDraft = response.getDraft();
            DraftMetadata draftMetadata = convertGrpcDraftToDraftMetadata(grpcDraft);
            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
            return draftMetadata;
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * Saves a new document body for an existing draft: an upload to the registry, then a save
     * conditioned on draftVersion. Callers must pass the version from the latest metadata they
     * hold. A stale one comes back as RemoteOperationAbortedException and is rethrown as
     * OptimisticLockException (DraftVersionMismatch). isAutosave changes only the save mode and
     * the log label, "autosave" or "save".
     */
    @Override
    public DraftMetadata update(String draftLuid, String draftVersion, MaestroDocument doc, boolean isAutosave) {
        String requestString = isAutosave ? "autosave" : "save";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));
        try {
            ProtobufActor actor = ActorUtils.getActor(appContext);
            String documentDataId = flowRegistryHelper.addFlowDraftToRegistry(getSiteLuid(), doc);

            // hasExtracts is evaluated on every save, so the extract flag follows the document's
            // current connections. Example: a document with one "hyper" connection sends TRUE, and
            // one with only other classes sends FALSE.
            SaveFlowDraftRequest request = SaveFlowDraftRequest.newBuilder()
                    .setSaveMode(isAutosave ? SaveFlowDraftRequest.SaveMode.AUTOSAVE : SaveFlowDraftRequest.SaveMode.MANUAL)
                    .setVersion(draftVersion)
                    .setDeletePackagedFilesDataId(false)
                    .setDocumentDataId(documentDataId)
                    .setDraftLuid(draftLuid)
                    .setHasExtracts(hasExtracts(doc) ? SaveFlowDraftRequest.HasExtracts.TRUE : SaveFlowDraftRequest.HasExtracts.FALSE)
                    .build();
            SaveFlowDraftResponse response = with(actor).call(() -> flowDraftGrpcService.saveFlowDraft(request));
            FlowDraft grpcDraft = response.getDraft();
            DraftMetadata draftMetadata = convertGrpcDraftToDraftMetadata(grpcDraft);

            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
            return draftMetadata;
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteResourceExhaustedException e) {
            throw new ServiceOperationException("DraftSaveThrottled",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationAbortedException e) {
            throw new OptimisticLockException("DraftVersionMismatch",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }  catch (OperationPreconditionFailedException e) {
            throw new StorageQuotaException("StorageQuotaExceeded",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }  catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * Wraps the URL string the remote service returns, without checking it. An empty string would
     * be passed through unchanged.
     */
    @Override
    public GetDownloadUrlResult getDownloadUrl(String draftLuid) {
        String requestString = "getDownloadUrl";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));
        try {
            ProtobufActor actor = ActorUtils.getActor(appContext);
            GetDownloadUrlRequest request = GetDownloadUrlRequest.newBuilder().setDraftLuid(draftLuid).build();
            GetDownloadUrlResponse getDownloadUrlResponse = with(actor).call(() -> flowDraftGrpcService.getDownloadUrl(request));

            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
            return new GetDownloadUrlResult(getDownloadUrlResponse.getDownloadUrl());
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * Returns the key string exactly as the service sends it. Unlike most methods here, it logs no
     * BEGIN or COMPLETED markers, and its exceptions carry only the draft LUID or no message.
     */
    @Override
    public String getEncryptionKey(String draftLuid) {
        ProtobufActor actor = ActorUtils.getActor(appContext);

        GetEncryptionKeyRequest request = GetEncryptionKeyRequest.newBuilder().setDraftLuid(draftLuid).build();

        try {
            GetEncryptionKeyResponse getEncryptionKeyResponse = with(actor).call(() -> flowDraftGrpcService.getEncryptionKey(request));
            return getEncryptionKeyResponse.getKey();
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError", draftLuid);
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied");
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e);
        }
    }

    /**
     * Fetches the whole draft record to read one field. For a draft with no packaged files, the
     * protobuf string getter yields an empty string rather than null, which is the case
     * addEmbeddedFile tests with isNullOrEmpty.
     */
    @Override
    public String getPackagedFilesDataId(String draftLuid) {
        try {
            return getProtobufFlowDraft(draftLuid).getPackagedFilesDataId();
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError", draftLuid);
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied");
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e);
        }
    }

    /**
     * Reads a draft as the current request's actor, through the regular getFlowDraft call. Remote
     * status exceptions are passed up unchanged.
     */
    private FlowDraft getProtobufFlowDraft(String draftLuid) throws Exception {
        GetFlowDraftRequest getFlowDraftRequest = GetFlowDraftRequest.newBuilder().setDraftLuid(draftLuid).build();

        GetFlowDraftResponse getFlowDraftResponse = with(ActorUtils.getActor(appContext)).call(() -> flowDraftGrpcService.getFlowDraft(getFlowDraftRequest));
        return getFlowDraftResponse.getDraft();
    }

    /**
     * Reads a draft through getFlowDraftAdmin with an actor passed in. Session cleanup uses it,
     * because that path runs under an actor built from the session rather than from appContext.
     */
    private FlowDraft getProtobufFlowDraftAdmin(String draftLuid, ProtobufActor actor) throws Exception {
        GetFlowDraftRequest getFlowDraftRequest = GetFlowDraftRequest.newBuilder().setDraftLuid(draftLuid).build();

        GetFlowDraftResponse getFlowDraftResponse = with(actor).call(() -> flowDraftGrpcService.getFlowDraftAdmin(getFlowDraftRequest));
        return getFlowDraftResponse.getDraft();
    }

    /**
     * Puts a local file into the draft's packaged files at remoteRelativePath, replacing any file
     * already there. For .hyper files, the server may first hand back an encrypted copy, which is
     * uploaded instead. The draft's packaged-files folder is created on first use, and a final
     * INTERNAL save records the folder ID and any new encryption key ID.
     */
    @Override
    public DraftMetadata addEmbeddedFile(String draftLuid, String localFilePath, String remoteRelativePath) {
        String requestString = "addEmbeddedFile";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));
        File tempFile = null;
        File encryptedFile = null;
        File tempDir = null;
        try {
            ProtobufActor actor = ActorUtils.getActor(appContext);
            String newEncryptionKeyId = null;
            // ask the server to encrypt hyper extracts if necessary
            if (FilenameUtils.getExtension(remoteRelativePath).equals("hyper")) {
                // tempFile points at the caller's own file, and the finally block deletes it. For
                // .hyper input, the file at localFilePath is therefore gone when this method
                // returns; other extensions leave it in place.
                tempFile = new File(localFilePath);
                // The extract is uploaded under the flow_draft_document type, and the same type
                // name goes into the encryption request, so the server can find the upload by data
                // ID.
                String dataId = flowRegistryHelper.putFile(tempFile, "flow_draft_document", actor.getSiteLuid());
                EncryptHyperFileRequest request = EncryptHyperFileRequest.newBuilder()
                                                                             .setDataId(dataId)
                                                                             .setSosTypeName("flow_draft_document")
                                                                             .setDraftLuid(draftLuid)
                                                                             .build();
                EncryptHyperFileResponse response = with(actor).call(() -> this.flowDraftGrpcService.encryptHyperFile(request));
                response.getDataId();
                // An unchanged data ID means the upload is used as it is: localFilePath keeps
                // pointing at the original file, and no key ID is recorded. A different ID names
                // an encrypted copy, which has to be downloaded because the folder calls below
                // take a local path.
                if (response.getDataId().equals(dataId)) {
                    // same data ID returned: the uploaded file is used as is
                } else {
                    logger.info("Encrypted extract for draft {}", draftLuid);
                    String originalName = tempFile.getName();
                    // A new temporary directory lets the encrypted copy keep the original file
                    // name without overwriting the source. Example: a source named orders.hyper is
                    // downloaded to orders.hyper inside a fresh "encr…" directory.
                    tempDir = Files.createTempDirectory("encr").toFile();
                    encryptedFile = new File(tempDir.getAbsolutePath() + File.separator + originalName);
                    // copyFile reports failure by returning false, which is turned into an
                    // exception, so no save is made with a file that was never fetched. The new
                    // key ID is taken only after the copy succeeds.
                    if (flowRegistryHelper.copyFile(response.getDataId(), response.getSosTypeName(), encryptedFile, actor.getSiteLuid())) {
                        localFilePath = encryptedFile.getCanonicalPath();
                        newEncryptionKeyId = response.getNewEncryptionKeyId();
                    } else {
                        throw new Exception("Could not copy encrypted file from server.");
                    }
                }
            }

            int siteId = getSiteId();
            String siteLuid = getSiteLuid();
            FlowDraft protobufDraft = getProtobufFlowDraft(draftLuid);
            String packagedFilesDataId = protobufDraft.getPackagedFilesDataId();
            // An empty or null ID means the draft has no packaged files yet, so a new virtual
            // folder is created. Its ID reaches the draft only through the save at the end of this
            // method.
            if (Strings.isNullOrEmpty(packagedFilesDataId)) {
                //No packaged files have been added yet,
                // need to initialize a virtual folder
                packagedFilesDataId = flowRegistryHelper.initializeVirtualFolder(siteId, siteLuid);
            }
            File resourceLocation = draftResourceManager.getOrCreateResourceLocation(siteId, siteLuid, draftLuid);
            // Any file already at remoteRelativePath is removed before the new one is added. The
            // path then holds the file from localFilePath, which after encryption is the
            // downloaded copy.
            flowRegistryHelper.removeFileFromRegistryFolder(siteId,
                    siteLuid,
                    packagedFilesDataId,
                    remoteRelativePath,
                    resourceLocation,
                    appConfig.getConnectionService(),
                    appContext);
            flowRegistryHelper.addFileToRegistryFolder(siteId,
                    siteLuid,
                    packagedFilesDataId,
                    remoteRelativePath,
                    localFilePath,
                    resourceLocation,
                    appConfig.getConnectionService(),
                    appContext);

            // This save carries neither a version nor a document data ID, only the packaged-files
            // folder and the mode. The encryption key ID is added only when encryption produced a
            // different file.
            SaveFlowDraftRequest.Builder saveFlowDraftRequestBuilder = SaveFlowDraftRequest.newBuilder()
                                                                    .setDraftLuid(draftLuid)
                                                                    .setPackagedFilesDataId(packagedFilesDataId)
                                                                    .setSaveMode(SaveFlowDraftRequest.SaveMode.INTERNAL);
            if (newEncryptionKeyId != null) {
                saveFlowDraftRequestBuilder.setEncryptionKeyId(newEncryptionKeyId);
            }
            SaveFlowDraftRequest saveFlowDraftRequest = saveFlowDraftRequestBuilder.build();
            SaveFlowDraftResponse saveFlowDraftResponse = with(actor).call(() -> flowDraftGrpcService.saveFlowDraft(saveFlowDraftRequest));
            // The response's draft replaces the one read earlier, so the returned metadata
            // reflects this save.
            protobufDraft = saveFlowDraftResponse.getDraft();

            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
            return convertGrpcDraftToDraftMetadata(protobufDraft);
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteResourceExhaustedException e) {
            throw new ServiceOperationException("DraftSaveThrottled",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (OperationPreconditionFailedException e) {
            throw new StorageQuotaException("StorageQuotaExceeded",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } finally {
            // Cleanup runs after success and failure alike; the null checks skip files that were
            // never created, as with non-.hyper input. deleteQuietly ignores missing paths and
            // does not throw, and deleting tempDir last also removes anything still inside it.
            if (tempFile != null) FileUtils.deleteQuietly(tempFile);
            if (encryptedFile != null) FileUtils.deleteQuietly(encryptedFile);
            if (tempDir != null) FileUtils.deleteQuietly(tempDir);
        }
    }

    /**
     * Deletes one packaged file from the draft's folder, then saves the draft with the same folder
     * ID. It uses packagedFilesDataId as read and, unlike addEmbeddedFile, never creates a folder.
     * A failed precondition is not mapped here and ends as unrecoverable.
     */
    @Override
    public DraftMetadata removeEmbeddedFile(String draftLuid, String remoteRelativePath) {
        String requestString = "removeEmbeddedFile";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));
        try {
            ProtobufActor actor = ActorUtils.getActor(appContext);
            FlowDraft protobufDraft = getProtobufFlowDraft(draftLuid);

            int siteId = getSiteId();
            String siteLuid = getSiteLuid();
            String packagedFilesDataId = protobufDraft.getPackagedFilesDataId();
            File resourceLocation = draftResourceManager.getOrCreateResourceLocation(siteId, siteLuid, draftLuid);
            flowRegistryHelper.removeFileFromRegistryFolder(siteId,
                    siteLuid,
                    packagedFilesDataId,
                    remoteRelativePath,
                    resourceLocation,
                    appConfig.getConnectionService(),
                    appContext);

            SaveFlowDraftRequest saveFlowDraftRequest = SaveFlowDraftRequest.newBuilder()
                    .setDraftLuid(draftLuid)
                    .setPackagedFilesDataId(packagedFilesDataId)
                    .setSaveMode(SaveFlowDraftRequest.SaveMode.INTERNAL)
                    .build();
            SaveFlowDraftResponse saveFlowDraftResponse = with(actor).call(() -> flowDraftGrpcService.saveFlowDraft(saveFlowDraftRequest));
            protobufDraft = saveFlowDraftResponse.getDraft();
            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
            return convertGrpcDraftToDraftMetadata(protobufDraft);
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteResourceExhaustedException e) {
            throw new ServiceOperationException("DraftSaveThrottled",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * Returns the service's deleted flag as it comes. A missing draft raises NotFoundException
     * rather than returning false.
     */
    @Override
    public boolean delete(String draftLuid) {
        String requestString = "delete";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));
        try {
            ProtobufActor actor = ActorUtils.getActor(appContext);

            DeleteFlowDraftRequest.Builder request = DeleteFlowDraftRequest.newBuilder();
            request.setDraftLuid(draftLuid);

            DeleteFlowDraftResponse response = with(actor).call(() -> flowDraftGrpcService.deleteFlowDraft(request.build()));
            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
            return response.getDeleted();
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }
    }

    /**
     * Publishes into the draft's current project under its current name: the draft is read first,
     * then the work is passed to publishAs. Errors from that read are mapped without log markers.
     * The version check happens inside publishAs, against draftVersion.
     */
    @Override
    public PublishedFlowResult publish(String draftLuid, String draftVersion, MaestroDocument doc, PublishConfiguration metadata) {
        DraftMetadata draft;
        try {
            draft = convertGrpcDraftToDraftMetadata(getProtobufFlowDraft(draftLuid));
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError", draftLuid);
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied");
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e);
        }
        return publishAs(draft.getProjectMetadata().getLuid(), draft.getFlowName(), draftLuid, draftVersion, doc, metadata);
    }

    /**
     * Uploads the document along with the optional flow graph image and SVG thumbnail, then saves
     * the draft against draftVersion. emptyToNull turns "" into null, so an empty image string is
     * passed as absent. The response carries the new version that publishAs publishes.
     */
    private SaveFlowDraftResponse saveDraftWithImages(MaestroDocument doc, String flowGraphImage, String svgThumbnail, String draftLuid, String draftVersion) throws Exception {
        ProtobufActor actor = ActorUtils.getActor(appContext);
        String documentDataId = flowRegistryHelper.addFlowDraftToRegistryWithImages(
                getSiteLuid(),
                doc,
                Strings.emptyToNull(flowGraphImage),
                Strings.emptyToNull(svgThumbnail));

        SaveFlowDraftRequest saveFlowDraftRequest = SaveFlowDraftRequest.newBuilder()
                .setVersion(draftVersion)
                .setDocumentDataId(documentDataId)
                .setDraftLuid(draftLuid)
                .setSaveMode(SaveFlowDraftRequest.SaveMode.INTERNAL)
                .setDeletePackagedFilesDataId(false)
                .setHasExtracts(hasExtracts(doc) ? SaveFlowDraftRequest.HasExtracts.TRUE : SaveFlowDraftRequest.HasExtracts.FALSE)
                .build();
        return with(actor).call(() -> flowDraftGrpcService.saveFlowDraft(saveFlowDraftRequest));
    }

    /**
     * Publishes in a fixed order. First the document is saved with its images, which checks
     * draftVersion. Then connections and credentials are gathered and the publish request is sent
     * for the version that save produced. Finally the draft is read again for fresh metadata. A
     * version mismatch at either remote step is mapped to OptimisticLockException.
     */
    @Override
    public PublishedFlowResult publishAs(String projectLuid, String flowName, String draftLuid, String draftVersion, MaestroDocument doc, PublishConfiguration metadata) {
        String requestString = "publish";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));

        try {
            ProtobufActor actor = ActorUtils.getActor(appContext);
            SaveFlowDraftResponse saveDraftResponse = saveDraftWithImages(doc,
                                                                        metadata.getFlowGraphImage(),
                                                                        metadata.getSvgThumbnail(),
                                                                        draftLuid,
                                                                        draftVersion);
            // Returns an empty list when credentials are not embedded. Otherwise each connection
            // carries its secrets from flowConnectionsService.
            List<FlowConnection> connections = getProtobufConnectionsWithSecrets(doc, metadata);
            // allowOverwrite is always true, so publishing under a name that already exists in the
            // project is sent as an overwrite.
            FlowParameters.Builder flowParameters = FlowParameters.newBuilder()
                                                                  .setAllowOverwrite(true)
                                                                  .setFlowName(flowName)
                                                                  .setProjectLuid(projectLuid)
                                                                  .setEmbedMode(getPublishDraftCredsEmbedMode(metadata));
            // Protobuf setters reject null, so the description is set only when present. When it
            // is absent, the field keeps the protobuf default, an empty string.
            if (metadata.getDescription() != null) {
                flowParameters.setDescription(metadata.getDescription());
            }

            // The version comes from the save response rather than draftVersion, because the save
            // above has just produced a newer one.
            PublishFlowDraftRequest.Builder request = PublishFlowDraftRequest.newBuilder()
                                                                             .setDraftLuid(draftLuid)
                                                                             .addAllConnections(connections)
                                                                             .setVersion(saveDraftResponse.getDraft().getVersion())
                                                                             .setFlowParameters(flowParameters.build());
            PublishFlowDraftResponse response = with(actor).call(() -> flowDraftGrpcService.publishFlowDraft(request.build()));
            String publishResultUrl = response.getPublishResultUrl();
            // The draft is read again because the publish response supplies only a URL. The
            // returned metadata is the draft's state after publishing.
            DraftMetadata updatedMetadata = convertGrpcDraftToDraftMetadata(getProtobufFlowDraft(draftLuid));

            // The event's actor properties come from appContext's authentication info, not from
            // the ProtobufActor built above.
            Instrumenter.instrument(
                    Instrumenter.createEvent("flow.draft.publish")
                            .addProp("draftLuid", draftLuid)
                            .addProp("projectLuid", projectLuid)
                            .addMaestroDocProps(doc)
                            .addActorProps(appContext.getAuthenticationInfo().getActor()));

            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
            return new PublishedFlowResult(updatedMetadata, publishResultUrl);
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("DraftNotFoundError",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteResourceExhaustedException e) {
            throw new ServiceOperationException("DraftSaveThrottled",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (RemoteOperationAbortedException e) {
            throw new OptimisticLockException("DraftVersionMismatch",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }  catch (OperationPreconditionFailedException e) {
            throw new StorageQuotaException("StorageQuotaExceeded",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e, LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED));
        }
    }

    @Override
    public Path getEmbeddedFilesLocation(String draftLuid) {
        return draftResourceManager.getOrCreateResourceLocation(getSiteId(), getSiteLuid(), draftLuid).toPath();
    }

    /**
     * Translates the publish setting into the protobuf EmbedMode. A null configuration or a null
     * mode falls back to NOT_EMBEDDED, with only a debug log. Any enum value outside the three
     * handled ones throws a RuntimeException naming it, so a new CredentialsEmbedMode value needs
     * its own case here.
     */
    private EmbedMode getPublishDraftCredsEmbedMode(PublishConfiguration metadata) {
        if (metadata != null && metadata.getEmbedCredentialsMode() != null) {
            switch (metadata.getEmbedCredentialsMode()) {
                case Embedded: {
                    return EmbedMode.EMBEDDED;
                }
                case NotEmbedded: {
                    return EmbedMode.NOT_EMBEDDED;
                }
                case Implicit: {
                    return EmbedMode.IMPLICIT;
                }
                default:
                    String msg = "Credentials Embedding selection not supported: " + metadata.getEmbedCredentialsMode();
                    throw new RuntimeException(msg);
            }
        }

        logger.debug("Credential embedding choice is null, this shouldnt happen!");
        return EmbedMode.NOT_EMBEDDED;
    }

    /**
     * Looks up stored keychains for connections given as a map from connection ID to attributes.
     * Every connection is sent flagged as OAuth and embedded, with its name taken from the
     * username attribute. The result is keyed by each returned connection's doc connection LUID.
     * An empty input sends an empty request and yields an empty map.
     */
    @Override
    public Map<String, Map<String, String>> getFlowConnectionKeychains(Map<String, Map<String, String>> connections) {
        ProtobufActor actor = ActorUtils.getActor(appContext);
        // Each key maps to true, so every lookup in getProtobufConnectionsForOAuth finds a value,
        // and the OAuth flag sent is always "true".
        Map<String, Boolean> isOauth = connections.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> true));
        GetFlowConnectionKeychainsRequest request =
                GetFlowConnectionKeychainsRequest.newBuilder().addAllConnections(getProtobufConnectionsForOAuth(connections, isOauth)).build();
        try {
            GetFlowConnectionKeychainsResponse response =
                    with(actor).call(() -> flowDraftGrpcService.getFlowConnectionKeychains(request));
            return parseProtobufConnectionsForOauth(response.getConnectionsList());
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied");
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e);
        }
    }

    /**
     * Returns only the attribute map of the connection behind keychainId. Anything else in the
     * response, credentials included, is dropped.
     */
    @Override
    public Map<String, String> getFlowKeychainConnection(Integer keychainId) {
        ProtobufActor actor = ActorUtils.getActor(appContext);
        GetFlowKeychainConnectionRequest request =
                GetFlowKeychainConnectionRequest.newBuilder().setKeychainId(keychainId).build();
        try {
            GetFlowKeychainConnectionResponse response =
                    with(actor).call(() -> flowDraftGrpcService.getFlowKeychainConnection(request));
            return response.getConnection().getConnectionAttributesMap();
        } catch (RemoteOperationPermissionDeniedException e) {
            throw new OperationNotAllowedException("PermissionDenied");
        } catch (Exception e) {
            throw new UnrecoverableServiceException(e);
        }
    }

    /**
     * Tells the service that a session opened on the draft. Exceptions from the remote call are
     * logged, not thrown, so the caller goes on whether or not this notice is recorded.
     */
    @Override
    public void sessionCreatedForDraft(String draftLuid, String sessionId) {
        String requestString = "sessionCreatedForDraft";
        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));

        ProtobufActor actor = ActorUtils.getActor(appContext);
        SessionCreatedForDraftRequest request = SessionCreatedForDraftRequest
                .newBuilder()
                .setDraftLuid(draftLuid)
                .setSessionId(sessionId).build();
        try {
            // Retry on optimistic lock conflicts
            Failsafe.with(OPTIMISTIC_LOCK_RETRY_POLICY)
                    .onFailedAttempt(throwable -> {
                        logger.warn(
                                "{} for draft luid {} and session ID {} failed due to a concurrency conflict. Retrying.",
                                requestString,
                                draftLuid,
                                sessionId
                        );
                    })
                    .onSuccess(result ->
                            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED)))
                    .run(() -> with(actor).call(() -> {
                        return flowDraftGrpcService.sessionCreatedForDraft(request);
                    }));
        } catch (RemoteOperationAbortedException e) {
            logger.warn("{}, due to a concurrency conflict after {} retries.",
                    LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED), MAX_RETRIES);
        } catch (Exception e) {
            logger.warn(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED), e);
        }
    }

    /**
     * Runs when an edit session ends. The actor is built from the session's site ID and LUID, and
     * the remote calls made with it use admin RPCs. Unreferenced packaged files are cleaned up
     * first, then the removal is reported. Failures inside the try are logged as warnings.
     */
    @Override
    public void sessionRemovedForDraft(FlowEditSession session) {
        String requestString = "sessionRemovedForDraft";
        String draftLuid = session.getDraftId();
        ProtobufActor actor = createActorFromSession(session);

        logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.BEGIN));

        try {
            // cleanupUnusedFiles catches its own exceptions, so a failed cleanup does not stop the
            // removal notice below.
            cleanupUnusedFiles(draftLuid, actor);
            SessionRemovedForDraftRequest request = SessionRemovedForDraftRequest.newBuilder()
                    .setDraftLuid(draftLuid)
                    .setSessionId(session.getSessionId()).build();
            with(actor).call(() -> flowDraftGrpcService.sessionRemovedForDraftAdmin(request));
            logger.info(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.COMPLETED));
        } catch (Exception e) {
            logger.warn(LogHelper.getMessage(requestString, draftLuid, LogHelper.Status.FAILED), e);
        }
    }

    /**
     * Deletes packaged files that the draft's saved document no longer references. Referenced
     * paths come from three sources: file connections, union inputs with a filename, and
     * extensibility script nodes. Existing files are listed from a local copy of the
     * packaged-files folder, and the difference is removed from the registry. Both sets must use
     * identical relative path strings, because a file whose referenced form differs from its
     * listed form is deleted.
     */
    private void cleanupUnusedFiles(String draftLuid, ProtobufActor actor) throws InvalidPrepParameterException {
        String documentDataId = null;
        File localRoot = null;
        try {
            logger.info("Cleaning up unused files for a draft {}", draftLuid);
            // Uses the admin read with the session-built actor. If the draft has been deleted
            // meanwhile, RemoteResourceNotFoundException is raised and logged below as nothing to
            // clean up.
            FlowDraft protobufDraft = getProtobufFlowDraftAdmin(draftLuid, actor);
            documentDataId = protobufDraft.getDocumentDataId();
            String siteLuid = actor.getSiteLuid();
            MaestroDocument document = flowRegistryHelper.retrieveDraftFromRegistry(siteLuid, documentDataId);
            logger.info("Retrieved document to clean up for draft {} with data ID {}.", draftLuid, documentDataId);
            Set<String> referencedFiles = new HashSet<>();
            referencedFiles.addAll(getConnectionsPaths(document));

            Map<String, Node> allNodes = document.getLoomDoc().getAllNodes();
            // If a union input can't be read, an exception is thrown here, before anything is
            // listed or removed, so cleanup for this draft stops with only a warning.
            referencedFiles.addAll(getInputUnionPaths(document, allNodes));

            referencedFiles.addAll(getScriptPaths(allNodes));

            int siteId = actor.getSiteId();
            // localRoot is null when the draft has no packaged-files folder or the folder can't be
            // fetched. Then nothing is listed or removed, and deleteQuietly(null) in finally does
            // nothing.
            localRoot = getVirtualFolder(siteId, siteLuid, protobufDraft);

            if (localRoot != null) {
                Set<String> existingFiles = new HashSet<>();

                // Only the connection and extensibility packager directories are listed, so files
                // elsewhere in the folder are never candidates for removal.
                existingFiles.addAll(getFiles(localRoot, new ConnectionPackager()));
                existingFiles.addAll(getFiles(localRoot, new ExtensibilityPackager(Collections.emptyMap())));

                // Example: existing {A/a.csv, A/b.csv} and referenced {A/a.csv, B/s.py} give
                // {A/b.csv} to remove. A referenced path with no file behind it, such as B/s.py,
                // is simply ignored.
                Set<String> filesToRemove = Sets.difference(existingFiles, referencedFiles);

                if (!filesToRemove.isEmpty()) {
                    String packagedFilesDataId = protobufDraft.getPackagedFilesDataId();
                    flowRegistryHelper.removeFilesFromRegistryFolder(siteId,
                            siteLuid,
                            packagedFilesDataId,
                            filesToRemove,
                            localRoot,
                            appConfig.getConnectionService(),
                            appContext);
                }

                // When the document references no files at all, deletePackagedFilesAdmin is also
                // called for the draft, after the individual removals above. This happens only
                // when a local folder was fetched.
                if (referencedFiles.isEmpty()) {
                    DeletePackagedFilesRequest request = DeletePackagedFilesRequest.newBuilder().setDraftLuid(draftLuid).build();
                    with(actor).call(() -> flowDraftGrpcService.deletePackagedFilesAdmin(request));
                }
            }
        } catch (RemoteResourceNotFoundException e) {
            logger.info("Draft {} has been deleted. Nothing to cleanup", draftLuid);
        } catch (FailedToRetrieveFileFromRegistryException e) {
            logger.info("Draft {} with data ID {} could not be retrieved from registry.", draftLuid, documentDataId);
        } catch (Exception e) {
            logger.warn(String.format("Caught exception when cleaning up unused files for draft %s on session reap:",
                    draftLuid), e);
        } finally {
            // Deletes the local copy of the folder on every path, including after a failure.
            FileUtils.deleteQuietly(localRoot);
        }
    }

    /**
     * Returns a local copy of the draft's packaged-files folder. It returns null when the folder
     * ID is blank, which counts as no folder, or when fetching throws a RuntimeException, which is
     * logged.
     */
    private File getVirtualFolder(int siteId, String siteLuid, FlowDraft draft) {
        String packagedFilesDataId = draft.getPackagedFilesDataId();
        if (!StringUtils.isBlank(packagedFilesDataId)) {
            try {
                return flowRegistryHelper.getVirtualFolder(siteId, siteLuid, packagedFilesDataId);
            } catch (RuntimeException ex) {
                logger.warn(String.format("Can't fetch virtual folder for draft %s", draft.getDraftLuid()), ex);
            }
        }
        return null;
    }

    /**
     * Flattens the extensibility nodes, grouped by type, into script file paths. The helper gets
     * the group key with each node, and nodes for which it returns null contribute nothing.
     */
    private List<String> getScriptPaths(Map<String, Node> allNodes) {
        return ExtensibilityUtils.getExtensibilityNodesByType(allNodes)
                .entrySet().stream()
                .flatMap(e -> e.getValue().stream()
                        .map(n -> VizportalDraftsFileHelper.getScriptFilePath(e.getKey(), n))
                        .filter(Objects::nonNull))
                .collect(Collectors.toList());
    }

    /**
     * Collects the files read by union inputs. Only LoadInputUnion nodes whose connection ID is
     * among the document's connections count, so a union that points at a removed connection adds
     * nothing. Each generated input's attributes are resolved with the document parameters, and
     * only inputs with a "filename" attribute yield a path built from the union's connection ID. A
     * document error aborts the whole collection and names the node.
     */
    private List<String> getInputUnionPaths(MaestroDocument document, Map<String, Node> allNodes) throws InvalidPrepParameterException {
        List<LoadInputUnion<?>> loadInputUnionNodes = allNodes.values().stream()
                .filter(node -> node instanceof LoadInputUnion)
                .map(node -> (LoadInputUnion<?>) node)
                .filter(i -> document.getLoomDoc().getConnections().containsKey(i.getConnectionId())).collect(Collectors.toList());

        List<String> inputUnionPaths = new ArrayList<>();
        for (LoadInputUnion<?> n : loadInputUnionNodes) {
            for (InputUnionInput inputUnion : n.getGeneratedInputs()) {
                try {
                    Map<String, String> attrs = inputUnion.inputNode.getConnectionAttributes(document.getLoomDoc().getParameters());
                    if (attrs.containsKey("filename")) {
                        inputUnionPaths.add(VizportalDraftsFileHelper.getInputFilePath(
                                n.getConnectionId(),
                                attrs.get("filename")));
                    }
                } catch (InvalidMaestroDocumentException e) {
                    throw new InvalidPrepParameterException(new TableauErrorCode(1437185247), e, "UnionFilePaths", n.getId());
                }
            }
        }
        return inputUnionPaths;
    }

    /**
     * Builds a packaged path for each connection that maps to a file, keyed by connection ID. The
     * map is built with the document parameters applied, and null paths from the helper are
     * dropped.
     */
    @SuppressWarnings("rawtypes")
    private List<String> getConnectionsPaths(MaestroDocument document) {
        return ConnectionUtils.getConnectionIdToFilePathMap(document.getLoomDoc().getParameters(), document.getLoomDoc().getConnections())
                .entrySet()
                .stream()
                .map(e -> VizportalDraftsFileHelper.getInputFilePath(e.getKey(), e.getValue()))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * Builds an actor that sets only the site ID and site LUID from the session. The remote calls
     * made under it all go through admin RPCs.
     */
    private ProtobufActor createActorFromSession(FlowEditSession session) {
        return ProtobufActor.newBuilder().setSiteId(session.getSiteId()).setSiteLuid(session.getSiteLuid()).build();
    }

    /**
     * Lists every file under the packager's directory below root, recursively and with any
     * extension (the null filter), as paths relative to root. Example: root /r, packager directory
     * D and file /r/D/x/y.csv give "D/x/y.csv", with backslashes on Windows because Path.toString
     * uses the platform separator. A missing directory gives an empty list.
     */
    private List<String> getFiles(File root, IPackager packager) {
        Path rootPath = root.toPath();
        Path inputPath = rootPath.resolve(packager.getDirectory());
        if (!Files.isDirectory(inputPath)) {
            return Collections.emptyList();
        }

        return FileUtils.listFiles(inputPath.toFile(), null, true).stream()
                .map(f -> rootPath.relativize(f.toPath()).toString())
                .collect(Collectors.toList());
    }

    /**
     * Returns true as soon as one connection's class is "hyper" or "dataengine". A document with
     * no connections yields false. Every connection is cast to SqlConnection, so all of the
     * document's connections must be of that type for this check to complete.
     */
    private boolean hasExtracts(MaestroDocument doc) throws InvalidMaestroDocumentException {
        boolean hasExtracts = false;
        for (DataConnection connection: doc.getLoomDoc().getConnections().values()) {
            String connectionClass = ((SqlConnection) connection).getConnectionClass();
            if(connectionClass.equals("hyper") || connectionClass.equals("dataengine")) {
                hasExtracts = true;
                break;
            }
        }
        return hasExtracts;
    }

    /**
     * Keys each returned connection's attributes by its doc connection LUID. A repeated LUID keeps
     * the last entry, and an empty list gives an empty map.
     */
    private Map<String, Map<String, String>> parseProtobufConnectionsForOauth(List<FlowConnection> flowConnections) {
        Map<String, Map<String, String>> connections = new HashMap<>();
        for (FlowConnection flowConnection: flowConnections) {
            connections.put(flowConnection.getDocConnectionLuid(), flowConnection.getConnectionAttributesMap());
        }
        return connections;
    }

    /**
     * Builds one protobuf connection per input key, in the map's iteration order. isOauth must
     * hold a value for every key; otherwise String.valueOf sends the text "null" as the OAuth
     * flag.
     */
    private List<FlowConnection> getProtobufConnectionsForOAuth(Map<String, Map<String, String>> connections, Map<String, Boolean> isOauth) {
        List<FlowConnection> flowConnections = new ArrayList<>();
        for (String connectionId: connections.keySet()) {
            Map<String, String> attributes = connections.get(connectionId);
            flowConnections.add(getProtobufConnectionOAuth(connectionId, attributes, isOauth.get(connectionId)));
        }
        return flowConnections;
    }

    /**
     * Credentials are sent as strings: OAuth and embed as "true" or "false", and the name from the
     * username attribute, or empty if it is missing. No password is included, and all attributes,
     * username among them, are also copied into the connection.
     */
    private FlowConnection getProtobufConnectionOAuth(String connectionId, Map<String, String> attributes, Boolean isOauth) {
        String username = attributes.getOrDefault(USERNAME, "");

        FlowConnectionCredentials connectionCredentials = FlowConnectionCredentials.newBuilder()
                .setOAuth(String.valueOf(isOauth))
                .setEmbed(String.valueOf(true))
                .setName(username)
                .build();

        FlowConnection flowConnection = FlowConnection.newBuilder()
                .putAllConnectionAttributes(attributes)
                .setConnectionCredentials(connectionCredentials)
                .setDocConnectionLuid(connectionId)
                .build();

        return flowConnection;
    }

    /**
     * A null mode is treated as Implicit, so secrets are gathered unless the mode is NotEmbedded;
     * publishParams itself must not be null. Each connection's name, password, OAuth and embed
     * values become its credentials, and its attributes are carried over under its doc connection
     * LUID.
     */
    private List<FlowConnection> getProtobufConnectionsWithSecrets(MaestroDocument doc, PublishConfiguration publishParams) {
        CredentialsEmbedMode mode = publishParams.getEmbedCredentialsMode() == null
                ? CredentialsEmbedMode.Implicit
                : publishParams.getEmbedCredentialsMode();

        if (CredentialsEmbedMode.NotEmbedded.equals(mode)) {
            // don't process the doc and don't transform the result
            return new ArrayList<>();
        }

        return flowConnectionsService.getFlowConnectionsAndSecrets(doc)
                .stream()
                .map(flowDataConnection -> {
                    FlowConnectionCredentials creds = FlowConnectionCredentials.newBuilder()
                            .setName(flowDataConnection.getName())
                            .setPassword(flowDataConnection.getPassword())
                            .setOAuth(flowDataConnection.getoAuth())
                            .setEmbed(flowDataConnection.getEmbed())
                            .build();
                    return FlowConnection.newBuilder()
                                .setDocConnectionLuid(flowDataConnection.getDocConnectionLuid())
                                .setConnectionCredentials(creds)
                                .putAllConnectionAttributes(flowDataConnection.getConnectionAttributes())
                                .build();
                  }).collect(Collectors.toList());
    }

    /**
     * Package-private, and reads the site from the current request's actor. Session cleanup does
     * not use it, because that path works with the site taken from the session.
     */
    int getSiteId() {
        return appContext.getAuthenticationInfo().getActor().getSiteId();
    }

    /**
     * Site LUID of the current request's actor. Draft documents are uploaded to and read from the
     * registry under it.
     */
    String getSiteLuid() {
        return appContext.getAuthenticationInfo().getActor().getSiteLuid();
    }
}
