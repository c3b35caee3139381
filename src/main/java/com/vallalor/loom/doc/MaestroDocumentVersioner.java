/*
 * Computes, checks and changes the software version a document needs, using static methods that
 * share no state beyond the logger. Many entry points first call
 * setVersionNumbersAndEntryNamesIfMissing on the document. They then build a feature set from
 * DocumentFeatureManager and DocumentFeatureManagerUtils, filtered by the version that first
 * supports each feature, and hand it to MaestroDocumentOperator to upgrade, downgrade or
 * force-downgrade. The minimum version a document needs is compared with a target version either
 * to reject the target or to raise it. After a forced downgrade or an upgrade read from a file,
 * the metadata feature list is rebuilt so that it describes the returned document.
 */
package com.vallalor.loom.doc;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.exceptions.IncompatibleSoftwareVersionException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentMetadata;
import com.vallalor.loom.doc.maestrodocument.ReadOptions;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.DocumentFeatureManager;
import com.vallalor.loom.doc.versioning.MaestroDocumentVersionValidator;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.doc.versioning.operator.MaestroDocumentOperator;
import com.vallalor.loom.doc.versioning.utils.DocumentFeatureManagerUtils;
import com.vallalor.loom.doc.versioning.utils.NodeUtils;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless holder of static methods; every method works on the document or version passed in, and
 * several of them mutate the document they are given.
 */
public class MaestroDocumentVersioner
{
	private static final Logger m_logger = LoggerFactory.getLogger(MaestroDocumentVersioner.class);
	
	/**
	 * Rebuilds the feature list in the document's metadata from a fresh analysis of the document.
	 * Metadata is created when absent, missing version numbers and entry names are filled in, and
	 * old features are cleared, so repeated calls do not pile up stale entries.
	 */
	public static void addDocumentFeaturesToMaestroDocumentMetadata(MaestroDocument maestroDocument)
	{
		if (maestroDocument.getMetadata() == null)
		{
			maestroDocument.setDocumentMetadata(new MaestroDocumentMetadata());
		}
		
		maestroDocument.setVersionNumbersAndEntryNamesIfMissing();
		maestroDocument.getMetadata().clearDocumentFeaturesUsedInDocument();
		Set<DocumentFeature> docFeatures = new HashSet<DocumentFeature>();
		// If analysis throws InvalidMaestroDocumentException, the call fails instead of going on with
		// the metadata, cleared just above, holding no features.
		try
		{
			docFeatures = DocumentFeatureManagerUtils.buildDocumentFeaturesForMaestroDocument(maestroDocument);
		}
		catch (InvalidMaestroDocumentException ex)
		{
			throw new IllegalArgumentException("Document features could not be read", ex);
		}
		
		for (DocumentFeature docFeature : docFeatures)
		{
			MaestroSoftwareVersion supportedSoftwareVersion = docFeature.getFirstSoftwareVersionSupportedIn();
			
			// Features whose first supported version passes isBaseMaestroSoftwareVersion are left
			// out, so the metadata lists only the remaining features.
			if (!MaestroReleasedVersions.isBaseMaestroSoftwareVersion(supportedSoftwareVersion))
			{
				maestroDocument.getMetadata().addDocumentFeature(docFeature);
			}
		}
	}
	
	/**
	 * Returns a map from feature id to the version string of the first release that supports that
	 * feature. It applies the same base-version filter as the metadata builder, so both report the
	 * same kind of features. An id seen twice keeps its last value.
	 */
	public static Map<String, String> getDocumentFeaturesSupportedInSoftwareVersion(MaestroSoftwareVersion softwareVersion)
	{
		Set<DocumentFeature> allDocumentFeatures = DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(softwareVersion);
		Map<String, String> docFeaturesMap = new HashMap<String, String>();
		
		for (DocumentFeature docFeature : allDocumentFeatures)
		{
			MaestroSoftwareVersion supportedSoftwareVersion = docFeature.getFirstSoftwareVersionSupportedIn();
			
			if (!MaestroReleasedVersions.isBaseMaestroSoftwareVersion(supportedSoftwareVersion))
			{
				docFeaturesMap.put(docFeature.getId(), docFeature.getFirstSoftwareVersionSupportedIn().getVersionString());
			}
		}
		
		return docFeaturesMap;
	}
	
