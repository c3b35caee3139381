package com.vallalor.loom.pythonSupport.requests;

/**
 * The script server's answer to a failed call: its message and details.
 */
public class ErrorResponse {
    private String message;
    private String info;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
