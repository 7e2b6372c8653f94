/*
 * Robolectric tests for the book list that the app launches into. The first test checks how grid
 * cells show sigla, numeral, title and colour group, and what a tap sends to the chapter screen.
 * The second switches between grid, list and alphabetical views. Each switch stores the choice in
 * Config, finishes the screen and starts it again. assertEnabledViewItems checks that the current
 * view's menu item is the one disabled. The text helper is reused by the other test classes.
 */
package br.com.ixvivia.biblia;

import static br.com.ixvivia.biblia.TestSupport.app;
import static br.com.ixvivia.biblia.TestSupport.launch;
import static br.com.ixvivia.biblia.TestSupport.pick;
import static br.com.ixvivia.biblia.TestSupport.row;
import static br.com.ixvivia.biblia.TestSupport.sent;
import static br.com.ixvivia.biblia.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import br.com.ixvivia.biblia.helpers.Config;

@RunWith(RobolectricTestRunner.class)
public class LivrosActivityTest {

    @Test
    public void gridShowsColouredBooksAndOpensChapters() throws Exception {
        GridView grid = (GridView) launch().findViewById(R.id.grid_livros);

        View genesis = row(grid, 0);
        assertEquals("Gn", text(genesis, R.id.livro_sigla));
        assertEquals("Gênesis", text(genesis, R.id.livro_txt));
        // Cells take a colour drawable per group: position 0 uses livro_cor_1, 10 livro_cor_2 and
        // 17 livro_cor_3.
        assertEquals(R.drawable.livro_cor_1, shadowOf(genesis.getBackground()).getCreatedFromResId());

        View reis = row(grid, 10);
        assertEquals("Rs", text(reis, R.id.livro_sigla));
        assertEquals("1", text(reis, R.id.livro_numeral));
        assertEquals(R.drawable.livro_cor_2, shadowOf(reis.getBackground()).getCreatedFromResId());

        // Without a sigla the title itself is shown large
        View jo = row(grid, 17);
        assertEquals("Jó", text(jo, R.id.livro_sigla));
        assertEquals(View.GONE, jo.findViewById(R.id.livro_txt).getVisibility());
        assertEquals(R.drawable.livro_cor_3, shadowOf(jo.getBackground()).getCreatedFromResId());

        tap(grid, 42);
        Intent capitulos = sent((LivrosActivity) grid.getContext(), CapitulosActivity.class);
        // Grid position 42 sends book id 43, one above the position, together with the title.
        assertEquals(43, capitulos.getIntExtra("id_livro", 0));
        assertEquals("João", capitulos.getStringExtra("titulo"));
    }

    @Test
    public void viewMenusStoreTheChoiceAndRebuildTheScreen() throws Exception {
        LivrosActivity livros = launch();
        assertEnabledViewItems(livros, false, true, true);

        pick(livros, R.id.menu_listview);
        assertEquals(Config.VALUE_VIEW_LISTA, Config.get(app()).getTipoVisualizacao());
        assertTrue(livros.isFinishing());
        LivrosActivity lista = TestSupport.follow(livros, LivrosActivity.class);
        // The list view reuses the favoritos_lista id for its list.
        ListView list = (ListView) lista.findViewById(R.id.favoritos_lista);
        assertEquals("Gênesis", text(row(list, 0), R.id.livro_txt));
        // In list rows the numeral is part of the sigla text, as in "2 Sm", and a row can hide its
        // sigla altogether.
        assertEquals("2 Sm", text(row(list, 9), R.id.livro_sigla));
        assertEquals(View.GONE, row(list, 7).findViewById(R.id.livro_sigla).getVisibility());
        assertEnabledViewItems(lista, true, false, true);

        pick(lista, R.id.menu_lista_alfabetica);
        LivrosActivity alfabetica = TestSupport.follow(lista, LivrosActivity.class);
        list = (ListView) alfabetica.findViewById(R.id.favoritos_lista);
        assertEquals("Ageu", text(row(list, 0), R.id.livro_txt));
        assertEquals("1 Coríntios", text(row(list, 6), R.id.livro_txt));
        // "1 Coríntios" at 6 and "2 Coríntios" at 7 come after "Ageu" at 0, so the leading digit
        // does not sort them first.
        assertEquals("2 Coríntios", text(row(list, 7), R.id.livro_txt));
        assertEquals("Êxodo", text(row(list, 16), R.id.livro_txt));
        assertEnabledViewItems(alfabetica, true, true, false);
        tap(list, 0);
        // The tap sends the id of the book in that row, not one derived from the position.
        assertEquals(37, sent(alfabetica, CapitulosActivity.class).getIntExtra("id_livro", 0));

        // the choice is kept for the next start
        assertTrue(launch().findViewById(R.id.favoritos_lista) instanceof ListView);
    }

    private static void assertEnabledViewItems(LivrosActivity livros, boolean grid, boolean list, boolean alpha) {
        // Running create and prepare on a fake menu makes the activity apply its own enabled
        // states.
        RoboMenu menu = new RoboMenu(livros);
        livros.onCreateOptionsMenu(menu);
        livros.onPrepareOptionsMenu(menu);
        assertEquals(grid, menu.findItem(R.id.menu_gridview).isEnabled());
        assertEquals(list, menu.findItem(R.id.menu_listview).isEnabled());
        assertEquals(alpha, menu.findItem(R.id.menu_lista_alfabetica).isEnabled());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
