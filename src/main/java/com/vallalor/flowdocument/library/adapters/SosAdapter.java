package com.vallalor.flowdocument.library.adapters;

import com.google.common.base.Strings;
import com.vallalor.flowdocument.library.service.FlowDocumentService;
import com.vallalor.flowdocument.library.service.IFlowDocumentExceptionThrowingFunction;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.maestrodocument.FileUtils;
import com.vallalor.loom.doc.maestrodocument.IPackager;
import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionPackager;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.elverel.sos.IAccess;
import com.elverel.sos.IRegistry;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Abstracts the interaction with SOS into methods.
 */
@Component
public class SosAdapter {

  private static final Logger LOGGER = LoggerFactory.getLogger(FlowDocumentService.class);
  private static final String FLOW_SOS_TYPE_NAME = "flow";
  private static final String FLOW_DATA_SOS_TYPE_NAME = "flow_data";

  private final IRegistry m_registry;

  @Autowired
  public SosAdapter(IRegistry registry) {
    m_registry = registry;
  }

  /**
   * Stores the file referenced by a SOS id locally and returns that File. The file is marked
   * for deletion on exit.
   *
   * @param dataId       The file id referenced in SOS
   * @param fileTypeName The file type as defined in SOS
   * @return A File object whose content is a copy of raw data, null if dataId or fileTypeName is empty.
   */
  public File getFileFromSOS(String dataId, String fileTypeName) {
    // A null or empty id or type never reaches the registry. Callers must handle the null return.
    if (Strings.isNullOrEmpty(dataId) || Strings.isNullOrEmpty(fileTypeName)) {
      return null;
    }

    LOGGER.trace("Requesting a file from SOS");
    IAccess access = m_registry.getAccess(fileTypeName);
    // The copy stays on disk until the JVM exits normally. Callers that finish earlier do not
    // remove it.
    return deletedOnExit(access.copyFile(dataId), dataId);
  }

  /**
   * Stores the virtual folder referenced by a SOS id locally and returns that directory. The
   * directory is marked for deletion on exit.
   *
   * @param siteId The id of the site who owns the vdf
   * @param dataId The vdf id referenced in SOS
   * @param vdfTypeName The vdf type as defined in SOS
   * @return A File holding the virtual folder content, null if dataId or vdfTypeName is empty.
   */
  public File getVirtualFolderFromSOS(int siteId, String dataId, String vdfTypeName) {
    if (Strings.isNullOrEmpty(dataId) || Strings.isNullOrEmpty(vdfTypeName)) {
      return null;
    }

    LOGGER.trace("Requesting virtual folder from SOS");
    IAccess access = m_registry.getAccess(vdfTypeName);
    return deletedOnExit(access.copyVirtualFolder(siteId, dataId), dataId);
  }

  /**
   * Unlike getFileFromSOS, there is no empty-id guard. dataId goes straight to the registry under
   * the "flow" type.
   */
  public File getFlowFileFromSOS(String dataId) {
    LOGGER.trace("Requesting flow file from SOS");
    IAccess access = m_registry.getAccess(FLOW_SOS_TYPE_NAME);
    return deletedOnExit(access.copyFile(dataId), dataId);
  }

  /**
   * The registry's copy, marked for deletion on exit; nothing stored under the id (the registry
   * answers null) is a resource not found (gRPC NOT_FOUND) naming the id.
   */
  private static File deletedOnExit(File copy, String dataId) {
    if (copy == null) {
      throw new ResourceNotFoundException.Builder().withResourceId(dataId).build();
    }
    copy.deleteOnExit();
    return copy;
  }

  /**
   * Extracts the connection packager's directory from the flow zip into a temp subdirectory named
   * by the prefix plus "FLOW_DATA". It uploads that folder as "flow_data" and returns its SOS id.
   * The temp directory is removed on every path, success or failure.
   */
  public String saveDataFolder(
      String flowFileAbspath,
      String tempFilePrefix,
      LoomDoc doc
  ) {
    String resourceSosId;
    File tempDataDir = null;

    try {
      tempDataDir = TempFileProvider.getInstance().getSubDir(tempFilePrefix + "FLOW_DATA").toFile();
      IPackager dataConnectionsPackager = new ConnectionPackager();
      FileUtils.unpackPackagedFiles(new ZipFile(flowFileAbspath), dataConnectionsPackager.getDirectory(),
          tempDataDir.getAbsolutePath(), LOGGER, doc);
      IAccess access = m_registry.getAccess(FLOW_DATA_SOS_TYPE_NAME);
      resourceSosId = access.putFolder(tempDataDir);
    } catch (IOException | LoomIOException io) {
      LOGGER.error("Exception writing temp folder for FLOW_DATA: {}", io.getMessage());
      throw new RuntimeException(io);
    } catch (RuntimeException e) {
      // A MaestroDocumentException arrives as the cause of a RuntimeException. Its errorMessage is
      // logged, then the original exception is rethrown unchanged.
      if (e.getCause() instanceof MaestroDocumentException) {
        LOGGER.error("Exception reading FLOW_DATA: {}", ((MaestroDocumentException) e.getCause()).errorMessage);
      }
      throw e;
    } finally {
      // deleteQuietly reports failure by returning false rather than throwing. Cleanup therefore
      // cannot replace an exception already in flight, and a leftover directory is only logged.
      if (tempDataDir != null && !org.apache.commons.io.FileUtils.deleteQuietly(tempDataDir)) {
        LOGGER.warn("{} was not deleted", tempDataDir);
      }
    }

    return resourceSosId;
  }

  /**
   * Returns null in two cases: when retrieveFunction yields no bytes, and when an IOException
   * occurs. That IOException is logged and swallowed, while unchecked exceptions still propagate.
   * The temp file is deleted in all cases.
   */
  public String saveTflResource(String flowFileAbspath, String tempDirPrefix, String sosTypeName,
      IFlowDocumentExceptionThrowingFunction<String, byte[]> retrieveFunction) {
    String resourceSosId = null;
    File tempFile = null;

    try {
      // The temp file is created before the resource is fetched. It therefore exists, and is
      // cleaned up, even when nothing is found.
      tempFile = TempFileProvider.getInstance().getTempFile(tempDirPrefix, ".tmp").toFile();

      byte[] resourceBytes = retrieveFunction.apply(flowFileAbspath);

      if (resourceBytes != null) {
        org.apache.commons.io.FileUtils.writeByteArrayToFile(tempFile, resourceBytes);

        resourceSosId = saveFile(sosTypeName, tempFile);
      } else {
        LOGGER.info("No {} found", sosTypeName);
      }
    } catch (IOException io) {
      LOGGER.error("Exception writing temp file for {}: {}", sosTypeName, io.getMessage());
    } finally {
      if (tempFile != null && !org.apache.commons.io.FileUtils.deleteQuietly(tempFile)) {
        LOGGER.warn("{} was not deleted", tempFile);
      }
    }

    return resourceSosId;
  }

  public String saveFile(String sosTypeName, File file) {
    IAccess access = m_registry.getAccess(sosTypeName);
    return access.putFile(file);
  }

  /**
   * Persist the provided file handle into a stored virtual folder under the specified
   * site id.
   *
   * @param vdfTypeName The resource type for VDFs defined in SOS.
   * @param siteId The id of the site.
   * @param file The file handle referencing the virtual folder
   * @return The SOS handler of the stored VDF
   */
  public String saveVirtualFolder(String vdfTypeName, int siteId, File file) {
    IAccess access = m_registry.getAccess(vdfTypeName);
    return access.putVirtualFolder(siteId, file);
  }
}
