/*
 * Base for requests that carry a Pagination: the protected constructor sets it, the no-argument
 * constructor leaves it null, and getPagination reads it.
 */
package com.vallalor.zeus.message;

public abstract class PaginatedRequest extends Request {
    private static final long serialVersionUID = 1L;


    protected Pagination pagination;

    protected PaginatedRequest(Pagination pagination){
        this.pagination = pagination;
    }

    protected PaginatedRequest(){}


    public Pagination getPagination() {
        return pagination;
    }

}
