package com.vallalor.loom.floworchestration.sos;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Preconditions;
import com.google.common.io.Files;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.MaestroDocumentVersioner;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.doc.maestrodocument.ReadOptions;
import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionPackager;
import com.vallalor.loom.doc.maestrodocument.extensibilitypackager.ExtensibilityPackager;
import com.vallalor.loom.doc.maestrodocument.extensibilitypackager.SingleScriptFilePackager;
import com.vallalor.loom.floweditor.security.SecurityUtils;
import com.vallalor.loom.floweditor.services.exceptions.ServiceOperationException;
import com.vallalor.loom.floworchestration.exceptions.CannotReadFlowFileException;
import com.vallalor.loom.floworchestration.exceptions.FailedToConnectRegistryException;
import com.vallalor.loom.floworchestration.exceptions.FailedToRetrieveFileFromRegistryException;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.FileService;
import com.vallalor.loom.rest.spring.EnableGrpcCondition;
import com.vallalor.flowprovider.spring.configHelpers.ConditionalOnStringApplicationProperty;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.loom.content.flow.FlowModel;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;
import com.elverel.sos.IAccess;
import com.elverel.sos.IRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.FalseFileFilter;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * A helper class that performs operations related to writing and updating
 * MaestroDocuments in Maestro and utilizing SOS to access Registry files
 * such as the MaestroDocument of a flow or the virtual folder used to store
 * connection files.
 */
@Component
@ConditionalOnStringApplicationProperty(property = "maestro.register_sos_beans", val = "true")
@Conditional(EnableGrpcCondition.class)
public class FlowRegistryHelper {

  private static final Logger LOGGER = LoggerFactory.getLogger(FlowRegistryHelper.class);

  public static final String FLOW_REGISTRY_TYPE = "flow";
  public static final String FLOW_MODEL_REGISTRY_TYPE = "flow_model";
  public static final String FLOW_DRAFT_DOCUMENT_TYPENAME = "flow_draft_document";
  public static final String FLOW_DRAFT_PACKAGED_FILES_TYPENAME = "flow_draft_packaged_files";
  public static final String FLOW_RUN_ATTACHMENT_TYPENAME = "flow_run_attachment";

  private static final long INITIAL_SOS_POLLING_INTERVAL_MS = 100L;
  private static final long MAX_SOS_POLLING_INTERVAL_MS = 500L;

  /**
   * The backoff starts at 100 ms, doubles and is capped at 500 ms, giving waits of 100, 200 and
   * 400 ms. With 3 retries there are at most 4 attempts in total. A null or false result counts as
   * a failed attempt, and so does a thrown exception.
   */
  private static final RetryPolicy SOS_POLLING_POLICY = new RetryPolicy()
          .withBackoff(INITIAL_SOS_POLLING_INTERVAL_MS, MAX_SOS_POLLING_INTERVAL_MS, TimeUnit.MILLISECONDS)
          // Retry at most 3 times
          .withMaxRetries(3)
          // Retry if the result is null or is not true (we expect Boolean true)
          .retryIf((result) -> !Boolean.TRUE.equals(result));

  private final IRegistry registry;
  private final FileService fileService;
  private final ISingleSiteQueryHandler singleSiteQueryHandler;

  @Autowired
  public FlowRegistryHelper(IRegistry registry, FileService fileService, ISingleSiteQueryHandler singleSiteQueryHandler) {
    this.registry = registry;
    this.fileService = fileService;
    this.singleSiteQueryHandler = singleSiteQueryHandler;
  }

  /**
   * All dependencies are null here. Only tryCloseConnections works on such an instance, since
   * every other public method dereferences registry or singleSiteQueryHandler.
   */
  public FlowRegistryHelper() {
    this.registry = null; this.fileService = null; this.singleSiteQueryHandler = null;
  }

