package com.vallalor.datacat.query.graphql.validator.permissionmode;

import com.google.common.collect.Sets;
import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.query.error.PermissionModeSwitchedGraphQLError;
import com.vallalor.datacat.query.graphql.GraphQLArguments;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.datacat.query.graphql.validator.IQueryValidator;
import com.vallalor.datacat.query.graphql.validator.QueryValidatorData;
import com.vallalor.datacat.query.graphql.validator.ValidatorErrorHandler;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;
import com.vallalor.permissions.models.SiteSettings;

import graphql.schema.DataFetchingEnvironment;

import java.util.Set;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ObfuscationSiteSettingValidator implements IQueryValidator {
  private static final String ERROR_MESSAGE = "Obfuscation is disabled with your site settings so your results " +
      "have been automatically filtered to contain only the results you have permissions to see";
  /**
   * This is a one-element set naming the permission mode argument, built once and reused as the
   * error properties.
   */
  private static final Set<String> PERMISSION_MODE_ARGUMENT_SET = Sets.newHashSet(GraphQLArguments.PERMISSION_MODE.getArgument());

  private final ValidatorErrorHandler validatorErrorHandler;

  @Override
  public void validate(DataFetchingEnvironment environment, QueryValidatorData queryArguments) {
    AuthorizedUser authorizedUser = ((QueryServiceGraphQLContext) environment.getContext()).getAuthorizedUser();
    SiteSettings siteSettings = authorizedUser.getSiteSettings();
    // The requested mode is read before it is overwritten, so the error decision below uses what
    // the caller asked for.
    PermissionMode inputPermissionMode = queryArguments.getPermissionMode();

    if (siteSettings.isObfuscateModeEnabled()) {
      return;
    }

    queryArguments.setPermissionMode(PermissionMode.FILTER);
    if (inputPermissionMode == PermissionMode.OBFUSCATE) {
      validatorErrorHandler.addOrUpdateError(environment, PERMISSION_MODE_ARGUMENT_SET, new PermissionModeSwitchedGraphQLError(ERROR_MESSAGE));
    }
  }
}
