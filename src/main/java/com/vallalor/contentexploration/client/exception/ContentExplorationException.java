/*
 * Unchecked root of the client's exceptions, so callers can catch this one type and branch on
 * getError instead of testing subclasses.
 */
package com.vallalor.contentexploration.client.exception;

public abstract class ContentExplorationException
    extends RuntimeException
{
   protected ContentExplorationException(
         final String        message,
         final Exception     cause
   )
   {
      super(message, cause);
   }

   public abstract ClientError getError();
}
