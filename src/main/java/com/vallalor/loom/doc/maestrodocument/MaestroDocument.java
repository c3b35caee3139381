/*
 * Holds a loom document together with optional display settings, metadata and an SVG thumbnail,
 * each bound by Jackson annotations to a JSON property of the same name. The copy constructor
 * shares the source's references rather than duplicating the objects.
 * setVersionNumbersAndEntryNamesIfMissing first fills in versions on each non-null part, then
 * entry names on the metadata. Equality looks at the loom document's string form, the display
 * settings and the metadata, while the thumbnail takes no part.
 */
package com.vallalor.loom.doc.maestrodocument;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.fileformat.LoomDoc;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MaestroDocument {
  @Nonnull
  @JsonProperty("loomDoc")
  private LoomDoc loomDoc;

  @Nullable
  @JsonProperty("displaySettings")
  private MaestroDocumentDisplaySettings displaySettings;

  @Nullable
  @JsonProperty("metadata")
  private MaestroDocumentMetadata metadata;

  @Nullable
  @JsonProperty("svgThumbnail")
  private String svgThumbnail;

  /**
   * Each parameter carries the JsonProperty name of its field, so JSON input can be bound to this
   * constructor by property name.
   */
  public MaestroDocument(
      @Nonnull @JsonProperty("loomDoc") LoomDoc loomDoc,
      @Nonnull @JsonProperty("displaySettings") MaestroDocumentDisplaySettings displaySettings,
      @Nullable @JsonProperty("metadata") MaestroDocumentMetadata metadata,
      @Nullable @JsonProperty("svgThumbnail") String svgThumbnail) {

    this.loomDoc = loomDoc;
    this.displaySettings = displaySettings;
    this.metadata = metadata;
    this.svgThumbnail = svgThumbnail;
  }

  /**
   * Display settings and metadata start as new default objects, while the thumbnail stays null.
   */
  public MaestroDocument(@Nonnull LoomDoc loomDoc) {
    this.loomDoc = loomDoc;
    this.displaySettings = new MaestroDocumentDisplaySettings();
    this.metadata = new MaestroDocumentMetadata();
  }

  /**
   * Only references are copied, so both instances share the same LoomDoc, settings and metadata
   * objects, and changing one through them changes the other.
   */
  public MaestroDocument(@Nonnull MaestroDocument that) {
    this.loomDoc = that.loomDoc;
    this.displaySettings = that.displaySettings;
    this.metadata = that.metadata;
    this.svgThumbnail = that.svgThumbnail;
  }

  @Nonnull
  public LoomDoc getLoomDoc() {
    return loomDoc;
  }

  public void setLoomDoc(LoomDoc loomDoc) {
    this.loomDoc = loomDoc;
  }

  @Nullable
  public MaestroDocumentDisplaySettings getDisplaySettings() {
    return displaySettings;
  }

  public void setDisplaySettings(MaestroDocumentDisplaySettings displaySettings) {
    this.displaySettings = displaySettings;
  }

  @Nullable
  public MaestroDocumentMetadata getMetadata() {
      return metadata;
  }

  public void setDocumentMetadata(MaestroDocumentMetadata metadata) {
    this.metadata = metadata;
  }

  @Nullable
  public String getSvgThumbnail() {
    return svgThumbnail;
  }

  public void setSvgThumbnail(String svgThumbnail) {
    this.svgThumbnail = svgThumbnail;
  }

  public void setVersionNumbersAndEntryNamesIfMissing() {
    setDocsToCurrentVersionsIfMissing();
    setEntryNamesIfMissing();
  }

  private void setDocsToCurrentVersionsIfMissing() {
    if (loomDoc != null) {
      this.loomDoc.setDocsToCurrentVersionsIfMissing();
    }
    if (displaySettings != null) {
      this.displaySettings.setDocsToCurrentVersionsIfMissing();
    }
    if(metadata != null) {
      this.metadata.setDocsToCurrentVersionsIfMissing();
    }
  }

  private void setEntryNamesIfMissing() {
    if (metadata != null) {
      this.metadata.setEntryNamesIfMissing();
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MaestroDocument)) {
      return false;
    }
    MaestroDocument that = (MaestroDocument)obj;
    // The loom documents are compared through toString, so loomDoc must be non-null on both sides;
    // svgThumbnail is not compared.
    return this.loomDoc.toString().equals(that.loomDoc.toString())
        && Objects.equals(this.displaySettings, that.displaySettings)
        && Objects.equals(this.metadata, that.metadata);
  }

  @Override
  public String toString() {
    try {
      // Serialization uses the shared OBJECT_MAPPER and the JsonProperty names; on any exception
      // the default Object string is returned instead.
      return LoomLoader.OBJECT_MAPPER.writeValueAsString(this);
    } catch (Exception ex) {
      return super.toString();
    }
  }
}
