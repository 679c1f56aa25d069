/*
 * Single-method contract for an asynchronous migration that takes a map, two MigrationStep values
 * and a Continuation.
 */
package di;

import functions.MigrationStep;

import kotlin.coroutines.Continuation;

import java.util.Map;

public interface Migration {
    Object migrate(Map migrationProvider, MigrationStep migrationHelper, MigrationStep sourceProvider, Continuation sourceHelper);
}
