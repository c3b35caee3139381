/*
 * Describes one page of a result set by its page number, page size, page count and total record
 * count. Outside code creates instances only through the static factories, which feed the private
 * constructor, and that constructor validates the values. The request-side factories set the page
 * count equal to the requested page and the total to zero, while forResponse takes all four values
 * as given. nextPage steps forward until page reaches pageCount. Equality, hashing and toString
 * all work by reflection over the fields.
 */
package com.vallalor.zeus.message;

import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Pagination implements Serializable, Validatable{
    private static final long serialVersionUID = 1L;


    public static final long MIN_PAGE_SIZE = 10;
    public static final long MAX_PAGE_SIZE = 1000;
    /**
     * This page size is used by the factories that take no size argument. It is package-private,
     * unlike the two public limits.
     */
    static final long DEFAULT_PAGE_SIZE = 100;


    public static Pagination firstPage(){
        return Pagination.firstPage(DEFAULT_PAGE_SIZE);
    }

    public static Pagination firstPage(long pageSize){
        // This is page 1 of 1 with no records known yet.
        return new Pagination(1, pageSize, 1, 0);
    }

    public static Pagination forPage(long page){
        return Pagination.forPage(page, DEFAULT_PAGE_SIZE);
    }
    
    public static Pagination forPage(long page, long pageSize){
        // pageCount equals page here, so hasNext is false on the result, and totalRecords is zero.
        return new Pagination(page, pageSize, page, 0);
    }

    public static Pagination forResponse(final long page,
                                         final long pageSize,
                                         final long pageCount,
                                         final long totalRecords){
        return new Pagination(page, pageSize, pageCount, totalRecords);
    }


    private long totalRecords;

    private long pageCount;

    private long pageSize;

    private long page;

    private Pagination(final long page,
                       final long pageSize,
                       final long pageCount, 
                       final long totalRecords){
        this.page = page;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
        this.totalRecords = totalRecords;
        // Every factory-made instance passes through validation. buildValidationState checks only
        // that page and pageCount are at least zero.
        this.validate();
    }

    /**
     * This constructor leaves all four counts at zero and runs no validation.
     */
    protected Pagination(){}

    
    public long getPage(){
        return this.page;
    }

    public long getPageSize(){
        return this.pageSize;
    }

    public long getPageCount(){
        return this.pageCount;
    }

    public long getTotalRecords(){
        return this.totalRecords;
    }


    public boolean hasNext(){
        // With page 3 and pageCount 5 this is true; at page 5 it is false.
        return this.page < this.pageCount;
    }

    public Pagination nextPage(){
        // Past the last page this returns null instead of throwing. Otherwise the other three
        // values are carried over unchanged, and the new instance is validated again by the
        // constructor.
        return this.hasNext() ? new Pagination(this.page + 1, this.pageSize, this.pageCount, this.totalRecords) : null;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
            .update(this.pageCount >= 0, "The 'pageCount' value must be >= 0")
            .update(this.page >= 0, "The 'page' value must be >= 0");
    }

    @Override
    public String toString(){
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    @Override
    public boolean equals(Object obj){
        return EqualsBuilder.reflectionEquals(this, obj);
    }
    
    @Override
    public int hashCode(){
        return HashCodeBuilder.reflectionHashCode(this);
    }

}
