package com.vallalor.loom.doc.versioning.operator;

import com.vallalor.loom.doc.maestrodocument.MaestroDocumentDisplaySettings;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** Migrates a document's display settings between their format versions. */
public class DisplaySettingsDocOperator extends VersionedDocOperator<MaestroDocumentDisplaySettings> {
    public DisplaySettingsDocOperator() {
        super(DocumentFeatureGroup.DisplaySettings);
    }
}
