/*
 * Base for field nodes, holding identity, naming, description, visibility and folder in public
 * final fields set once by the constructor.
 */
package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;

import lombok.Getter;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractFieldNode extends AbstractContentNode {
  /**
   * Lombok generates getId, which returns the id exactly as passed in, with no derivation.
   */
  @Getter
  public final String id;
  public final String name;
  public final String fullyQualifiedName;
  public final String description;
  public final boolean isHidden;
  public final String folderName;

  protected AbstractFieldNode(String id,
                              String name,
                              String fullyQualifiedName,
                              String description,
                              boolean isHidden,
                              String folderName) {
    this.id = id;
    this.name = name;
    this.fullyQualifiedName = fullyQualifiedName;
    this.description = description;
    this.isHidden = isHidden;
    this.folderName = folderName;
  }

  @NotNull
  public Permissions getPermissions() {
    // Builds a new, empty Permissions on each call, so field nodes carry no owner or set ids of
    // their own.
    return Permissions.newBuilder().build();
  }

  /**
   * Setters return T so they chain on the concrete builder, while build only promises the abstract
   * base type.
   */
  interface IFieldBuilder<T extends IFieldBuilder<T>> {
    T id(String value);
    T name(String value);
    T fullyQualifiedName(String value);
    T description(String value);
    T isHidden(boolean value);
    T folderName(String value);

    AbstractFieldNode build();
  }
}
