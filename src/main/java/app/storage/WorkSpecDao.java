/*
 * Declares inserting and listing work request records, deleting by name, and looking one up either
 * from a work request or by name and generation.
 */
package app.storage;

import java.util.List;

public interface WorkSpecDao {
    void insertWorkSpec(WorkRequestRecord workSpec);

    List getAllWorkSpecs();

    void deleteByName(String generation);

    WorkRequestRecord getWorkSpecFor(WorkRequest workRequest);

    WorkRequestRecord getWorkSpecByIdAndGeneration(String name, int generation);
}
