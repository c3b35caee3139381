package com.elverel.endeavour.client;

/** What Endeavour.start needs: where spans go, whether tracing is on, and the resource spans carry. */
public class StartupInfo {
  private final String endpoint;
  private final boolean enabled;
  private final Resource resource;
  private final boolean invalidContextLogged;

  public StartupInfo(String endpoint, boolean enabled, Resource resource, boolean invalidContextLogged) {
    this.endpoint = endpoint;
    this.enabled = enabled;
    this.resource = resource;
    this.invalidContextLogged = invalidContextLogged;
  }

  public String getEndpoint() {
    return endpoint;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public Resource getResource() {
    return resource;
  }

  public boolean isInvalidContextLogged() {
    return invalidContextLogged;
  }
}
