/*
 * Forwards an extract's final result to the extractable resource service on behalf of the command
 * owner, and hands the same result back once the notification completes.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.extractableresource.ExtractableResourceService;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.entity.Command;

import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ERSPFinalResultNotifierImpl implements ERSPFinalResultNotifier {
    private static final Logger LOGGER = LoggerFactory.getLogger(ERSPFinalResultNotifierImpl.class);

    private final ExtractableResourceService erspService;

    @Autowired
    public ERSPFinalResultNotifierImpl(ExtractableResourceService erspService) {
        this.erspService = erspService;
    }

    @Override
    public CompletableFuture<ExtractResult> notifyERSPOnFinalResult(Command command, ExtractResult extractResult) {
        LOGGER.debug("Notify extract result {} for command {} complete.", extractResult, command);
        // thenApply replaces the service's completion value with the original result; if the
        // notification fails, the returned future fails with that error instead.
        return this.erspService.notifyExtractStatusAsync(extractResult, command.getOwner())
                .thenApply(v -> extractResult);
    }
}
