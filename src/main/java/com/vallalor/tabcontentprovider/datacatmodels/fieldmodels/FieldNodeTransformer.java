/*
 * Turns each parsed datasource field into the matching field node by overriding one hook per field
 * subtype. Each hook passes the field and fullOnFileName to that node class's static from method
 * and wraps the result in an Optional. The base transformer is parameterised with
 * Optional<AbstractFieldNode>, so the unknown-type hook can report that no node exists instead of
 * throwing. Callers must therefore handle an empty result.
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

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Translation layer from Content Entity model of Published Datasource Field types to CS Graph Field Model
 */
public class FieldNodeTransformer extends AbstractDatasourceFieldTransformer<Optional<AbstractFieldNode>> {
    private static final Logger LOGGER = LoggerFactory.getLogger(FieldNodeTransformer.class);

    /**
     * The fullOnFileName argument becomes the fieldNameWithParent parameter of HierarchyNode.from,
     * which is used as the node id. A null name or field fails that method's checkNotNull with a
     * NullPointerException rather than giving an empty Optional.
     */
    @Override
    protected Optional<AbstractFieldNode> transformHierarchy(String fullOnFileName, Hierarchy fieldInstanceFromXml) {
        return Optional.of(HierarchyNode.from(fieldInstanceFromXml, fullOnFileName));
    }

    @Override
    protected Optional<AbstractFieldNode> transformDatasourceSet(String fullOnFileName, DatasourceSet fieldInstanceFromXml) {
        return Optional.of(DatasourceSetNode.from(fieldInstanceFromXml, fullOnFileName));
    }

    @Override
    protected Optional<AbstractFieldNode> transformCombinedField(String fullOnFileName, CombinedField fieldInstanceFromXml) {
        return Optional.of(CombinedFieldNode.from(fieldInstanceFromXml, fullOnFileName));
    }


    @Override
    protected Optional<AbstractFieldNode> transformDatasourceCombinedSet(String fullOnFileName, DatasourceCombinedSet fieldInstanceFromXml) {
        return Optional.of(DatasourceCombinedSetNode.from(fieldInstanceFromXml, fullOnFileName));
    }

    @Override
    protected Optional<AbstractFieldNode> transformDatasourceBin(String fullOnFileName, DatasourceBin fieldInstanceFromXml) {
        return Optional.of(DatasourceBinNode.from(fieldInstanceFromXml, fullOnFileName));
    }

    @Override
    protected Optional<AbstractFieldNode> transformDatasourceGroupField(String fullOnFileName, DatasourceGroupField fieldInstanceFromXml) {
        return Optional.of(DatasourceGroupFieldNode.from(fieldInstanceFromXml, fullOnFileName));
    }

    @Override
    protected Optional<AbstractFieldNode> transformCalculatedField(String fullOnFileName, CalculatedField fieldInstanceFromXml) {
        return Optional.of(CalculatedFieldNode.from(fieldInstanceFromXml, fullOnFileName));
    }

    @Override
    protected Optional<AbstractFieldNode> transformDatasourceColumn(String fullOnFileName, DatasourceColumn fieldInstanceFromXml) {
        return Optional.of(DatasourceColumnNode.from(fieldInstanceFromXml, fullOnFileName));
    }

    /**
     * Unrecognised subtypes give no node, only a warning without the field's name, so the caller
     * gets Optional.empty() and the field is left out of the model.
     */
    @Override
    protected Optional<AbstractFieldNode> transformUnknownField(String fullOnFileName, DatasourceField fieldInstanceFromXml) {
        LOGGER.warn("Attempted to model unrecognized field type");
        return Optional.empty();
    }

}
