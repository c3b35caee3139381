package com.vallalor.loom.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of the 3.3 calls. Each section is null when the server's response does not hold
 * it (tags: the answer to tagging a flow); error is filled on a failed call instead of the others.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"error", "pagination", "flow", "flows", "fileUpload", "serverInfo", "tags"})
@XmlRootElement(name = "tsResponse")
public class TsResponse {

    protected ErrorType error;
    protected PaginationType pagination;
    protected FlowType flow;
    protected FlowListType flows;
    protected FileUploadType fileUpload;
    protected ServerInfo serverInfo;
    /** The flow's tags, as the answer to tagging a flow gives them. */
    protected TagListType tags;

    public ErrorType getError() {
        return error;
    }

    public PaginationType getPagination() {
        return pagination;
    }

    public FlowType getFlow() {
        return flow;
    }

    public FlowListType getFlows() {
        return flows;
    }

    public FileUploadType getFileUpload() {
        return fileUpload;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }
}
