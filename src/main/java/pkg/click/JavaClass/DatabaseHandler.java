/*
 * Keeps jobs in a local SQLite database through SQLiteOpenHelper, using two tables with the same
 * twelve columns: FAV and STATE. Each JobData becomes one row keyed by its id: the add methods
 * insert rows, the single-row getters read a seven-column projection for one id, the list getters
 * read whole rows by column position, and deleteContact removes a row from FAV. The positional
 * reads depend on the column order in the CREATE statements, so the getters, the add methods and
 * both schemas have to be changed together.
 */
package pkg.click.JavaClass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import pkg.click.DataStructures.JobData;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "FavoritsList";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that have an older
     * database, and onUpgrade deletes every saved row.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String TABLE_CONTACTS = "FAV";

    /**
     * In both CREATE statements the column order is id, name, Image, ImageURl, companyName,
     * jobAddsCities, JobPostingLDated, CompnayLogo, JOBSV, COMMENTSC, JobPostingDated, URL;
     * getAllContacts and getAllJobs read positions 0 to 11 in exactly this order.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_COMPANYNAME = "companyName";
    private static final String KEY_JOBADDSCITIES = "jobAddsCities";
    private static final String KEY_JOBPOSTINGLDATED = "JobPostingLDated";
    private static final String KEY_COMPNAYLOGO = "CompnayLogo";
    private static final String KEY_JOBPOSTINGDATED = "JobPostingDated";
    private static final String KEY_JOBSV = "JOBSV";
    private static final String KEY_COMMENTSC = "COMMENTSC";
    private static final String KEY_IMAGE = "Image";
    private static final String KEY_URL = "URL";
    private static final String KEY_IMAGEURl = "ImageURl";

    private static final String TABLE_JOBSTATE = "STATE";

    /**
     * The schema for STATE is built once as a static string; its columns match FAV so the same
     * JobData mapping works for both tables.
     */
    private static String CREATE_TABLE_STATE = "CREATE TABLE "
            + TABLE_JOBSTATE + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
            + KEY_IMAGE + " TEXT," + KEY_IMAGEURl + " TEXT," + KEY_COMPANYNAME + " TEXT,"
            + KEY_JOBADDSCITIES + " TEXT," + KEY_JOBPOSTINGLDATED + " TEXT," + KEY_COMPNAYLOGO + " TEXT,"
            + KEY_JOBSV + " TEXT," + KEY_COMMENTSC + " TEXT," + KEY_JOBPOSTINGDATED + " TEXT,"
            + KEY_URL + " TEXT )";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_IMAGEURl + " TEXT," + KEY_COMPANYNAME + " TEXT,"
                + KEY_JOBADDSCITIES + " TEXT," + KEY_JOBPOSTINGLDATED + " TEXT," + KEY_COMPNAYLOGO + " TEXT,"
                + KEY_JOBSV + " TEXT," + KEY_COMMENTSC + " TEXT," + KEY_JOBPOSTINGDATED + " TEXT,"
                + KEY_URL + " TEXT )";
        // SQLiteOpenHelper runs onCreate only when the database file does not exist yet; it
        // creates both tables together.
        db.execSQL(CREATE_CONTACTS_TABLE);
        db.execSQL(CREATE_TABLE_STATE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        // Both tables are dropped and recreated, so an upgrade keeps no rows from either one.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOBSTATE);

        // Create tables again
        onCreate(db);
    }

    public void addContact(JobData contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            // id is the INTEGER PRIMARY KEY, so inserting a job whose id is already stored fails:
            // SQLiteDatabase.insert returns -1 and the existing row stays as it was.
            values.put(KEY_ID, contact.getId());
            values.put(KEY_NAME, contact.getName());
            values.put(KEY_IMAGE, contact.getImage());
            values.put(KEY_IMAGEURl, contact.getLargeImage());
            values.put(KEY_COMPANYNAME, contact.getCompanyName());
            values.put(KEY_JOBADDSCITIES, contact.getJobAddsCities());
            values.put(KEY_JOBPOSTINGLDATED, contact.getJoblastdate());
            values.put(KEY_COMPNAYLOGO, contact.getDepartmentLogo());
            // The vacancy and comment counts go into TEXT columns, so SQLite stores them as text;
            // for example 5 is stored as "5" and read back through Integer.parseInt in the list
            // getters.
            values.put(KEY_JOBSV, contact.getNumberOfVacancies());
            values.put(KEY_COMMENTSC, contact.getNumberOfComment());
            values.put(KEY_JOBPOSTINGDATED, contact.getJobPostingDated());
            values.put(KEY_URL, contact.getJobUrl());

            // Inserting Row
            db.insert(TABLE_CONTACTS, null, values);
            // The connection is closed after each write; the next getWritableDatabase or
            // getReadableDatabase call opens it again.
            db.close(); // Closing database connection
        }
    }

    public JobData getContact(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection has only seven columns, and position 6 here is JobPostingDated, not
        // JobPostingLDated. Positions in this cursor do not match the table order used by
        // getAllContacts. The table stores no keywords, so the job gets none.
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID,
                        KEY_NAME, KEY_IMAGE, KEY_IMAGEURl, KEY_COMPANYNAME, KEY_JOBADDSCITIES, KEY_JOBPOSTINGDATED}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // The id must exist: with no match moveToFirst returns false, the cursor stays before the
        // first row and the getString calls below throw.
        if (cursor != null)
            cursor.moveToFirst();

        // The id is read back as text and parsed, which works because the column holds an integer.
        JobData contact = new JobData(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),cursor.getString(6),null);
        cursor.close();

        // return contact
        return contact;
    }

    // Get All Contacts
    public ArrayList<JobData> getAllContacts() {

        ArrayList<JobData> contactList = new ArrayList<JobData>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        // SELECT * returns columns in table order, which is what the positional reads below rely
        // on.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                JobData contact = new JobData();
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                contact.setImage(cursor.getString(2));
                contact.setLargeImage(cursor.getString(3));
                contact.setCompanyName(cursor.getString(4));
                contact.setJobAddsCities(cursor.getString(5));
                contact.setJoblastdate(cursor.getString(6));
                contact.setDepartmentLogo(cursor.getString(7));
                // The count columns are read as strings and parsed to int.
                contact.setNumberOfVacancies(Integer.parseInt(cursor.getString(8)));
                contact.setNumberOfComment(Integer.parseInt(cursor.getString(9)));
                contact.setJobPostingDated(cursor.getString(10));
                contact.setJobUrl(cursor.getString(11));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed here; the database stays open, unlike after the add and delete
        // methods.
        cursor.close();

        // return contact list
        return contactList;
    }





    ///state list

    public void addJobState(JobData contact1) {
        // Same column mapping as addContact but into STATE, and without the isOpen check.
        SQLiteDatabase db1 = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, contact1.getId());
        values.put(KEY_NAME, contact1.getName());
        values.put(KEY_IMAGE, contact1.getImage());
        values.put(KEY_IMAGEURl, contact1.getLargeImage());
        values.put(KEY_COMPANYNAME, contact1.getCompanyName());
        values.put(KEY_JOBADDSCITIES, contact1.getJobAddsCities());
        values.put(KEY_JOBPOSTINGLDATED, contact1.getJoblastdate());
        values.put(KEY_COMPNAYLOGO, contact1.getDepartmentLogo());
        values.put(KEY_JOBSV, contact1.getNumberOfVacancies());
        values.put(KEY_COMMENTSC, contact1.getNumberOfComment());
        values.put(KEY_JOBPOSTINGDATED, contact1.getJobPostingDated());
        values.put(KEY_URL, contact1.getJobUrl());

        // Inserting Row
        db1.insert(TABLE_JOBSTATE, null, values);
        // A duplicate id here also makes insert return -1 and leaves the existing STATE row in
        // place.
        db1.close(); // Closing database connection

    }

    /**
     * Mirrors getContact on the STATE table, with the same seven-column projection, the same
     * positions and the same rule that the id must exist.
     */
    public JobData getJobState(int id1) {
        SQLiteDatabase db1 = this.getReadableDatabase();

        Cursor cursor1 = db1.query(TABLE_JOBSTATE, new String[]{KEY_ID,
                        KEY_NAME, KEY_IMAGE, KEY_IMAGEURl, KEY_COMPANYNAME, KEY_JOBADDSCITIES, KEY_JOBPOSTINGDATED}, KEY_ID + "=?",
                new String[]{String.valueOf(id1)}, null, null, null, null);
        if (cursor1 != null)
            cursor1.moveToFirst();

        // Position 6 in this projection is JobPostingDated, just as in getContact.
        JobData contact1 = new JobData(Integer.parseInt(cursor1.getString(0)),
                cursor1.getString(1), cursor1.getString(2), cursor1.getString(3), cursor1.getString(4), cursor1.getString(5),cursor1.getString(6),null);
        cursor1.close();

        // return contact
        return contact1;
    }

    // Get all job states
    public ArrayList<JobData> getAllJobs() {

        // Mirrors getAllContacts on STATE; an empty table gives an empty list, because moveToFirst
        // returns false and the loop never runs.
        ArrayList<JobData> contactList1 = new ArrayList<JobData>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_JOBSTATE;

        SQLiteDatabase db1 = this.getWritableDatabase();
        Cursor cursor1 = db1.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor1.moveToFirst()) {
            // Positions 0 to 11 follow the STATE column order, which is the same as FAV's.
            do {
                JobData contact1 = new JobData();
                contact1.setId(Integer.parseInt(cursor1.getString(0)));
                contact1.setName(cursor1.getString(1));
                contact1.setImage(cursor1.getString(2));
                contact1.setLargeImage(cursor1.getString(3));
                contact1.setCompanyName(cursor1.getString(4));
                contact1.setJobAddsCities(cursor1.getString(5));
                contact1.setJoblastdate(cursor1.getString(6));
                contact1.setDepartmentLogo(cursor1.getString(7));
                contact1.setNumberOfVacancies(Integer.parseInt(cursor1.getString(8)));
                contact1.setNumberOfComment(Integer.parseInt(cursor1.getString(9)));
                contact1.setJobPostingDated(cursor1.getString(10));
                contact1.setJobUrl(cursor1.getString(11));
                // Adding job state to list
                contactList1.add(contact1);
            } while (cursor1.moveToNext());
        }
        cursor1.close();

        // return job state list
        return contactList1;
    }


    // Deleting single contact
    public void deleteContact(JobData contact) {
        // Removes the FAV row whose id matches the given job; other fields of the job are ignored.
        SQLiteDatabase db = this.getWritableDatabase();
        // If no row has that id, nothing is deleted and no error is raised.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getId())});
        db.close();
    }

}
