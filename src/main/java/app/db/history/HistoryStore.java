/*
 * Keeps the app's history database behind one lazily created shared instance and offers reads and
 * writes for its history, room and user tables. Every operation gets the shared SQLiteDatabase
 * from an open method, and each write runs in its own transaction. Room and user rows store a JSON
 * content string plus a record time: saving tries an update keyed by channel or user id and
 * inserts only when nothing matched, and reading parses the JSON back through ResponseParser.
 */
package app.db.history;

import app.api.net.ResponseParser;
import app.crypto.DateUtils;
import app.data.model2.ChannelInfo;
import app.data.model2.OperationHistory;
import app.data.model2.UserProfile2;
import app.nearby.EmptyPlaceholder;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HistoryStore {
    @SuppressLint("StaticFieldLeak")
    public static volatile HistoryStore instance;

    /**
     * Double-checked locking on the volatile field: dbHelper is set on the local store before it
     * is published, so no thread can see an instance with a null helper.
     */
    public static HistoryStore getInstance() {
        if (instance == null) {
            synchronized (HistoryStore.class) {
                if (instance == null) {
                    HistoryStore store = new HistoryStore();
                    store.dbHelper = new HistoryDbHelper(HiyouApplication.getAppContext());
                    instance = store;
                }
            }
        }
        return instance;
    }

    public AtomicInteger openCount = new AtomicInteger();

    public HistoryDbHelper dbHelper;

    public SQLiteDatabase database;

    public final synchronized SQLiteDatabase openReadableDatabase()
    {
        // Only the call that brings openCount to 1 asks the helper for a database; every other
        // call returns the stored reference, so whichever open method runs first decides which
        // getter supplied it.
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getReadableDatabase();
        }
        return database;
    }

    public final synchronized SQLiteDatabase openWritableDatabase()
    {
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }
    public final void closeDatabase()
    {
        // Intentionally empty: the shared database is kept open.
    }


    //---------delete----
    public void deleteHistory(int opid)
    {
        // opid is the history row's AUTOINCREMENT id, bound as a string argument; an id with no
        // row simply deletes nothing.
        SQLiteDatabase db = openWritableDatabase();
        db.beginTransaction();

        String id = String.valueOf(opid);
        int count = db.delete("history",
                "id = ?",
                new String[]{id});

        db.setTransactionSuccessful();
        db.endTransaction();
        closeDatabase();
    }

    //---------insert----
    public long insertHistory(OperationHistory op)
    {
        //重复删掉
        List<OperationHistory> list = getHistoryByPeer(op.getPeerid());
        // Every earlier row for this peer is removed first, so inserting peer 7 twice leaves one
        // row, the one with the later id.
        for (OperationHistory it : list) {
            deleteHistory(it.getOpid());
        }

        SQLiteDatabase db = openWritableDatabase();
        db.beginTransaction();

        ContentValues cv = new ContentValues();
        cv.put("peerid", op.getPeerid());
        cv.put("optype", op.getHyoptypeRawValue());
        cv.put("avatar", op.getAvartar());
        cv.put("name", op.getName());
        cv.put("recordtime", op.getRecordtime());

        // insertOrThrow raises SQLException instead of returning -1 on failure; the returned value
        // is the new AUTOINCREMENT id.
        long id = db.insertOrThrow("history", null, cv);
        db.setTransactionSuccessful();
        db.endTransaction();
        closeDatabase();

        // Posted only after the transaction has ended, so subscribers that reload history can read
        // the new row.
        EventBus.getDefault().post(new EmptyPlaceholder());
        return id;
    }

    /**
     * Returns -1 for null input, 0 when updateRoom changed an existing row with the same channel,
     * otherwise the new row id; saving channel "a" twice gives a row id and then 0.
     */
    public long insertRoom(ChannelInfo info)
    {
        if (info == null) {
            return -1;
        }
        int rowID = updateRoom(info);
        if (rowID > 0) {
            return 0;
        }
        SQLiteDatabase db = openWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("roomchannel", info.getRoom_channel());
        cv.put("content", info.getJson());
        cv.put("recordtime", DateUtils.nowSeconds());

        long id = db.insertOrThrow("room", null, cv);
        db.setTransactionSuccessful();
        db.endTransaction();
        closeDatabase();
        return id;
    }

    /**
     * Rewrites content and recordtime on every row whose roomchannel matches the channel as text
     * and returns how many rows matched; room has no UNIQUE column, so only this update-first step
     * limits duplicates.
     */
    public int updateRoom(ChannelInfo info)
    {
        if (info == null) {
            return 0;
        }

        SQLiteDatabase db = openWritableDatabase();
        db.beginTransaction();

        ContentValues cv = new ContentValues();
        cv.put("roomchannel", info.getRoom_channel());
        cv.put("content", info.getJson());
        cv.put("recordtime", DateUtils.nowSeconds());

        int count = db.update("room", cv,
                "roomchannel = ?",
                new String[]{String.valueOf(info.getRoom_channel())});

        db.setTransactionSuccessful();
        db.endTransaction();
        closeDatabase();

        return count;
    }

    /**
     * Same update-then-insert flow as insertRoom, but the insert sits in try/finally so
     * endTransaction still runs, rolling back, when insertOrThrow throws, for example on a UNIQUE
     * userid clash.
     */
    public long insertUser(UserProfile2 user)
    {
        if (user == null || user.getUser_info() == null) {
            return -1;
        }
        int rowID = updateUser(user);
        if (rowID > 0) {
            return 0;
        }
        SQLiteDatabase db = openWritableDatabase();
        db.beginTransaction();

        long id;
        try {
            ContentValues cv = new ContentValues();
            cv.put("userid", user.getUser_info().getUser_id());
            cv.put("content", user.getJson());
            cv.put("recordtime", DateUtils.nowSeconds());

            id = db.insertOrThrow("user", null, cv);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        closeDatabase();
        return id;

    }

    public int updateUser(UserProfile2 user)
    {
        if (user == null || user.getUser_info() == null) {
            return 0;
        }
        SQLiteDatabase db = openWritableDatabase();
        db.beginTransaction();

        ContentValues cv = new ContentValues();
        cv.put("userid", user.getUser_info().getUser_id());
        cv.put("content", user.getJson());
        cv.put("recordtime", DateUtils.nowSeconds());

        int count = db.update("user", cv,
                "userid = ?",
                new String[]{String.valueOf(user.getUser_info().getUser_id())});

        db.setTransactionSuccessful();
        db.endTransaction();
        closeDatabase();

        return count;

    }



    //----------query---------
    public final OperationHistory readHistoryItem(Cursor cursor)
    {
        // Column indexes are looked up by name on each call; both callers query with a null
        // projection, so all six columns are present. recordtime is kept as the stored string, not
        // parsed.
        OperationHistory item = new OperationHistory();
        int idColumn = cursor.getColumnIndex("id");
        int peerIdColumn = cursor.getColumnIndex("peerid");
        int opTypeColumn = cursor.getColumnIndex("optype");
        int avatarColumn = cursor.getColumnIndex("avatar");
        int nameColumn = cursor.getColumnIndex("name");
        int timeColumn = cursor.getColumnIndex("recordtime");

        int opid = cursor.getInt(idColumn);
        item.setOpid(opid);
        int peerid = cursor.getInt(peerIdColumn);
        item.setPeerid(peerid);
        int optype = cursor.getInt(opTypeColumn);
        item.setHyoptypeRawValue(optype);
        String sAvatar = cursor.getString(avatarColumn);
        item.setAvartar(sAvatar);
        String sName = cursor.getString(nameColumn);
        item.setName(sName);
        String sTime = cursor.getString(timeColumn);
        item.setRecordtime(sTime);
        return item;
    }

    public ArrayList<OperationHistory> getHistoryList()
    {
        SQLiteDatabase db = openReadableDatabase();
        // Sorting by id descending lists the newest rows first, because AUTOINCREMENT ids only
        // grow.
        Cursor cursor = db.query("history", null, null,
                null, null, null, "id desc");

        ArrayList<OperationHistory> list = new ArrayList<>();
        if(cursor.getCount() >0){
            while (cursor.moveToNext()) {
                list.add(readHistoryItem(cursor));
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * recordtime is read back as an int from the seconds value that insertRoom and updateRoom
     * wrote; when ResponseParser returns null for the content JSON, the row yields null and
     * getRoomList skips it.
     */
    public final ChannelInfo readRoomItem(Cursor cursor)
    {
        int contentColumn = cursor.getColumnIndex("content");
        String contentJson = cursor.getString(contentColumn);
        int timeColumn = cursor.getColumnIndex("recordtime");
        int time = cursor.getInt(timeColumn);
        ChannelInfo item = ResponseParser.getGroupInfoItem2(contentJson);
        if (item != null) {
            item.setRecordTime(time);
            return item;
        }
        return null;
    }

    //房间内的列表
    public ArrayList<ChannelInfo> getRoomList(String id)
    {
        // id is matched against roomchannel, not the integer row id; rows whose JSON does not
        // parse are left out of the list.
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query("room", null, "roomchannel = ?",
                new String[] {id}, null, null, null);

        ArrayList<ChannelInfo> list = new ArrayList<>();
        if(cursor.getCount() >0){
            while (cursor.moveToNext()) {
                ChannelInfo item = readRoomItem(cursor);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Works like readRoomItem for user rows: the stored JSON becomes a UserProfile2 stamped with
     * the stored record time, or null when parsing yields nothing.
     */
    public final UserProfile2 readUserItem(Cursor cursor)
    {
        int contentColumn = cursor.getColumnIndex("content");
        String contentJson = cursor.getString(contentColumn);
        int timeColumn = cursor.getColumnIndex("recordtime");
        int time = cursor.getInt(timeColumn);
        UserProfile2 item = ResponseParser.getPersonCenterItem2(contentJson);
        if (item != null) {
            item.setRecordTime(time);
            return item;
        }
        return null;
    }

    /**
     * The text userid is compared with the integer userid column, and because that column is
     * UNIQUE the list holds at most one profile.
     */
    public ArrayList<UserProfile2> getUsersByUserId(String userid)
    {
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query("user", null, "userid = ?",
                new String[] {userid}, null, null, null);

        ArrayList<UserProfile2> list = new ArrayList<>();
        if(cursor.getCount() >0){
            while (cursor.moveToNext()) {
                UserProfile2 item = readUserItem(cursor);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Returns every row for the peer in unspecified order; insertHistory uses it to find the rows
     * it deletes before adding a new one.
     */
    public ArrayList<OperationHistory> getHistoryByPeer(int peerId)
    {
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query("history", null, "peerid = ?",
                new String[] {String.valueOf(peerId)},
                null, null, null);

        ArrayList<OperationHistory> list = new ArrayList<>();
        if(cursor.getCount() >0){

            while (cursor.moveToNext()) {

                list.add(readHistoryItem(cursor));
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

}
