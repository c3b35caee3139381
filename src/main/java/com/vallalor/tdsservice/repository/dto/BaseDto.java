package com.vallalor.tdsservice.repository.dto;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import lombok.Data;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * What the TDS service's stored rows share: when the row was last written.
 */
@MappedSuperclass
@Data
public abstract class BaseDto {

    @Column(name = "updated_at", nullable = false)
    @UpdateTimestamp
    private Calendar updatedAt;
}