  /**
   * Retrieves a MaestroDocument from the SOS registry pointed to by the supplied dataId.
   * @param dataId dataId to retrieve a MaestroDocument for.
   * @param readOptions read options for the doc
   *
   * @throws FailedToConnectRegistryException if no access to registry
   * @throws CannotReadFlowFileException if registry throws exception encountered reading flow file
   * @throws FailedToRetrieveFileFromRegistryException if flow file retrieved is null
   * @throws UnsupportedDocumentFeaturesException if the doc contains an unsupported feature
   * @return MaestroDocument containing the flow model saved under dataId.
   */
  public MaestroDocument retrieveMaestroDocFromRegistry(String siteLuid, String dataId, EnumSet<ReadOptions> readOptions)
      throws LoomException  {

    IAccess reg = registry.getAccess(FLOW_REGISTRY_TYPE);
    // A missing access for this type is reported as a configuration problem with status
    // UNAVAILABLE, not as a missing flow.
    if (reg == null) {
      throw new FailedToConnectRegistryException(new ServerStatusInfo(
              new TableauErrorCode(1385430543),
              TableauErrorSource.Configuration, TableauStatusCode.UNAVAILABLE));
    }

    File flowFile;
    // The copy runs in the site's context. The result is cast to File, and null means nothing was
    // stored under dataId.
    flowFile = singleSiteQueryHandler.makeSingleSiteQuery(siteLuid, () -> reg.copyFile(dataId));

    if (flowFile == null) {
      throw new FailedToRetrieveFileFromRegistryException(new ServerStatusInfo(
          new TableauErrorCode(2091976095), TableauErrorSource.Client,
          TableauStatusCode.NOT_FOUND), dataId);
    }

    try {
        return fileService.getAndUpgradeDoc(flowFile.getAbsolutePath(), readOptions);
    } catch (LoomRuntimeException ex) {
      // Upgrade failures arrive wrapped in LoomRuntimeException and are unwrapped before being
      // thrown.
      LoomException wrappedException = ex.getWrappedException();
      // Exceptions thrown by the document upgrading are propagated unchanged.
      if (wrappedException instanceof UnsupportedDocumentFeaturesException) {
        // This is rethrown as is, so callers can tell an unsupported feature apart from an
        // unreadable file.
        throw wrappedException;
      } else if (wrappedException instanceof MaestroDocumentException) {
        // Other document errors become CannotReadFlowFileException. They keep the source and
        // status code of the original, which stays attached as the cause.
        throw new CannotReadFlowFileException(
            new ServerStatusInfo(
                new TableauErrorCode(-1900312359), wrappedException
                .getServerStatusInfo().getTableauErrorSource(), wrappedException
                .getServerStatusInfo().getTableauStatusCode()), wrappedException);
      } else {
        throw wrappedException;
      }
    }
  }

  /**
   * Adds a given flow model to the SOS registry. The flow model is serialized
   * to a temp file which is then stored.
   * @param flowModel flow model to be stored.
   * @return a String representing the dataId assigned to flowModel, or null on failure.
   */
  public String addFlowModelToRegistry(String siteLuid, FlowModel flowModel) {
    // A null model fails at once, before any temp file exists.
    Objects.requireNonNull(flowModel);

    File tempFile = null;

    try {
      tempFile = File.createTempFile("flowModel", ".tmp");

      ObjectMapper mapper = new ObjectMapper();

      mapper.writeValue(tempFile, flowModel);
      File finalTempFile = tempFile;
      final IAccess reg =registry.getAccess(FLOW_MODEL_REGISTRY_TYPE);
      return singleSiteQueryHandler
          .makeSingleSiteQueryThrowsException(siteLuid, () -> reg.putFile(finalTempFile));
    } catch (Throwable t) {
      LOGGER.error("Model serialization failed.", t);
      return null;
    } finally {
      // The temp file is removed on every path, since it is needed only until putFile returns.
      if (tempFile != null) {
        tempFile.delete();
      }
    }
  }

