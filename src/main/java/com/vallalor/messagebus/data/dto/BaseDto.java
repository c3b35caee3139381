/*
 * Mapped superclass that gives each subclass entity updated_at and created_at timestamp columns.
 * JPA never writes either column on insert, or created_at on update, so their values must come
 * from the database.
 */
package com.vallalor.messagebus.data.dto;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@MappedSuperclass
public class BaseDto {

    @Column(name = "updated_at", nullable = false, insertable = false)
    @Temporal(TemporalType.TIMESTAMP)
    @SuppressWarnings("unused")
    private Calendar m_updatedAt;

    @Column(name = "created_at", updatable = false, nullable = false, insertable = false)
    @Temporal(TemporalType.TIMESTAMP)
    @SuppressWarnings("unused")
    private Calendar m_createdAt;

}
