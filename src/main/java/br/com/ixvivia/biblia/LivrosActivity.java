/*
 * Shows all books and opens CapitulosActivity for the chosen one. The inherited extras supply a
 * view mode: "grid" builds a GridView, and any other value builds a ListView, which the "alpha"
 * mode sorts by title. Both builders read the books from LivroDAO into the livros field and scroll
 * to the book id passed in extras. They map a tapped position back to that same list. The options
 * menu disables the entry for the mode already showing.
 */
package br.com.ixvivia.biblia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import br.com.ixvivia.biblia.adapters.LivroGridAdapter;
import br.com.ixvivia.biblia.adapters.LivroItemAdapter;
import br.com.ixvivia.biblia.extenders.ActivityExtender;
import br.com.ixvivia.biblia.helpers.RateTheApp;
import br.com.ixvivia.biblia.models.Livro;
import br.com.ixvivia.biblia.models.LivroDAO;

import java.util.ArrayList;

public class LivrosActivity extends ActivityExtender {

    protected LivroDAO livroDAO;

    protected ListView listView;

    protected GridView grid;
    protected String tipoVisualizacao;
    protected Boolean alpha = false;
    protected Integer id_livro = 0;

    protected ArrayList<Livro> livros = new ArrayList<Livro>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rate the App
        RateTheApp.showDialog(this);

        tipoVisualizacao = extras.getTipoVisualizacao();

        // Only the exact string "grid" selects the grid; "list", "alpha" and any other value take
        // the list path.
        if (tipoVisualizacao.equals("grid")) {
            gridView();
        } else {
            listView();
        }

        loadItems();
    }

    /**
     * Exibir Livros com ListView
     */
    protected void listView() {
        setContentView(R.layout.activity_livros_list);
        id_livro = extras.getId_livro();
        alpha = tipoVisualizacao.equals("alpha");

        livroDAO = new LivroDAO(this);
        // The sort order must be set before listar, so that the list, and therefore every click
        // position, follows titles. In this mode the adapter's last argument is false.
        if (alpha) livroDAO.orderByTitulo();

        livros = livroDAO.listar();
        livroDAO.close();

        listView = (ListView) findViewById(R.id.favoritos_lista);
        listView.setAdapter(new LivroItemAdapter(this, livros, !alpha));

        // An id_livro of 0 means no scroll. Otherwise the list scrolls to that book's position.
        for (int i = 0; id_livro > 0 && i < livros.size(); i++)
            if (livros.get(i).getId() == id_livro) listView.setSelection(i);

        // Positions match livros indexes because the adapter was built from that same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CapitulosActivity.class);
                Bundle b = new Bundle();
                b.putInt("id_livro", livros.get(position).getId());
                b.putString("titulo", livros.get(position).getTitulo());
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    /**
     * Exibir Livros com GridView
     */
    protected void gridView() {
        setContentView(R.layout.activity_livros_grid);
        id_livro = extras.getId_livro();

        livroDAO = new LivroDAO(this);
        livros = livroDAO.listar();
        livroDAO.close();

        grid = (GridView) findViewById(R.id.grid_livros);
        grid.setAdapter(new LivroGridAdapter(this, livros));

        // The grid position comes straight from the id, so id 5 scrolls to cell 4. This lands on
        // the right book only when listar returns books in id order starting at 1.
        if (id_livro > 0) grid.setSelection(id_livro - 1);

        // OnClick
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CapitulosActivity.class);
                Bundle b = new Bundle();
                b.putInt("id_livro", livros.get(position).getId());
                b.putString("titulo", livros.get(position).getTitulo());
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_livros, menu);
        return true;
    }

    /**
     * On Prepare Options Menu
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Disables the menu item for the mode already showing, and an unrecognised mode leaves all
        // three items enabled.
        if (tipoVisualizacao.equals("alpha")) menu.findItem(R.id.menu_lista_alfabetica).setEnabled(false);
        else if (tipoVisualizacao.equals("list")) menu.findItem(R.id.menu_listview).setEnabled(false);
        else if (tipoVisualizacao.equals("grid")) menu.findItem(R.id.menu_gridview).setEnabled(false);

        return true;
    }
}
