/*
 * Keeps drafts in a ConcurrentHashMap for the life of this instance and implements the draft
 * lifecycle on top of it. New drafts get a random luid, while drafts opened from a flow use the
 * flow luid as key, so flow lookups are plain draft lookups. Rename and update replace the stored
 * Draft with a new one, and update checks the caller's draft version before minting a new random
 * one. Publishing first updates the draft, then sends the document through a server adaptor from
 * the factory. Embedded files live in a per-draft temporary directory, apart from the map.
 */
package com.vallalor.loom.floweditor.mock;

import com.google.common.base.Preconditions;
import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.floweditor.exceptions.UnableToLoadFlowException;
import com.vallalor.loom.floweditor.services.drafts.Draft;
import com.vallalor.loom.floweditor.services.drafts.DraftMetadata;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.floweditor.services.drafts.GetDownloadUrlResult;
import com.vallalor.loom.floweditor.services.drafts.PublishConfiguration;
import com.vallalor.loom.floweditor.services.drafts.PublishedFlowResult;
import com.vallalor.loom.floweditor.services.exceptions.NotFoundException;
import com.vallalor.loom.floweditor.services.exceptions.OptimisticLockException;
import com.vallalor.loom.floweditor.services.exceptions.ServiceOperationException;
import com.vallalor.loom.floweditor.services.exceptions.UnrecoverableServiceException;
import com.vallalor.loom.floweditor.services.flows.IFlowLoaderService;
import com.vallalor.loom.floweditor.services.flows.LoadFlowResponse;
import com.vallalor.loom.floweditor.services.projects.ProjectMetadata;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeConnectionApi;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.rest.services.IProjectService;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.maestro.vizportal.webClientApi.util.PublishFlowWebInfo;
import com.vallalor.microservices.common.v1.Actor;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * DraftsService implementation that keeps drafts in memory within this instance. Not editor
 * session linked.
 */
public class LocalDraftsService implements DraftsService {

  /**
   * Keys are draft luids. Rename and update swap in new Draft objects rather than changing stored
   * ones, so a Draft handed out earlier keeps its old metadata.
   */
  private final ConcurrentHashMap<String, Draft> drafts = new ConcurrentHashMap<>();

  private final PrepAppContext appContext;

  private final IFlowLoaderService flowLoaderService;

  private final IProjectService projectService;

  private final FlowServiceClient flowServiceClient;

  private final VizportalAdaptorFactory vizportalAdaptorFactory;

  /**
   * Loaded once at class initialisation and shared by all instances; used here only to fetch the
   * keychain when publishing.
   */
  private static final NativeConnectionApi connectionApi = NativeApiLoader.loadConnectionApi();

  public LocalDraftsService(
      PrepAppContext appContext,
      IFlowLoaderService flowLoaderService,
      IProjectService projectService,
      FlowServiceClient flowServiceClient,
      VizportalAdaptorFactory vizportalAdaptorFactory) {
    this.appContext = appContext;
    this.flowLoaderService = flowLoaderService;
    this.projectService = projectService;
    this.flowServiceClient = flowServiceClient;
    this.vizportalAdaptorFactory = vizportalAdaptorFactory;
  }

  @Override
  public Draft createNewDraft(String projectLuid, MaestroDocument doc) {
    // A blank project luid is reported as a missing project, while a null doc fails the
    // precondition with IllegalArgumentException.
    if (StringUtils.isBlank(projectLuid)) {
      throw new NotFoundException("ProjectNotFoundError", projectLuid);
    }
    Preconditions.checkArgument(doc != null);
    // The draft luid and the initial draft version are two independent random UUIDs; callers must
    // pass this version back to update or publish.
    String draftLuid = UUID.randomUUID().toString();
    // Updated, created and published times all start at now, and every flow field is null.
    DraftMetadata metadata =
        new DraftMetadata(
            draftLuid,
            UUID.randomUUID().toString(),
            false,
            ZonedDateTime.now(),
            ZonedDateTime.now(),
            ZonedDateTime.now(),
            new ProjectMetadata(1, projectLuid, "Default"),
            /*flowLuid=*/ null,
            /*flowName=*/ null,
            /*flowRevision=*/ null,
            /*flowId*/ null);
    Draft draft = new Draft(metadata, doc);
    drafts.put(draftLuid, draft);
    return draft;
  }

