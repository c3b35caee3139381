/*
 * Holds two boolean flags about a user; Lombok generates package-private setters.
 */
package com.vallalor.permissions;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

@Data
@Setter(AccessLevel.PACKAGE)
public class UserAuthorization {
  public boolean licensedHigherThanViewer;
  public boolean canUserQueryOtherUsers;
}
