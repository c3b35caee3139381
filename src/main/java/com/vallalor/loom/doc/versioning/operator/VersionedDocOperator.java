/*
 * Each public operation reduces to one private migrate call whose flag picks the direction.
 * migrate resolves the document's own version and the target version through
 * DocumentFeatureManager and rejects a direction that does not match them. It then hands the
 * wrapped document to the group's manager from MigratorManagerRegistry. Subclasses only choose the
 * feature group, which fixes both the version lookup and the manager used.
 */
package com.vallalor.loom.doc.versioning.operator;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.exceptions.InvalidDocumentMigrationException;
import com.vallalor.loom.doc.maestrodocument.VersionedMaestroDocument;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.DocumentFeatureManager;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.doc.versioning.MigratorManagerRegistry;
import com.vallalor.loom.doc.versioning.migrator.DocumentMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.MigratableContent;
import com.vallalor.loom.doc.versioning.migrator.NumericalVersion;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.Set;

/**
 * Migrates a document part that carries its own format version (display settings, metadata) to
 * the highest version of its feature group among the supported features, as FlowDocOperator does
 * for the flow itself. A document without the part (null) stays without it.
 */
public abstract class VersionedDocOperator<T extends VersionedMaestroDocument> extends Operator<T> {
    /**
     * Set once by the subclass; every version lookup and the manager lookup key on it.
     */
    private final DocumentFeatureGroup featureGroup;

    protected VersionedDocOperator(DocumentFeatureGroup featureGroup) {
        this.featureGroup = featureGroup;
    }

    @Override
    public T upgrade(T document, Set<DocumentFeature> supportedDocumentFeatures) throws InvalidDocumentMigrationException {
        return migrate(document, supportedDocumentFeatures, true);
    }

    @Override
    public T downgrade(T document, Set<DocumentFeature> supportedDocumentFeatures) throws InvalidDocumentMigrationException {
        return migrate(document, supportedDocumentFeatures, false);
    }

    /** These parts hold nothing that a release may lack, so forcing drops nothing. */
    @Override
    public T forceDowngrade(T document, MaestroSoftwareVersion targetSoftwareVersion,
            Set<DocumentFeature> supportedDocumentFeatures) throws InvalidDocumentMigrationException {
        // targetSoftwareVersion is not read; the target comes from the supported features, exactly
        // as in downgrade.
        return migrate(document, supportedDocumentFeatures, false);
    }

    @Override
    public MaestroSoftwareVersion getMinimumSoftwareVersion(T document) {
        // A missing part puts no requirement above MAESTRO_2018_1_1 on the document.
        if (document == null) {
            return MaestroReleasedVersions.MAESTRO_2018_1_1;
        }
        // Asks the group's manager how low the document's current version can be taken.
        return manager().getLowestDowngradeSoftwareVersion(new MigratableContent<>(document), version(document));
    }

    private T migrate(T document, Set<DocumentFeature> supportedDocumentFeatures, boolean upgrade)
            throws InvalidDocumentMigrationException {
        if (document == null) {
            return null;
        }
        // The target is the highest version of this group among the supported features.
        // checkArgument throws IllegalArgumentException when the set has none of the group.
        DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(featureGroup, supportedDocumentFeatures);
        Preconditions.checkArgument(targetDocumentFeature != null);
        NumericalVersion sourceVersion = version(document);
        NumericalVersion targetVersion =
            (NumericalVersion) DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId()).getVersion();
        // Upgrading needs source <= target and downgrading needs source >= target, so equal
        // versions pass either way. For example, an upgrade with source 3 and target 2 is rejected
        // here, while 2 to 2 goes on to the manager.
        if (upgrade ? !sourceVersion.lessOrEqual(targetVersion) : !sourceVersion.greaterOrEqual(targetVersion)) {
            throw new InvalidDocumentMigrationException(new ServerStatusInfo(
                new TableauErrorCode(upgrade ? 1248796720 : -1835085087), TableauErrorSource.Client,
                TableauStatusCode.FAILED_PRECONDITION),
                featureGroup + (upgrade ? " upgrading" : " downgrading"), sourceVersion, targetVersion);
        }
        MigratableContent<T> content = new MigratableContent<>(document);
        // downgrade takes the lower (target) version first and the source second, the reverse of
        // upgrade's argument order. The content is unwrapped from whatever the manager returns.
        return (upgrade ? manager().upgrade(content, sourceVersion, targetVersion)
            : manager().downgrade(content, targetVersion, sourceVersion)).getContent();
    }

    private NumericalVersion version(T document) {
        // Maps the document's major and minor version to its feature, then to that feature's
        // version. The cast fails with ClassCastException if that version is not a
        // NumericalVersion.
        DocumentFeature feature = DocumentFeatureManager.getMaestroDocDocumentFeature(featureGroup,
            document.getMajorVersion(), document.getMinorVersion());
        return (NumericalVersion) DocumentFeatureManager.getDocumentFeatureVersion(feature.getId()).getVersion();
    }

    private DocumentMigratorManager<MigratableContent<T>> manager() {
        // Looked up on each call; the registry's result is used as a manager of this operator's
        // content type.
        return MigratorManagerRegistry.getMigratorManager(featureGroup);
    }
}
