package com.vallalor.core.basedao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.persistence.LockModeType;

/**
 * Data access contract for a serializable entity type whose rows are addressed by an int id.
 */
public interface IBaseDao<T extends Serializable> {

    T findById(int id);

    /**
     * Same lookup as findById(int), but applies the given JPA lock mode.
     */
    T findById(int id, LockModeType lockMode);

    void persist(T entity);

    T merge(T entity);

    void refresh(T entity);

    /**
     * Deletes instance based on id.
     * 
     * @param id entity identifier
     * @return true if call actually deleted the entity and false if it was already deleted
     * 
     */
    boolean deleteById(int id);

    List<T> findByIds(Collection<Integer> ids);

    long getAllCount();

}
