/*
 * Static forwarders that run an SqlStatement with a string argument and return an int:
 * executeForInt uses StatementIntSupport, while executeForCount and executeForFirstInt both use
 * StatementCountSupport.
 */
package database;

import sqlite.SqlStatement;

public abstract class StatementHelper {

    public static final int executeForInt(SqlStatement statement, String str) {
        return StatementIntSupport.executeForInt(statement, str);
    }

    public static final int executeForCount(SqlStatement statement, String str) {
        return StatementCountSupport.executeForCount(statement, str);
    }

    public static final int executeForFirstInt(SqlStatement statement, String str) {
        return StatementCountSupport.executeForFirstInt(statement, str);
    }

}
