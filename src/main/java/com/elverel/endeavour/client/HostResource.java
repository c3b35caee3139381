/*
 * Records the host name, taken from the HOSTNAME variable, else from the local host lookup, else
 * unknown. It also records the JVM's os.arch value.
 */
package com.elverel.endeavour.client;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** The machine the process runs on. */
public class HostResource extends Resource {
  public HostResource() {
    String name = System.getenv("HOSTNAME");
    if (name == null) {
      try {
        name = InetAddress.getLocalHost().getHostName();
      } catch (UnknownHostException e) {
        name = "unknown";
      }
    }
    put("host.name", name);
    put("host.arch", System.getProperty("os.arch"));
  }
}
