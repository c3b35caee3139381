package com.vallalor.loom.rest.api.autosave;

import com.vallalor.loom.rest.api.SaveDocParams;

/** Saves a draft: its metadata, the document to write and the software version to write it in. */
public class AutosaveSaveDraftRequestBody {
  public AutosaveDraftMetadata autosaveDraftMetadata;
  public SaveDocParams saveDocParams;
  public String docVersion;
}
