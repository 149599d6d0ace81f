/*
 * Local SQLite store built on SQLiteOpenHelper, holding report rows, news ids, a list of news
 * texts, two user tables and ratings. onCreate builds all tables the first time the database file
 * is opened; onUpgrade runs only when the version passed in the constructor is raised. Most
 * methods open the database with getWritableDatabase or getReadableDatabase and close it before
 * returning, so they share no open handle. Lookup methods return 2 when at least one row matches
 * and 3 when none does, and the insert and update methods always return true. Rows are matched by
 * a text column chosen per table, not by the integer primary key.
 */
package com.lorbera.nationallabplation_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB_DATA extends SQLiteOpenHelper {



    public static final String DATABASE_NAME = "DB_DATA.db";


    /**
     * Column name constants. check_add, Users_Name2 and Ratings_Name are also pasted straight into
     * lookup queries as column names, so changing one of these values also changes those WHERE
     * clauses.
     */
    public static final String uid = "uid";
    public static final String name_compny = "name_compny";
    public static final String name = "name";
    public static final String id_custmor = "id_custmor";
    public static final String data = "data";
    public static final String img = "img";
    public static final String result = "result";
    public static final String cash = "cash";
    public static final String invoice_number = "invoice_number";
    public static final String check_add = "check_add";

    /**
     * contacts is the report table. Its id column is an integer primary key, so SQLite assigns it
     * on insert when no value is given, as in insertContact_Report.
     */
    public static final String CONTACTS_TABLE_Report = "contacts";
    public static final String CONTACTS_COLUMN_ID = "id";

    public static final String ID_N = "ID_N";

    public static final String CONTACTS_TABLE_news = "news";
    public static final String CONTACTS_COLUMN_ID_news = "id_news";

    public static final String CONTACTS_TABLE_listnews = "listnews";
    public static final String CONTACTS_COLUMN_ID_listnews = "id_listnews";
    public static final String CONTACTS_COLUMN_tx_listnews = "tx_listnews";
    public static final String CONTACTS_COLUMN_tx_listnews2 = "tx_listnews2";
    public static final String CONTACTS_COLUMN_tx_listnews3 = "tx_listnews3";
    public static final String CONTACTS_TABLE_Users = "Users";
    public static final String CONTACTS_COLUMN_ID_Users = "id_Users";
    public static final String Users_Name = "Users_Name";
    public static final String Users_Pass = "Users_Pass";
    public static final String CONTACTS_TABLE_Ratings = "Ratings";
    public static final String CONTACTS_COLUMN_ID_Ratings = "id_Ratings";
    public static final String Ratings_Name = "Ratings_Name";
    public static final String CONTACTS_TABLE_Users2 = "Users2";
    public static final String CONTACTS_COLUMN_ID_Users2 = "id_Users2";
    public static final String Users_Name2 = "Users_Name2";
    public static final String Users_Pass2 = "Users_Pass2";


    /**
     * Version 1. Raising this number is what makes onUpgrade run on devices that already have the
     * database file.
     */
    public DB_DATA(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // contacts stores every report field as text, including cash and data. Comparisons on
        // them, such as the BETWEEN in chek_data_found_between, are therefore string comparisons.
        db.execSQL(
                "create table contacts " +
                        "(id integer primary key, uid text , name_compny text , name text , id_custmor text  , data text  , result text, cash text , invoice_number text , img text  , check_add text     )"

        );
        db.execSQL(
                "create table listnews " +
                        "(id_listnews integer primary key,   tx_listnews text,   tx_listnews2 text,   tx_listnews3 text)"
        );
        db.execSQL(
                "create table news " +
                        "(id_news integer primary key,   ID_N text)"
        );
        db.execSQL(
                "create table Reserve " +
                        "(id_Reserve integer primary key, Reserve_t1 text, Reserve_t2 text, Reserve_t3 text,Reserve_t4 text, Reserve_t5 text, Reserve_t6 text, Reserve_t7 text,  Reserve_key text)"
        );

        db.execSQL(
                "create table Analyzes " +
                        "(id_Analyzes integer primary key, Analyzes_t1 text, Analyzes_t2 text, Analyzes_t3 text, Analyzes_t4 text, Analyzes_t5 text, Analyzes_key text )"
        );
        db.execSQL(
                "create table Users " +
                        "(id_Users integer primary key, Users_Name text, Users_Pass text )"
        );

        db.execSQL(
                "create table Ratings " +
                        "(id_Ratings integer primary key, Ratings_Name text  )"
        );
        db.execSQL(
                "create table Users2 " +
                        "(id_Users2 integer primary key, Users_Name2 text, Users_Pass2 text )"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(db);
    }

    /**
     * Inserts one report row. insert returns the row id, or -1 on failure, but that value is not
     * read, so the method returns true either way.
     */
    public boolean insertContact_Report(String uid, String name_compny, String name, String id_custmor, String data, String img, String result, String cash, String invoice_number, String check_add) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("uid", uid);
        contentValues.put("name_compny", name_compny);
        contentValues.put("name", name);
        contentValues.put("id_custmor", id_custmor);
        contentValues.put("data", data);
        contentValues.put("img", img);
        contentValues.put("result", result);
        contentValues.put("cash", cash);
        contentValues.put("invoice_number", invoice_number);
        contentValues.put("check_add", check_add);

        db.insert(CONTACTS_TABLE_Report, null, contentValues);
        db.close();
        return true;
    }

    public boolean updateContact_Report(String uid, String name_compny, String name, String id_custmor, String data, String img, String result, String cash, String invoice_number, String check_add) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues Values = new ContentValues();
        Values.put("uid", uid);
        Values.put("name_compny", name_compny);
        Values.put("name", name);
        Values.put("id_custmor", id_custmor);
        Values.put("data", data);
        Values.put("img", img);
        Values.put("result", result);
        Values.put("cash", cash);
        Values.put("invoice_number", invoice_number);
        Values.put("check_add", check_add);

        // Rows are matched by check_add, which is also written back unchanged. Every row with that
        // value is overwritten with the same fields; if none matches, nothing is inserted.
        db.update(CONTACTS_TABLE_Report, Values, "check_add = ? ", new String[]{check_add});
        db.close();
        return true;
    }

    /**
     * Returns 2 when at least one report row has check_add equal to msg, and 3 otherwise; the
     * starting value 0 is never returned.
     */
    public int exerciseBy_Report(String msg) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db
                .rawQuery("SELECT * FROM " + CONTACTS_TABLE_Report + " WHERE "
                        + check_add + "=?", new String[]{msg});
        int result = 0;
        if (c.getCount() > 0) {
            result = 2;
        } else {
            result = 3;
        }

        c.close();
        db.close();
        return result;
    }

    /**
     * Runs the same query as exerciseBy_Report and returns the same codes (2 for a match, 3 for
     * none), not a row count.
     */
    public int Get_num_Reuslut(String msg) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db
                .rawQuery("SELECT * FROM " + CONTACTS_TABLE_Report + " WHERE "
                        + check_add + "=?", new String[]{msg});

        int result = 0;
        if (c.getCount() > 0) {
            result = 2;
        } else {
            result = 3;
        }

        c.close();
        db.close();
        return result;
    }

    /**
     * Both bounds are bound as parameters and compared with the text column data. BETWEEN is
     * inclusive at both ends and follows string order, so it only works for a format whose text
     * order matches time order, such as zero-padded year-month-day.
     */
    public int chek_data_found_between(String first_day, String last_day) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query_date = "SELECT * FROM " + CONTACTS_TABLE_Report + "  WHERE data between ? and ?";

        Cursor c = db.rawQuery(query_date, new String[]{first_day, last_day});
        c.moveToFirst();
        int result = 3;
        // The loop only steps through the rows: any row at all sets the result to 2, and an empty
        // range leaves it at 3.
        while (!c.isAfterLast()) {
            result = 2;

            c.moveToNext();
        }

        c.close();
        db.close();
        return result;
    }

    ///////////////listnews/////////
    public boolean insertContact_listnews(String tx_listnews, String tx_listnews2, String tx_listnews3) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("tx_listnews", tx_listnews);
        contentValues.put("tx_listnews2", tx_listnews2);
        contentValues.put("tx_listnews3", tx_listnews3);

        db.insert(CONTACTS_TABLE_listnews, null, contentValues);
        db.close();
        return true;
    }

    /**
     * Updates the listnews rows whose tx_listnews3 equals the given value. With no matching row it
     * changes nothing and still returns true.
     */
    public boolean updateContact_listnews(String tx_listnews, String tx_listnews2, String tx_listnews3) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues Values = new ContentValues();

        Values.put("tx_listnews", tx_listnews);
        Values.put("tx_listnews2", tx_listnews2);
        Values.put("tx_listnews3", tx_listnews3);

        db.update(CONTACTS_TABLE_listnews, Values, "tx_listnews3 = ? ", new String[]{tx_listnews3});
        db.close();
        return true;
    }

    /**
     * Looks rows up by tx_listnews3, the same key updateContact_listnews uses, and returns 2 for a
     * match and 3 for none.
     */
    public int exerciseBy_listnews(String msg) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db
                .rawQuery("SELECT * FROM " + CONTACTS_TABLE_listnews + " WHERE "
                        + CONTACTS_COLUMN_tx_listnews3 + "=?", new String[]{msg});
        int result = 0;
        if (c.getCount() > 0) {
            result = 2;
        } else {
            result = 3;
        }

        c.close();
        db.close();
        return result;
    }

    //////////Users2////////////
    public boolean insertContact_Users2(String Users_Name2, String Users_Pass2) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("Users_Name2", Users_Name2);
        contentValues.put("Users_Pass2", Users_Pass2);

        db.insert(CONTACTS_TABLE_Users2, null, contentValues);
        db.close();
        return true;
    }

    /**
     * Matches on Users_Name2, so only the password stored under that name changes; a name not yet
     * stored is not added.
     */
    public boolean updateContact_Users2(String Users_Name2, String Users_Pass2) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues Values = new ContentValues();

        Values.put("Users_Name2", Users_Name2);
        Values.put("Users_Pass2", Users_Pass2);

        db.update(CONTACTS_TABLE_Users2, Values, "Users_Name2 = ? ", new String[]{Users_Name2});
        db.close();
        return true;
    }

    /**
     * Returns 2 when a Users2 row has Users_Name2 equal to msg, and 3 otherwise.
     */
    public int exerciseBy_Users2(String msg) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db
                .rawQuery("SELECT * FROM " + CONTACTS_TABLE_Users2 + " WHERE "
                        + Users_Name2 + "=?", new String[]{msg});
        int result = 0;
        if (c.getCount() > 0) {
            result = 2;
        } else {
            result = 3;
        }

        c.close();
        db.close();
        return result;
    }


    //////////Users////////////
    public boolean insertContact_Users(String Users_Name, String Users_Pass) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("Users_Name", Users_Name);
        contentValues.put("Users_Pass", Users_Pass);

        db.insert(CONTACTS_TABLE_Users, null, contentValues);
        db.close();
        return true;
    }

    //////Ratings_Name////////////
    public boolean insertContact_Ratings_Name(String Ratings_Name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("Ratings_Name", Ratings_Name);

        db.insert(CONTACTS_TABLE_Ratings, null, contentValues);
        db.close();
        return true;
    }

    public boolean updateContact_Ratings_Name(String Ratings_Name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues Values = new ContentValues();

        Values.put("Ratings_Name", Ratings_Name);

        db.update(CONTACTS_TABLE_Ratings, Values, "Ratings_Name = ? ", new String[]{Ratings_Name});
        db.close();
        return true;
    }

    /**
     * Stores one ID_N value per row; numberOfRows_news counts these rows.
     */
    public boolean insertContact_News(String ID_N) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID_N", ID_N);

        db.insert(CONTACTS_TABLE_news, null, contentValues);
        db.close();
        return true;
    }

    /**
     * Matches on Users_Name, so Users_Pass changes on every row with that name.
     */
    public boolean updateContact_Users(String Users_Name, String Users_Pass) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues Values = new ContentValues();

        Values.put("Users_Name", Users_Name);
        Values.put("Users_Pass", Users_Pass);

        db.update(CONTACTS_TABLE_Users, Values, "Users_Name = ? ", new String[]{Users_Name});
        db.close();
        return true;
    }

    /**
     * Walks every Users row and overwrites res each time. It returns the Users_Name of the last
     * row the cursor reaches, or null when the table is empty.
     */
    public String getUsers_Name() {
        SQLiteDatabase db = this.getReadableDatabase();
        String res = null;
        Cursor c = db.rawQuery("select * from " + CONTACTS_TABLE_Users, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            res = c.getString(c
                    .getColumnIndex("Users_Name"));
            c.moveToNext();
        }
        c.close();
        db.close();

        return res;
    }

    /**
     * Reads the Users_Name column, the same as getUsers_Name, so both methods return the same
     * value.
     */
    public String getUsers_KEY() {
        SQLiteDatabase db = this.getReadableDatabase();
        String res = null;
        Cursor c = db.rawQuery("select * from " + CONTACTS_TABLE_Users, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            res = c.getString(c
                    .getColumnIndex("Users_Name"));
            c.moveToNext();
        }
        c.close();
        db.close();

        return res;
    }

    ////Ratings
    public int exerciseByRatings(String msg) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db
                .rawQuery("SELECT * FROM " + CONTACTS_TABLE_Ratings + " WHERE "
                        + Ratings_Name + "=?", new String[]{msg});
        int result = 0;
        if (c.getCount() > 0) {
            result = 2;
        } else {
            result = 3;
        }
        c.close();
        db.close();

        return result;
    }


    /**
     * queryNumEntries returns the row count as a long, which the cast narrows to int.
     */
    public int numberOfRows_news() {
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_news);
        return numRows;
    }

    /**
     * Deletes every row in news and Users, keeping both tables and leaving rows in the other
     * tables untouched.
     */
    public void deletall() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("delete from news");
        db.execSQL("delete from Users");
    }
}
