package com.elverel.domain.content.dao;

import com.elverel.domain.content.ContentType;

import java.util.List;
import java.util.Set;

/**
 * The DAO of a content type of the server: for each content id, the row of its structure
 * (content id, owner id, project id, project owner id, whether the project's permissions are
 * locked).
 */
public interface IServerContentDao {
    ContentType handledContentType();

    List<Object[]> fetchStructureInfo(Set<Integer> contentIds);
}
