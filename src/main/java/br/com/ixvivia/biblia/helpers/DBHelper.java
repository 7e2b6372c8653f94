/*
 * Provides the verse database, which ships as an asset and is copied into the app's database path
 * the first time it is opened. The overridden open methods do that copy and then return a
 * connection, reopening it when onUpgrade has swapped the file. The query methods return cursors
 * over verses joined with book titles. Each stores the connection it used in newDB, which
 * executeSQL reuses. Callers own the returned cursors and must close them.
 */
package br.com.ixvivia.biblia.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.update.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {

    static String dbName = "biblia-jfaa.sqlite";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade for installed copies that carry a
     * lower stored version.
     */
    static Integer dbVersion = 32;

    protected File dbFile;

    protected Context context;

    protected  SQLiteDatabase newDB;

    /**
     * Set when onUpgrade has replaced the file under the open connection, which must then be
     * reopened.
     */
    protected boolean dbReplaced = false;

    public DBHelper(Context context) {

        super(context, dbName, null, dbVersion);
        this.context = context;
        dbFile=context.getDatabasePath(dbName);
    }

    /**
     * Returns false when the file was missing, after opening the database so that the asset copy
     * happens as a side effect. Returns true otherwise.
     */
    public Boolean dbExists() {
        Boolean b = true;
        if (!dbFile.exists()) {
            getWritableDatabase(); // called to copy the database
            b = false;
        }
        return b;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // When the file is absent, the super call creates an empty database so its path is known,
        // and the asset is then written over that path.
        if(!dbFile.exists()) {
            copyDataBase(super.getWritableDatabase().getPath());
        }
        return reopenIfReplaced(super.getWritableDatabase());
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // A writable open is used even here because the file must exist before the copy can
        // replace it.
        if(!dbFile.exists()) {
            copyDataBase(super.getWritableDatabase().getPath());
        }
        return reopenIfReplaced(super.getReadableDatabase());
    }

    /**
     * After onUpgrade has replaced the file, the connection just opened still reads the old one,
     * so it is closed and a new one opened.
     */
    private SQLiteDatabase reopenIfReplaced(SQLiteDatabase db) {
        // Clearing the flag before reopening means each file replacement triggers exactly one
        // reopen.
        if (!dbReplaced) return db;
        dbReplaced = false;
        close();
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Copies only when no file exists yet at the helper's path.
        if(!dbFile.exists()) {
            copyDataBase(db.getPath());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Below version 20 the asset file replaces the local one, so any data written to it is
        // lost, and the open connection is reopened on the new file. From 20 on, Update changes
        // the existing data in place.
        if(oldVersion < 20) {
            dbFile.delete();
            copyDataBase(db.getPath());
            dbReplaced = true;
        } else {
            Update.onUpdate(db, oldVersion);
        }
    }

    /**
     * Streams the asset in 1024-byte chunks into a target opened without append, so the old
     * contents are replaced. An IOException is printed and not rethrown.
     */
    private void copyDataBase(String dbPath) {
        try {
            InputStream assetDB = context.getAssets().open(dbName);
            OutputStream appDB = new FileOutputStream(dbPath, false);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = assetDB.read(buffer)) > 0) {
                appDB.write(buffer, 0, length);
            }

            appDB.flush();
            appDB.close();
            assetDB.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public Cursor getCapitulos(Integer id_livro) {
        try {
            newDB = getWritableDatabase();

            // Lists each chapter number of one book once, in ascending order.
            Cursor c = newDB.rawQuery("SELECT DISTINCT(capitulo) AS capitulo FROM versiculo WHERE id_livro = '"+id_livro+"' ORDER BY capitulo ASC", null);
            return c;
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    public Cursor getVersiculosAleatorio() {
        try {
            // The subquery picks one page at random. The outer query returns every verse on that
            // page in verse-number order, together with its book title.
            String where = "v.pagina = (SELECT DISTINCT(v2.pagina) FROM versiculo v2 ORDER BY RANDOM() LIMIT 1)";

            newDB = getWritableDatabase();
            Cursor c = newDB.rawQuery("SELECT v.*, l.titulo FROM versiculo AS v INNER JOIN livro AS l ON l._id = v.id_livro WHERE "+where+" ORDER BY v.numero ASC", null);
            return c;
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    public Cursor getVersiculos(Integer pagina) {
        try {
            String where = "v.pagina = '"+pagina+"'";

            newDB = getWritableDatabase();
            Cursor c = newDB.rawQuery("SELECT v.*, l.titulo FROM versiculo AS v INNER JOIN livro AS l ON l._id = v.id_livro WHERE "+where+" ORDER BY v.numero ASC", null);
            return c;
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    public Cursor getVersiculos(Integer id_livro, Integer capitulo) {
        try {
            String where = "v.id_livro = '"+id_livro+"' AND v.capitulo = '"+capitulo+"'";

            newDB = getWritableDatabase();
            Cursor c = newDB.rawQuery("SELECT v.*, l.titulo FROM versiculo AS v INNER JOIN livro AS l ON l._id = v.id_livro WHERE "+where+" ORDER BY v.numero ASC", null);
            return c;
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    public Cursor getVersiculos(String texto, int area) {
        try {
            // the search text is bound as a parameter
            String where = "v.texto LIKE ?";

            // The area is either one of the three search radio ids or, for any other value, a book
            // id. The old option keeps books below 40 and the new option keeps books from 40 on;
            // an area of 5 limits the search to book 5.
            if(area == R.id.search_radio_all) {
                where += " AND 1 = 1 ";
            } else if(area == R.id.search_radio_old) {
                where += " AND v.id_livro < 40 ";
            } else if(area == R.id.search_radio_new) {
                where += " AND v.id_livro >= 40 ";
            } else {
                where += " AND v.id_livro = "+area;
            }

            newDB = getWritableDatabase();
            // The text is wrapped in % so that LIKE matches it anywhere in a verse.
            Cursor c = newDB.rawQuery("SELECT v.*, l.titulo FROM versiculo AS v INNER JOIN livro AS l ON l._id = v.id_livro WHERE "+where+" ", new String[]{"%"+texto+"%"});
            return c;
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    protected void executeSQL(String sql) {
        try {
            // Reuses the connection left by the last query while it is still open, and opens one
            // otherwise.
            if (newDB == null || !newDB.isOpen()) {
                newDB = getWritableDatabase();
            }

            newDB.execSQL(sql);
        } catch (SQLException sqle) {throw sqle;}
    }
}
