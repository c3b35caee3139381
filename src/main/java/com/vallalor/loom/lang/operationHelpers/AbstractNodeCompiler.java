package com.vallalor.loom.lang.operationHelpers;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.operations.NodeCompiler;

import java.util.List;

/**
 * Base of the node compilers: holds the input and output namespace names and whether the
 * operation is open, i.e. passes the fields it does not touch through to its output.
 */
public abstract class AbstractNodeCompiler<T> implements NodeCompiler<T> {
    public static final String DEFAULT_NAME = "Default";
    public static final ImmutableList<String> DEFAULT_NAME_LIST = ImmutableList.of(DEFAULT_NAME);

    protected final boolean isOpen;
    private final List<String> inputNames;
    private final List<String> outputNames;

    protected AbstractNodeCompiler(boolean isOpen, List<String> inputNames, List<String> outputNames) {
        this.isOpen = isOpen;
        this.inputNames = inputNames;
        this.outputNames = outputNames;
    }

    @Override
    public List<String> getInputNames() {
        return inputNames;
    }

    @Override
    public List<String> getOutputNames() {
        return outputNames;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Starts the output type environment of the node from its input: an open operation starts
     * with all input fields, a closed one with none. The input is kept as the previous
     * environment, and the output stays open only if both the operation and the input are.
     */
    protected TypeEnvironment copyTypeEnvironment(TypeEnvironment inputTypeEnv) {
        TypeEnvironment outputTypeEnv = new TypeEnvironment(isOpen && inputTypeEnv.isOpen(), inputTypeEnv);
        if (isOpen) {
            outputTypeEnv.getTypes().putAll(inputTypeEnv.getTypes());
            outputTypeEnv.getAssumedFields().addAll(inputTypeEnv.getAssumedFields());
        }
        return outputTypeEnv;
    }

    /**
     * The type provider expressions of the node are compiled against. The open provider mirrors
     * assumed and refined input fields into the output environment; the closed one sees only
     * the input.
     */
    protected EnvironmentTypeProvider createTypeProvider(TypeEnvironment inputTypeEnv,
                                                         TypeEnvironment outputTypeEnv,
                                                         OutputEndpoint outputEndpoint) {
        if (isOpen) {
            return new OpenOperationTypeProvider(outputEndpoint, inputTypeEnv, outputTypeEnv);
        }
        return new ClosedOperationTypeProvider(outputEndpoint, inputTypeEnv);
    }
}
