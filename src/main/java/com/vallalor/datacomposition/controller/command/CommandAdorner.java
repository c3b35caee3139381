/*
 * Wraps commands with cross-cutting decorators; each decorate call returns a new
 * MonitorCommandDecorator carrying this adorner's monitor factory and exception classifier. The
 * adorner itself holds only those two final references and no per-call state.
 */
package com.vallalor.datacomposition.controller.command;

import com.vallalor.datacomposition.exceptionclassifier.IExceptionClassifier;
import com.vallalor.datacomposition.monitoring.OperationMonitorFactory;

public class CommandAdorner {
    private final OperationMonitorFactory monitorFactory;
    /**
     * Null when built with the one-argument constructor; the decorator then logs every failure as
     * an error.
     */
    private final IExceptionClassifier iExceptionClassifier;

    public CommandAdorner(OperationMonitorFactory monitorFactory) {
        this.monitorFactory = monitorFactory;
        // Default to no classification
        this.iExceptionClassifier = null;
    }

    public CommandAdorner(OperationMonitorFactory monitorFactory, IExceptionClassifier iExceptionClassifier) {
        this.monitorFactory = monitorFactory;
        this.iExceptionClassifier = iExceptionClassifier;
    }

    public <RequestT, ResponseT> Command<RequestT, ResponseT> decorate(Command<RequestT, ResponseT> command) {
        // add any other decorations you like to the command.
        return new MonitorCommandDecorator<>(command, monitorFactory, iExceptionClassifier);
    }

}
