package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.google.common.base.Preconditions;
import com.vallalor.contentmodel.model.field.Hierarchy;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

/**
 * Modeling for a Hierarchy node, extends AbstractFieldNode
 */
public final class HierarchyNode extends AbstractFieldNode {
    @IgnoreProp
    public static final String CONTENT_TYPE = "HierarchyField";

    /**
     * The constructor is private, so instances are made only through builder(), which from() uses
     * to fill the shared field properties.
     */
    @Builder
    private HierarchyNode(String id, String name, String fullyQualifiedName, String description, boolean isHidden,
            String folderName) {
        super(id, name, fullyQualifiedName, description, isHidden, folderName);
    }

    @Override
    @NotNull
    public String getType() {
        return CONTENT_TYPE;
    }

    /**
     * Construct HierarchyNode from DatasourceField XML
     * @param field XML Hierarchy field, with properties deserialized
     * @param fieldNameWithParent id of the field node
     * @return HierarchyNode instance
     */
    public static HierarchyNode from(Hierarchy field, String fieldNameWithParent) {
        // Both arguments are required. A null fails fast with NullPointerException before any
        // property is copied onto the builder.
        Preconditions.checkNotNull(field);
        Preconditions.checkNotNull(fieldNameWithParent);
        HierarchyNodeBuilder builder = HierarchyNode.builder();

        // Copies the common properties from the XML field onto the builder, using
        // fieldNameWithParent as the node id.
        FieldConverterUtils.populateFieldProperties(builder, field, fieldNameWithParent);

        return builder.build();
    }

    /**
     * Builder exposing the common field properties so they can be filled in by FieldConverterUtils
     */
    static class HierarchyNodeBuilder implements AbstractFieldNode.IFieldBuilder<HierarchyNodeBuilder> {
    }

}
