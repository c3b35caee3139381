package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.entity.Command;

import java.util.concurrent.CompletableFuture;

/**
 * Notifies the ERSP about the extract final state.
 */
public interface ERSPFinalResultNotifier {
    /**
     * The returned future completes with the result passed in, once notification finishes.
     */
    CompletableFuture<ExtractResult> notifyERSPOnFinalResult(Command command, ExtractResult finalResult);
}
