package com.vallalor.loom.rest.api;

import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

/**
 * The body of a save: the document, the file it was loaded from, whether the client switches to
 * the saved file afterwards, and the flow's thumbnail as SVG text.
 */
public class SaveDocParams {
  private MaestroDocument maestroDocument;
  private String sourceFilePath;
  private Boolean shouldSwitchToDestFile;
  private String svgThumbnail;

  public MaestroDocument getMaestroDocument() { return maestroDocument; }

  public void setMaestroDocument(MaestroDocument maestroDocument) { this.maestroDocument = maestroDocument; }

  public String getSourceFilePath() { return sourceFilePath; }

  public void setSourceFilePath(String sourceFilePath) { this.sourceFilePath = sourceFilePath; }

  public Boolean getShouldSwitchToDestFile() { return shouldSwitchToDestFile; }

  public void setShouldSwitchToDestFile(Boolean shouldSwitchToDestFile) { this.shouldSwitchToDestFile = shouldSwitchToDestFile; }

  public String getSvgThumbnail() { return svgThumbnail; }

  public void setSvgThumbnail(String svgThumbnail) { this.svgThumbnail = svgThumbnail; }
}
