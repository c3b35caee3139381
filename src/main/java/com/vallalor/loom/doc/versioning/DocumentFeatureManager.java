/*
 * Builds read-only lookup tables for document features once, when the class loads, and then
 * answers lookups by feature id, by feature version, or by the runtime class of a node, node
 * property or connection. Registered entities fill all five tables. Directly registered features
 * go only into the feature table, so they have no group, base messages or version, and the
 * id-keyed getters reject them. Each getter except getDocumentFeatureById checks for the key with
 * Preconditions and throws IllegalArgumentException when the key is unknown. The release queries
 * scan every feature and compare its first supported software version.
 */
package com.vallalor.loom.doc.versioning;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.versioning.migrator.ClassVersion;
import com.vallalor.loom.doc.versioning.migrator.ConnectionDocumentFeatureVersion;
import com.vallalor.loom.doc.versioning.migrator.DirectlyRegisteredDocumentFeatures;
import com.vallalor.loom.doc.versioning.migrator.DocumentFeatureEntity;
import com.vallalor.loom.doc.versioning.migrator.MaestroDocDocumentFeatureVersion;
import com.vallalor.loom.doc.versioning.migrator.NodeDocumentFeatureVersion;
import com.vallalor.loom.doc.versioning.migrator.NodePropertyDocumentFeatureVersion;
import com.vallalor.loom.doc.versioning.migrator.NumericalVersion;
import com.vallalor.loom.doc.versioning.utils.DocumentFeatureGroupUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * DocumentFeatureManager provides helper functions to read DocumentFeatures.
 * During its initialization, it reads all registered DocumentFeatureEntities and all directly
 * registered DocumentFeatures.
 */

public class DocumentFeatureManager {
    /**
     * Filled from entities first and then from direct registrations, so a direct feature with an
     * id already used by an entity replaces that entity's feature here.
     */
    private static final Map<String, DocumentFeature> allDocumentFeatures;
    /**
     * Key equality follows DocumentFeatureVersion.equals, which compares only the wrapped version.
     * If two entities have equal versions, the one iterated later overwrites the earlier id.
     */
    private static final Map<DocumentFeatureVersion, String> featureVersionToId;
    private static final Map<String, DocumentFeatureVersion> idToFeatureVersion;
    private static final Map<String, DocumentFeatureGroup> idToGroup;
    private static final Map<String, Map<String, String>> idToBaseMessages;

    static {
        // The maps are filled as mutable locals and published as unmodifiable views at the end. No
        // reference to the locals escapes the initializer, so the tables cannot change after class
        // loading.
        Map<String, DocumentFeature> documentFeatures = new HashMap<>();
        Map<DocumentFeatureVersion, String> featureVersionToIdMap = new HashMap<>();
        Map<String, DocumentFeatureVersion> idToFeatureVersionMap = new HashMap<>();
        Map<String, DocumentFeatureGroup> idToGroupMap = new HashMap<>();
        Map<String, Map<String, String>> idToBaseMessagesMap = new HashMap<>();

        // All DocumentFeatures defined by DocumentFeatureEntity
        for (DocumentFeatureEntity entity : MigratorManagerRegistry.getRegisteredDocumentFeatureEntities()) {
            String featureId = entity.getDocumentFeatureId();
            DocumentFeature feature = entity.getDocumentFeature();
            documentFeatures.put(entity.getDocumentFeatureId(), feature);

            DocumentFeatureGroup featureGroup = entity.getDocumentFeatureGroup();
            idToGroupMap.put(featureId, featureGroup);

            idToBaseMessagesMap.put(featureId, entity.getBaseMessages());

            DocumentFeatureVersion featureVersion = entity.getDocumentFeatureVersion();
            // The forward and reverse maps are written together so that, for entity features,
            // getDocumentFeatureVersion and getDocumentFeatureId invert each other unless versions
            // collide.
            featureVersionToIdMap.put(featureVersion, featureId);
            idToFeatureVersionMap.put(featureId, featureVersion);
        }

        // All DocumentFeatures registered directly
        for (DocumentFeature feature : DirectlyRegisteredDocumentFeatures.getDocumentFeatures()) {
            String featureId = feature.getId();
            // Only the feature map is updated, so getDocumentFeatureGroup, getBaseMessages and
            // getDocumentFeatureVersion throw for ids that come only from direct registration.
            documentFeatures.put(featureId, feature);
        }

        // Collections.unmodifiableMap makes any put or remove through these fields throw
        // UnsupportedOperationException.
        allDocumentFeatures = Collections.unmodifiableMap(documentFeatures);
        idToGroup = Collections.unmodifiableMap(idToGroupMap);
        idToBaseMessages = Collections.unmodifiableMap(idToBaseMessagesMap);
        featureVersionToId = Collections.unmodifiableMap(featureVersionToIdMap);
        idToFeatureVersion = Collections.unmodifiableMap(idToFeatureVersionMap);
    }

    /**
     * Throws IllegalArgumentException when no entity registered an equal version, rather than
     * returning null.
     */
    public static String getDocumentFeatureId(DocumentFeatureVersion featureVersion) {
        Preconditions.checkArgument(featureVersionToId.containsKey(featureVersion));
        return featureVersionToId.get(featureVersion);
    }

