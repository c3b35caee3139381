package com.vallalor.loom.rest.api.autosave;

/**
 * Names one draft: the session (Prep window) that wrote it, which names its folder, and the
 * document, which names its .tflr file.
 */
public class AutosaveDraftIdentifier {
  public String sessionIdentifier;
  public String docIdentifier;

  public AutosaveDraftIdentifier() {}

  public AutosaveDraftIdentifier(String sessionIdentifier, String docIdentifier) {
    this.sessionIdentifier = sessionIdentifier;
    this.docIdentifier = docIdentifier;
  }
}
