/*
 * Defines the SQLite schema for the local history database and builds it through the
 * SQLiteOpenHelper callbacks. The framework calls onCreate when the database file is first made.
 * It calls onUpgrade when the stored version is lower than DATABASE_VERSION; that drops every
 * table and reruns onCreate, so all rows are lost on any version bump.
 */
package app.db.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {
    static String DATABASE_NAME = "ophistory.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which wipes
     * and recreates every table.
     */
    static int DATABASE_VERSION = 4;


    public static String historyTableSql = "CREATE TABLE history (\n" +
            "id integer PRIMARY KEY AUTOINCREMENT DEFAULT 0,\n" +
            "peerid integer DEFAULT 0,\n" +
            "optype integer DEFAULT 0,\n" +
            "avatar Varchar(255) DEFAULT \"\",\n" +
            "name Varchar(50) DEFAULT \"\",\n" +
            "recordtime Varchar(50) DEFAULT \"\")";

    /**
     * userid is UNIQUE, so the table holds at most one row per user id; HistoryStore updates by
     * userid first and inserts only when no row matched.
     */
    public static String userTableSql = "CREATE TABLE user (\n" +
            "id integer PRIMARY KEY AUTOINCREMENT DEFAULT 0,\n" +
            "userid integer UNIQUE DEFAULT 0,\n" +
            "content Text DEFAULT \"\",\n" +
            "recordtime int(10) DEFAULT \"\")";

    public static String anchorChannelTableSql = "CREATE TABLE anchorchannel (\n" +
            "id integer PRIMARY KEY AUTOINCREMENT DEFAULT 0,\n" +
            "anchorid integer UNIQUE DEFAULT 0,\n" +
            "content Text DEFAULT \"\",\n" +
            "recordtime int(10) DEFAULT \"\")";

    public static String messageTableSql ="CREATE TABLE message (\n" +
            "id integer PRIMARY KEY AUTOINCREMENT DEFAULT 0,\n" +
            "peerid integer DEFAULT 0,\n" +
            "content Text DEFAULT \"\",\n" +
            "recordtime Varchar(50) DEFAULT \"\")";
    public HistoryDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //初始化
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();

        db.execSQL(HistoryDbHelper.historyTableSql);
        db.execSQL(HistoryDbHelper.userTableSql);
        db.execSQL(HistoryDbHelper.anchorChannelTableSql);
        // The room schema is written inline here rather than kept in a shared constant like the
        // other tables.
        db.execSQL("CREATE TABLE room (\n" +
                "id integer PRIMARY KEY AUTOINCREMENT DEFAULT 0,\n" +
                "roomchannel Varchar(50) DEFAULT \"\",\n" +
                "content Text DEFAULT \"\",\n" +
                "recordtime Varchar(50) DEFAULT \"\")");
        db.execSQL(HistoryDbHelper.messageTableSql);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored: every upgrade drops all five tables, and onCreate
        // then rebuilds them empty once the drop transaction has ended.
        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS history");
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS anchorchannel");
        db.execSQL("DROP TABLE IF EXISTS room");
        db.execSQL("DROP TABLE IF EXISTS message");
        db.setTransactionSuccessful();
        db.endTransaction();
        onCreate(db);
    }
}
