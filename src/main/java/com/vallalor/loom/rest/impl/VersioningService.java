package com.vallalor.loom.rest.impl;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.FeatureFlags;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.MaestroDocumentVersioner;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.doc.versioning.DocumentFeatureManager;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.exceptions.frontend.NoFileMatchedException;
import com.vallalor.loom.nodeLoaders.InputNodeRefresher;
import com.vallalor.loom.rest.api.versioning.SoftwareVersionParams;
import com.vallalor.loom.rest.services.IVersioningService;
import com.vallalor.loom.rest.spring.MaestroAppConfigurationProperties;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VersioningService implements IVersioningService {
	private final StructuredLogger structuredLogger = StructuredLogger.getLogger(VersioningService.class);
	private final LocalFileService fileService;

	/**
	 * Creates the service and reads in a map of feature flags from the Spring properties
	 *
	 * @param appConfigurationProperties application configuration holding the feature flags
	 */
	@Autowired
	public VersioningService(final MaestroAppConfigurationProperties appConfigurationProperties) {
    this.fileService = new LocalFileService();
		setFeatureFlags(appConfigurationProperties.getFeatureFlags());
	}

	/**
	 * Setup the singleton class for feature flags. This method is exposed for unit test.
	 */
	@VisibleForTesting
	public void setFeatureFlags(final Map<String, Boolean> featureFlags) {
		// The flags go into the static FeatureFlags, so they are shared process-wide rather than
		// held by this instance.
		FeatureFlags.initialize(featureFlags);
	}

	/**
	 * Validate the MaestroDocument is downgradable to the softwareVersion and downgrade the MaestroDocument to the softwareVersion.
	 *
	 * @param document MaestroDocument
	 *
	 * @param downgradeToSoftwareVersion downgrade to this "version"
	 *
	 * @return {@link SoftwareVersionParams} The downgraded MaestroDocument and the target version string.
	 *
	 * @throws MaestroDocumentException if the document is not compatible with the given version.
	 */
	@Override
	public SoftwareVersionParams downgrade(final MaestroDocument document, final String downgradeToSoftwareVersion) throws MaestroDocumentException {
		MaestroDocumentVersioner.validateSoftwareVersionCompatibleToMaestroDocument(document, downgradeToSoftwareVersion);
		MaestroDocument downgradedDocument = MaestroDocumentVersioner.downgradeMaestroDocumentToSoftwareVersion(document, downgradeToSoftwareVersion);

		return new SoftwareVersionParams(downgradedDocument, downgradeToSoftwareVersion);
	}

	/**
	 * Downgrade the MaestroDocument to the softwareVersion without validating compatibility first.
	 *
	 * @param document MaestroDocument
	 *
	 * @param downgradeToSoftwareVersion downgrade to this "version"
	 *
	 * @return {@link SoftwareVersionParams} The downgraded MaestroDocument and the target version string.
	 *
	 * @throws MaestroDocumentException if the document cannot be downgraded.
	 */
	@Override
	public SoftwareVersionParams forceDowngrade(final MaestroDocument document, final String downgradeToSoftwareVersion) throws MaestroDocumentException {

		// No compatibility check runs here, unlike downgrade.
		MaestroDocument downgradedDocument = MaestroDocumentVersioner.forceDowngradeMaestroDocumentToSoftwareVersion(document, downgradeToSoftwareVersion);

		return new SoftwareVersionParams(downgradedDocument, downgradeToSoftwareVersion);
	}

	/**
	 * Read the MaestroDocument from a file and upgrade it to the softwareVersion, or to its minimum version if that is higher.
	 *
	 * @param fileName the document file name
	 *
	 * @return {@link SoftwareVersionParams} The upgraded MaestroDocument and the document's minimum version string.
	 *
	 * @throws MaestroDocumentException if the document cannot be read or upgraded.
	 */
	@Override
	public SoftwareVersionParams getAndUpgradeDoc(final String fileName, final String upgradeToSoftwareVersionStr,
      FlowEditSession flowEditSession)
			throws MaestroDocumentException, LoomException {
		MaestroDocument originalDocument = fileService.getDoc(fileName);
		//get the minimum software version for the document
		String minimumSoftwareVersionStr = MaestroDocumentVersioner.getMinimumSoftwareVersion(originalDocument);
		MaestroSoftwareVersion minimumSoftwareVersion = MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(minimumSoftwareVersionStr);

		// get the target version, defaulting to the current released version
		MaestroSoftwareVersion upgradeToSoftwareVersion = !StringUtils.isEmpty(upgradeToSoftwareVersionStr) ?
				MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(upgradeToSoftwareVersionStr) :
				MaestroDocumentVersioner.getCurrentMaestroReleasedVersion();

    // if minimum version is the greatest version, then switch
    // the currentVersion to minimum version
		if (minimumSoftwareVersion.compareTo(upgradeToSoftwareVersion) > 0) {
			upgradeToSoftwareVersion = minimumSoftwareVersion;
		}

		MaestroDocument upgradedDocument = MaestroDocumentVersioner.upgradeMaestroDocumentToSoftwareVersion(originalDocument, upgradeToSoftwareVersion);

		// getExtension returns "" when there is no extension. Lower-casing lets "Flow.TFL" match,
		// while other extensions skip the refresh.
		String extension = FilenameUtils.getExtension(fileName).toLowerCase();

		if(extension.equals("tfl")) {
			// for input nodes (union) hydrate with file paths
			try {
				InputNodeRefresher.refresh(upgradedDocument, fileName, flowEditSession);
			} catch (NoFileMatchedException e) {
				// Missing union input files are not fatal here. The document loads without them
				// and the case is logged only at debug.
				structuredLogger.debug(EventType.fromString("no-input-union-files-found"), e.getMessage(), e);
			}
		}

		// Features are recorded after the upgrade and the input refresh, so the metadata describes
		// the final document.
		MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(upgradedDocument);

		// The version returned is the document's minimum, not the upgrade target.
		return new SoftwareVersionParams(upgradedDocument, minimumSoftwareVersionStr);
	}

  /**
   * Write the uploaded MaestroDocument to a temp file and upgrade it to the softwareVersion, or to its minimum version if that is higher.
   *
   * @param serializedDoc the base64 encoded content of the uploaded file, wrapped in one leading and one trailing character
   *
   * @param upgradeToSoftwareVersionStr target version; the current released version if empty
   *
   * @param fileName the name of the uploaded file
   *
   * @return {@link SoftwareVersionParams} The upgraded MaestroDocument and the document's minimum version string.
   *
   * @throws LoomException if the temp file cannot be written or the document cannot be read.
   */
  @Override
  public SoftwareVersionParams getAndUpgradeSerializedDoc(String serializedDoc, String upgradeToSoftwareVersionStr, String fileName, FlowEditSession flowEditSession) throws LoomException {
    Path outputPath;
    try {
      String extension = FilenameUtils.getExtension(fileName).toLowerCase();
      Base64.Decoder decoder = Base64.getDecoder();
      // The payload is wrapped in one leading and one trailing character that are not Base64, e.g.
      // "\"QUJD\"" becomes "QUJD" and decodes to the bytes of "ABC". A string shorter than two
      // characters, or invalid Base64, throws an unchecked exception that the IOException catch
      // below does not convert.
      byte[] docData = decoder.decode(serializedDoc.substring(1, serializedDoc.length() - 1));
      // The temp file keeps the upload's lower-cased extension, e.g. "flow.TFL" gives a ".tfl"
      // suffix. With no extension the suffix is just ".".
      outputPath = TempFileProvider.getInstance().getTempFile("uploaded-doc",  "." + extension);
      try (OutputStream outputStream = new FileOutputStream(outputPath.toFile())) {
        outputStream.write(docData);
      }
    } catch (IOException e) {
      throw new LoomException(new ServerStatusInfo(new TableauErrorCode(-1467228879), TableauErrorSource.Configuration, TableauStatusCode.ABORTED), "error when writing to temp file");
    }

    MaestroDocument originalDocument = fileService.getDoc(outputPath.toString());
    //get the minimum software version for the document
    String minimumSoftwareVersionStr = MaestroDocumentVersioner.getMinimumSoftwareVersion(originalDocument);
    MaestroSoftwareVersion minimumSoftwareVersion = MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(minimumSoftwareVersionStr);

    // get the target version, defaulting to the current released version
    MaestroSoftwareVersion upgradeToSoftwareVersion = !StringUtils.isEmpty(upgradeToSoftwareVersionStr) ?
        MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(upgradeToSoftwareVersionStr) :
        MaestroDocumentVersioner.getCurrentMaestroReleasedVersion();

    // if minimum version is the greatest version, then switch
    // the currentVersion to minimum version
    if (minimumSoftwareVersion.compareTo(upgradeToSoftwareVersion) > 0) {
      upgradeToSoftwareVersion = minimumSoftwareVersion;
    }

    MaestroDocument upgradedDocument = MaestroDocumentVersioner.upgradeMaestroDocumentToSoftwareVersion(originalDocument, upgradeToSoftwareVersion);
    String extension = FilenameUtils.getExtension(fileName).toLowerCase();
    if(extension.equals("tfl")) {
      // Input nodes are refreshed against the temp copy's absolute path, not the uploaded name.
      // Unlike getAndUpgradeDoc, a NoFileMatchedException is not caught here.
      InputNodeRefresher.refresh(upgradedDocument, String.valueOf(outputPath.toAbsolutePath()), flowEditSession);
    }

    MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(upgradedDocument);

    return new SoftwareVersionParams(upgradedDocument, minimumSoftwareVersionStr);
  }

	/**
	 * Validate the MaestroDocument is downgradable to the softwareVersion and downgrade the MaestroDocument to the softwareVersion then save
	 * the downgraded MaestroDocument.
	 *
	 * @param destinationFileName filename for saving downgraded document
	 *
	 * @param downgradeToSoftwareVersion downgrade to this "version"
	 *
	 * @param document MaestroDocument
	 *
	 * @param sourceFileName filename for reading the original document
	 *
	 * @param shouldSwitchToDestFile if should switch to downgraded file or not
	 *
	 * @return {@link SoftwareVersionParams} The original document and the version string to use for it.
	 *
	 * @throws IOException if the save destination is not writable
	 */
	@Override
	public SoftwareVersionParams downgradeAndSaveDoc(final String destinationFileName, final String downgradeToSoftwareVersion,
    final MaestroDocument document, final String sourceFileName,
				final Boolean shouldSwitchToDestFile, final String svgThumbnail)
			throws IOException, MaestroDocumentException {
		structuredLogger.info(EventType.fromString("versioning-service-save-document"),
				StructuredLogAttributeMap.of("maestro-document", document.toString(), "software-version", downgradeToSoftwareVersion));
		// Validation runs first and throws on incompatibility, so the downgrade never runs on an
		// incompatible document.
		MaestroDocumentVersioner.validateSoftwareVersionCompatibleToMaestroDocument(document, downgradeToSoftwareVersion);
		MaestroDocument downgradedDocument = MaestroDocumentVersioner.downgradeMaestroDocumentToSoftwareVersion(document, downgradeToSoftwareVersion);

		MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(downgradedDocument);
		// The downgraded copy is what gets written. Its feature metadata is filled in just above
		// so the saved file carries it.
		MaestroDocumentHandler.save(destinationFileName, downgradedDocument, sourceFileName, null, svgThumbnail);

		// A null shouldSwitchToDestFile throws on unboxing. The target version is reported only
		// when switching to a different file name; otherwise the caller keeps the source document
		// and its own minimum version.
		if (shouldSwitchToDestFile && destinationFileName.compareTo(sourceFileName) != 0) {
			// return the non-downgraded document if switch to new downgraded file
			return new SoftwareVersionParams(document, downgradeToSoftwareVersion);
		} else {
			// Features are refreshed first so the minimum version is computed from the document's
			// current content.
			MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(document);
			String minimumSoftwareVersion = MaestroDocumentVersioner.getMinimumSoftwareVersion(document);
			return new SoftwareVersionParams(document, minimumSoftwareVersion);
		}

	}

	/**
	 * Get the minimum software version of the specified maestro document.
	 *
	 * @param document MaestroDocument instance.
	 *
	 * @return {@link MaestroSoftwareVersion} The minimum software version of the provided MaestroDocument.
	 *
	 */
	@Override
	public MaestroSoftwareVersion getMinimumSoftwareVersion(final MaestroDocument document) {
		MaestroSoftwareVersion minimumSoftwareVersion = MaestroDocumentVersioner.getMinimumSoftwareVersionFromDocument(document);

		return minimumSoftwareVersion;
	}


	/**
	 * Return the ids and names of the nodes incompatible with the software version
	 *
	 * @param document MaestroDocument
	 *
	 * @param versionStr software version
	 *
	 * @param languageCode language code for features
	 *
	 * @return map of incompatible node ids to node names; empty on any error
	 */

	@Override
	public Map<String, String> getIncompatibleNodeIdAndFeatureNames(final MaestroDocument document, final String versionStr,
																																	final String languageCode) {
		// Any failure, including an unknown version string, is logged and returns an empty map.
		// The result alone cannot tell this apart from a fully compatible document.
		try {
			MaestroSoftwareVersion version = MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(versionStr);
			Map<String, String> nodeIds = MaestroDocumentVersioner.getNodeIDsToNodeNamesIncompatibleWithSoftwareVersion(document,
					version, languageCode);
			return nodeIds;
		} catch (Exception e) {
			structuredLogger.error(EventType.fromString("incompatible-node-ids"), e.getMessage(), e);
			return new HashMap<>();
		}

	}

	/**
	 * This checks if a document is compatible with the software version
	 *
	 * @param maestroDocument MaestroDocument
	 *
	 * @param versionString software version
	 *
	 * @throws UnsupportedDocumentFeaturesException if the document is not compatible with the specified software version.
	 */
	@Override
	public void validateDocCompatibleWithSoftwareVersion(final MaestroDocument maestroDocument, final String versionString)
			throws UnsupportedDocumentFeaturesException {
		MaestroSoftwareVersion version = MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(versionString);
		// Metadata is refreshed on the caller's document before validating, so the check sees its
		// current features and the document is modified.
		MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(maestroDocument);
		MaestroDocumentVersioner.validateDocumentFeaturesCompatibleWithSoftwareVersion(maestroDocument, version);
	}

	/**
	 * Get a list of compatible features
	 *
	 * @param softwareVersion software version
	 *
	 * @return A set of DocumentFeatures for the requested softwareVersion.  Returns the DocumentFeature.id to be consistent with the feature flags
	 */
	@Override
	public Set<String> getCompatibleFeatureSet(final String softwareVersion) {
		final MaestroSoftwareVersion version = MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(softwareVersion);
		final Set<String> supportedFeatureNames = new HashSet<>();
		// Ids, not display names, are collected so they match the feature flag keys. The set drops
		// duplicates.
		DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(version).forEach(elem -> supportedFeatureNames.add(elem.getId()));
		return supportedFeatureNames;
	}



}