  /**
   * Get a reference to a virtual folder stored in SOS by giving the dataId pointed to it.
   * The returned reference is a locally cached copy of the folder and any changes made to its
   * contents are not saved back to SOS until it is copied back into the virtual folder. We must
   * copy a local folder back into SOS whenever we make changes so that our changes are saved on SOS
   * and preexisting entries that are not accessible from this copy of the virtual folder are
   * maintained.
   *
   * @param dataId dataId pointed to the virtual folder that we want a reference to
   * @return A File reference to a locally cached copy of the virtual folder pointed to by dataId.
   */
  public File getVirtualFolder(int siteId, String siteLuid, String dataId) {
    IAccess registryAccess = registry.getAccess(FLOW_DRAFT_PACKAGED_FILES_TYPENAME);

    // Unlike the other lookups, a missing access here throws a plain RuntimeException.
    if (registryAccess == null) {
      throw new RuntimeException("Null SOS Access returned when calling getVirtualFolder.");
    }

    // The result is a local cached copy. Changes to it reach SOS only through updateVirtualFolder.
    File virtualFolder = singleSiteQueryHandler
            .makeSingleSiteQuery(siteId, siteLuid,
                    () -> registryAccess.getVirtualFolder(dataId));

    if (virtualFolder == null) {
      throw new RuntimeException("Null virtual folder returned from SOS Access.");
    }

    return virtualFolder;
  }

  /**
   * Initializes a virtual folder for storing files associated with a flow draft in SOS's
   * flow_draft_packaged_files registry and returns its dataId.
   *
   * @return A String containing the dataId of our virtual folder
   */
  public String initializeVirtualFolder(int siteId, String siteLuid) {
    File dummyDirectory = null;
    try {
      // An empty temp directory seeds the new virtual folder. It is deleted whether or not the
      // registry call succeeds.
      dummyDirectory = Files.createTempDir();
      File finalDummyDirectory = dummyDirectory;
      // The access lookup and the put both happen inside the site query, in createVirtualFolder.
      String newDataId = singleSiteQueryHandler
              .makeSingleSiteQuery(siteId, siteLuid,() -> createVirtualFolder(finalDummyDirectory));
      return newDataId;
    } finally {
      if (dummyDirectory != null) {
        FileUtils.deleteQuietly(dummyDirectory);
      }
    }
  }

  private String createVirtualFolder(File dummyDirectory) {
    IAccess registryAccess = registry.getAccess(FLOW_DRAFT_PACKAGED_FILES_TYPENAME);

    if (registryAccess == null) {
      throw new RuntimeException("Null SOS Access returned when calling createVirtualFolder.");
    }

    String dataId = registryAccess.putVirtualFolder(dummyDirectory);

    // A null data id is turned into an exception, so callers never receive null.
    if (dataId == null) {
      throw new RuntimeException("Unexpected null data ID returned from SOS Access.");
    }

    return dataId;
  }

  private void addDocumentFeaturesAndPackageDocIfNecessary(MaestroDocument draftDoc) {
    // Features are recorded in the metadata before the packaged flag is computed. Both steps
    // change draftDoc itself.
    MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(draftDoc);

    // The document counts as packaged if either the connection packager or the script packager
    // finds packaged attributes. The rSupport and pythonSupport entries use the same three
    // attribute names.
    draftDoc.getMetadata().setIsPackagedMaestroDocument(new ConnectionPackager().docHasPackagedAttributes(draftDoc) ||
                                                        new ExtensibilityPackager(Map.of(
                                                          "rSupport", new SingleScriptFilePackager(
                                                                                        "scriptFilePath",
                                                                                        "unpackagedScriptFilePath",
                                                                                        "scriptTempRelativePath"),
                                                          "pythonSupport", new SingleScriptFilePackager(
                                                                                            "scriptFilePath",
                                                                                            "unpackagedScriptFilePath",
                                                                                            "scriptTempRelativePath"))
                                                      ).docHasPackagedAttributes(draftDoc));
}

