package com.vallalor.loom.floweditor.services.flows;

import com.vallalor.loom.floweditor.exceptions.UnableToLoadFlowException;
import com.vallalor.microservices.common.v1.Actor;

import java.io.FileNotFoundException;

/** Loads a published flow, with its document, for the user who opens it. */
public interface IFlowLoaderService {
    LoadFlowResponse getFlow(Actor actor, String flowLuid) throws UnableToLoadFlowException, FileNotFoundException;
}
