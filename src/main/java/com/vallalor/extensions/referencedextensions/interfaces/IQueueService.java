package com.vallalor.extensions.referencedextensions.interfaces;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsEventsEntity;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface IQueueService {
    
    /**
     * The implementation treats NoResultException as nothing to prune and does not throw it.
     */
    void pruneBefore(Date before) throws InternalErrorException;


    /**
     * Updates the status of an event.
     * @throws InternalErrorException
     */
	void notify(UUID luid, Integer status) throws InternalErrorException;

	/**
	 * dequeue a job or a new entity with an empty (luid==null) .
	 * @return
	 * @throws InternalErrorException
	 */
	
	ExtensionsEventsEntity dequeue() throws InternalErrorException;
	/**
	 * The implementation returns an empty list rather than throwing when there are no rows.
	 */
	List<ExtensionsEventsEntity> waitingEvents(int hungry) throws InternalErrorException;
}
