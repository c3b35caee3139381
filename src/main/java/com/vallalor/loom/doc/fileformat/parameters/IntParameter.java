/*
 * Integer parameter: a directly given Integer is kept as is, and text is parsed by convert only
 * when it is evaluated.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

public class IntParameter extends NonStringParameter<Integer> {

    public IntParameter(final Integer val) {
        super(val, Integer.class);
    }

    public IntParameter(final String parameter) {
        super(parameter, Integer.class);
    }

    @Override
    protected Integer convert(final Object obj) throws InvalidMaestroDocumentException {
        // Text such as "42" becomes 42; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        return Integer.valueOf((obj.toString()));
    }
}
