/*
 * Tests how DBHelper upgrades an installed database file according to its stored version. Before
 * each test the file is created through DBHelper and then opened directly. Three verses are
 * overwritten with 'antigo' and one page number with 1, so each test can see which rows an upgrade
 * restored. aVersao stamps a version, closes the direct handle and launches the app so DBHelper
 * opens and upgrades the file. The query helpers then read through a fresh DBHelper.
 */
package br.com.ixvivia.biblia;

import static br.com.ixvivia.biblia.TestSupport.app;
import static br.com.ixvivia.biblia.TestSupport.launch;
import static br.com.ixvivia.biblia.TestSupport.row;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.ixvivia.biblia.helpers.DBHelper;

/** An installed database of an older version, upgraded when the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private static final String FILIPE = "Ora, Filipe era de Betsaida, cidade de André e de Pedro.";
    private static final String SALMO = "Os justos clamam, e o Senhor os ouve, e os livra de todas as suas angústias.";
    private static final String REFUGIO = "meu refúgio e minha fortaleza, meu alto retiro e meu libertador, escudo meu, "
            + "em quem me refugio; ele é quem me sujeita o meu povo.";

    private SQLiteDatabase instalado;

    @Before
    public void installTheAsset() {
        // Opening once through DBHelper creates the file at its database path, so the next line
        // can open it directly.
        new DBHelper(app()).getWritableDatabase().close();
        instalado = SQLiteDatabase.openDatabase(app().getDatabasePath("biblia-jfaa.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        instalado.execSQL("UPDATE versiculo SET texto = 'antigo' WHERE _id IN (26091, 14408)");
        instalado.execSQL("UPDATE versiculo SET texto = 'antigo', pagina = 1 WHERE _id = 16310");
    }

    @Test
    public void versionsFrom20To31GetTheCorrectionsOfTheirVersion() throws Exception {
        // From version 27, all three marked verses and the page of 16310 come back.
        aVersao(27);
        assertEquals(FILIPE, texto(26091));
        assertEquals(SALMO, texto(14408));
        assertEquals(REFUGIO, texto(16310));
        assertEquals(622, inteiro("SELECT pagina FROM versiculo WHERE _id = 16310"));

        // Re-running setup gives a freshly marked file for the second version. From 29, verse
        // 26091 is restored but 14408 keeps 'antigo', so that correction is applied from 27 and
        // not from 29.
        installTheAsset();
        aVersao(29);
        assertEquals(FILIPE, texto(26091));
        assertEquals("antigo", texto(14408));
    }

    @Test
    public void versionsBelow20AreReplacedByTheAsset() throws Exception {
        instalado.execSQL("INSERT INTO favorito (id_livro, capitulo, versiculos, titulo, cor, data) "
                + "VALUES (43, 1, '[0]', 'velho', 0, 0)");
        instalado.execSQL("UPDATE livro SET titulo = 'antigo' WHERE _id = 1");
        // Version 19 is below 20, so the whole file is replaced: the added favourite disappears,
        // book 1 gets its title back and the version reads 32.
        instalado.setVersion(19);
        instalado.close();
        // The book list, the first to open the old file, already reads the new one
        GridView grid = (GridView) launch().findViewById(R.id.grid_livros);
        assertEquals("Gênesis", ((TextView) row(grid, 0).findViewById(R.id.livro_txt)).getText().toString());
        assertEquals(FILIPE, texto(26091));
        assertEquals(0, inteiro("SELECT COUNT(*) FROM favorito"));
        assertEquals(32, inteiro("PRAGMA user_version"));
    }

    private void aVersao(int versao) throws Exception {
        instalado.setVersion(versao);
        instalado.close();
        launch();
    }

    private static String texto(int id) {
        return consulta("SELECT texto FROM versiculo WHERE _id = " + id).getString(0);
    }

    private static int inteiro(String sql) {
        return consulta(sql).getInt(0);
    }

    private static Cursor consulta(String sql) {
        Cursor c = new DBHelper(app()).getReadableDatabase().rawQuery(sql, null);
        // Positioned on the first row so the callers can read column 0 directly.
        c.moveToFirst();
        return c;
    }
}
