package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.google.common.base.Preconditions;
import com.vallalor.contentmodel.model.field.DatasourceCombinedSet;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import lombok.Builder;
import lombok.val;

import org.jetbrains.annotations.NotNull;

/** Immutable representation of an @{@link DatasourceCombinedSet} */
public final class DatasourceCombinedSetNode extends AbstractFieldNode {
  /** Content type identifier string for serialization. */
  @IgnoreProp public static final String CONTENT_TYPE = "CombinedSetField";

  /**
   * Both values are copied as-is from the source field and are not null-checked.
   */
  public final String delimiter;
  public final String combinationType;

  /**
   * Lombok generates the builder from this private constructor; the two extra arguments become
   * builder setters.
   */
  @Builder
  private DatasourceCombinedSetNode(
      final String id,
      final String name,
      final String fullyQualifiedName,
      final String description,
      final boolean isHidden,
      final String folderName,
      final String delimiter,
      final String combinationType) {
    super(id, name, fullyQualifiedName, description, isHidden, folderName);
    this.delimiter = delimiter;
    this.combinationType = combinationType;
  }

  /** {@inheritDoc} */
  @Override
  @NotNull
  public String getType() {
    return CONTENT_TYPE;
  }

  /**
   * Creates a {@link DatasourceCombinedSetNode} from a {@link DatasourceCombinedSet}.
   *
   * @param field Input field metadata
   * @param id Indentifier for the field
   * @return Immutable datasource Combined Set instance
   */
  public static DatasourceCombinedSetNode from(
      final DatasourceCombinedSet field, final String id) {
    // A null field or id throws here, before the builder is created.
    Preconditions.checkNotNull(field);
    Preconditions.checkNotNull(id);

    val builder = DatasourceCombinedSetNode.builder();
    // Only the common field properties come from the shared helper; the set-specific values
    // follow.
    FieldConverterUtils.populateFieldProperties(builder, field, id);
    builder.delimiter(field.getDelimiter());
    builder.combinationType(field.getCombinationType());

    return builder.build();
  }

  /** Builder for the specific node type */
  static class DatasourceCombinedSetNodeBuilder
      implements AbstractFieldNode.IFieldBuilder<DatasourceCombinedSetNodeBuilder> {}
}
