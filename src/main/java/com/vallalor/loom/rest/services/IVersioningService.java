package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.rest.api.versioning.SoftwareVersionParams;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

/** Interface for document versioning service. */
public interface IVersioningService {
  /**
   * Downgrades Maestro Document to the given product version.
   *
   * @param document downgraded to the target version.
   */
  public SoftwareVersionParams downgrade(MaestroDocument document, String targetVersion)
      throws MaestroDocumentException;

  /**
   * Takes the same arguments and returns the same result type as downgrade. It is a separate entry
   * point, so callers choose between the two by name.
   */
  public SoftwareVersionParams forceDowngrade(MaestroDocument document, String targetVersion)
      throws MaestroDocumentException;

  /**
   * Loads the document at filePath and upgrades it toward desiredVersion within the given edit
   * session. It may throw either document or loom errors.
   */
  public SoftwareVersionParams getAndUpgradeDoc(
      String filePath, String desiredVersion, FlowEditSession flowEditSession)
      throws MaestroDocumentException, LoomException;

  /**
   * Like getAndUpgradeDoc, but the document arrives as a serialized string with an approximate
   * path instead of a file path. Only LoomException is declared.
   */
  public SoftwareVersionParams getAndUpgradeSerializedDoc(
      String serializedMaestroDoc,
      String approximateDocumentPath,
      String desiredVersion,
      FlowEditSession flowEditSession)
      throws LoomException;

  /**
   * Downgrades the document to targetVersion and saves it under outputDirectory.
   * shouldBackupOldDoc is a boxed Boolean, so callers may pass null; backupDocPath goes with it.
   * IOException covers the file writes.
   */
  public SoftwareVersionParams downgradeAndSaveDoc(
      String approximateDocumentPath,
      String outputDirectory,
      MaestroDocument document,
      String targetVersion,
      Boolean shouldBackupOldDoc,
      String backupDocPath)
      throws IOException, MaestroDocumentException;

  /**
   * Return the required software version needed to support a doc. To be compatible, a software
   * version must support all of the features used in a flow. The minimum required software version
   * is the lowest version which supports all of the features used.
   */
  public MaestroSoftwareVersion getMinimumSoftwareVersion(MaestroDocument maestroDoc);

  /**
   * Return the incompatible features used by nodes, keyed by node id. To be incompatible, a feature
   * must be needed by the document but not supported by the version.
   *
   * @param maestroDoc the doc
   * @param softwareVersion the software version to be validated
   */
  public Map<String, String> getIncompatibleNodeIdAndFeatureNames(
      MaestroDocument maestroDoc, String softwareVersion, String languageName);

  /**
   * Validates whether the given document is compatible with the specified software version.
   *
   * @param document The document to be validated.
   * @param softwareVersion The software version the document must be compatible with.
   */
  void validateDocCompatibleWithSoftwareVersion(
      MaestroDocument document, String softwareVersion) throws UnsupportedDocumentFeaturesException;

  /** Retrieve the features supported by a specific software version. */
  public Set<String> getCompatibleFeatureSet(String version);
}
