package com.vallalor.datacat.query.graphql.validator;

import com.google.common.collect.Sets;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.error.UserVisibilityLimitedSortGraphQLError;
import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

/**
 * Drops a sort on a field hidden by user visibility and reports a non-fatal error, rather than
 * failing the query.
 */
@Slf4j
@RequiredArgsConstructor
@Component
public class UserVisibilityQueryValidator implements IQueryValidator {
  private final DataCatTypeRegistry dataCatTypeRegistry;
  private final ValidatorErrorHandler validatorErrorHandler;

  @Override
  public void validate(DataFetchingEnvironment environment, QueryValidatorData queryArguments) {
    QueryServiceGraphQLContext context = environment.getContext();

    if (context.getAuthorizedUser() != null && context.getAuthorizedUser().isUserCanQueryOtherUsers()) {
      // There is no need to analyze further for user visibility if the user is valid and can query other
      // users.
      return;
    }

    SortOrder sortOrder = queryArguments.getOrderBy();

    if (sortOrder == null) {
      return;
    }

    // The registry is keyed by the name of the field's underlying type, not by the field name.
    String fieldBeingQueried = GraphQLTypeUtils.getUnderlyingType(environment.getFieldDefinition().getType()).getName();
    DataCatTypeDefinition dataCatTypeDefinition = dataCatTypeRegistry.getTypeDefinition(fieldBeingQueried);

    // If the sort field is not obfuscated by user visibility on this type,
    // there is nothing the user visibility application needs to handle.
    if (!dataCatTypeDefinition.getUserVisibilityObfuscatedFieldNames().contains(sortOrder.getField())) {
      return;
    }

    LOGGER.warn("User visibility is limited. Ignoring sort order on type '{}' with sort field: {}",
        environment.getField().getName(), sortOrder.getField());
    queryArguments.setOrderBy(null);
    // Errors of this class are merged per execution, so several affected fields add properties to
    // one shared error.
    validatorErrorHandler.addOrUpdateError(environment, Sets.newHashSet(sortOrder.getField()), new UserVisibilityLimitedSortGraphQLError());
  }
}
