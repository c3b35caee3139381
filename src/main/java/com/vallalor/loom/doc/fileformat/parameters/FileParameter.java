package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

import java.io.File;

// POJO representing a JSON Maestro File
public class FileParameter extends Parameter<File> {

    public FileParameter(final String parameter) {
        super(parameter);
    }

    /**
     * Only the path string is kept. getValue rebuilds a File from it after parameter replacement.
     */
    public FileParameter(final File parameter) {
        super(parameter.getPath());
    }

    @Override
    public File getValue(final ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        return getValue(parameterScope, true);
    }

    /**
     * @param parameterScope - scope to be looked up for value replacement
     * @param replace        - whether to replace parameter name with value when evaluating
     * @return value of the parameter
     * @throws InvalidMaestroDocumentException
     */
    @Override
    public File getValue(final ParameterScope parameterScope, final boolean replace) throws InvalidMaestroDocumentException {
        final String retVal = evaluate(parameterScope, replace);
        if (retVal == null) {
            return null;
        } else {
            // Returns a new File on each call and does not check that it exists.
            return new File(retVal);
        }
    }
}
