/*
 * Exception for a step where some inputs have fields and others have none.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import java.util.List;

import javax.annotation.Nonnull;

/** An input of a step has no field. */
public class NotAllInputsHaveFields extends LangUserException {
    public NotAllInputsHaveFields(@Nonnull ServerStatusInfo serverStatusInfo, Node node,
            List<String> inputsWithFields, List<String> inputsWithoutFields) {
        // The message parameters are the step's name, then the inputs with fields, then those
        // without; node must be non-null because getName is called on it.
        super(serverStatusInfo, node.getName(), inputsWithFields, inputsWithoutFields);
    }
}
