/*
 * Serves text lookups from a prebuilt SQLite file that ships in the app's assets. prepareDatabase
 * copies the asset into the app's databases folder when the file cannot be opened. openDatabase
 * then opens it read-only, and each get method reads one column of table srm for a row id. Call
 * prepareDatabase, then openDatabase, then the lookups; a lookup before openDatabase meets a null
 * myDataBase.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * This field is static, so the data directory of the last helper constructed applies to all
     * helpers; openDatabase, databaseExists and copyDatabase all read it.
     */
    private static String DB_PATH = "";
    private final Context myContext;
    private SQLiteDatabase myDataBase;
    /**
     * Every getter shares this field. When an id has no row, a getter returns whatever the
     * previous lookup left here, or null before the first hit.
     */
    String queryResult;

    public DatabaseHelper(Context context) {
        // The name srm.db and version 1 go to SQLiteOpenHelper. onCreate and onUpgrade are empty,
        // so the helper never builds or changes the schema itself.
        super(context, "srm.db", null, 1);
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.myContext = context;
    }

    public void prepareDatabase() {
        if (!databaseExists()) {
            // getReadableDatabase makes the helper create srm.db and its databases folder, so the
            // FileOutputStream in copyDatabase has a place to write before the asset is copied
            // over the file.
            this.getReadableDatabase();
            try {
                copyDatabase();
            } catch (IOException e) {
                // An IOException is rethrown as an Error, which callers that catch Exception will
                // not catch.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * The SQL is built by joining in the int id, so search 3 gives "select ttl_e from srm where id
     * = 3". The empty bind-argument array matches a statement that has no ? placeholders.
     */
    public String getTtlEnglish(int search) {
        String ttl_e = "select ttl_e from srm where id" + " = " + search;
        Cursor cur = this.myDataBase.rawQuery(ttl_e, new String[]{});
        if ((cur != null) && (cur.moveToFirst())) {
            queryResult = cur.getString(0);
            cur.close();
        }
        return queryResult;
    }

    /**
     * Same steps as getTtlEnglish, reading column ttl_h instead.
     */
    public String getTtlHindi(int search) {
        String ttl_h = "select ttl_h from srm where id" + " = " + search;
        Cursor cur = this.myDataBase.rawQuery(ttl_h, new String[]{});
        if ((cur != null) && (cur.moveToFirst())) {
            queryResult = cur.getString(0);
            cur.close();
        }
        return queryResult;
    }

    public String getTxtEnglish(int search) {
        String txt_e = "select txt_e from srm where id" + " = " + search;
        Cursor cur = this.myDataBase.rawQuery(txt_e, new String[]{});
        if ((cur != null) && (cur.moveToFirst())) {
            queryResult = cur.getString(0);
            cur.close();
        }
        return queryResult;
    }

    /**
     * Reads column txt_e2 of the same row; like the other getters, it returns the previous result
     * when the id has no row.
     */
    public String getTxtEnglish2(int search) {
        String txt_e2 = "select txt_e2 from srm where id" + " = " + search;
        Cursor cur = this.myDataBase.rawQuery(txt_e2, new String[]{});
        if ((cur != null) && (cur.moveToFirst())) {
            queryResult = cur.getString(0);
            cur.close();
        }
        return queryResult;
    }

    public String getTxtHindi(int search) {
        String txt_h = "select txt_h from srm where id" + " = " + search;
        Cursor cur = this.myDataBase.rawQuery(txt_h, new String[]{});
        if ((cur != null) && (cur.moveToFirst())) {
            queryResult = cur.getString(0);
            cur.close();
        }
        return queryResult;
    }

    public String getTxtHindi2(int search) {
        String txt_h2 = "select txt_h2 from srm where id" + " = " + search;
        Cursor cur = this.myDataBase.rawQuery(txt_h2, new String[]{});
        if ((cur != null) && (cur.moveToFirst())) {
            queryResult = cur.getString(0);
            cur.close();
        }
        return queryResult;
    }

    /**
     * Opens the copied file read-only straight from DB_PATH rather than through
     * getReadableDatabase, so onOpen does not run for this handle.
     */
    public void openDatabase() {
        myDataBase = SQLiteDatabase.openDatabase(DB_PATH + "srm.db"
                , null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Checks for a usable copy by trying a read-only open. An SQLiteException, such as for a
     * missing or unreadable file, leaves checkDB null and gives false; a successful open is closed
     * at once and gives true.
     */
    public boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + "srm.db", null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDatabase as well as the one SQLiteOpenHelper keeps.
        if (myDataBase != null)
            myDataBase.close();
        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // This runs only for the helper's own handle, such as the one opened in prepareDatabase,
        // and turns write-ahead logging off for it.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Streams the asset srm.db over the file at DB_PATH in 1048-byte chunks. read returns -1 at
     * the end, which ends the loop.
     */
    public void copyDatabase() throws IOException {
        InputStream myInput = myContext.getAssets().open("srm.db");
        String outFileName = DB_PATH + "srm.db";
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1048];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
}
