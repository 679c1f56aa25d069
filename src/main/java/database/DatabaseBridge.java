/*
 * Static entry points that forward each database operation unchanged to RoomSupport, except
 * releaseQuery, which goes to QuerySupport. Callers get cancellation signals, transaction runners,
 * cursor queries and a file-size helper from one class, and return values and exceptions pass
 * straight through.
 */
package database;

import android.database.Cursor;
import android.os.CancellationSignal;

import functions.TransactionBlock;
import sqlite.ReleasableQuery;
import sqlitedb.ReleasableStatement;
import sqlitedb.SqlQuery;
import transactions.TransactionDatabase;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.io.IOException;

public abstract class DatabaseBridge {

    public static final CancellationSignal createCancellationSignal() {
        return RoomSupport.createCancellationSignal();
    }

    public static final void releaseQuery(ReleasableQuery query) {
        QuerySupport.releaseQuery(query);
    }

    public static final void releaseStatement(ReleasableStatement statement) {
        RoomSupport.releaseStatement(statement);
    }

    public static final Object runInTransaction(TransactionDatabase database, boolean coroutineFrame, Continuation continuation) {
        return RoomSupport.runInTransaction(database, coroutineFrame, continuation);
    }

    public static final Object runWithTransaction(TransactionDatabase database, boolean coroutineFrame, boolean flag, TransactionBlock formatter) {
        return RoomSupport.runWithTransaction(database, coroutineFrame, flag, formatter);
    }

    /**
     * Arguments keep their order; inTransaction and failIfReadOnly are handed to RoomSupport
     * without any check here.
     */
    public static final Object runWithTransactionContext(TransactionDatabase database, boolean inTransaction, boolean failIfReadOnly, TransactionBlock block, Continuation continuation) {
        return RoomSupport.runWithTransactionContext(database, inTransaction, failIfReadOnly, block, continuation);
    }

    public static final Cursor query(TransactionDatabase database, SqlQuery query, boolean readOnly, CancellationSignal observer) {
        return RoomSupport.query(database, query, readOnly, observer);
    }

    /**
     * Any IOException raised by RoomSupport reaches the caller unchanged.
     */
    public static final int sizeOfFile(File file) throws IOException {
        return RoomSupport.sizeOfFile(file);
    }

}
