/*
 * Pairs a capability's integer id with its Cap and an Integer display order.
 */
package com.elverel.domain.authorization;

public interface ICapability {

	public int getId();

	public Cap getCap();

	public Integer getDisplayOrder();

}
