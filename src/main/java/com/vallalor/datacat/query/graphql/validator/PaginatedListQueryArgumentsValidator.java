/*
 * Rejects invalid pagination arguments on a list query: a negative first or offset value, or
 * offset used together with after. Every check runs before anything is thrown, so a single
 * ClientSideException reports all failures at once. It carries the messages joined with ";" and a
 * map from each offending argument name to that argument's documentation. Nothing happens when all
 * checks pass.
 */
package com.vallalor.datacat.query.graphql.validator;

import com.vallalor.datacat.commons.auth.ClientSideException;
import com.vallalor.datacat.query.error.InvalidArgumentGraphQLError;
import com.vallalor.datacat.query.graphql.GraphQLArguments;

import graphql.schema.DataFetchingEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@RequiredArgsConstructor
@Component
public class PaginatedListQueryArgumentsValidator implements IQueryValidator {

  /**
   * The messages are built once, when the class loads, from the argument names, so renaming an
   * argument in GraphQLArguments also updates its message.
   */
  private static final String FIRST_ARGUMENT_ERROR =
      String.format(
          "Value of pagination argument '%s' must be greater than or equal to 0.",
          GraphQLArguments.FIRST.getArgument());
  private static final String OFFSET_ARGUMENT_ERROR =
      String.format(
          "Value of pagination argument '%s' must be greater than or equal to 0.",
          GraphQLArguments.OFFSET.getArgument());
  private static final String OFFSET_AFTER_ARGUMENT_ERROR =
      String.format(
          "Cannot use '%s' and '%s' pagination at the same time. Remove one of the arguments from the query.",
          GraphQLArguments.OFFSET.getArgument(), GraphQLArguments.AFTER.getArgument());

  @Override
  public void validate(DataFetchingEnvironment environment, QueryValidatorData queryArguments) {
    // A null value means the argument was not supplied, and each check below skips it.
    final Integer first = queryArguments.getFirst();
    final Integer offset = queryArguments.getOffset();
    final String after = queryArguments.getAfter();
    final List<String> errors = new ArrayList<>();
    final Map<String, Object> invalidArguments = new HashMap<>();

    // Zero is allowed: first = 0 passes, while first = -1 fails.
    if (first != null && first < 0) {
      errors.add(FIRST_ARGUMENT_ERROR);
      invalidArguments.put(GraphQLArguments.FIRST.getArgument(), GraphQLArguments.FIRST.getDocumentation());
    }

    if (offset != null && offset < 0) {
      errors.add(OFFSET_ARGUMENT_ERROR);
      invalidArguments.put(GraphQLArguments.OFFSET.getArgument(), GraphQLArguments.OFFSET.getDocumentation());
    }

    // If offset is also negative, the offset key is put into the map a second time. The map keeps
    // a single entry, but the errors list keeps both messages.
    if (offset != null && after != null) {
      errors.add(OFFSET_AFTER_ARGUMENT_ERROR);
      invalidArguments.put(GraphQLArguments.OFFSET.getArgument(), GraphQLArguments.OFFSET.getDocumentation());
      invalidArguments.put(GraphQLArguments.AFTER.getArgument(), GraphQLArguments.AFTER.getDocumentation());
    }

    // Example: first = -2, offset = 3 and after = "x" give two messages, the first one and the
    // offset/after one, joined by ";", and a map holding first, offset and after.
    if (!errors.isEmpty()) {
      throw new ClientSideException(
          new InvalidArgumentGraphQLError(String.join(";", errors), invalidArguments));
    }
  }
}
