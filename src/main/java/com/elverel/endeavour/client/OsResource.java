package com.elverel.endeavour.client;

/** The operating system the process runs on. */
public class OsResource extends Resource {
  public OsResource() {
    put("os.name", System.getProperty("os.name"));
    put("os.version", System.getProperty("os.version"));
  }
}
