/*
 * Holds a flow's user display settings as JSON: a schema version pair, a field order, flow display
 * settings and a list of hidden column names. Both constructors guarantee non-null fieldOrder,
 * flowDisplaySettings and hiddenColumns, so any of these that is null or absent in the JSON
 * becomes an empty default. serialize and deserialize round-trip the object through a private
 * mapper derived from the shared Loom mapper. deserialize logs any read failure and rethrows it as
 * InvalidMaestroDocumentException.
 */
package com.vallalor.loom.doc.maestrodocument;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.LoomJsonSerialization;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.v1.FieldOrder;
import com.vallalor.loom.doc.fileformat.v1.flowDisplaySettings.FlowDisplaySettings;
import com.vallalor.loom.doc.serialization.LoomJacksonModule;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Contains user defined display settings and Loom spec agnostic metadata about the flow
/**
 * WARNING: Use ONLY fields that are serializable by Jackson (getters and setters) 
 * and don't use complex types that are not supported
 */
public class MaestroDocumentDisplaySettings implements VersionedMaestroDocument {

  private static final Logger logger = LoggerFactory.getLogger(MaestroDocumentDisplaySettings.class);

  // This is the version of the current schema definition for the display settings. Increment this field as the format
  // of the JSON file changes. Do not change this field unless the format of the JSON file in this class changes.
  public static final int CURRENT_MAJOR_VERSION = 1;
  /**
   * Together with CURRENT_MAJOR_VERSION, this is the version stamped on new instances and assigned
   * by setDocsToCurrentVersionsIfMissing when both stored versions are 0.
   */
  public static final int CURRENT_MINOR_VERSION = 0;

  private static final String DISPLAY_SETTINGS_DESERIALIZATION_ERROR_MSG = "Deserializing display settings results in error";
  /**
   * Message id carried by the exception thrown from deserialize; the plain message above only goes
   * to the log.
   */
  private static final String DISPLAY_SETTINGS_DESERIALIZATION_ERROR_MSG_ID = "InvalidMaestroDocumentDisplaySettingsErrorMsg";

  @JsonProperty("majorVersion")
  private int majorVersion;

  @JsonProperty("minorVersion")
  private int minorVersion;

  @JsonProperty("fieldOrder")
  private final FieldOrder fieldOrder;

  @JsonProperty("flowDisplaySettings")
  private final FlowDisplaySettings flowDisplaySettings;

  @JsonProperty("hiddenColumns")
  private ArrayList<String> hiddenColumns;

  /**
   * copy() gives this class its own mapper, so registering LoomJacksonModule here leaves
   * LoomJsonSerialization.OBJECT_MAPPER unchanged.
   */
  private static final ObjectMapper OBJECT_MAPPER =
      LoomJsonSerialization.OBJECT_MAPPER.copy().registerModule(new LoomJacksonModule());

  /**
   * Jackson creator: a null fieldOrder, flowDisplaySettings or hiddenColumns becomes a fresh empty
   * instance, while versions are kept as given, so 0/0 stays 0/0 until
   * setDocsToCurrentVersionsIfMissing runs.
   */
  public MaestroDocumentDisplaySettings(
      @JsonProperty("majorVersion") int majorVersion,
      @JsonProperty("minorVersion") int minorVersion,
      @JsonProperty("fieldOrder") FieldOrder fieldOrder,
      @JsonProperty("flowDisplaySettings") FlowDisplaySettings flowDisplaySettings,
      @JsonProperty("hiddenColumns") ArrayList<String> hiddenColumns) {
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
    this.fieldOrder = (fieldOrder == null) ? new FieldOrder() : fieldOrder;
    this.flowDisplaySettings =
        (flowDisplaySettings == null) ? new FlowDisplaySettings() : flowDisplaySettings;
    this.hiddenColumns = (hiddenColumns == null) ? new ArrayList<String>() : hiddenColumns;
  }

  public MaestroDocumentDisplaySettings() {
    this.majorVersion = CURRENT_MAJOR_VERSION;
    this.minorVersion = CURRENT_MINOR_VERSION;
    this.fieldOrder = new FieldOrder();
    this.flowDisplaySettings = new FlowDisplaySettings();
    this.hiddenColumns = new ArrayList<String>();
  }

  public void setMajorVersion(@JsonProperty("majorVersion") int majorVersion) {
    this.majorVersion = majorVersion;
  }

  @Override
  public int getMajorVersion() {
    return this.majorVersion;
  }

  public void setMinorVersion(@JsonProperty("minorVersion") int minorVersion) {
    this.minorVersion = minorVersion;
  }

  public void setDocsToCurrentVersionsIfMissing() {
    // Only the pair 0/0 is replaced: 0.0 becomes 1.0, but 0.3 or 2.0 is left as it is.
    if (this.majorVersion == 0 && this.minorVersion == 0) {
      // Empty (0) major and minor version is a synonym for the latest json schema
      this.majorVersion = CURRENT_MAJOR_VERSION;
      this.minorVersion = CURRENT_MINOR_VERSION;
    }
  }

  public ArrayList<String> getHiddenColumns() {
    return hiddenColumns;
  }

  /**
   * Stores the list as given, unlike the constructors, so a null passed here is kept.
   */
  public void setHiddenColumns(@JsonProperty("hiddenColumns") ArrayList<String> hiddenColumns) {
    this.hiddenColumns = hiddenColumns;
  }

  @Override
  public int getMinorVersion() {
    return this.minorVersion;
  }

  public FieldOrder getFieldOrder() {
    return fieldOrder;
  }

  public FlowDisplaySettings getFlowDisplaySettings() {
    return flowDisplaySettings;
  }

  /**
   * Jackson writes the JSON into the buffer as UTF-8; decoding that as a UTF-8 string and encoding
   * it again returns the same JSON bytes.
   */
  public byte[] serialize() throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    OBJECT_MAPPER.writeValue(byteArrayOutputStream, this);
    return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name()).getBytes(StandardCharsets.UTF_8);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof MaestroDocumentDisplaySettings)) {
      return false;
    }
    MaestroDocumentDisplaySettings that = (MaestroDocumentDisplaySettings) obj;

    // Equality uses the two versions and fieldOrder; flowDisplaySettings and hiddenColumns do not
    // take part.
    return this.majorVersion == that.majorVersion &&
          this.minorVersion == that.minorVersion &&
          this.fieldOrder.equals(that.fieldOrder);
  }

  public static MaestroDocumentDisplaySettings deserialize(InputStream is) throws InvalidMaestroDocumentException {
    try {
      // Jackson reports malformed JSON and mapping problems as IOException subclasses, so this
      // catch covers parse and binding failures as well as stream errors.
      return OBJECT_MAPPER.readValue(is, MaestroDocumentDisplaySettings.class);
    } catch (IOException ex) {
      // The failure is classed as an invalid-argument error from content. The cause goes only to
      // the log, and the thrown exception carries the status and the message id.
      ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
          new TableauErrorCode(623268267), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT);

      logger.error("{} ({})", DISPLAY_SETTINGS_DESERIALIZATION_ERROR_MSG, serverStatusInfo, ex);
      throw new InvalidMaestroDocumentException(serverStatusInfo, DISPLAY_SETTINGS_DESERIALIZATION_ERROR_MSG_ID);
    }
}

}