  /**
   * Adds a new draft of a Maestro Document to the SOS registry and returns a string representing the dataId
   * assigned to it.
   *
   * @param draftDoc A Maestro Document to be stored.
   * @return a String representing the dataId associated with draftDoc.
   */
  public String addFlowDraftToRegistry(String siteLuid, MaestroDocument draftDoc)
          throws IOException, MaestroDocumentException {
    Objects.requireNonNull(draftDoc);

    File tempDestinationFile = null;

    try {
      tempDestinationFile = File.createTempFile("flowDraftDestination", ".tmp");

      IAccess flowRegistry = registry.getAccess(FLOW_DRAFT_DOCUMENT_TYPENAME);

      // This must come before serialization so the features and the packaged flag are written into
      // the zip.
      addDocumentFeaturesAndPackageDocIfNecessary(draftDoc);

      OutputStream outputStream = new FileOutputStream(tempDestinationFile);
      // Passing null for both the image and the thumbnail stores the draft without images.
      MaestroDocumentHandler.SerializeFlowContentsToZip(outputStream, draftDoc, null, null, false);

      File finalTempDestinationFile = tempDestinationFile;
      return singleSiteQueryHandler.
              makeSingleSiteQuery(siteLuid, () -> flowRegistry.putFile(finalTempDestinationFile));
    } finally {
      // The temp file is deleted once it has been handed to SOS.
      if (tempDestinationFile != null) {
        tempDestinationFile.delete();
      }
    }
  }

  /**
   * Adds a new draft of a Maestro Document to the SOS registry and returns a string representing the dataId
   * assigned to it, along with a base64 encoded flow graph image that will be saved alongside the
   * MaestroDocument.
   *
   * @param draftDoc A Maestro Document to be stored.
   * @param encodedFlowGraphImage A base64 encoded string of an image of the flow graph.
   * @return a String representing the dataId associated with draftDoc.
   */
  public String addFlowDraftToRegistryWithImages(
      String siteLuid,
      MaestroDocument draftDoc,
      String encodedFlowGraphImage,
      String svgThumbnail) throws IOException, MaestroDocumentException {
    Objects.requireNonNull(draftDoc);

    File tempDestinationFile = null;

    try {
      tempDestinationFile = File.createTempFile("flowDraftDestination", ".tmp");

      IAccess flowRegistry = registry.getAccess(FLOW_DRAFT_DOCUMENT_TYPENAME);

      addDocumentFeaturesAndPackageDocIfNecessary(draftDoc);

      OutputStream outputStream = new FileOutputStream(tempDestinationFile);
      // Here the graph image and the SVG thumbnail are written into the same zip as the document.
      MaestroDocumentHandler.SerializeFlowContentsToZip(outputStream, draftDoc, encodedFlowGraphImage, svgThumbnail, false);

      File finalTempDestinationFile = tempDestinationFile;
      return singleSiteQueryHandler
              .makeSingleSiteQuery(siteLuid, () -> flowRegistry.putFile(finalTempDestinationFile));
    } finally {
      // The temp file is deleted once it has been handed to SOS.
      if (tempDestinationFile != null) {
        tempDestinationFile.delete();
      }
    }
  }

  /**
   * Retrieves a draft of a MaestroDocument from the SOS registry pointed to by the supplied dataId
   *
   * @param dataId dataId to retrieve a draft for.
   * @throws FailedToConnectRegistryException if no access to registry
   * @throws FailedToRetrieveFileFromRegistryException if the draft file retrieved is null
   * @return A Maestro Document containing the draft of the flow model saved under SOS pointed to by dataId.
   */
  public MaestroDocument retrieveDraftFromRegistry(String siteLuid, String dataId)
      throws LoomException {
    IAccess reg = registry.getAccess(FLOW_DRAFT_DOCUMENT_TYPENAME);
    if (reg == null) {
      throw new FailedToConnectRegistryException(new ServerStatusInfo(
              new TableauErrorCode(1857462704),
              TableauErrorSource.Configuration, TableauStatusCode.UNAVAILABLE));
    }

    File flowFile;
    flowFile = singleSiteQueryHandler.makeSingleSiteQuery(siteLuid, () -> reg.copyFile(dataId));

    if (flowFile == null) {
      throw new FailedToRetrieveFileFromRegistryException(new ServerStatusInfo(
          new TableauErrorCode(-1253339652),
          TableauErrorSource.Client, TableauStatusCode.NOT_FOUND), dataId);
    }
    // flowFile is known to be non-null at this point. The local copy is deleted after parsing,
    // even when the upgrade throws.
    try {
      return fileService.getAndUpgradeDoc(flowFile.getAbsolutePath());
    } finally {
      if (flowFile != null) {
        flowFile.delete();
      }
    }
  }

