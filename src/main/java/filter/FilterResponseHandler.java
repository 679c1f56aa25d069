/*
 * A contract for turning FilterCriteria into a ProgressFlow and judging whether a WorkSpec is
 * allowed or blocked.
 */
package filter;

import criteria.FilterCriteria;

import flow.ProgressFlow;

import app.storage.WorkSpec;

public interface FilterResponseHandler {
   ProgressFlow evaluate(FilterCriteria criteria);

   boolean isAllowed(WorkSpec result);

   boolean isBlocked(WorkSpec result);
}
