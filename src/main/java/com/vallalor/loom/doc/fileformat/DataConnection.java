/*
 * Base type for data connections, parameterised by the concrete subclass T so that setters can be
 * chained. Subclasses turn their attributes into plain strings for a given parameter scope and
 * report whether any attribute is parameterised.
 */
package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Map;
import java.util.Objects;

/**
 * Jackson writes and reads a "connectionType" property holding the class name relative to this
 * base class's package, and uses it to pick the subclass when deserialising.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "connectionType")
public abstract class DataConnection<T> {
  private String id;
  private StringParameter name;

  protected boolean isPackaged;

  public boolean getIsPackaged() {
    return isPackaged;
  }

  public String getId() {
    return id;
  }

  /**
   * The unchecked cast returns this as T, so T must be the subclass itself for chained calls to
   * work.
   */
  public T setId(String id) {
    this.id = id;
    return (T) this;
  }

  public StringParameter getName() {
    return name;
  }

  public T setName(StringParameter name) {
    this.name = name;
    return (T) this;
  }

  public abstract Map<String, String> getConnectionAttributes(ParameterScope parameterScope)
      throws InvalidMaestroDocumentException;

  public abstract boolean areAttributesParameterized(ParameterScope parameterScope);

  /**
   * Only id and name are compared, so isPackaged and the subclass attributes are ignored. Any two
   * DataConnection subclasses with the same id and name count as equal, and hashCode uses the same
   * two fields.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof DataConnection)) {
      return false;
    }

    final DataConnection<?> other = (DataConnection<?>) obj;
    return Objects.equals(id, other.id) && Objects.equals(name, other.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name);
  }
}
