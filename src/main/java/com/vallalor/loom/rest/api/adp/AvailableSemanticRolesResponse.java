package com.vallalor.loom.rest.api.adp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.Error;
import com.vallalor.loom.semanticservice.MaestroSemanticRoleCategory;

import java.util.List;

/**
 * The semantic roles a field can take: the built-in categories, the site's custom category when
 * it could be read, and the error when reading it failed.
 */
public class AvailableSemanticRolesResponse {
  @JsonProperty
  private List<MaestroSemanticRoleCategory> builtIn;
  @JsonProperty
  private MaestroSemanticRoleCategory custom;
  @JsonProperty
  private Error error;

  public List<MaestroSemanticRoleCategory> getBuiltIn() {
    return builtIn;
  }

  public void setBuiltIn(List<MaestroSemanticRoleCategory> builtIn) {
    this.builtIn = builtIn;
  }

  public MaestroSemanticRoleCategory getCustom() {
    return custom;
  }

  public void setCustom(MaestroSemanticRoleCategory custom) {
    this.custom = custom;
  }

  public Error getError() {
    return error;
  }

  public void setError(Error error) {
    this.error = error;
  }
}
