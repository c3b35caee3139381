package com.vallalor.loom.rest.api.autosave;

/** What the client tells about a draft it saves; stored beside the draft as its metadata. */
public class AutosaveDraftMetadata {
  public AutosaveDraftIdentifier draftIdentifier;
  public boolean isNamedDoc;
  public String originalFileLocation;
  public boolean isPackagedFlow;
  public String draftVersion;
  /** ISO local date-time of the last change, e.g. 2026-12-15T03:00:00. */
  public String lastModifiedISO;
}
