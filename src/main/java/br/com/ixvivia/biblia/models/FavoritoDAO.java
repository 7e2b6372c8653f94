/*
 * Reads and writes the favorito table through the inherited database helper, building each SQL
 * statement as text. listar runs one query whose WHERE and ORDER BY come from the public where and
 * order_by fields, adds the book title from the livro table as a column named livro, and maps each
 * row to a Favorito. The order and filter setters only change these fields, so they take effect on
 * the next listar call.
 */
package br.com.ixvivia.biblia.models;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import br.com.ixvivia.biblia.helpers.DBHelper;

import java.util.ArrayList;

public class FavoritoDAO extends DBHelper {

    public static final String tableName = "favorito";
    /**
     * Each listar() call starts a new list, so repeated calls on one instance repeat no rows.
     */
    protected ArrayList<Favorito> favoritos = new ArrayList<>();
    protected Favorito favorito;
    /**
     * With these defaults, listar returns all rows, newest first.
     */
    public String order_by = "data DESC";
    public String where = "1 = 1";

    public FavoritoDAO(Context context) {
        super(context);
    }

    public ArrayList<Favorito> listar(int id_livro, int capitulo) {
        // Both fields stay changed on this instance, so a later plain listar() keeps this chapter
        // filter and the ascending date order unless they are reset.
        order_by = "data ASC";
        where = "f.id_livro = " + id_livro + " AND f.capitulo = " + capitulo;

        return this.listar();
    }

    public ArrayList<Favorito> listar() {
        try {
            Cursor c;
            favoritos = new ArrayList<>();
            newDB = getWritableDatabase();
            // livro comes from a correlated subquery, so it is null when id_livro has no matching
            // livro row.
            c = newDB.rawQuery("SELECT f.*, (SELECT titulo FROM livro l WHERE l._id = f.id_livro) as livro FROM favorito f WHERE " + this.where + " ORDER BY " + order_by, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        favorito = new Favorito();
                        favorito.setId(c.getInt(c.getColumnIndex("_id")));
                        favorito.setId_livro(c.getInt(c.getColumnIndex("id_livro")));
                        favorito.setCapitulo(c.getInt(c.getColumnIndex("capitulo")));
                        favorito.setVersiculos(c.getString(c.getColumnIndex("versiculos")));
                        favorito.setTitulo(c.getString(c.getColumnIndex("titulo")));
                        favorito.setCor(c.getInt(c.getColumnIndex("cor")));
                        favorito.setData(c.getLong(c.getColumnIndex("data")));
                        favorito.setLivro(c.getString(c.getColumnIndex("livro")));
                        favoritos.add(favorito);
                        favorito = null;
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLException sqle) {
            throw sqle;
        }

        return favoritos;
    }

    public void salvar(Favorito favorito) {
        // Every value, numbers included, is wrapped in single quotes, and _id is not supplied.
        String queryInsert = "INSERT INTO " + FavoritoDAO.tableName + " (id_livro, capitulo, versiculos, titulo, cor, data) VALUES "
                + "('"
                + favorito.getId_livro() + "',"
                + "'" + favorito.getCapitulo() + "',"
                + "'" + escapar(favorito.getVersiculos()) + "',"
                + "'" + escapar(favorito.getTitulo()) + "',"
                + "'" + favorito.getCor() + "',"
                + "'" + favorito.getData() + "'"
                + ");";

        this.executeSQL(queryInsert);
    }

    // Duplica as aspas simples para uso seguro dentro de um literal SQL
    private static String escapar(String valor) {
        // String.valueOf turns null into the text "null", so a null title or verse list is stored
        // as that word. Each quote is doubled, so it's becomes it''s.
        return String.valueOf(valor).replace("'", "''");
    }

    public void orderByTitulo() {
        this.order_by = "titulo ASC";
    }

    public void orderByModificacao() {
        this.order_by = "data DESC";
    }

    public void delete(int _id) {
        String queryDelete = "DELETE FROM " + FavoritoDAO.tableName + " WHERE _id = " + _id;

        this.executeSQL(queryDelete);
    }

}
