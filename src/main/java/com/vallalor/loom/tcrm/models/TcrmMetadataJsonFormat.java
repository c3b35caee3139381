/*
 * Top-level metadata document: Jackson writes the file format settings and the array of object
 * descriptions under the keys fileFormat and objects. The constructor stores the two given
 * references.
 */
package com.vallalor.loom.tcrm.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TcrmMetadataJsonFormat {

  @JsonProperty
  private TcrmMetadataJsonFileFormat fileFormat;

  @JsonProperty
  private TcrmMetadataJsonObjects[] objects;

  public TcrmMetadataJsonFormat(TcrmMetadataJsonFileFormat fileFormat, TcrmMetadataJsonObjects[] objects) {
    this.fileFormat = fileFormat;
    this.objects = objects;
  }

  public TcrmMetadataJsonFileFormat getFileFormat() {
    return fileFormat;
  }

  public TcrmMetadataJsonObjects[] getObjects() {
    return objects;
  }
}
