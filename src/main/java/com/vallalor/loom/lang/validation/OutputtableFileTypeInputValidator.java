package com.vallalor.loom.lang.validation;

import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;

import java.io.File;
import java.util.List;

/**
 * Helper to making validation decisions about an input that reads local files of a type a
 * flow can also write.
 */
public interface OutputtableFileTypeInputValidator<T>
{
    public List<File> collectLocalFileInputsOfOutputtableTypes(T input) throws InvalidPrepParameterException;
}
