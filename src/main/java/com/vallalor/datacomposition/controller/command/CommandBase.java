package com.vallalor.datacomposition.controller.command;

import com.vallalor.datacomposition.controller.ControllerInternalException;

// Base Command class that only hands out the result once execute has completed.
public abstract class CommandBase<InputT, ResultT> implements Command<InputT, ResultT> {
    @Override
    public void execute(InputT request) {
        doExecute(request);
        // The flag is set only after doExecute returns normally, so an execute that throws leaves
        // the result unavailable.
        executeCompleted = true;
    }

    @Override
    public ResultT getResult() {
        if (!executeCompleted) {
            throw ControllerInternalException.getBuilder().withDescription("Result is not available in command. Execute did not complete.").build();
        }
        return doGetResult();
    }

    // Executes this command
    protected abstract void doExecute(InputT request);

    // Gets the result, only called after execute has completed
    protected abstract ResultT doGetResult();

    /**
     * The flag is volatile so that a getResult call on another thread sees a completed execute.
     */
    private volatile boolean executeCompleted = false;
}
