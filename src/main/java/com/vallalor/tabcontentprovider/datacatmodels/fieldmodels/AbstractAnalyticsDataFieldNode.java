/*
 * Extends the data field node with four analytics attributes: default format, semantic role,
 * aggregation and its parameter. Unlike the parent's role and type, these are kept as raw strings,
 * and the first nine constructor arguments pass straight to AbstractDataFieldNode.
 */
package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

public abstract class AbstractAnalyticsDataFieldNode extends AbstractDataFieldNode {
  public final String defaultFormat;
  public final String semanticRole;
  public final String aggregation;
  public final String aggregationParam;

  /**
   * Package-private, so only subclasses in this package can construct it.
   */
  AbstractAnalyticsDataFieldNode(String id,
                                 String name,
                                 String fullyQualifiedName,
                                 String description,
                                 boolean isHidden,
                                 String folderName,
                                 String fieldType,
                                 String role,
                                 String dataType,
                                 String defaultFormat,
                                 String semanticRole,
                                 String aggregation,
                                 String aggregationParam) {
    super(id, name, fullyQualifiedName, description, isHidden, folderName, fieldType, role, dataType);
    this.defaultFormat = defaultFormat;
    this.semanticRole = semanticRole;
    this.aggregation = aggregation;
    this.aggregationParam = aggregationParam;
  }

  /**
   * Self-typed builder contract: T is the concrete builder, so these setters and the inherited
   * ones chain without casts.
   */
  interface IAnalyticsDataFieldBuilder<T extends AbstractAnalyticsDataFieldNode.IAnalyticsDataFieldBuilder<T>> extends AbstractDataFieldNode.IDataFieldBuilder<T> {
    T defaultFormat(String value);
    T semanticRole(String value);
    T aggregation(String value);
    T aggregationParam(String value);
  }
}
