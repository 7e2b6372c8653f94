/*
 * Robolectric tests for the favourites screen, reached from the book list's menu. salvar stores
 * each favourite through FavoritoDAO before the screen opens, giving book 43 colour index 5 and
 * any other book 0. The tests check ordering, the reference and colour shown per row, the intent
 * sent on a tap, deletion behind a confirmation dialog, and the empty-text view.
 */
package br.com.ixvivia.biblia;

import static br.com.ixvivia.biblia.LivrosActivityTest.text;
import static br.com.ixvivia.biblia.TestSupport.app;
import static br.com.ixvivia.biblia.TestSupport.follow;
import static br.com.ixvivia.biblia.TestSupport.launch;
import static br.com.ixvivia.biblia.TestSupport.pick;
import static br.com.ixvivia.biblia.TestSupport.row;
import static br.com.ixvivia.biblia.TestSupport.sent;
import static br.com.ixvivia.biblia.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.ixvivia.biblia.models.Favorito;
import br.com.ixvivia.biblia.models.FavoritoDAO;

@RunWith(RobolectricTestRunner.class)
public class FavoritosActivityTest {

    @Test
    public void listsNewestFirstOpensThePassageAndDeletesAfterAsking() throws Exception {
        salvar("Antigo", 19, 1, "[3, 4]", 1000L);
        salvar("Recente", 43, 6, "[1]", 2000L);
        FavoritosActivity favoritos = abrir();
        ListView list = (ListView) favoritos.findViewById(R.id.favoritos_lista);
        // Rows are newest first: data 2000 ("Recente") comes before data 1000 ("Antigo").
        assertEquals(2, list.getAdapter().getCount());
        View recente = row(list, 0);
        assertEquals("Recente", text(recente, R.id.favorito_titulo));
        assertEquals("João, 6", text(recente, R.id.favorito_referencia));
        // Colour index 5 is drawn with favorito_6, so the colour resources are numbered one above
        // the stored index.
        assertEquals(R.color.favorito_6, shadowOf(recente.findViewById(R.id.favorito_cor).getBackground())
                .getCreatedFromResId());
        assertEquals("Salmos, 1", text(row(list, 1), R.id.favorito_referencia));

        tap(list, 1);
        Intent versiculos = sent(favoritos, VersiculosActivity.class);
        assertEquals(19, versiculos.getIntExtra("id_livro", 0));
        assertEquals(1, versiculos.getIntExtra("capitulo", 0));
        // The verse extra is the first entry of the stored list "[3, 4]".
        assertEquals(3, versiculos.getIntExtra("versiculo", 0));

        row(list, 0).findViewById(R.id.favorito_apagar).performClick();
        AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Excluir o favorito \"Recente\"?", shadowOf(pergunta).getMessage().toString());
        pergunta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued work after the dialog's positive button before the list and DAO are
        // checked.
        TestSupport.idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Antigo", new FavoritoDAO(app()).listar().get(0).getTitulo());
        // One favourite is left, so the empty text stays hidden.
        assertEquals(View.GONE, favoritos.findViewById(R.id.favoritos_vazio).getVisibility());
    }

    @Test
    public void emptyListShowsTheEmptyText() throws Exception {
        assertEquals(View.VISIBLE, abrir().findViewById(R.id.favoritos_vazio).getVisibility());
    }

    private static FavoritosActivity abrir() throws Exception {
        LivrosActivity livros = launch();
        pick(livros, R.id.menu_favoritos);
        return follow(livros, FavoritosActivity.class);
    }

    private static void salvar(String titulo, int livro, int capitulo, String versiculos, long data) {
        Favorito favorito = new Favorito();
        favorito.setTitulo(titulo);
        favorito.setId_livro(livro);
        favorito.setCapitulo(capitulo);
        favorito.setVersiculos(versiculos);
        favorito.setCor(livro == 43 ? 5 : 0);
        favorito.setData(data);
        FavoritoDAO dao = new FavoritoDAO(app());
        dao.salvar(favorito);
        dao.close();
    }
}
