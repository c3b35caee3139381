package com.vallalor.datacat.query.graphql.validator;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import graphql.schema.DataFetchingEnvironment;

import java.util.Optional;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class ValidatorErrorHandler {
  /**
   * Add a specific error to a DataFetchingEnvironment such that other child objects in the same root
   * request can have error propagation properties added to the same error.
   *
   * This method will synchronize on the DataFetchingEnvironment's ExecutionContext to prevent
   * multiple threads from handling errors simultaneously.
   *
   * There is no conflict resolution if two different threads are writing attributes to the ExecutionContext
   * @param environment the environment that is being queried
   * @param errorProperties properties to add to the error
   * @param newError error that contains Set of error properties
   */
  public void addOrUpdateError(DataFetchingEnvironment environment, Set<String> errorProperties, TableauGraphQLError newError) {
    synchronized (environment.getExecutionContext()) {
      // At most one error per error class is kept. The match is by exact class, so a subclass
      // counts as a different error.
      Optional<TableauGraphQLError> errorOptional = environment
          .getExecutionContext()
          .getErrors()
          .stream()
          .filter(e -> e.getClass().equals(newError.getClass()))
          .map(e -> (TableauGraphQLError) e)
          .findAny();

      if (errorOptional.isPresent()) {
        TableauGraphQLError error = errorOptional.get();
        error.addPropertiesToError(environment.getField().getName(), errorProperties);
      } else {
        // The error is added before its properties are filled. Both happen under the lock, so
        // other callers of this method never see it empty.
        environment.getExecutionContext().addError(newError);
        newError.addPropertiesToError(environment.getField().getName(), errorProperties);
      }
    }
  }

}
