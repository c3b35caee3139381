package com.vallalor.semantics.api.contract.semanticsService;

/** Whether a delete took place. */
public class DeleteResponse {
    public boolean success;

    public DeleteResponse(boolean success) {
        this.success = success;
    }
}
