/*
 * Builds graph lookup keys for datasource fields, one override per field kind. Each override
 * copies the received fieldId unchanged into the key and adds a fixed type label. It never reads
 * the field object, so two fields with the same id differ only by that label.
 */
package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.model.field.CombinedField;
import com.vallalor.contentmodel.model.field.DatasourceBin;
import com.vallalor.contentmodel.model.field.DatasourceColumn;
import com.vallalor.contentmodel.model.field.DatasourceCombinedSet;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.contentmodel.model.field.DatasourceGroupField;
import com.vallalor.contentmodel.model.field.DatasourceSet;
import com.vallalor.contentmodel.model.field.Hierarchy;
import com.vallalor.datacat.graphletprovider.v2.ContentNodeKey;

import lombok.extern.slf4j.Slf4j;

/**
 * Field transformer that maps each datasource field to a ContentNodeKey carrying its id and node type.
 * A null return indicates that the field was not recognized
 */
@Slf4j
public class ContentNodeKeyTransformer extends AbstractDatasourceFieldTransformer<ContentNodeKey> {
    /**
     * The type label is a literal here, and for sets, combined sets, groups and columns. Combined
     * fields, bins and calculated fields instead take CONTENT_TYPE from their node classes, so
     * their keys share one constant with those nodes.
     */
    @Override
    protected ContentNodeKey transformHierarchy(String fieldId, Hierarchy field) {
        return ContentNodeKey.newBuilder()
                             .setId(fieldId)
                             .setType("HierarchyField")
                             .build();
    }

    @Override
    protected ContentNodeKey transformDatasourceSet(String fieldId, DatasourceSet field) {
        return ContentNodeKey.newBuilder()
                             .setId(fieldId)
                             .setType("SetField")
                             .build();
    }

    /**
     * Because this reuses CombinedFieldNode.CONTENT_TYPE, renaming that constant changes these
     * keys too.
     */
    @Override
    protected ContentNodeKey transformCombinedField(String fieldId, CombinedField field) {
        return ContentNodeKey.newBuilder()
                             .setId(fieldId)
                             .setType(CombinedFieldNode.CONTENT_TYPE)
                             .build();
    }

    /**
     * Combined sets get their own label rather than SetField. A combined set and a plain set with
     * the same id therefore yield keys that differ in type.
     */
    @Override
    protected ContentNodeKey transformDatasourceCombinedSet(String fieldId, DatasourceCombinedSet field) {
        return ContentNodeKey.newBuilder()
                             .setId(fieldId)
                             .setType("CombinedSetField")
                             .build();
    }

    /**
     * The label comes from DatasourceBinNode.CONTENT_TYPE, not a literal, so it follows any change
     * to that constant.
     */
    @Override
    protected ContentNodeKey transformDatasourceBin(String fieldId, DatasourceBin field) {
        return ContentNodeKey.newBuilder()
                             .setId(fieldId)
                             .setType(DatasourceBinNode.CONTENT_TYPE)
                             .build();
    }

    @Override
    protected ContentNodeKey transformDatasourceGroupField(String fieldId, DatasourceGroupField field) {
        return ContentNodeKey.newBuilder()
                             .setId(fieldId)
                             .setType("GroupField")
                             .build();
    }

    @Override
    protected ContentNodeKey transformCalculatedField(String fieldId, CalculatedField field) {
        return ContentNodeKey.newBuilder()
                             .setId(fieldId)
                             .setType(CalculatedFieldNode.CONTENT_TYPE)
                             .build();
    }

    @Override
    protected ContentNodeKey transformDatasourceColumn(String fieldId, DatasourceColumn field) {
        return ContentNodeKey.newBuilder()
                             .setId(fieldId)
                             .setType("ColumnField")
                             .build();
    }

    /**
     * Returns null rather than throwing, so every caller must handle a null key. The debug message
     * does not include fieldId, so the log does not say which field was skipped.
     */
    @Override
    protected ContentNodeKey transformUnknownField(String fieldId, DatasourceField field) {
        LOGGER.debug("Attempted to model unrecognized field type");
        return null;
    }
}