  @Override
  public Draft getOrCreateDraftFromFlow(String flowLuid) {
    Preconditions.checkArgument(StringUtils.isNotBlank(flowLuid));
    // The actor is read from the current context before computeIfAbsent, so the load inside the
    // lambda runs on behalf of the caller.
    Actor actor = appContext.getAuthenticationInfo().getActor();
    // There should only be one draft for a flow
    String draftLuid = flowLuid;
    // computeIfAbsent makes load-or-return atomic per key: a second call for the same flow returns
    // the stored draft, with any edits, without reloading. An exception thrown in the lambda
    // stores nothing, so a failed load can be retried.
    return drafts.computeIfAbsent(
        draftLuid,
        (key) -> {
          try {
            LoadFlowResponse flow = flowLoaderService.getFlow(actor, flowLuid);
            // The flow's project id must fit in an int, otherwise Math.toIntExact throws
            // ArithmeticException, which the generic catch turns into
            // UnrecoverableServiceException.
            ProjectOuterClass.Project project =
                projectService.getProject(actor, Math.toIntExact(flow.getProjectMetadata().getId()));
            // Flow revision and flow id are both set to "1" for drafts opened from a flow.
            DraftMetadata metadata =
                new DraftMetadata(
                    key,
                    UUID.randomUUID().toString(),
                    false,
                    ZonedDateTime.now(),
                    ZonedDateTime.now(),
                    ZonedDateTime.now(),
                    new ProjectMetadata(
                        flow.getProjectMetadata().getId(), project.getLuid(), project.getName()),
                    flow.getLuid(),
                    flow.getName(),
                    "1",
                    "1");
            return new Draft(metadata, flow.getMaestroDocument());
          } catch (UnableToLoadFlowException | FileNotFoundException ex) {
            throw new NotFoundException("FlowNotFoundError", flowLuid);
          } catch (Exception e) {
            throw new UnrecoverableServiceException(e);
          }
        });
  }

  @Override
  public Draft getDraft(String draftLuid) {
    Preconditions.checkArgument(StringUtils.isNotBlank(draftLuid));
    Draft draft = drafts.get(draftLuid);
    if (draft == null) {
      throw new NotFoundException("DraftNotFoundError", draftLuid);
    }
    return draft;
  }

  @Override
  public Optional<DraftMetadata> findDraftMetadata(String draftLuid) {
    Preconditions.checkArgument(StringUtils.isNotBlank(draftLuid));
    Draft draft = drafts.get(draftLuid);
    if (draft == null) {
      return Optional.empty();
    }
    return Optional.of(draft.getMetadata());
  }

  @Override
  public Optional<DraftMetadata> findDraftMetadataForFlow(String flowLuid) {
    // Works because drafts opened from a flow are keyed by the flow luid; a draft from
    // createNewDraft is found only by its random luid.
    return findDraftMetadata(flowLuid);
  }

  @Override
  public DraftMetadata rename(String draftLuid, String newName) {
    Preconditions.checkArgument(StringUtils.isNotBlank(draftLuid));

    // The new name is stored as the flow name. The draft version is copied unchanged, so renaming
    // does not invalidate a version an editor holds.
    if (StringUtils.isBlank(newName)) {
      throw new ServiceOperationException("DraftRenameError", draftLuid, newName);
    }

    Draft updatedDraft =
        drafts.computeIfPresent(
            draftLuid,
            (id, d) -> {
              DraftMetadata metadata =
                  new DraftMetadata(
                      id,
                      d.getMetadata().getDraftVersion(),
                      d.getMetadata().isVirtual(),
                      ZonedDateTime.now(),
                      d.getMetadata().getCreatedAt(),
                      d.getMetadata().getPublishedAt(),
                      d.getMetadata().getProjectMetadata(),
                      d.getMetadata().getFlowLuid(),
                      newName,
                      d.getMetadata().getFlowRevision(),
                      d.getMetadata().getFlowId());
              return new Draft(metadata, d.getDoc());
            });
    // computeIfPresent returns null when no draft has this luid; that becomes DraftNotFoundError.
    if (updatedDraft == null) {
      throw new NotFoundException("DraftNotFoundError", draftLuid);
    }

    return updatedDraft.getMetadata();
  }

  @Override
  public DraftMetadata update(
      String draftLuid, String draftVersion, MaestroDocument doc, boolean isAutosave) {
    Preconditions.checkArgument(StringUtils.isNotBlank(draftLuid));
    Preconditions.checkArgument(doc != null);

    // The version check runs inside computeIfPresent, so two concurrent updates with the same
    // version cannot both succeed. Example: stored "v1", caller passes "v1", a new random version
    // "v2" is stored; a later call still passing "v1" throws OptimisticLockException. A null
    // draftVersion always conflicts.
    Draft updatedDraft =
        drafts.computeIfPresent(
            draftLuid,
            (id, d) -> {
              if (!d.getMetadata().getDraftVersion().equals(draftVersion)) {
                throw new OptimisticLockException("DraftVersionConflictError", id, draftVersion);
              }
              DraftMetadata metadata =
                  new DraftMetadata(
                      id,
                      UUID.randomUUID().toString(),
                      d.getMetadata().isVirtual(),
                      ZonedDateTime.now(),
                      d.getMetadata().getCreatedAt(),
                      d.getMetadata().getPublishedAt(),
                      d.getMetadata().getProjectMetadata(),
                      d.getMetadata().getFlowLuid(),
                      d.getMetadata().getFlowName(),
                      d.getMetadata().getFlowRevision(),
                      d.getMetadata().getFlowId());
              // The caller's document replaces the stored one whole; publish time, project and
              // flow fields are carried over.
              return new Draft(metadata, doc);
            });
    if (updatedDraft == null) {
      throw new NotFoundException("DraftNotFoundError", draftLuid);
    }

    return updatedDraft.getMetadata();
  }

