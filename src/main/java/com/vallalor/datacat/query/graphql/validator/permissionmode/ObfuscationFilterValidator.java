package com.vallalor.datacat.query.graphql.validator.permissionmode;

import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.query.error.PermissionModeSwitchedGraphQLError;
import com.vallalor.datacat.query.graphql.GraphQLArguments;
import com.vallalor.datacat.query.graphql.datafetcher.PermissionsHelper;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.ObfuscateProperties;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.datacat.query.graphql.types.FilterInputDefinitionBuilder;
import com.vallalor.datacat.query.graphql.validator.IQueryValidator;
import com.vallalor.datacat.query.graphql.validator.QueryValidatorData;
import com.vallalor.datacat.query.graphql.validator.ValidatorErrorHandler;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLType;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@RequiredArgsConstructor
@Component
public class ObfuscationFilterValidator implements IQueryValidator {
  private static final String ERROR_MESSAGE = "One or more of the attributes used in your filter contain sensitive " +
      "data so your results have been automatically filtered to contain only the results you have permissions to see";

  private final PermissionsHelper permissionsHelper;
  private final ObfuscateProperties obfuscateProperties;
  private final ValidatorErrorHandler validatorErrorHandler;

  @Override
  public void validate(DataFetchingEnvironment environment, QueryValidatorData queryArguments) {

    // This reads the raw query argument rather than queryArguments, so a mode changed by an
    // earlier validator is not seen here.
    final String permissionModeEnumValue = environment.getArgument(GraphQLArguments.PERMISSION_MODE.getArgument());
    final PermissionMode permissionMode = PermissionMode.fromEnumValue(permissionModeEnumValue);

    if (permissionMode == PermissionMode.OBFUSCATE) {
      final Set<String> obfuscatedFilterKeys =
          getObfuscatedFilterArgs(environment, queryArguments.getFilter());
      // An empty set leaves the permission mode unchanged and records no error.
      if (!obfuscatedFilterKeys.isEmpty()) {
        LOGGER.warn("Switching to PermissionMode FILTER_RESULTS because query '{}' have filter on these obfuscated properties: {}",
            environment.getField().getName(), obfuscatedFilterKeys);
        queryArguments.setPermissionMode(PermissionMode.FILTER);
        validatorErrorHandler.addOrUpdateError(environment, obfuscatedFilterKeys, new PermissionModeSwitchedGraphQLError(ERROR_MESSAGE));
      }
    }
  }

  private Set<String> getObfuscatedFilterArgs(
      DataFetchingEnvironment environment, Map<String, Object> filterArguments) {
    final Set<String> obfuscatedFilters = new HashSet<>();

    AuthorizedUser authorizedUser = ((QueryServiceGraphQLContext) environment.getContext()).getAuthorizedUser();
    if (!filterArguments.isEmpty() && permissionsHelper.continuePermissionsCheck(authorizedUser)) {
      // The visible-property list is looked up by the name of the underlying field type, so every
      // key is checked against the same type.
      final GraphQLType type = GraphQLTypeUtils.getUnderlyingType(environment.getFieldType());
      final Set<String> nonObfuscatedProperties =
          obfuscateProperties.nonObfuscatedProperties(type.getName(), authorizedUser);

      filterArguments
          .keySet()
          .stream()
          .forEach(
              filterKey -> {
                // a filter key with the within suffix applies to its base property
                final String property;
                // A key made of a property name plus WITHIN_SUFFIX is checked against that
                // property name with the suffix cut off.
                if (filterKey.endsWith(FilterInputDefinitionBuilder.WITHIN_SUFFIX)) {
                  property = filterKey.substring(0, filterKey.length() - FilterInputDefinitionBuilder.WITHIN_SUFFIX.length());
                } else {
                  property = filterKey;
                }

                if (property.equals(GraphQLArguments.TEXT.getArgument())
                    || !nonObfuscatedProperties.contains(property)) {
                  LOGGER.info("Found obfuscated property filter ({}) while querying in obfuscated mode.", filterKey);
                  obfuscatedFilters.add(filterKey);
                }
              });

      // Both branches return the same set; in this one it may hold keys, in the other it is always
      // empty.
      return obfuscatedFilters;
    } else {
      return obfuscatedFilters;
    }
  }
}
