package com.lorvonor.moon_phase_ritual.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Serves a prebuilt database shipped in assets. onCreate and onUpgrade are empty, so the whole
 * schema comes from the copied file.
 */
public class DataBaseHandler extends SQLiteOpenHelper {
    // All Static variables
// Database Version
    private static final int DATABASE_VERSION = 1;


    // Database Name
    private static final String DB_NAME = "moon_phase_rituals.db";

    private static final String DB_PATH_SUFFIX = "/databases/";

    /**
     * This is static, so copying and path lookup use the context of the most recently built
     * handler.
     */
    static Context ctx = null;


    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     */
    public DataBaseHandler(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        ctx = context;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Columns are read by position: an int, then two strings, in the order the model constructor
     * takes them. An empty table yields an empty list.
     */
    public ArrayList<CategoryItemModel> getDetails() {
        SQLiteDatabase sqLitedb = this.getReadableDatabase();
        ArrayList<CategoryItemModel> categories = new ArrayList<CategoryItemModel>();
        Cursor cursor = sqLitedb.rawQuery("SELECT * FROM products", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                categories.add(new CategoryItemModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
            sqLitedb.close();
        }
        return categories;
    }


    /**
     * Copies the database from the assets folder into the application's databases folder,
     * from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    public void CopyDataBaseFromAsset() throws IOException {
        try (InputStream input = ctx.getAssets().open(DB_NAME)) {
            String outputFilename = getDatabasePath();

            // The databases folder is created first, because FileOutputStream cannot create missing
            // parent folders.
            File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
            if (!f.exists())
                f.mkdir();


            try (OutputStream output = new FileOutputStream(outputFilename)) {
                byte[] buffer = new byte[1024];
                int length;
                // Only the bytes actually read are written. For example, a 2500-byte file is written as
                // 1024, 1024 and 452 bytes.
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
                output.flush();
            }
        }
    }

    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DB_NAME;
    }

    /**
     * Open the database, copying it from the assets first if it does not exist yet
     *
     * @throws SQLException
     */
    public SQLiteDatabase openDataBase() throws SQLException {

        //Open the database
        File database = ctx.getDatabasePath(DB_NAME);

        // The copy runs only when the file is absent, so an existing file is never replaced by the
        // asset.
        if (!database.exists()) {
            // Database does not exist so copy it from assets here
            try {
                this.CopyDataBaseFromAsset();
            } catch (IOException e) {
                // The error is wrapped as a RuntimeException because this method declares only
                // SQLException.
                throw new RuntimeException("Error creating database", e);
            }
        }

        // NO_LOCALIZED_COLLATORS means the asset does not need an android_metadata locale table.
        return SQLiteDatabase.openDatabase(database.getPath(), null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

}
