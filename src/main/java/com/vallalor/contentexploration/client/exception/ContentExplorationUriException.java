/*
 * Signals a bad URI by wrapping the underlying cause, and reports BAD_URI so handlers that branch
 * on getError can route it.
 */
package com.vallalor.contentexploration.client.exception;

public class ContentExplorationUriException
   extends ContentExplorationException
{
   public ContentExplorationUriException(
         final String           message,
         final Exception        cause
   )
   {
      super(message, cause);
   }

   @Override
   public ClientError getError()
   {
      return ClientError.BAD_URI;
   }
}
