/*
 * Manages one SQLite table, Album_Info in Album.db, where each row holds an album id, a title and
 * an image count under an autoincrement ID. Lookups return null instead of an empty cursor.
 */
package com.example.hiyuth.mycurlview;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Album.db";
    public static final String TABLE_NAME = "Album_Info";
    public static final String Col_1 = "ID";
    public static final String Col_2 = "Album_ID";
    public static final String Col_3 = "TITLE";
    public static final String Col_4 = "NO_OF_IMG";


    public DatabaseHelper(Context context) {
        // The schema version is 1; onUpgrade runs only when this number is raised.
        super(context, DATABASE_NAME, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // NO_OF_IMG is declared Text, so SQLite stores the int passed by insetdata as text.
        db.execSQL("create table " + TABLE_NAME +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,Album_ID Text,TITLE Text,NO_OF_IMG Text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(String.format(" ALTER TABLE IF EXISTS %s", TABLE_NAME));
    }
    public void delete(String ids){
        SQLiteDatabase db = this.getWritableDatabase();

        // LIKE is case-insensitive for ASCII in SQLite, and % or _ in ids act as wildcards, so
        // every matching row is removed.
        db.delete(TABLE_NAME,"Album_ID like ?",new String[]{String.valueOf(ids)});
    }

    public boolean insetdata(String id,String name,int noofimg) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Col_2, id);
        contentValues.put(Col_3, name);
        contentValues.put(Col_4, noofimg);


        // insert returns -1 on failure, which is mapped to false.
        long result = db.insert(TABLE_NAME, null, contentValues);
        Log.d("viewall", "insetdata: "+id+name+noofimg);
        if (result == -1)
            return false;

        else
            return true;
    }

    public Cursor getonerow(String albumid){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from "+TABLE_NAME+" where "+Col_2+" = ?",new String[]{String.valueOf(albumid)});
        Log.d("query 123", DatabaseUtils.dumpCursorToString(res));
        // An empty result is closed and returned as null, so callers must check for null and close
        // any cursor they receive.
        if (res.getCount()==0){
            res.close();
            return null;
        }
        else if (res.getCount()>0){
            Log.d("", "getalldata:+1 ");
        }
        return res;
    }

    public Cursor getalldata(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from "+TABLE_NAME,null);
        // As in getonerow, an empty table gives null rather than a cursor.
        if (res.getCount()==0){
            Log.d("", "getalldata:nulll ");
            res.close();
            return null;
        }
        else if (res.getCount()>0){
            Log.d("", "getalldata: ");
        }
        return res;
    }
}
