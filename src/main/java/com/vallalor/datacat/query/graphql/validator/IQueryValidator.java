package com.vallalor.datacat.query.graphql.validator;

import graphql.schema.DataFetchingEnvironment;

/**
 * Implementations either throw to reject the query or change queryArguments to adjust how it runs.
 */
public interface IQueryValidator {
  /**
   * Validate the user input for a DataFetcher
   *
   * @param environment the DataFetchingEnvironment for the query
   * @param queryArguments the arguments used when querying that have been collected
   */
  void validate(DataFetchingEnvironment environment, QueryValidatorData queryArguments);
}
