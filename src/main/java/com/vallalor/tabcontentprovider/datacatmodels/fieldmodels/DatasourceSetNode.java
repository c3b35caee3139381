package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.google.common.base.Preconditions;
import com.vallalor.contentmodel.model.field.DatasourceSet;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import lombok.Builder;
import lombok.val;

import org.jetbrains.annotations.NotNull;

/** Immutable representation of an @{@link DatasourceSet} */
public final class DatasourceSetNode extends AbstractFieldNode {
  /** Content type identifier string for serialization. */
  @IgnoreProp public static final String CONTENT_TYPE = "SetField";

  /**
   * Lombok generates the builder from this private constructor; only common field properties exist
   * on this node.
   */
  @Builder
  private DatasourceSetNode(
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
   * Creates a {@link DatasourceSetNode} from a {@link DatasourceSet}.
   *
   * @param field Input field metadata
   * @param id Indentifier for the field
   * @return Immutable datasource Set instance
   */
  public static DatasourceSetNode from(final DatasourceSet field, final String id) {
    // A null field or id throws here, before any builder state is set.
    Preconditions.checkNotNull(field);
    Preconditions.checkNotNull(id);

    val builder = DatasourceSetNode.builder();
    // Only the shared field properties are copied; nothing set-specific is kept.
    FieldConverterUtils.populateFieldProperties(builder, field, id);

    return builder.build();
  }

  /** Builder for the specific node type */
  static class DatasourceSetNodeBuilder
      implements AbstractFieldNode.IFieldBuilder<DatasourceSetNodeBuilder> {}
}