  @Override
  public GetDownloadUrlResult getDownloadUrl(String draftLuid) {
    // We don't use URLs in the local implementation
    return new GetDownloadUrlResult("");
  }

  @Override
  public String getEncryptionKey(String draftLuid) {
    // The local implementation has no encryption key
    return "";
  }

  @Override
  public String getPackagedFilesDataId(String draftLuid) {
    // The local implementation has no packaged files data id
    return "";
  }

  @Override
  public DraftMetadata addEmbeddedFile(
      String draftLuid, String localFilePath, String remoteRelativePath) {
    try {
      // Files go to the TempFileProvider subdirectory named by the draft luid. The copy runs
      // before getDraft below, so for an unknown luid the file is still written before
      // NotFoundException is thrown.
      Path root = TempFileProvider.getInstance().getSubDir(draftLuid);
      File dest = resolveEmbeddedFile(root, remoteRelativePath);
      FileUtils.copyFile(new File(localFilePath), dest);
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }

    return getDraft(draftLuid).getMetadata();
  }

  @Override
  public DraftMetadata removeEmbeddedFile(String draftLuid, String remoteRelativePath) {
    try {
      Path root = TempFileProvider.getInstance().getSubDir(draftLuid);
      File file = resolveEmbeddedFile(root, remoteRelativePath);
      // deleteQuietly does not throw when the file is absent, so removing a missing file still
      // returns the draft metadata.
      FileUtils.deleteQuietly(file);
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }

    return getDraft(draftLuid).getMetadata();
  }

  /**
   * Both paths are normalized before the prefix check, so "a/../b.csv" stays inside while "../x"
   * is rejected; Path.startsWith compares whole name elements, so a sibling such as "draft1x" does
   * not pass for base "draft1". The IllegalArgumentException reaches callers wrapped as
   * UnrecoverableServiceException.
   */
  private static File resolveEmbeddedFile(Path root, String remoteRelativePath) {
    Path base = root.toAbsolutePath().normalize();
    Path resolved = Paths.get(base.toString(), remoteRelativePath).normalize();
    if (!resolved.startsWith(base)) {
      throw new IllegalArgumentException(
          String.format("Path [%s] is outside of the draft directory", remoteRelativePath));
    }
    return resolved.toFile();
  }

  @Override
  public boolean delete(String draftLuid) {
    Preconditions.checkArgument(StringUtils.isNotBlank(draftLuid));
    // Only the map entry is removed; files in the draft's temp directory stay. Returns false when
    // no draft had that luid.
    return drafts.remove(draftLuid) != null;
  }

  @Override
  public PublishedFlowResult publish(
      String draftLuid,
      String draftVersion,
      MaestroDocument doc,
      PublishConfiguration metadata) {
    // Publishes to the draft's own project under its current flow name, which is null for a draft
    // from createNewDraft that was never renamed.
    DraftMetadata draft = getDraft(draftLuid).getMetadata();
    return publishAs(
        draft.getProjectMetadata().getLuid(),
        draft.getFlowName(),
        draftLuid,
        draftVersion,
        doc,
        metadata);
  }

  @Override
  public PublishedFlowResult publishAs(
      String projectLuid,
      String flowName,
      String draftLuid,
      String draftVersion,
      MaestroDocument doc,
      PublishConfiguration metadata) {
    // The update runs first, enforcing the version check and storing doc; if the server call then
    // fails, the draft keeps its new version and document.
    DraftMetadata updatedMetadata = update(draftLuid, draftVersion, doc, false);
    try {
      VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
      // The keychain is fetched for the current edit session, while connection authentication info
      // and project name are sent as null.
      GetKeychainResultPresModel keychain = connectionApi.getKeychain(appContext.getFlowEditSession());
      PublishFlowWebInfo publishFlowWebInfo =
          serverAdaptor.publishFlowWeb(
              flowName,
              metadata.getDescription(),
              doc,
              metadata.getFlowGraphImage(),
              metadata.getSvgThumbnail(),
              keychain,
              /*connectionAuthenticationInfoMap*/ null,
              projectLuid,
              /*projectName*/ null,
              metadata.shouldOverride());
      return new PublishedFlowResult(updatedMetadata, publishFlowWebInfo.getPublishResultUrl());
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  @Override
  public Path getEmbeddedFilesLocation(String draftLuid) {
    try {
      return TempFileProvider.getInstance().getSubDir(draftLuid);
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  @Override
  public Map<String, Map<String, String>> getFlowConnectionKeychains(
      Map<String, Map<String, String>> connections) {
    // Connections are returned as given, with no keychain lookup.
    return connections;
  }

  @Override
  public Map<String, String> getFlowKeychainConnection(Integer keychainId) {
    return new HashMap<>();
  }

  @Override
  public void sessionCreatedForDraft(String draftLuid, String sessionId) {}

  @Override
  public void sessionRemovedForDraft(FlowEditSession session) {}
}
