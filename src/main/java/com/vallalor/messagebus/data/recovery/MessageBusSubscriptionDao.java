/*
 * JPA repository for subscription rows. Each operation runs in a transaction that rolls back on
 * any exception and is tagged with its own instrumentation name. Saving looks up the topic and
 * scaling group pair first, which makes it an insert-or-update on that pair.
 */
package com.vallalor.messagebus.data.recovery;

import com.vallalor.messagebus.data.dto.MessageBusSubscriptionDto;
import com.vallalor.messagebus.data.interfaces.IMessageBusSubscriptionDao;
import com.elverel.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class MessageBusSubscriptionDao implements IMessageBusSubscriptionDao {
    private final static Logger LOGGER = LoggerFactory.getLogger(MessageBusSubscriptionDao.class);

    /**
     * Injected by the container. The setter below lets a caller supply the EntityManager directly.
     */
    @PersistenceContext
    private EntityManager m_entityManager;

    public void setEntityManager(EntityManager entityManager) {
        m_entityManager = entityManager;
    }

    @Override
    @Transactional(rollbackOn = Exception.class)
    @Instrumented("dao.messageBusSubscription.saveSubscription")
    public void saveSubscription(MessageBusSubscriptionDto messageBusSubscriptionDto) {
        // The lookup decides the path: update when the pair already exists, insert when it does
        // not.
        final MessageBusSubscriptionDto existingMessageBusSubscriptionDto = getSubscription(
                messageBusSubscriptionDto.getTopicName(), messageBusSubscriptionDto.getScalingGroupName());
        if (existingMessageBusSubscriptionDto != null) {
            // Reusing the stored id makes merge update that row instead of adding a second one for
            // the same pair. For example, saving ("t", "g") twice keeps one row whose id never
            // changes.
            messageBusSubscriptionDto.setId(existingMessageBusSubscriptionDto.getId());
            m_entityManager.merge(messageBusSubscriptionDto);
        } else {
            // A new pair gets a fresh random UUID as its primary key.
            messageBusSubscriptionDto.setId(UUID.randomUUID());
            m_entityManager.persist(messageBusSubscriptionDto);
        }

    }

    @Override
    @Transactional(rollbackOn = Exception.class)
    @Instrumented("dao.messageBusSubscription.getSubscription")
    public MessageBusSubscriptionDto getSubscription(final String topicName, final String scalingGroupName) {
        MessageBusSubscriptionDto result = null;
        try {
            // JPQL refers to the entity's field names (m_topicName, m_scalingGroupName), not to
            // the column names.
            String queryString="FROM MessageBusSubscriptionDto mbs WHERE mbs.m_topicName = ?1 AND mbs.m_scalingGroupName = ?2";
            Query query = m_entityManager.createQuery(queryString, MessageBusSubscriptionDto.class);
            query.setParameter(1, topicName);
            query.setParameter(2, scalingGroupName);
            // getSingleResult throws NoResultException when no row matches. The catch turns that
            // into a null return. Any other exception, such as more than one match, propagates and
            // rolls back the transaction.
            result = (MessageBusSubscriptionDto) query.getSingleResult();
        } catch (NoResultException e) {
            LOGGER.info("Topic name: {}, Scaling Group: {} not found in the database", topicName, scalingGroupName);
        }
        return result;
    }

    @Override
    @Transactional(rollbackOn = Exception.class)
    @Instrumented("dao.messageBusSubscription.getAllSubscriptions")
    public List<MessageBusSubscriptionDto> getAllSubscriptions() {
        List<MessageBusSubscriptionDto> result = new ArrayList<>();
        try {
            String queryString="FROM MessageBusSubscriptionDto";
            Query query = m_entityManager.createQuery(queryString, MessageBusSubscriptionDto.class);
            // Returns every row, or an empty list when the table is empty.
            result = query.getResultList();
        } catch (NoResultException e) {
            LOGGER.info("No Subscriptions found in the database");
        }
        return result;
    }

    @Override
    @Transactional(rollbackOn = Exception.class)
    @Instrumented("dao.messageBusSubscription.deleteSubscription")
    public void deleteSubscription(final String topicName, final String scalingGroupName) {
        // A bulk delete that runs directly in the database. Matching no rows is not an error, and
        // the affected-row count from executeUpdate is discarded.
        String queryString="DELETE FROM MessageBusSubscriptionDto mbs WHERE mbs.m_topicName = ?1 AND mbs.m_scalingGroupName = ?2";
        Query query = m_entityManager.createQuery(queryString);
        query.setParameter(1, topicName);
        query.setParameter(2, scalingGroupName);
        query.executeUpdate();
    }

    @Override
    @Transactional(rollbackOn = Exception.class)
    @Instrumented("dao.messageBusSubscription.checkDatabaseHealth")
    public void checkDatabaseHealth() {
        // Fetches at most one id. Success, even on an empty table, means the database answered.
        // Any failure surfaces as an exception to the caller.
        m_entityManager.createQuery("SELECT m_id FROM MessageBusSubscriptionDto").setMaxResults(1).getResultList();
    }
}
