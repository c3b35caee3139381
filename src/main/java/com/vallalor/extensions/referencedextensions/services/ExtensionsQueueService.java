package com.vallalor.extensions.referencedextensions.services;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsEventsEntity;
import com.vallalor.extensions.referencedextensions.data.respository.ExtensionsEventsRepository;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;
import com.vallalor.extensions.referencedextensions.interfaces.IQueueService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.persistence.NoResultException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * DB-backed event queue. Events go INIT on enqueue, IN_PROGRESS on dequeue, then whatever status
 * notify is given.
 */
@Component
public class ExtensionsQueueService implements IQueueService{

	private ExtensionsEventsRepository m_extensionsEventsRepository;

    @Autowired
    public ExtensionsQueueService(ExtensionsEventsRepository extensionsEventsRepository) {
		m_extensionsEventsRepository = extensionsEventsRepository;
	}

	/**
	 * Creates an extension event eligible to be picked up for processing
	 * @param workbookLuid
	 * @param siteLuid
	 * @param siteId
	 * @throws InternalErrorException
	 */
	public void enqueue(UUID workbookLuid, UUID siteLuid, Integer siteId) throws InternalErrorException {
		try {

			ExtensionsEventsEntity ee = new ExtensionsEventsEntity();
			ee.setWorkbookLuid(workbookLuid);
			ee.setSiteLuid(siteLuid);
			// Every new event starts in INIT with a fresh random luid.
			ee.setStatus(ExtensionsEventsEntity.Status.INIT.value);
			ee.setLuid(UUID.randomUUID());
			ee.setSiteId(siteId);
			m_extensionsEventsRepository.persist(ee);

		} catch (Exception e) {
			throw new InternalErrorException("ExtensionsQueueService", "enqueue", "Internal Error", e);
		}
	}

	@Override
	public ExtensionsEventsEntity dequeue() throws InternalErrorException {
		ExtensionsEventsEntity ee;
		try{
			// The lookup finds no waiting event with an IndexOutOfBoundsException (or a
			// NoResultException): both are treated as an empty queue.
			ee = m_extensionsEventsRepository.getExtensionsEvent();
			// The status is persisted before returning, so the event is recorded as taken.
			ee.setStatus(ExtensionsEventsEntity.Status.IN_PROGRESS.value);
			m_extensionsEventsRepository.persist(ee);
		}catch(NoResultException | IndexOutOfBoundsException e){
			//Return an empty entity to be picked up by Service logic.
			ee = new ExtensionsEventsEntity();
		}catch(Exception e){
			throw new InternalErrorException("ExtensionsQueueService", "dequeue", "Internal Error", e);

		}
		return ee;

	}


	/**
	 * updates status of the extension event when its processing is complete
	 * @param luid
	 * @param status
	 * @throws InternalErrorException
	 */
	@Override
	public void notify(UUID luid, Integer status) throws InternalErrorException {
		try{
			ExtensionsEventsEntity ee = m_extensionsEventsRepository.getExtensionsEventById(luid);
			// The status is stored as given, with no check against the Status values.
			ee.setStatus(status);
			m_extensionsEventsRepository.persist(ee);
		}catch(Exception e){
			throw new InternalErrorException("ExtensionsQueueService", "notify", "Internal Error", e);
		}
	}


	@Override
	public void pruneBefore(Date before) throws InternalErrorException {
		try{
			// NoResultException means nothing matched and is ignored.
			m_extensionsEventsRepository.pruneBefore(before);	
		}catch (NoResultException e) {
			// ignore, nothing to prune
		}catch(Exception e){
			throw new InternalErrorException("ExtensionsQueueService", "prune", "Internal Error", e);	
		}

	}

	@Override
	public List<ExtensionsEventsEntity> waitingEvents(int limit)
	 throws InternalErrorException {
		
		List<ExtensionsEventsEntity> retval;
		try{
			// NoResultException yields an empty list so callers never see it.
			retval = m_extensionsEventsRepository.getWaitingEvents(limit);
		}catch(NoResultException e){
			//Return an empty list
			retval = new ArrayList<ExtensionsEventsEntity>(0);
		}catch(Exception e){
			throw new InternalErrorException("ExtensionsQueueService", "dequeue", "Internal Error", e);
		}
		return retval;		
	}
}
