/*
 * Contract for handing a command to the backgrounder as an ad hoc job, with its job id returned
 * asynchronously.
 */
package com.vallalor.extract.engine.backgrounder;

import com.vallalor.extract.entity.Command;

import java.util.concurrent.CompletableFuture;

/**
 * Defines BackgrounderJob related interfaces
 */
public interface BackgrounderJobService {
    CompletableFuture<String> addAdhocBackgrounderJob(Command command);
}