  /**
   * Takes the contents of a local file and adds it to a virtual folder stored on SOS. This
   * function needs to be provided the dataId associated with the virtual folder and local
   * destination where the virtual folder is copied after it is modified.
   *
   * @param packagedFilesDataId the dataId that points to our virtual folder stored in SOS.
   * @param remoteRelativePath the path to the file hosted remotely in packagedFilesDataId.
   *                          If the folder contains a path that matches remoteRelativePath,
   *                          it will be overwritten by the path given.
   * @param localFileToAddPath the path on the local file system to the file we want to upload to
   *                           packagedFilesDataId.
   * @param localDestinationFolder the local location where the contents of packagedFilesDataId
   *                               are copied to after the specified file is added.
   * @param appContext the environment necessary for running the cleanup code which
   *   deletes the connections.
   * @param connectionService to close all the connections in the folder.
   * @throws FailedToConnectRegistryException thrown if the method can't access the SOS
   *                                          registry.
   */
  public void addFileToRegistryFolder(int siteId,
                                      String siteLuid,
                                      String packagedFilesDataId,
                                      String remoteRelativePath,
                                      String localFileToAddPath,
                                      File localDestinationFolder,
                                      ConnectionService connectionService,
                                      PrepAppContext appContext)
      throws FailedToConnectRegistryException {
    IAccess reg = getAccess(FLOW_DRAFT_PACKAGED_FILES_TYPENAME);

    // Keys are paths relative to the virtual folder. An existing entry at the same path is
    // replaced by the local file.
    Map<Path, File> fileToAddMap = new HashMap<>();
    Path pathToAdd = (new File(remoteRelativePath)).toPath();
    File localFileToAdd = new File(localFileToAddPath);
    fileToAddMap.put(pathToAdd, localFileToAdd);

    // SOS is updated first and then copied back, so the local folder reflects the state after the
    // update.
    singleSiteQueryHandler.makeSingleSiteQuery(siteId, siteLuid,
            () -> reg.updateVirtualFolder(packagedFilesDataId, Collections.emptyList(), fileToAddMap));
    tryCopyVirtualFolder(reg, siteId, siteLuid, packagedFilesDataId, localDestinationFolder, connectionService, appContext);
  }

  /**
   * Removes a file from a virtual folder stored on SOS. This
   * function needs to be provided the dataId associated with the virtual folder and local
   * destination where the virtual folder is copied after it is modified.
   *
   * @param packagedFilesDataId the dataId that points to our virtual folder stored in SOS.
   * @param remoteRelativePath the path to the file hosted remotely in packagedFilesDataId.
   * @param localDestinationFolder the local location where the contents of packagedFilesDataId
   *                               are copied to after the specified file is removed.
   * @param appContext the environment necessary for running the cleanup code which
   *   deletes the connections.
   * @param connectionService to close all the connections in the folder.
   * @throws FailedToConnectRegistryException thrown if the method can't access the SOS
   *                                          registry.
   */
  public void removeFileFromRegistryFolder(int siteId, String siteLuid, String packagedFilesDataId,
          String remoteRelativePath, File localDestinationFolder,
          ConnectionService connectionService, PrepAppContext appContext)
      throws FailedToConnectRegistryException {
    removeFilesFromRegistryFolder(siteId, siteLuid, packagedFilesDataId,
            Collections.singletonList(remoteRelativePath),localDestinationFolder, connectionService, appContext);
  }

