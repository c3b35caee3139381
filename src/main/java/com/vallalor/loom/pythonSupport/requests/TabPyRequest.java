package com.vallalor.loom.pythonSupport.requests;

import java.util.Map;

/**
 * The body of a script server's /evaluate call: the script (a function body that returns its
 * answer) and its arguments by name (_arg1, ...).
 */
public class TabPyRequest {
    private Map<String, Object> data;
    private String script;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }
}
