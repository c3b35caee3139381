/*
 * Holds one draft's metadata as read from JSON: Jackson fills the seven final fields through the
 * annotated constructor, and they do not change after that.
 */
package com.vallalor.loom.rest.impl.localAutosaveService;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.autosave.AutosaveDraftIdentifier;

/** The draft metadata file (draftMetadata.json) of one draft folder. */
class LocalAutosaveDraftRecord {
  public final String draftLocation;
  public final boolean isNamedDoc;
  public final String originalFileLocation;
  public final boolean isPackagedFlow;
  public final String draftVersion;
  public final AutosaveDraftIdentifier draftIdentifier;
  public final String lastModifiedISO;

  @JsonCreator
  LocalAutosaveDraftRecord(@JsonProperty("draftLocation") String draftLocation,
      @JsonProperty("isNamedDoc") boolean isNamedDoc,
      @JsonProperty("originalFileLocation") String originalFileLocation,
      @JsonProperty("isPackagedFlow") boolean isPackagedFlow,
      @JsonProperty("draftVersion") String draftVersion,
      @JsonProperty("draftIdentifier") AutosaveDraftIdentifier draftIdentifier,
      @JsonProperty("lastModifiedISO") String lastModifiedISO) {
    this.draftLocation = draftLocation;
    this.isNamedDoc = isNamedDoc;
    this.originalFileLocation = originalFileLocation;
    this.isPackagedFlow = isPackagedFlow;
    this.draftVersion = draftVersion;
    this.draftIdentifier = draftIdentifier;
    this.lastModifiedISO = lastModifiedISO;
  }
}
