/*
 * Holds a document's format metadata as JSON: a schema version pair, the names of the entries that
 * hold the flow and the display settings, whether the document is packaged, and the set of
 * document features it uses. New instances start at the current version with entry names "flow"
 * and "displaySettings". The Jackson creator instead keeps fields as read and defaults only a null
 * feature set to empty. setDocsToCurrentVersionsIfMissing and setEntryNamesIfMissing later fill in
 * zero versions and empty names. serialize and deserialize round-trip through a private mapper
 * derived from the shared Loom mapper, and read failures are logged and rethrown as
 * InvalidMaestroDocumentException.
 */
package com.vallalor.loom.doc.maestrodocument;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.LoomJsonSerialization;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.serialization.LoomJacksonModule;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Contains Loom spec agnostic metadata about the flow
/**
 * WARNING: Use ONLY fields that are serializable by Jackson (getters and setters)
 * and don't use complex types that are not supported
 */
public class MaestroDocumentMetadata implements VersionedMaestroDocument {

  private static final Logger logger = LoggerFactory.getLogger(MaestroDocumentMetadata.class);

  // This is the version of the current schema definition for the document metadata. Increment this field
  // as the format of the JSON file changes. Do not change this field unless the format of the JSON file changes
  // in this class.
  public static final int CURRENT_MAJOR_VERSION = 1;
  public static final int CURRENT_MINOR_VERSION = 0;
  /**
   * Default flow entry name, used by the no-argument constructor and by setEntryNamesIfMissing;
   * the display settings name below plays the same part.
   */
  static String MAESTRO_DOCUMENT_FLOW_ENTRY_NAME = "flow";

  static String MAESTRO_DOCUMENT_DISPLAY_SETTINGS_ENTRY_NAME = "displaySettings";

  private static final String METADATA_DESERIALIZATION_ERROR_MSG = "Deserializing document metadata results in error";
  /**
   * Message id carried by the exception from deserialize; the message above only goes to the log.
   */
  private static final String METADATA_DESERIALIZATION_ERROR_MSG_ID = "InvalidMaestroDocumentMetadataErrorMsg";

  @JsonProperty("majorVersion")
  private int majorVersion;

  @JsonProperty("minorVersion")
  private int minorVersion;

  @JsonProperty("flowEntryName")
  private String flowEntryName;

  @JsonProperty("displaySettingsEntryName")
  private String displaySettingsEntryName;

  @JsonProperty("isPackagedMaestroDocument")
  private boolean isPackagedMaestroDocument;

  /**
   * As a set, this records a feature added twice only once.
   */
  @JsonProperty("documentFeaturesUsedInDocument")
  private Set<DocumentFeature> documentFeaturesUsedInDocument;

  /**
   * copy() keeps the LoomJacksonModule registration local to this class's mapper instead of
   * changing LoomJsonSerialization.OBJECT_MAPPER.
   */
  private static final ObjectMapper OBJECT_MAPPER =
    LoomJsonSerialization.OBJECT_MAPPER.copy().registerModule(new LoomJacksonModule());

  /**
   * Jackson creator: versions and entry names are stored as given, so a 0 version or a null name
   * stays until the fill-in methods run. A non-null feature set is stored by reference, so later
   * addDocumentFeature calls change that same set.
   */
  public MaestroDocumentMetadata(
      @JsonProperty("majorVersion") int majorVersion,
      @JsonProperty("minorVersion") int minorVersion,
      @JsonProperty("flowEntryName") String flowEntryName,
      @JsonProperty("displaySettingsEntryName") String displaySettingsEntryName,
      @JsonProperty("isPackagedMaestroDocument") boolean isPackagedMaestroDocument,
      @JsonProperty("documentFeaturesUsedInDocument") Set<DocumentFeature> documentFeaturesUsedInDocument) {
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
    this.flowEntryName = flowEntryName;
    this.displaySettingsEntryName = displaySettingsEntryName;
    this.isPackagedMaestroDocument = isPackagedMaestroDocument;
    if (documentFeaturesUsedInDocument == null) {
      this.documentFeaturesUsedInDocument = new HashSet<>();
    } else {
      this.documentFeaturesUsedInDocument = documentFeaturesUsedInDocument;
    }
  }

  public MaestroDocumentMetadata() {
    this.majorVersion = CURRENT_MAJOR_VERSION;
    this.minorVersion = CURRENT_MINOR_VERSION;
    this.flowEntryName = MAESTRO_DOCUMENT_FLOW_ENTRY_NAME;
    this.displaySettingsEntryName = MAESTRO_DOCUMENT_DISPLAY_SETTINGS_ENTRY_NAME;
    this.isPackagedMaestroDocument = false;
    this.documentFeaturesUsedInDocument = new HashSet<>();
  }

