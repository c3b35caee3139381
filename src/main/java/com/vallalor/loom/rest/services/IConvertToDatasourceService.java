package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomUserException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;

import java.io.IOException;
import java.nio.file.Path;

/** Turns the output of one step of a flow into a data source (TDS) text that can be published. */
public interface IConvertToDatasourceService {
    String convertToDatasource(String nodeId, LoomDoc loomDoc, Path docPath, DisplayProps displayProps,
                               FlowEditSession flowEditSession) throws IOException, LoomUserException;
}