    public static com.vallalor.loom.doc.versioning.DocumentFeatureGroup getDocumentFeatureGroup(String documentFeatureId) {
        Preconditions.checkArgument(idToGroup.containsKey(documentFeatureId));
        return idToGroup.get(documentFeatureId);
    }

    /**
     * The map is returned exactly as the entity supplied it and is not wrapped here.
     */
    public static Map<String, String> getBaseMessages(String documentFeatureId) {
        Preconditions.checkArgument(idToBaseMessages.containsKey(documentFeatureId));
        return idToBaseMessages.get(documentFeatureId);
    }

    public static DocumentFeatureVersion getDocumentFeatureVersion(String documentFeatureId) {
        Preconditions.checkArgument(idToFeatureVersion.containsKey(documentFeatureId));
        return idToFeatureVersion.get(documentFeatureId);
    }

    // Get all DocumentFeature that come into release in the @releaseSoftwareVersion
    public static Set<DocumentFeature> getDocumentFeaturesReleasedInSoftwareVersion(MaestroSoftwareVersion releaseSoftwareVersion) {
        Set<DocumentFeature> selectedDocFeatures = new HashSet<>();
        for (Map.Entry<String, DocumentFeature> entry : allDocumentFeatures.entrySet()) {
            DocumentFeature docFeature = entry.getValue();
            // Selects only features whose first supported version compares equal to the argument
            // under MaestroSoftwareVersion ordering. Features supported earlier are excluded. The
            // result is a new HashSet and is empty if nothing matches.
            if (docFeature.getFirstSoftwareVersionSupportedIn().compareTo(releaseSoftwareVersion) == 0) {
                selectedDocFeatures.add(docFeature);
            }
        }
        return selectedDocFeatures;
    }

    // Get all DocumentFeatures that were released in or before @releaseSoftwareVersion
    public static Set<DocumentFeature> getAllDocumentFeaturesSupportedInSoftwareVersion(MaestroSoftwareVersion releaseSoftwareVersion) {
        Set<DocumentFeature> selectedDocFeatures = new HashSet<>();
        for (Map.Entry<String, DocumentFeature> entry : allDocumentFeatures.entrySet()) {
            DocumentFeature docFeature = entry.getValue();
            // Uses <= 0 where the method above uses == 0, so the result is a superset of
            // getDocumentFeaturesReleasedInSoftwareVersion for the same argument.
            if (docFeature.getFirstSoftwareVersionSupportedIn().compareTo(releaseSoftwareVersion) <= 0) {
                selectedDocFeatures.add(docFeature);
            }
        }
        return selectedDocFeatures;
    }

    /**
     * The assert runs only when assertions are enabled. Without them, an unknown id returns null
     * instead of failing.
     */
    public static DocumentFeature getDocumentFeatureById(String documentFeatureId) {
        assert allDocumentFeatures.containsKey(documentFeatureId);
        return allDocumentFeatures.get(documentFeatureId);
    }

    public static DocumentFeature getDocumentFeatureByFeatureVersion(DocumentFeatureVersion featureVersion) {
        // An unregistered version fails in getDocumentFeatureId with IllegalArgumentException
        // before the id lookup is reached.
        return getDocumentFeatureById(getDocumentFeatureId(featureVersion));
    }

    public static DocumentFeature getNodeDocumentFeature(Node node) {
        // The key is built from the node's runtime class, so each concrete node subclass needs a
        // matching entity registered, or getDocumentFeatureId throws.
        ClassVersion version = new ClassVersion(node.getClass());
        String documentFeatureId = DocumentFeatureManager.getDocumentFeatureId(new NodeDocumentFeatureVersion(version));
        return getDocumentFeatureById(documentFeatureId);
    }

    public static DocumentFeature getNodePropertyDocumentFeature(NodeProperty nodeProperty) {
        // The same runtime-class lookup as for nodes, wrapped in the node-property version type.
        ClassVersion version = new ClassVersion(nodeProperty.getClass());
        String documentFeatureId = getDocumentFeatureId(new NodePropertyDocumentFeatureVersion(version));
        return getDocumentFeatureById(documentFeatureId);
    }

    public static DocumentFeature getConnectionDocumentFeature(DataConnection connection) {
        // The same runtime-class lookup, wrapped in the connection version type.
        ClassVersion version = new ClassVersion(connection.getClass());
        String documentFeatureId = getDocumentFeatureId(new ConnectionDocumentFeatureVersion(version));
        return getDocumentFeatureById(documentFeatureId);
    }

    public static DocumentFeature getMaestroDocDocumentFeature(
            DocumentFeatureGroup maestroDocFeatureGroup, int majorVersion, int minorVersion) {
        // The group check is enforced only when assertions are enabled. With them off, a group of
        // another kind simply fails the id lookup if no entity matches.
        assert DocumentFeatureGroupUtils.isMaestroDocDocumentFeature(maestroDocFeatureGroup);
        // Major and minor numbers are combined with the group into one version key. Both the
        // numbers and the group must match a registered entity.
        NumericalVersion version = new NumericalVersion(majorVersion, minorVersion);
        MaestroDocDocumentFeatureVersion documentFeatureVersion = new MaestroDocDocumentFeatureVersion(version, maestroDocFeatureGroup);
        String documentFeatureId = getDocumentFeatureId(documentFeatureVersion);
        return getDocumentFeatureById(documentFeatureId);
    }
}