  /**
   * Returns this so setters can be chained, e.g. new
   * MaestroDocumentMetadata().setMajorVersion(1).setMinorVersion(2).
   */
  public MaestroDocumentMetadata setMajorVersion(@JsonProperty("majorVersion") int majorVersion) {
    this.majorVersion = majorVersion;
    return this;
  }

  @Override
  public int getMajorVersion() {
    return this.majorVersion;
  }

  public MaestroDocumentMetadata setMinorVersion(@JsonProperty("minorVersion") int minorVersion) {
    this.minorVersion = minorVersion;
    return this;
  }

  @Override
  public int getMinorVersion() {
    return this.minorVersion;
  }

  public String getFlowEntryName() {
    return flowEntryName;
  }

  public String getDisplaySettingsEntryName() {
    return displaySettingsEntryName;
  }

  public boolean getIsPackagedMaestroDocument() {
    return isPackagedMaestroDocument;
  }

  public MaestroDocumentMetadata setIsPackagedMaestroDocument(boolean isPackagedMaestroDocument) {
    this.isPackagedMaestroDocument = isPackagedMaestroDocument;
    return this;
  }

  public Set<DocumentFeature> getDocumentFeaturesUsedInDocument() {
    return documentFeaturesUsedInDocument;
  }

  /**
   * Replaces the set instead of clearing it, so a set obtained earlier from
   * getDocumentFeaturesUsedInDocument keeps its contents.
   */
  public void clearDocumentFeaturesUsedInDocument() {
    documentFeaturesUsedInDocument = new HashSet<>();
  }

  public void addDocumentFeature(DocumentFeature documentFeature) {
    // Mutates the current set in place, and the getter returns that same set rather than a copy.
    documentFeaturesUsedInDocument.add(documentFeature);
  }

  public void setDocsToCurrentVersionsIfMissing() {
    // Only the pair 0/0 counts as missing: 0.0 becomes 1.0, while 0.5 is kept.
    if (this.majorVersion == 0 && this.minorVersion == 0) {
      // Empty (0) major and minor version is a synonym for the latest json schema
      this.majorVersion = CURRENT_MAJOR_VERSION;
      this.minorVersion = CURRENT_MINOR_VERSION;
    }
  }

  public void setEntryNamesIfMissing() {
    // StringUtils.isEmpty is true for null and "", so either becomes "flow"; a name of only spaces
    // is not empty and is kept.
    if (StringUtils.isEmpty(this.flowEntryName)) {
      // Empty entry name is a synonym for the default entry name
      this.flowEntryName = MAESTRO_DOCUMENT_FLOW_ENTRY_NAME;
    }
    // Checked independently of the flow name, so one name can be defaulted while the other keeps
    // its stored value.
    if (StringUtils.isEmpty(this.displaySettingsEntryName)) {
      this.displaySettingsEntryName = MAESTRO_DOCUMENT_DISPLAY_SETTINGS_ENTRY_NAME;
    }
  }

  public byte[] serialize() throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    OBJECT_MAPPER.writeValue(byteArrayOutputStream, this);
    // The JSON written as UTF-8 is decoded and re-encoded as UTF-8, which yields the same bytes.
    return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name()).getBytes(StandardCharsets.UTF_8);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof MaestroDocumentMetadata)) {
      return false;
    }
    MaestroDocumentMetadata that = (MaestroDocumentMetadata) obj;

    // Equality covers the versions, both entry names through null-safe Objects.equals, and the
    // packaged flag; the feature set is not compared.
    return this.majorVersion == that.majorVersion &&
          this.minorVersion == that.minorVersion &&
          Objects.equals(this.flowEntryName, that.flowEntryName) &&
          Objects.equals(this.displaySettingsEntryName, that.displaySettingsEntryName) &&
          this.isPackagedMaestroDocument == that.isPackagedMaestroDocument;
  }

  public static MaestroDocumentMetadata deserialize(InputStream is) throws InvalidMaestroDocumentException {
    try {
      // Jackson raises parse and binding errors as IOException subclasses, so this catch handles
      // malformed JSON as well as stream failures.
      return OBJECT_MAPPER.readValue(is, MaestroDocumentMetadata.class);
    } catch (IOException ex) {
      // Classed as an invalid-argument error from content. The cause goes only to the log, and the
      // thrown exception carries the status and the message id.
      ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
          new TableauErrorCode(-535099655), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT);

      logger.error("{} ({})", METADATA_DESERIALIZATION_ERROR_MSG, serverStatusInfo, ex);
      throw new InvalidMaestroDocumentException(serverStatusInfo, METADATA_DESERIALIZATION_ERROR_MSG_ID);
    }
  }
}
