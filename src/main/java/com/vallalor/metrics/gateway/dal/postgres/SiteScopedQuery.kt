package com.vallalor.metrics.gateway.dal.postgres

import java.util.UUID
import javax.persistence.EntityManager
import javax.persistence.Query
import javax.persistence.TypedQuery

/**
 * A query whose :siteLuid parameter is bound to [siteLuid], so it only reads or changes that
 * site's rows.
 */
fun EntityManager.createSiteScopedQuery(siteLuid: UUID, jpql: String): Query =
    createQuery(jpql).setParameter("siteLuid", siteLuid)

@JvmName("createTypedSiteScopedQuery")
inline fun <reified T> EntityManager.createSiteScopedQuery(siteLuid: UUID, jpql: String): TypedQuery<T> =
    createQuery(jpql, T::class.java).setParameter("siteLuid", siteLuid)
