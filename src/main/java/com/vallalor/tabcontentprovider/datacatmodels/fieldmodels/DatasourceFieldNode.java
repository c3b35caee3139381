package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.google.common.base.Preconditions;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import lombok.Builder;
import lombok.val;

import org.jetbrains.annotations.NotNull;

/** Immutable representation of an @{@link DatasourceField} */
public final class DatasourceFieldNode extends AbstractFieldNode {
  /** Content type identifier string for serialization. */
  @IgnoreProp public static final String CONTENT_TYPE = "DatasourceField";

  /**
   * Lombok generates the builder from this private constructor; it holds only the common field
   * properties.
   */
  @Builder
  private DatasourceFieldNode(
      final String id,
      final String name,
      final String fullyQualifiedName,
      final String description,
      final boolean isHidden,
      final String folderName) {
    super(id, name, fullyQualifiedName, description, isHidden, folderName);
  }

  /** {@inheritDoc} */
  @Override
  @NotNull
  public String getType() {
    return CONTENT_TYPE;
  }

  /**
   * Creates a {@link DatasourceFieldNode} from a {@link DatasourceField}.
   *
   * @param field Input field metadata
   * @param id Indentifier for the field
   * @return Immutable datasource Field instance
   */
  public static DatasourceFieldNode from(final DatasourceField field, final String id) {
    // A null field or id throws here, before any builder state is set.
    Preconditions.checkNotNull(field);
    Preconditions.checkNotNull(id);

    val builder = DatasourceFieldNode.builder();
    // Only common properties are set; data type, role and aggregation are not carried on this
    // node.
    FieldConverterUtils.populateFieldProperties(builder, field, id);
    return builder.build();
  }

  /** Builder for the specific node type */
  static class DatasourceFieldNodeBuilder
      implements AbstractFieldNode.IFieldBuilder<DatasourceFieldNodeBuilder> {}
}