  /**
   * Removes a Collection of files from a virtual folder
   * stored on SOS. This function needs to be provided the dataId associated with the virtual folder
   * and local destination where the virtual folder is copied after it is modified.
   *
   * @param packagedFilesDataId the dataId that points to our virtual folder stored in SOS.
   * @param remoteRelativePaths the list of paths to files to be removed.
   * @param localDestinationFolder the local location where the contents of packagedFilesDataId
   *                               are copied to after the specified files are removed.
   * @param appContext the environment necessary for running the cleanup code which
   *   deletes the connections.
   * @param connectionService to close all the connections in the folder.
   * @throws FailedToConnectRegistryException thrown if the method can't access the SOS
   *                                          registry.
   */
  public void removeFilesFromRegistryFolder(int siteId, String siteLuid, String packagedFilesDataId,
          Collection<String> remoteRelativePaths, File localDestinationFolder,
          ConnectionService connectionService, PrepAppContext appContext)
        throws FailedToConnectRegistryException {
    IAccess reg = getAccess(FLOW_DRAFT_PACKAGED_FILES_TYPENAME);
    // Each string becomes a relative path using the platform's separator, matching the keys used
    // when adding.
    final List<Path> pathsToDelete = remoteRelativePaths.stream()
            .map(f -> (new File(f)).toPath())
            .collect(Collectors.toList());

    // The map of additions is empty, so this call only deletes.
    singleSiteQueryHandler.makeSingleSiteQuery(siteId, siteLuid,
            () -> reg.updateVirtualFolder(packagedFilesDataId, pathsToDelete, Collections.emptyMap()));

    tryCopyVirtualFolder(reg, siteId, siteLuid, packagedFilesDataId, localDestinationFolder, connectionService, appContext);
  }

  /**
   * Deletes and adds files in a virtual folder stored on SOS. This
   * function needs to be provided the dataId associated with the virtual folder and local
   * destination where the virtual folder is copied after it is modified.
   *
   * @param packagedFilesDataId the dataId that points to our virtual folder stored in SOS.
   * @param filesToDelete list of relative paths to files that are stored in SOS, and are to be
   *                      deleted.
   * @param filesToAdd Map of relative paths -> local file that should be added/updated.
   * @param localDestinationFolder the local location where the contents of packagedFilesDataId
   *                               are copied to after the folder is updated.
   * @param appContext the environment necessary for running the cleanup code which
   *   deletes the connections.
   * @param connectionService to close all the connections in the folder.
   * @throws FailedToConnectRegistryException thrown if the method can't access the SOS
   *                                          registry.
   */
  public void updateFilesInRegistryFolder(int siteId,
                                          String siteLuid,
                                          String packagedFilesDataId,
                                          List<Path> filesToDelete,
                                          Map<Path, File> filesToAdd,
                                          File localDestinationFolder,
                                          ConnectionService connectionService,
                                          PrepAppContext appContext) throws FailedToConnectRegistryException {
    IAccess reg = getAccess(FLOW_DRAFT_PACKAGED_FILES_TYPENAME);

    // Deletions and additions are sent together in a single update.
    singleSiteQueryHandler.makeSingleSiteQuery(siteId, siteLuid,
        () -> reg.updateVirtualFolder(packagedFilesDataId, filesToDelete, filesToAdd));

    tryCopyVirtualFolder(reg, siteId, siteLuid, packagedFilesDataId, localDestinationFolder, connectionService, appContext);
  }

  /**
   * A missing access throws the checked FailedToConnectRegistryException instead of returning
   * null.
   */
  private IAccess getAccess(String access) throws FailedToConnectRegistryException {
    IAccess reg = registry.getAccess(access);
    if (reg == null) {
      throw new FailedToConnectRegistryException(new ServerStatusInfo(
          new TableauErrorCode(-732432892),
          TableauErrorSource.Configuration, TableauStatusCode.UNAVAILABLE));
    }
    return reg;
  }

