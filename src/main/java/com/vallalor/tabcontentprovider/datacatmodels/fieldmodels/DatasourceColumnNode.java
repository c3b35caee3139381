package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.google.common.base.Preconditions;
import com.vallalor.contentmodel.model.field.DatasourceColumn;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import lombok.Builder;
import lombok.val;

import org.jetbrains.annotations.NotNull;

/** Immutable representation of an @{@link DatasourceColumn} */
public final class DatasourceColumnNode extends AbstractAnalyticsDataFieldNode {
  /** Content type identifier string for serialization. */
  @IgnoreProp public static final String CONTENT_TYPE = "ColumnField";

  /**
   * Lombok builds the builder from this private constructor, so instances come only from the
   * builder or from().
   */
  @Builder
  private DatasourceColumnNode(
      final String id,
      final String name,
      final String fullyQualifiedName,
      final String description,
      final boolean isHidden,
      final String folderName,
      final String fieldDataCategory,
      final String fieldRole,
      final String fieldDataType,
      final String defaultFormat,
      final String semanticRole,
      final String aggregation,
      final String aggregationParam) {
    super(
        id,
        name,
        fullyQualifiedName,
        description,
        isHidden,
        folderName,
        fieldDataCategory,
        fieldRole,
        fieldDataType,
        defaultFormat,
        semanticRole,
        aggregation,
        aggregationParam);
  }

  /** {@inheritDoc} */
  @Override
  @NotNull
  public String getType() {
    return CONTENT_TYPE;
  }

  /**
   * Creates a {@link DatasourceColumnNode} from a {@link DatasourceColumn}.
   *
   * @param field Input field metadata
   * @param id Indentifier for the field
   * @return Immutable datasource Column instance
   */
  public static DatasourceColumnNode from(final DatasourceColumn field, final String id) {
    // A null field or id fails here with a NullPointerException, before any builder state is set.
    Preconditions.checkNotNull(field);
    Preconditions.checkNotNull(id);

    val builder = DatasourceColumnNode.builder();

    // The three populate calls set disjoint properties, so their order does not matter; dropping
    // one leaves its properties at the builder default.
    FieldConverterUtils.populateFieldProperties(builder, field, id);
    FieldConverterUtils.populateDataFieldProperties(builder, field);
    // A column without an aggregation leaves aggregation and aggregationParam null.
    FieldConverterUtils.populateAnalyticsDataFieldProperties(builder, field);

    return builder.build();
  }

  /** Builder for the specific node type */
  static class DatasourceColumnNodeBuilder
      implements AbstractAnalyticsDataFieldNode.IAnalyticsDataFieldBuilder<
          DatasourceColumnNodeBuilder> {}
}
