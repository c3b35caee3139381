package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Collections;
import java.util.List;

/**
 * The feature versions of one feature group, oldest first, and the migrations between them. The
 * migrator of a version upgrades its content to the next version and downgrades it to the one
 * before; a migration stops where a migrator gives no upgrade or cannot downgrade.
 */
public abstract class MigratorManager<C, V extends Version> {
    private final DocumentFeatureGroup documentFeatureGroup;
    private final List<DocumentFeatureEntity> documentFeatureEntities;

    /** For managers that give their group and entities by overriding the getters. */
    public MigratorManager() {
        this(null, Collections.emptyList());
    }

    public MigratorManager(MigratorManager<C, V> other) {
        this(other.documentFeatureGroup, other.documentFeatureEntities);
    }

    protected MigratorManager(DocumentFeatureGroup documentFeatureGroup,
            List<? extends DocumentFeatureEntity> documentFeatureEntities) {
        this.documentFeatureGroup = documentFeatureGroup;
        this.documentFeatureEntities = Collections.unmodifiableList(documentFeatureEntities);
    }

    public DocumentFeatureGroup getDocumentFeatureGroup() {
        return documentFeatureGroup;
    }

    public List<DocumentFeatureEntity> getDocumentFeatureEntities() {
        return documentFeatureEntities;
    }

    /** Upgrades content of fromVersion, version by version, towards toVersion. */
    public C upgrade(C content, V fromVersion, V toVersion) {
        C current = content;
        for (int index = indexOf(fromVersion); index < indexOf(toVersion); index++) {
            C upgraded = migrator(index).upgrade(current);
            if (upgraded == null) {
                break;
            }
            current = upgraded;
        }
        return current;
    }

    /** Downgrades content of higherVersion, version by version, towards lowerVersion. */
    public C downgrade(C content, V lowerVersion, V higherVersion) {
        C current = content;
        for (int index = indexOf(higherVersion); index > indexOf(lowerVersion) && migrator(index).canDowngrade(current); index--) {
            current = migrator(index).downgrade(current);
        }
        return current;
    }

    /** The feature of the oldest version that content of the given version can be downgraded to. */
    public DocumentFeature getLowestDowngradeDocumentFeature(C content, V version) {
        C current = content;
        int index = indexOf(version);
        for (; index > 0 && migrator(index).canDowngrade(current); index--) {
            current = migrator(index).downgrade(current);
        }
        return getDocumentFeatureEntities().get(index).getDocumentFeature();
    }

    public MaestroSoftwareVersion getLowestDowngradeSoftwareVersion(C content, V version) {
        return getLowestDowngradeDocumentFeature(content, version).getFirstSoftwareVersionSupportedIn();
    }

    private int indexOf(V version) {
        List<DocumentFeatureEntity> entities = getDocumentFeatureEntities();
        for (int index = 0; index < entities.size(); index++) {
            if (entities.get(index).getDocumentFeatureVersion().getVersion().equals(version)) {
                return index;
            }
        }
        throw new IllegalArgumentException(String.format("%s has no feature version %s", getDocumentFeatureGroup(), version));
    }

    @SuppressWarnings("unchecked")
    private Migrator<C> migrator(int index) {
        return getDocumentFeatureEntities().get(index).getMigrator();
    }

    /**
     * The id of the feature of a class, as the registered ones are written: kind, then the format
     * package of the class unless it is "future", then its name ("node.v1.LoadCsv",
     * "node.WriteToTcrm").
     */
    protected static String featureId(String kind, Class<?> featureClass) {
        String formatPackage = featureClass.getPackage().getName();
        formatPackage = formatPackage.substring(formatPackage.lastIndexOf('.') + 1);
        return kind + ("future".equals(formatPackage) ? "" : "." + formatPackage) + "." + featureClass.getSimpleName();
    }
}
