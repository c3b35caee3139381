/*
 * Names one content item by integer id and AuthorizableType.
 */
package com.elverel.domain.authorization;

public interface IContentItemName {

	int getId();

	AuthorizableType getType();

	String getName();
}
