/*
 * Declares inserting a work spec record and reading a Long by work id.
 */
package app.storage;

public interface LongStore {
    void insert(WorkSpecRecord workSpecRecord);
    Long getLong(String workId);
}
