package com.vallalor.loom.lang.frontend;

import com.vallalor.loom.common.fileformat.InputEndpoint;
import com.vallalor.loom.common.fileformat.OutputEndpoint;

import java.util.Map;

/**
 * What a container hands the precompile of its contents: the nodes outside it that its inner
 * nodes read from, already precompiled, and the edges that bridge its inputs to them.
 */
public class ContainerNameFixup {
    private final Map<String, PrecompiledNode> precompiledNodeAdditions;
    private final Map<InputEndpoint, OutputEndpoint> inputOutputBridge;

    public ContainerNameFixup(Map<String, PrecompiledNode> precompiledNodeAdditions,
                              Map<InputEndpoint, OutputEndpoint> inputOutputBridge) {
        this.precompiledNodeAdditions = precompiledNodeAdditions;
        this.inputOutputBridge = inputOutputBridge;
    }

    public Map<String, PrecompiledNode> getPrecompiledNodeAdditions() {
        return precompiledNodeAdditions;
    }

    public Map<InputEndpoint, OutputEndpoint> getInputOutputBridge() {
        return inputOutputBridge;
    }
}
