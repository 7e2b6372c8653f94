/*
 * Reads the livro table. listar maps each row to a Livro, adds a per-book verse count from the
 * versiculo table and orders the rows by the public order_by field. listarTitulos returns titles
 * only, always in ordem sequence. orderByTitulo swaps in an alphabetical sort that the next listar
 * call uses.
 */
package br.com.ixvivia.biblia.models;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import br.com.ixvivia.biblia.helpers.DBHelper;

import java.util.ArrayList;

public class LivroDAO extends DBHelper {

    /**
     * Each call starts a new list, so reuse of one instance repeats no rows.
     */
    protected ArrayList<Livro> livros = new ArrayList<>();
    protected ArrayList<String> titulos = new ArrayList<>();
    protected Livro livro;
    public String order_by = "ordem ASC";

    public LivroDAO(Context context) {
        super(context);
    }

    public ArrayList<Livro> listar() {
        try {
            Cursor c;
            livros = new ArrayList<>();
            newDB = this.getWritableDatabase();
            // The correlated COUNT gives each book its verse total, 0 for a book with no verses,
            // and that total is read back as total_versiculos.
            c = newDB.rawQuery("SELECT (SELECT COUNT(*) FROM versiculo v WHERE v.id_livro = l._id) total_versiculos, * FROM livro l ORDER BY " + order_by, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        livro = new Livro();
                        livro.setId(c.getInt(c.getColumnIndex("_id")));
                        livro.setTitulo(c.getString(c.getColumnIndex("titulo")));
                        livro.setDescricao(c.getString(c.getColumnIndex("descricao")));
                        livro.setOrdem(c.getInt(c.getColumnIndex("ordem")));
                        livro.setSigla(c.getString(c.getColumnIndex("sigla")));
                        livro.setNumeral(c.getInt(c.getColumnIndex("numeral")));
                        livro.setTotal_versiculos(c.getInt(c.getColumnIndex("total_versiculos")));
                        livros.add(livro);
                        livro = null;
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLException sqle) {
            throw sqle;
        }

        return livros;
    }

    public ArrayList<String> listarTitulos() {
        try {
            Cursor c;
            titulos = new ArrayList<>();
            newDB = this.getWritableDatabase();
            // The order is fixed, so order_by and orderByTitulo do not affect this list.
            c = newDB.rawQuery("SELECT titulo FROM livro l ORDER BY ordem ASC", null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        titulos.add(c.getString(c.getColumnIndex("titulo")));
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLException sqle) {
            throw sqle;
        }

        return titulos;
    }

    public void orderByTitulo() {
        // Sorts on the title after turning É and Ê into E and removing the digits 1 to 3 and
        // spaces. For example, "2 Ab" and "1 Ab" both sort as "Ab", and numeral then decides
        // between them. Other accented letters, including lowercase é, are left as they are.
        this.order_by = "replace(replace(replace(replace(replace(replace(titulo, 'É', 'E'), 'Ê', 'E'), '1', ''), '2', ''), '3', ''), ' ', '') ASC, numeral ASC";
    }

}
