/*
 * Records the current process id and the Java runtime's name and version as trace attributes.
 */
package com.elverel.endeavour.client;

/** The running JVM process. */
public class ProcessResource extends Resource {
  public ProcessResource() {
    put("process.pid", String.valueOf(ProcessHandle.current().pid()));
    put("process.runtime.name", System.getProperty("java.runtime.name"));
    put("process.runtime.version", System.getProperty("java.version"));
  }
}
