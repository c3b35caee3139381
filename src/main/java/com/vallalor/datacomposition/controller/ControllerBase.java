/*
 * Runs commands for controllers through the shared adorner, so each execution is wrapped in
 * monitoring before its result is read.
 */
package com.vallalor.datacomposition.controller;

import com.vallalor.datacomposition.controller.command.Command;
import com.vallalor.datacomposition.controller.command.CommandAdorner;

public abstract class ControllerBase {

    private final CommandAdorner adorner;

    public ControllerBase(CommandAdorner adorner) {
        this.adorner = adorner;
    }

    // Decorates the command, executes it with the request and returns its result.
    protected <RequestT, ResponseT> ResponseT executeWithResult(Command<RequestT, ResponseT> command, RequestT request) {
        Command<RequestT, ResponseT> decoratedCommand = adorner.decorate(command);
        // If execute throws, the exception propagates and getResult is never called.
        decoratedCommand.execute(request);
        return decoratedCommand.getResult();
    }
}
