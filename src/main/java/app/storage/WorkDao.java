/*
 * Declares storage operations for work specs. It covers inserting, and listing all work, pending
 * work, or work by state, tag, limit or since a time. It also covers lookups by id of the spec,
 * its state, priority, run attempts, tags, inputs and outputs, and updates to state, start time,
 * generation and output data. Deletion, tag clearing, counts of all and unfinished work, and a
 * progress flow round it out.
 */
package app.storage;

import app.flow.ProgressFlow;
import app.work.WorkState;

import java.util.List;

public interface WorkDao {
    void insertWork(WorkSpec workSpec);

    List getAllWork();

    List getAllWorkSpecIds();

    List getPendingWork();

    WorkSpec getWorkById(String id);

    WorkState getWorkSpecState(String id);

    int updateState(WorkState state, String id);

    void deleteWork(String id);

    void clearTag(String tag);

    int updateStartTime(String id, long periodStartTime);

    List getWorkSpecIdsByTag(String tag);

    void setState(String s, int state);

    List getWorkByState(int state);

    List getWorkSpecsSince(long sinceTime);

    void setOutputData(String id, androidx.work.b_2 output);

    void setPeriodStartTime(String id, long periodStartTime);

    int getPriority(String id);

    void setGeneration(String id, int generation);

    List getWorkByLimit(int limit);

    List getTagsById(String id);

    int countAll();

    int countUnfinished();

    int hasUnfinished(String s);

    int getRunAttemptCount(String id);

    List getInputsFor(String id);

    List getOutputsFor(String id);

    ProgressFlow getWorkProgressFlow();
}
