package com.vallalor.flowdocument.library.service;

/** Why the flow document service refused a flow file; given as the validation code of the error. */
public enum FlowErrorCode {
    FLOW_FILE_INVALID_DOCUMENT
}
