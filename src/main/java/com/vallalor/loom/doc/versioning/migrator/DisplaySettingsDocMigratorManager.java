/*
 * Builds the single feature entity for the display settings part, keyed by the current major and
 * minor version of MaestroDocumentDisplaySettings.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.maestrodocument.MaestroDocumentDisplaySettings;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The format versions of a document's display settings: 1.0, from the first release. */
public class DisplaySettingsDocMigratorManager extends DocumentMigratorManager<MigratableContent<MaestroDocumentDisplaySettings>> {
    public DisplaySettingsDocMigratorManager() {
        // The id appears twice, as the feature id and as the message lookup key, so change both
        // together. The DocumentMigrator adds nothing to Migrator's defaults.
        super(DocumentFeatureGroup.DisplaySettings, new MaestroDocDocumentFeatureEntity("document.v1.DisplaySettings", DocumentFeatureGroup.DisplaySettings,
            MaestroDocumentDisplaySettings.CURRENT_MAJOR_VERSION, MaestroDocumentDisplaySettings.CURRENT_MINOR_VERSION,
            MaestroReleasedVersions.MAESTRO_2018_1_1, new DocumentMigrator<>(), DocumentFeatureMessages.getBaseMessages("document.v1.DisplaySettings")));
    }
}
