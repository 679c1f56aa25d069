/*
 * Declares looking up tags by name, inserting a single tag, and attaching a set of tags to an id.
 */
package app.storage;

import java.util.List;
import java.util.Set;

public interface TagDao {

    List getTagsByName(String name);

    void insertTag(WorkTag tag);

    void addTags(String id, Set tags);
}
