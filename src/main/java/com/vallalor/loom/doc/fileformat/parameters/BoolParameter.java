package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

public class BoolParameter extends NonStringParameter<Boolean> {

    /** A native true, which needs no parameter lookup. */
    public static final BoolParameter TRUE = new BoolParameter(true);

    public BoolParameter(final Boolean val) {
        super(val, Boolean.class);
    }

    public BoolParameter(final String parameter) {
        super(parameter, Boolean.class);
    }

    @Override
    protected Boolean convert(final Object obj) throws InvalidMaestroDocumentException {
        // Any text other than "true" (in any case) gives false.
        return Boolean.valueOf(obj.toString());
    }
}
