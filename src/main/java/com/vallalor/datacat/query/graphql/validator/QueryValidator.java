/*
 * Runs each injected IQueryValidator, in list order, against the same QueryValidatorData. Later
 * validators see changes made by earlier ones.
 */
package com.vallalor.datacat.query.graphql.validator;

import graphql.schema.DataFetchingEnvironment;

import java.util.List;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class QueryValidator {

  private final List<IQueryValidator> queryValidators;

  public QueryValidator(
      @Qualifier("QueryValidatorList")
      List<IQueryValidator> queryValidators
  ) {
    this.queryValidators = queryValidators;
  }

  /**
   * The first validator that throws stops the loop, so later ones never run.
   */
  public void validate(DataFetchingEnvironment environment, QueryValidatorData queryArguments) {
    for (IQueryValidator iQueryValidator : queryValidators) {
      iQueryValidator.validate(environment, queryArguments);
    }
  }
}