	/**
	 * Mutates the document: missing version numbers and entry names are filled in before
	 * MaestroDocumentOperator computes the minimum version from it.
	 */
	public static MaestroSoftwareVersion getMinimumSoftwareVersionFromDocument(MaestroDocument maestroDocument)
	{
		maestroDocument.setVersionNumbersAndEntryNamesIfMissing();
		return MaestroDocumentOperator.getMinimumSoftwareVersion(maestroDocument);
	}
	
	public static void validateSoftwareVersionCompatibleToMaestroDocument(MaestroDocument maestroDocument, String downgradeToSoftwareVersion) throws IncompatibleSoftwareVersionException, InvalidMaestroDocumentException
	{
		// String form of the check below. If the lookup yields null, the checkArgument in that
		// overload throws IllegalArgumentException.
		MaestroSoftwareVersion targetSoftwareVersion = MaestroReleasedVersions.getMaestroSoftwareVersionByVersionString(downgradeToSoftwareVersion);
		validateSoftwareVersionCompatibleToMaestroDocument(maestroDocument, targetSoftwareVersion);
	}
	
	/**
	 * Throws IncompatibleSoftwareVersionException in two cases: when the target is not a released
	 * version, and when the target is older than the minimum the document needs. Each case logs
	 * the message with its status info before throwing.
	 */
	public static void validateSoftwareVersionCompatibleToMaestroDocument(MaestroDocument maestroDocument, MaestroSoftwareVersion downgradeToSoftwareVersion) throws IncompatibleSoftwareVersionException, InvalidMaestroDocumentException
	{
		Preconditions.checkArgument(downgradeToSoftwareVersion != null);

		// Unreleased targets are rejected before the document is looked at. In that case the
		// current released version, not the document's minimum, is put into the exception.
		if (!MaestroReleasedVersions.IsReleasedMaestroSoftwareVersion(downgradeToSoftwareVersion))
		{
			MaestroSoftwareVersion currentVersion = MaestroReleasedVersions.getCurrentMaestroReleasedVersion();
			String msg = String.format("Software versions are incompatible. Minimum software version: %s; downgrade-to software version: %s.", currentVersion.getVersionString(), downgradeToSoftwareVersion);
			ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1613956819), TableauErrorSource.Content, TableauStatusCode.FAILED_PRECONDITION);
			
			m_logger.error("{} ({})", msg, serverStatusInfo);
			