  public void tryCloseConnections(
      File localDestinationFolder,
      ConnectionService connectionService,
      PrepAppContext appContext
  ) {
      // If any argument is null, nothing is closed and no error is raised.
      if (connectionService == null || appContext == null || localDestinationFolder == null) {
          return;
      }

      // Each subdirectory name is treated as a connection id.
      Collection<File> potentialConnectionIDFiles = null;
      try {
          // Files are excluded and directories are listed recursively. The result includes
          // localDestinationFolder itself, so its own name is also tried as a connection id.
          potentialConnectionIDFiles = FileUtils.listFilesAndDirs(localDestinationFolder,
              FalseFileFilter.INSTANCE, DirectoryFileFilter.INSTANCE);
      } catch (Exception e) {
          LOGGER.info("Could not invoke FileUtils.listFilesAndDirs on {}", localDestinationFolder.getAbsolutePath());
          return;
      }

      for (File connectionFolder : potentialConnectionIDFiles) {
          // Each removal is attempted on its own. A failing folder is skipped so the remaining
          // connections are still removed.
          try {
              RemoveConnectionParamsPresModel params = new RemoveConnectionParamsPresModel();
              String connectionId = connectionFolder.getName();
              params.connectionId = connectionId;
              connectionService.removeConnection(params, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));
          } catch (Exception e) {
              continue;
          }
      }
  }

  /**
   * Puts the provided attachment folder in SOS, and returns the key for retrieving
   * it from the storage later.
   *
   * @param siteLuid is the LUID of the site the folder is stored for
   * @param attachmentsFolder is the folder on disk that holds the attachments
   * @return the SOS key (a String) that can be used to retrieve it.
   */
  public String putFlowAttachmentsFolder(String siteLuid, File attachmentsFolder) {
    IAccess flowRunAttachmentRegistry = registry.getAccess(FLOW_RUN_ATTACHMENT_TYPENAME);
    return singleSiteQueryHandler
            .makeSingleSiteQuery(siteLuid, () -> flowRunAttachmentRegistry.putFolder(attachmentsFolder));
  }

  private void tryCopyVirtualFolder(IAccess reg, int siteId, String siteLuid, String packagedFilesDataId,
                                    File localDestinationFolder,
                                    ConnectionService connectionService,
                                    PrepAppContext appContext) {
    try {
      // Connections are removed before the local folder is refreshed from SOS, and the copy then
      // overwrites localDestinationFolder.
      tryCloseConnections(localDestinationFolder, connectionService, appContext);

      // Copying the virtual folder is retried until SOS reports success.
      Failsafe.with(SOS_POLLING_POLICY)
              .onFailedAttempt((failure) ->
                      LOGGER.warn("Attempt to copy SOS virtual folder "
                              + packagedFilesDataId + " failed. Retrying.", failure))
              .get(() ->
                      singleSiteQueryHandler
                      .makeSingleSiteQueryThrowsException(siteId, siteLuid,
                              () -> reg.copyVirtualFolder(packagedFilesDataId, localDestinationFolder)));
    } catch (Exception e) {
      // Once retries are exhausted, any cause ends as a ServiceOperationException with a fixed
      // key. The original exception appears only in the log.
      LOGGER.error(String.format("Failed all attempts to copy virtual folder %s", packagedFilesDataId), e);
      throw new ServiceOperationException("SessionStateUpdateError");
    }
  }

  /**
   * <p>
   * Stores a file to the registry with the given file type, and returns the data Id that is
   * generated by the registry
   * </p>
   *
   * @param file    File to be stored to registry
   * @param sosType The SOS type of this data.
   * @param siteLuid cluster LUID of the specific site
   * @return the Data ID generated by the registry
   */

  public String putFile(File file, final String sosType, final String siteLuid) {
    // Both null and empty site LUIDs are rejected with IllegalArgumentException before the
    // registry is touched.
    Preconditions.checkArgument(!StringUtils.isEmpty(siteLuid), "siteLuid shall not be null");

    IAccess reg = registry.getAccess(sosType);
    return  singleSiteQueryHandler.makeSingleSiteQuery(siteLuid, () -> reg.putFile(file));
  }

  /**
   * <p>
   * Copy the file from registry to the local path
   * </p>
   *
   * @param dataId    DataId of the file on the registry to be copied from
   * @param sosType   The SOS type of this data.
   * @param file      File instance on the disk that will be used to receive the copied file
   * @param siteLuid cluster LUID of the specific site
   * @return whether the file was successfully copied
   */
  public boolean copyFile(String dataId, final String sosType, File file, final String siteLuid) {
    Preconditions.checkArgument(!StringUtils.isEmpty(siteLuid), "siteLuid shall not be null");

    // sosType selects the registry access. The access is used without a null check.
    IAccess reg = registry.getAccess(sosType);
    // The result is unboxed to boolean, and true means the copy into file succeeded.
    return singleSiteQueryHandler.makeSingleSiteQuery(siteLuid,() -> reg.copyFile(dataId, file));
  }
}
