/*
 * Holds a database type together with four property values (server, cloud file, file and web data
 * connector), and Lombok generates equals, hashCode and toString over all five fields. Instances
 * come from one of two builders. The builder returned by builder() applies no checks. The build()
 * of DatabaseTypeBuilder rejects a null type, and it also rejects an instance whose four property
 * values are all null. toBuilder() seeds a fresh unchecked builder from an existing instance, so a
 * caller can change one field and build a new object.
 */
package com.vallalor.databaseasset.marshaller.model;

import com.google.common.base.Preconditions;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CloudFileProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseServerProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.FileProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.WebDataConnectorProperties;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class DatabaseTypeProperties {
  /**
   * The fields are final and set only in the constructor. None is checked there, so any of them
   * may be null when the instance comes from the public constructor or the unchecked builder.
   */
  private final DatabaseType databaseType;
  private final DatabaseServerProperties databaseServerProperties;
  private final CloudFileProperties cloudFileProperties;
  private final FileProperties fileProperties;
  private final WebDataConnectorProperties webDataConnectorProperties;

  /**
   * Each call returns a new builder with every field null. Calling build() on it unchanged yields
   * an instance whose fields are all null.
   */
  public static DatabaseTypePropertiesBuilder builder() {
    return new DatabaseTypeProperties.DatabaseTypePropertiesBuilder();
  }

  /**
   * The new builder gets the same five references as this instance, not copies. Setting a field on
   * it leaves this instance untouched because build() always creates a new object.
   */
  public DatabaseTypeProperties.DatabaseTypePropertiesBuilder toBuilder() {
    return new DatabaseTypeProperties.DatabaseTypePropertiesBuilder()
      .databaseType(this.databaseType)
      .databaseServerProperties(this.databaseServerProperties)
      .cloudFileProperties(this.cloudFileProperties)
      .fileProperties(this.fileProperties)
      .webDataConnectorProperties(this.webDataConnectorProperties);
  }

  public DatabaseType getDatabaseType() {
    return this.databaseType;
  }

  public DatabaseServerProperties getDatabaseServerProperties() {
    return this.databaseServerProperties;
  }

  public CloudFileProperties getCloudFileProperties() {
    return this.cloudFileProperties;
  }

  public FileProperties getFileProperties() {
    return this.fileProperties;
  }

  public WebDataConnectorProperties getWebDataConnectorProperties() {
    return this.webDataConnectorProperties;
  }

  /**
   * Public and unchecked, so callers can bypass the rule that DatabaseTypeBuilder enforces.
   */
  public DatabaseTypeProperties(
    DatabaseType databaseType,
    DatabaseServerProperties databaseServerProperties,
    CloudFileProperties cloudFileProperties,
    FileProperties fileProperties,
    WebDataConnectorProperties webDataConnectorProperties
  ) {
    this.databaseType = databaseType;
    this.databaseServerProperties = databaseServerProperties;
    this.cloudFileProperties = cloudFileProperties;
    this.fileProperties = fileProperties;
    this.webDataConnectorProperties = webDataConnectorProperties;
  }

  public static class DatabaseTypePropertiesBuilder {
    private DatabaseType databaseType;
    private DatabaseServerProperties databaseServerProperties;
    private CloudFileProperties cloudFileProperties;
    private FileProperties fileProperties;
    private WebDataConnectorProperties webDataConnectorProperties;

    /**
     * Package-private, so code outside this package reaches this builder only through builder() or
     * toBuilder().
     */
    DatabaseTypePropertiesBuilder() {
    }

    /**
     * Each setter overwrites its field and returns this same builder, so calls can be chained and
     * a later call for the same field wins.
     */
    public DatabaseTypeProperties.DatabaseTypePropertiesBuilder databaseType(final DatabaseServiceOuterClass.DatabaseType databaseType) {
      this.databaseType = databaseType;
      return this;
    }

    public DatabaseTypeProperties.DatabaseTypePropertiesBuilder databaseServerProperties(final DatabaseServiceOuterClass.DatabaseServerProperties databaseServerProperties) {
      this.databaseServerProperties = databaseServerProperties;
      return this;
    }

    public DatabaseTypeProperties.DatabaseTypePropertiesBuilder cloudFileProperties(final DatabaseServiceOuterClass.CloudFileProperties cloudFileProperties) {
      this.cloudFileProperties = cloudFileProperties;
      return this;
    }

    public DatabaseTypeProperties.DatabaseTypePropertiesBuilder fileProperties(final DatabaseServiceOuterClass.FileProperties fileProperties) {
      this.fileProperties = fileProperties;
      return this;
    }

    public DatabaseTypeProperties.DatabaseTypePropertiesBuilder webDataConnectorProperties(final DatabaseServiceOuterClass.WebDataConnectorProperties webDataConnectorProperties) {
      this.webDataConnectorProperties = webDataConnectorProperties;
      return this;
    }

    /**
     * Passes the current fields, nulls included, straight to the constructor. The builder stays
     * usable afterwards, and each call yields a separate instance.
     */
    public DatabaseTypeProperties build() {
      return new DatabaseTypeProperties(this.databaseType, this.databaseServerProperties, this.cloudFileProperties, this.fileProperties, this.webDataConnectorProperties);
    }

    /**
     * Lists all five pending values. String concatenation renders an unset field as the text null.
     */
    @Override
    public String toString() {
      return "DatabaseTypeProperties.DatabaseTypePropertiesBuilder(databaseType=" + this.databaseType + ", databaseServerProperties=" + this.databaseServerProperties + ", cloudFileProperties=" + this.cloudFileProperties + ", fileProperties=" + this.fileProperties + ", webDataConnectorProperties=" + this.webDataConnectorProperties + ")";
    }
  }

  /**
   * Builder that requires a database type and at least one non-null properties value.
   */
  public static class DatabaseTypeBuilder {
    /**
     * Set only by the constructor, since this class has no setters, so all five values must be
     * supplied up front.
     */
    private DatabaseType databaseType;
    private DatabaseServerProperties databaseServerProperties;
    private CloudFileProperties cloudFileProperties;
    private FileProperties fileProperties;
    private WebDataConnectorProperties webDataConnectorProperties;

    public DatabaseTypeProperties build() {
      // Guava throws NullPointerException when the type is missing, before the properties check
      // runs.
      Preconditions.checkNotNull(this.databaseType);
      // Passes if any one of the four is non-null, and more than one non-null value is also
      // accepted. For example, a type with only fileProperties set builds, while a type with all
      // four null throws IllegalArgumentException with this message.
      Preconditions.checkArgument((this.databaseServerProperties != null) || (this.cloudFileProperties != null)
        || (this.fileProperties != null) || (this.webDataConnectorProperties != null),
        "One database type properties required to be non-null.");

      return new DatabaseTypeProperties(
        this.databaseType, this.databaseServerProperties, this.cloudFileProperties, this.fileProperties,
        this.webDataConnectorProperties
      );
    }

    /**
     * Stores the arguments without checking them. Validation is deferred to build(), so a builder
     * holding invalid values can still be created.
     */
    public DatabaseTypeBuilder(
      DatabaseType databaseType, DatabaseServerProperties databaseServerProperties,
      CloudFileProperties cloudFileProperties, FileProperties fileProperties,
      WebDataConnectorProperties webDataConnectorProperties
    ) {
      this.databaseType = databaseType;
      this.databaseServerProperties = databaseServerProperties;
      this.cloudFileProperties = cloudFileProperties;
      this.fileProperties = fileProperties;
      this.webDataConnectorProperties = webDataConnectorProperties;
    }
  }
}
