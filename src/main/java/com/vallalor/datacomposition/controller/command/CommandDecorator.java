package com.vallalor.datacomposition.controller.command;

/*
 ******************************************************************************************************
 *
 * CommandDecorator is a decorator for a command.
 * This implementation of the decorator pattern is meant to solve cross-cutting concerns in
 * a holistic manner.
 *
 * We prefer decorators as they support open-closed principle. Cross-cutting concerns can be
 * extended by creating proper decorators.
 *
 ******************************************************************************************************
 */
public abstract class CommandDecorator<RequestT, ResponseT> implements Command<RequestT, ResponseT> {

    /**
     * Both calls are forwarded unchanged, so subclasses override only the steps they need to wrap.
     */
    public CommandDecorator(Command<RequestT, ResponseT> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(RequestT request) {
        delegate.execute(request);
    }

    @Override
    public ResponseT getResult() {
        return delegate.getResult();
    }

    /**
     * The field is protected so subclasses can inspect the wrapped command, such as its class for
     * naming.
     */
    protected final Command<RequestT, ResponseT> delegate;

}
