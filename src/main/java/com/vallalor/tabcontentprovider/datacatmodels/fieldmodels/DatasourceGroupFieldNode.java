package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.google.common.base.Preconditions;
import com.vallalor.contentmodel.model.field.DatasourceGroupField;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import lombok.Builder;
import lombok.val;

import org.jetbrains.annotations.NotNull;

/** Immutable representation of an @{@link DatasourceGroupField} */
public final class DatasourceGroupFieldNode extends AbstractDataFieldNode {
  /** Content type identifier string for serialization. */
  @IgnoreProp public static final String CONTENT_TYPE = "GroupField";
  /**
   * Copied from the source field's hasOther().
   */
  public final boolean hasOther;

  /**
   * Lombok generates the builder from this private constructor; hasOther is the only property
   * beyond the data-field ones.
   */
  @Builder
  private DatasourceGroupFieldNode(
      final String id,
      final String name,
      final String fullyQualifiedName,
      final String description,
      final boolean isHidden,
      final String folderName,
      final String fieldDataCategory,
      final String fieldRole,
      final String fieldDataType,
      final boolean hasOther) {
    super(
        id,
        name,
        fullyQualifiedName,
        description,
        isHidden,
        folderName,
        fieldDataCategory,
        fieldRole,
        fieldDataType);
    this.hasOther = hasOther;
  }

  /** {@inheritDoc} */
  @Override
  @NotNull
  public String getType() {
    return CONTENT_TYPE;
  }

  /**
   * Creates a {@link DatasourceGroupFieldNode} from a {@link DatasourceGroupField}.
   *
   * @param field Input field metadata
   * @param id Indentifier for the field
   * @return Immutable datasource Group instance
   */
  public static DatasourceGroupFieldNode from(
      final DatasourceGroupField field, final String id) {
    // A null field or id throws here, before the builder is created.
    Preconditions.checkNotNull(field);
    Preconditions.checkNotNull(id);

    val builder = DatasourceGroupFieldNode.builder();

    FieldConverterUtils.populateFieldProperties(builder, field, id);
    // This helper takes a DatasourceColumn, so the group field is passed as that type; analytics
    // properties are not populated.
    FieldConverterUtils.populateDataFieldProperties(builder, field);

    // Set after the shared helpers because they do not touch hasOther.
    builder.hasOther(field.hasOther());
    return builder.build();
  }

  /** Builder for the specific node type */
  static class DatasourceGroupFieldNodeBuilder
      implements AbstractDataFieldNode.IDataFieldBuilder<DatasourceGroupFieldNodeBuilder> {}
}
