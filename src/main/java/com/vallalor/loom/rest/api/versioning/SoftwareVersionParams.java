package com.vallalor.loom.rest.api.versioning;

import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

/** A document together with the software version it was brought to or needs. */
public class SoftwareVersionParams {
  public final MaestroDocument maestroDocument;
  public final String softwareVersion;

  public SoftwareVersionParams(MaestroDocument maestroDocument, String softwareVersion) {
    this.maestroDocument = maestroDocument;
    this.softwareVersion = softwareVersion;
  }
}
