package com.vallalor.querypolicy.requestpipeline.application;

import com.vallalor.querypolicy.requestpipeline.RequestContext;

/**
 * Defines the base for any converter that converts a command result of type TCommandResult to a response of type
 * TResponse.
 */
public interface ResultConverter<TCommandResult extends CommandResult, TResponse>
    extends Converter<TCommandResult, TResponse> {

    /**
     * Represents an empty converter, no-op.
     */
    class None implements ResultConverter<CommandResult.Void, Object> {

        @Override
        public Object convert(CommandResult.Void voidCommandResult, RequestContext requestContext) {

            // The provider turns None into an empty Optional, so this is a marker only; calling it
            // throws.
            throw new IllegalStateException("This should never be called.");
        }
    }
}
