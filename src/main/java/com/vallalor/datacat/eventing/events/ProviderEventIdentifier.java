/*
 * Identifies a provider event by service name, content type and content id, with Lombok generating
 * the accessors and toString.
 */
package com.vallalor.datacat.eventing.events;

import java.time.Instant;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ProviderEventIdentifier {

  private String serviceName;
  private String contentType;
  private String contentId;
  /**
   * createdAt is never set by the constructor and is left out of equals and hashCode, so two
   * identifiers that differ only in it are equal and hash alike.
   */
  private Instant createdAt;

  public ProviderEventIdentifier(String serviceName, String contentType, String contentId) {
    this.serviceName = serviceName;
    this.contentType = contentType;
    this.contentId = contentId;
  }

  @Override
  public boolean equals(Object obj) {
    if(obj == null) return false;
    ProviderEventIdentifier _identifier = (ProviderEventIdentifier) obj;
    return _identifier.serviceName.equals(this.serviceName) &&
        _identifier.contentType.equals(this.contentType) &&
        _identifier.contentId.equals(this.contentId);
  }

  @Override
  public int hashCode() {
     return Objects.hash(serviceName, contentType, contentId);
  }
}
