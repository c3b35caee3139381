package com.vallalor.loom.rest.api.autosave;

/** Removes the draft of one session. */
public class AutosaveRemoveDraftRequestBody {
  public String sessionIdentifier;
}
