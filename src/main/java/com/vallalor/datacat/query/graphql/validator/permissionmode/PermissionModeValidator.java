/*
 * Sends each query to exactly one of two permission-mode validators, chosen by the authorized
 * user's site settings.
 */
package com.vallalor.datacat.query.graphql.validator.permissionmode;

import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.query.graphql.validator.IQueryValidator;
import com.vallalor.datacat.query.graphql.validator.QueryValidatorData;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@RequiredArgsConstructor
@Component
public class PermissionModeValidator implements IQueryValidator {
  private final ObfuscationFilterValidator obfuscationFilterValidator;
  private final ObfuscationSiteSettingValidator obfuscationSiteSettingValidator;

  @Override
  public void validate(DataFetchingEnvironment environment, QueryValidatorData queryArguments) {
    AuthorizedUser authorizedUser = ((QueryServiceGraphQLContext) environment.getContext()).getAuthorizedUser();

    if (authorizedUser == null || authorizedUser.getSiteSettings() == null || authorizedUser.getSiteSettings().isObfuscateModeEnabled()) {
      obfuscationFilterValidator.validate(environment, queryArguments);
    } else {
      obfuscationSiteSettingValidator.validate(environment, queryArguments);
    }
  }
}
