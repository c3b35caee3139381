package com.vallalor.datacomposition.controller.command;

// Base Command Interface
public interface Command<InputT, ResultT> {

    // Must execute the command
    void execute(InputT request);

    // Return the result of the command or throws if Result is called before it is executed.
    ResultT getResult();
}
