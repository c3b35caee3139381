/*
 * Rewrites GraphQL errors before they are returned. After the default handler processes the list,
 * a data-fetching error caused by a ClientSideException is replaced by that exception's own
 * GraphQL error, and any other data-fetching error is wrapped in a sanitized form. All other
 * errors pass through unchanged. isClientError controls how the default handler classifies errors,
 * using the same single level of CompletionException unwrapping as getClientSideException.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.auth.ClientSideException;

import graphql.ExceptionWhileDataFetching;
import graphql.GraphQLError;
import graphql.servlet.DefaultGraphQLErrorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionException;

public class QueryServiceGraphQLErrorHandler extends DefaultGraphQLErrorHandler {
	@Override
	public List<GraphQLError> processErrors(List<GraphQLError> errors) {

		// The base class runs first, so the loop works on its output rather than on the raw error
		// list.
		List<GraphQLError> inputErrors = super.processErrors(errors);
		List<GraphQLError> outputErrors = new ArrayList<>();
		
		for (GraphQLError error : inputErrors) {
			
			ClientSideException clientSideException = getClientSideException(error);
			if (clientSideException != null) {
				outputErrors.add(clientSideException.getGraphQLError());
			} else if (error instanceof ExceptionWhileDataFetching) {
				outputErrors.add(new SanitizedExceptionWhileDataFetching((ExceptionWhileDataFetching) error));
			} else {
				outputErrors.add(error);
			}
		}

		return outputErrors;
	}
	
	@Override
	  protected boolean isClientError(GraphQLError error) {
	    // Data fetching exceptions count as client errors only when the unwrapped cause is a
	    // GraphQLError, a ClientSideException or an IllegalArgumentException
	    if (error instanceof ExceptionWhileDataFetching) {
	      Throwable innerException = ((ExceptionWhileDataFetching) error).getException();

	      // Asynchronous fetches surface their failure wrapped in a CompletionException, and only
	      // that one wrapping level is removed before the cause is tested.
	      if (innerException instanceof CompletionException) {
	        innerException = innerException.getCause();
	      }

	      return innerException instanceof GraphQLError
		   	|| innerException instanceof ClientSideException
		   	|| innerException instanceof IllegalArgumentException;
	    }

	    // An error that is not itself an exception always counts as a client error.
	    return !(error instanceof Throwable);
	  }

	private ClientSideException getClientSideException(GraphQLError error) {
		if (error instanceof ExceptionWhileDataFetching) {
			Throwable innerException = ((ExceptionWhileDataFetching) error).getException();

			// The unwrapping must match isClientError so that both methods judge the same
			// underlying cause.
			if (innerException instanceof CompletionException) {
				innerException = innerException.getCause();
			}

			// unwrap a ClientSideException thrown while fetching data
			return innerException instanceof ClientSideException
				? (ClientSideException) innerException
				: null;
		}

		return null;
	}
}
