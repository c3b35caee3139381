package com.vallalor.loom.rest.desktop;

/**
 * The backend config posted to the desktop parent app once the service is up: the port the
 * service listens on, so the app can reach it.
 */
public class DesktopClientConfig {
  public final int port;

  public DesktopClientConfig(int port) {
    this.port = port;
  }
}
