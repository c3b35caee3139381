/*
 * Signals a serialization failure by wrapping the underlying cause, and reports
 * SERIALIZATION_FAILURE so handlers can tell it apart from HTTP, URI and response errors.
 */
package com.vallalor.contentexploration.client.exception;

public class ContentExplorationSerializationException
      extends ContentExplorationException
{
   public ContentExplorationSerializationException(
         final String           message,
         final Exception        cause
   )
   {
      super(message, cause);
   }
   @Override
   public ClientError getError()
   {
      return ClientError.SERIALIZATION_FAILURE;
   }
}