			IncompatibleSoftwareVersionException ex = new IncompatibleSoftwareVersionException(serverStatusInfo, currentVersion, downgradeToSoftwareVersion);
			throw ex;
		}
		
		maestroDocument.setVersionNumbersAndEntryNamesIfMissing();
		MaestroSoftwareVersion minimumVersion = getMinimumSoftwareVersionFromDocument(maestroDocument);
		
		// A negative compareTo means the target is older than the document's minimum. For example,
		// a document needing V2 with a target of V1 throws, while a target equal to V2 or newer
		// passes.
		if (downgradeToSoftwareVersion.compareTo(minimumVersion) < 0)
		{
			String msg = String.format("Software versions are incompatible. Minimum software version for document:%s; downgrade-to software version: %s.", minimumVersion.getVersionString(), downgradeToSoftwareVersion);
			ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1248796720), TableauErrorSource.Content, TableauStatusCode.FAILED_PRECONDITION);
			
			m_logger.error("{} ({})", msg, serverStatusInfo);
			
			IncompatibleSoftwareVersionException ex = new IncompatibleSoftwareVersionException(serverStatusInfo, minimumVersion, downgradeToSoftwareVersion);
			throw ex;
		}
	}
	
	/**
	 * Folds the first supported version of each feature into a running value through
	 * MaestroSoftwareVersion.getMinimumSoftwareVersion. The starting value is a fixed
	 * released-version constant, which an empty set returns as is. A null set fails in the loop.
	 */
	public static String getMinimumSoftwareVersionFromFeatures(Set<DocumentFeature> docFeatures)
	{
		MaestroSoftwareVersion softwareVersion = MaestroReleasedVersions.MAESTRO_2018_1_1;
		
		for (DocumentFeature docFeature : docFeatures)
		{
			softwareVersion = MaestroSoftwareVersion.getMinimumSoftwareVersion(softwareVersion, docFeature.getFirstSoftwareVersionSupportedIn());
		}
		
		return softwareVersion.getVersionString();
	}
	
	/**
	 * Validates that all the document features used in the document are compatible with the softwareVersion.
	 */
	public static void validateDocumentFeaturesCompatibleWithSoftwareVersion(MaestroDocument maestroDocument, MaestroSoftwareVersion softwareVersion) throws UnsupportedDocumentFeaturesException
	{
		// Reads the features already recorded in the metadata rather than analysing the document
		// again. The check therefore reflects whatever
		// addDocumentFeaturesToMaestroDocumentMetadata last stored.
		Set<DocumentFeature> documentsFeaturesKnownToSoftwareVersion = DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(softwareVersion);
		MaestroDocumentVersionValidator.validateDocumentFeatures(maestroDocument.getMetadata().getDocumentFeaturesUsedInDocument(), documentsFeaturesKnownToSoftwareVersion, softwareVersion);
	}
	
	/**
	 * The document is first downgraded to its own minimum version. Feature analysis and the
	 * returned node ids both come from that downgraded result, not from the document passed in.
	 * Only the features that the validator finds incompatible with softwareVersion are mapped to
	 * node names.
	 */
	public static Map<String, String> getNodeIDsToNodeNamesIncompatibleWithSoftwareVersion(MaestroDocument maestroDocument, MaestroSoftwareVersion softwareVersion, String languageCode) throws MaestroDocumentException
	{
		MaestroDocument downgradedDocument = downgradeMaestroDocumentToSoftwareVersion(maestroDocument, getMinimumSoftwareVersionFromDocument(maestroDocument));
		Set<DocumentFeature> documentsFeaturesKnownToSoftwareVersion = DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(softwareVersion);
		Set<DocumentFeature> downgradedDocFeatures = DocumentFeatureManagerUtils.buildDocumentFeaturesForMaestroDocument(downgradedDocument);
		Set<DocumentFeature> unsupportedDocumentFeatures = new HashSet<DocumentFeature>(MaestroDocumentVersionValidator.getIncompatibleDocumentFeatures(downgradedDocFeatures, documentsFeaturesKnownToSoftwareVersion, softwareVersion));
		
		return getNodeIdsToFeatureNamesFromDocumentFeatures(downgradedDocument, unsupportedDocumentFeatures, languageCode);
	}
	
	/**
	 * Walks every node of the document and maps the id of each node whose feature is in the
	 * unsupported set to that feature's short name.
	 */
	private static Map<String, String> getNodeIdsToFeatureNamesFromDocumentFeatures(MaestroDocument maestroDocument, Set<DocumentFeature> unsupportedDocumentFeatures, String languageCode)
	{
		List<Node> nodes = NodeUtils.getAllNodesFromDocument(maestroDocument.getLoomDoc());
		Map<String, String> nodeIdsToFeatureName = new HashMap<String, String>();
		
		for (Node node : nodes)
		{
			DocumentFeature docFeature = DocumentFeatureManager.getNodeDocumentFeature(node);
			// Every node must map to a feature; a single unmapped node makes the whole call throw
			// IllegalArgumentException.
			Preconditions.checkArgument(docFeature != null);
	
			if (unsupportedDocumentFeatures.contains(docFeature))
			{
				//insert short feature description to dictionary (node id --> feature name); in language code matching the description language, or in en_US if the language is not supported.
				Map<String, String> baseMessages = DocumentFeatureManager.getBaseMessages(docFeature.getId());
				String featureName = baseMessages.get(languageCode);
				
				// Falls back to the en_US message when languageCode has no entry. If en_US is
				// missing too, the node is still added, with a null name.
				if (featureName == null)
				{
					featureName = baseMessages.get("en_US");
				}
				
				nodeIdsToFeatureName.put(node.getId(), featureName);
			}
		}
		
		return nodeIdsToFeatureName;
	}
	
	/**
	 * Unlike getMinimumSoftwareVersionFromDocument, computes the minimum from the union of freshly
	 * analysed features and those recorded in the metadata, and returns it as a version string.
	 */
	public static String getMinimumSoftwareVersion(MaestroDocument maestroDocument)
	{
		maestroDocument.setVersionNumbersAndEntryNamesIfMissing();
		Set<DocumentFeature> docFeatures = new HashSet<DocumentFeature>();
		try
		{
			docFeatures = DocumentFeatureManagerUtils.buildDocumentFeaturesForMaestroDocument(maestroDocument);
		}
		catch (InvalidMaestroDocumentException ex){}
		
		Set<DocumentFeature> usedDocFeatures = maestroDocument.getMetadata().getDocumentFeaturesUsedInDocument();
		
		if (usedDocFeatures != null && usedDocFeatures.size() > 0)
		{
			docFeatures.addAll(usedDocFeatures);
		}
		
		return getMinimumSoftwareVersionFromFeatures(docFeatures);
	}
	
	/**
	 * A null or empty versionString selects the current released version. An unknown string that
	 * the lookup turns into null is rejected by the checkArgument.
	 */
	public static MaestroDocument upgradeMaestroDocumentToSoftwareVersion(MaestroDocument maestroDocument, String versionString) throws MaestroDocumentException
	{
		maestroDocument.setVersionNumbersAndEntryNamesIfMissing();
		MaestroSoftwareVersion targetSoftwareVersion = MaestroReleasedVersions.getCurrentMaestroReleasedVersion();
		
		if (!StringUtils.isEmpty(versionString))
		{
			targetSoftwareVersion = MaestroReleasedVersions.getMaestroSoftwareVersionByVersionString(versionString);
		}
		
		Preconditions.checkArgument(targetSoftwareVersion != null);
		
		return upgradeMaestroDocumentToSoftwareVersion(maestroDocument, targetSoftwareVersion);
	}
	
	/**
	 * String form of the downgrade; a null version lookup is rejected with
	 * IllegalArgumentException before any work is done.
	 */
	public static MaestroDocument downgradeMaestroDocumentToSoftwareVersion(MaestroDocument maestroDocument, String versionString) throws MaestroDocumentException
	{
		MaestroSoftwareVersion targetSoftwareVersion = MaestroReleasedVersions.getMaestroSoftwareVersionByVersionString(versionString);
		Preconditions.checkArgument(targetSoftwareVersion != null);
		
		return downgradeMaestroDocumentToSoftwareVersion(maestroDocument, targetSoftwareVersion);
	}
	
	/**
	 * String form of the forced downgrade, with the same null check as the downgrade above.
	 */
	public static MaestroDocument forceDowngradeMaestroDocumentToSoftwareVersion(MaestroDocument maestroDocument, String versionString) throws MaestroDocumentException
	{
		MaestroSoftwareVersion targetSoftwareVersion = MaestroReleasedVersions.getMaestroSoftwareVersionByVersionString(versionString);
		Preconditions.checkArgument(targetSoftwareVersion != null);
		
		return forceDowngradeMaestroDocumentToSoftwareVersion(maestroDocument, targetSoftwareVersion);
	}
	
	/**
	 * A null softwareVersion means the current released version. The operator receives every
	 * feature known to the target, after removeDirectlyRegisteredDocumentFeatures has filtered
	 * them.
	 */
	public static MaestroDocument upgradeMaestroDocumentToSoftwareVersion(MaestroDocument maestroDocument, MaestroSoftwareVersion softwareVersion) throws MaestroDocumentException
	{
		maestroDocument.setVersionNumbersAndEntryNamesIfMissing();
		MaestroSoftwareVersion targetSoftwareVersion = softwareVersion != null ? softwareVersion : MaestroReleasedVersions.getCurrentMaestroReleasedVersion();
		
		Set<DocumentFeature> supportedDocumentFeatures = DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(targetSoftwareVersion);
		supportedDocumentFeatures = DocumentFeatureManagerUtils.removeDirectlyRegisteredDocumentFeatures(supportedDocumentFeatures);
		
		return MaestroDocumentOperator.upgrade(maestroDocument, supportedDocumentFeatures);
	}
			
	/**
	 * Unlike upgrade, the feature set is also narrowed to those relevant to this document before
	 * the operator downgrades it.
	 */
	public static MaestroDocument downgradeMaestroDocumentToSoftwareVersion(MaestroDocument maestroDocument, MaestroSoftwareVersion softwareVersion) throws MaestroDocumentException
	{
		maestroDocument.setVersionNumbersAndEntryNamesIfMissing();
		Set<DocumentFeature> usedDocFeatures = getRelevantSupportedDocumentFeatures(maestroDocument, softwareVersion);
		
		return MaestroDocumentOperator.downgrade(maestroDocument, usedDocFeatures);
	}
	
	/**
	 * Shared by the normal and forced downgrades. It takes every feature supported in
	 * softwareVersion, filters it through removeDirectlyRegisteredDocumentFeatures, then keeps
	 * only those that removeIrrelevantDocumentFeatures leaves for this document.
	 */
	private static Set<DocumentFeature> getRelevantSupportedDocumentFeatures(MaestroDocument maestroDocument, MaestroSoftwareVersion softwareVersion)
	{
		Set<DocumentFeature> supportedDocumentFeatures = DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(softwareVersion);
		supportedDocumentFeatures = DocumentFeatureManagerUtils.removeDirectlyRegisteredDocumentFeatures(supportedDocumentFeatures);
		return DocumentFeatureManagerUtils.removeIrrelevantDocumentFeatures(maestroDocument, supportedDocumentFeatures);
	}
			
	/**
	 * Runs in four steps: a normal downgrade to the document's own minimum, a forced downgrade to
	 * softwareVersion, a second normal downgrade to the new minimum, and a rebuild of the metadata
	 * features. The forced step can change which features the document uses, so the final rebuild
	 * keeps the metadata in line with the returned document rather than the input.
	 */
	public static MaestroDocument forceDowngradeMaestroDocumentToSoftwareVersion(MaestroDocument maestroDocument, MaestroSoftwareVersion softwareVersion) throws MaestroDocumentException
	{
		MaestroDocument normalDowngraded = downgradeMaestroDocumentToSoftwareVersion(maestroDocument, getMinimumSoftwareVersionFromDocument(maestroDocument));
		Set<DocumentFeature> usedDocFeatures = getRelevantSupportedDocumentFeatures(normalDowngraded, softwareVersion);
		MaestroDocument forceDowngraded = MaestroDocumentOperator.forceDowngrade(normalDowngraded, softwareVersion, usedDocFeatures);
		MaestroDocument normalDowngradeAgain = downgradeMaestroDocumentToSoftwareVersion(forceDowngraded, getMinimumSoftwareVersionFromDocument(forceDowngraded));
		addDocumentFeaturesToMaestroDocumentMetadata(normalDowngradeAgain);
		
		return normalDowngradeAgain;
	}
	
	/**
	 * Pass-through to MaestroReleasedVersions, so callers can stay on this class alone.
	 */
	public static MaestroSoftwareVersion getCurrentMaestroReleasedVersion()
	{
		return MaestroReleasedVersions.getCurrentMaestroReleasedVersion();
	}
	
	public static MaestroSoftwareVersion getMaestroSoftwareVersionByVersionString(String versionString)
	{
		return MaestroReleasedVersions.getMaestroSoftwareVersionByVersionString(versionString);
	}
	
	/**
	 * Reads the named file with the given read options and upgrades the result as
	 * upgradeMaestroDocument describes.
	 */
	public static MaestroDocument getAndUpgradeDoc(
			String fileName, 
			MaestroSoftwareVersion upgradeToSoftwareVersion, 
			EnumSet<ReadOptions> readOptions) throws MaestroDocumentException
	{
		MaestroDocument originalDocument = MaestroDocumentHandler.read(
				fileName, 
				null, 
				readOptions);
		return upgradeMaestroDocument(originalDocument, upgradeToSoftwareVersion);
	}
	
	/**
	 * Uses the requested target, or the current released version when it is null. The target is
	 * raised to the document's minimum whenever that minimum is newer. For example, a target of V1
	 * with a document minimum of V2 upgrades to V2, while a target of V3 stays V3.
	 */
	private static MaestroDocument upgradeMaestroDocument(
			MaestroDocument originalDocument, 
			MaestroSoftwareVersion upgradeToSoftwareVersion) throws MaestroDocumentException
	{
		String minimumSoftwareVersionStr = 
				MaestroDocumentVersioner.getMinimumSoftwareVersion(originalDocument);
		MaestroSoftwareVersion minimumSoftwareVersion = 
				MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(minimumSoftwareVersionStr);
		
		MaestroSoftwareVersion finalUpgradeToSoftwareVersion = 
				upgradeToSoftwareVersion != null ? upgradeToSoftwareVersion : MaestroDocumentVersioner.getCurrentMaestroReleasedVersion();
		if (minimumSoftwareVersion.compareTo(finalUpgradeToSoftwareVersion) > 0) 
		{
			finalUpgradeToSoftwareVersion = minimumSoftwareVersion;
		}
			
		MaestroDocument upgradedDocument = 
				MaestroDocumentVersioner.upgradeMaestroDocumentToSoftwareVersion(originalDocument, finalUpgradeToSoftwareVersion);
		// The upgrade can change which features are present, so the metadata feature list is
		// rebuilt from the upgraded document before it is returned.
		MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(upgradedDocument);
		
		return upgradedDocument;
	}
}
