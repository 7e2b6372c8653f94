/*
 * Robolectric tests that drive the search flow from the book list's menu to the form, then to the
 * result list and a verse page. form() opens the form, and results() types a query, presses search
 * and follows into the result screen to return its list. Each assertion checks hit counts, the
 * bold match, the page extras sent on a tap and how the area radios and book spinner narrow the
 * search.
 */
package br.com.ixvivia.biblia;

import static br.com.ixvivia.biblia.TestSupport.controller;
import static br.com.ixvivia.biblia.TestSupport.follow;
import static br.com.ixvivia.biblia.TestSupport.launch;
import static br.com.ixvivia.biblia.TestSupport.pick;
import static br.com.ixvivia.biblia.TestSupport.row;
import static br.com.ixvivia.biblia.TestSupport.sent;
import static br.com.ixvivia.biblia.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuscaTest {

    @Test
    public void searchFindsVersesInBoldAndOpensTheirPage() throws Exception {
        BuscaActivity busca = form();
        ListView list = results(busca, "Filipe");
        // With no area chosen, the whole text is searched, giving 17 verses containing "Filipe".
        assertEquals(17, list.getAdapter().getCount());
        TextView primeiro = (TextView) row(list, 0);
        assertEquals("Filipe e Bartolomeu; Tomé e Mateus, o publicano; Tiago, filho de Alfeu, e Tadeu;\n(Mateus 10:3)",
                primeiro.getText().toString());
        Spanned texto = (Spanned) primeiro.getText();
        // The first bold span runs from 0 to 6, the six letters of "Filipe" at the start of the
        // verse, so only the matched word is bold.
        StyleSpan negrito = texto.getSpans(0, texto.length(), StyleSpan.class)[0];
        assertEquals(0, texto.getSpanStart(negrito));
        assertEquals(6, texto.getSpanEnd(negrito));

        // The list's context is the result activity, which is needed to read the intent its tap
        // starts.
        BuscaResultadoActivity resultado = (BuscaResultadoActivity) list.getContext();
        tap(list, 0);
        Intent pagina = sent(resultado, VersiculosActivity.class);
        // The tapped hit reaches the verse screen as a page number plus a verse extra, not as a
        // book and chapter.
        assertEquals(939, pagina.getIntExtra("pagina", 0));
        assertEquals(2, pagina.getIntExtra("versiculo", 0));
        VersiculosActivity versiculos = controller(VersiculosActivity.class, pagina).get();
        assertEquals("Mateus", ((TextView) versiculos.findViewById(R.id.btn_livro)).getText().toString());
        versiculos.onBackPressed();
        assertTrue(versiculos.isFinishing());

        // The search button on the result screen finishes it and so returns to the form.
        resultado.findViewById(R.id.btn_search).performClick();
        assertTrue(resultado.isFinishing());
    }

    @Test
    public void emptyQueryWarnsAndAreasNarrowTheSearch() throws Exception {
        BuscaActivity busca = form();
        ((EditText) busca.findViewById(R.id.search_query)).setText("   ");
        busca.findViewById(R.id.search_button).performClick();
        assertEquals(busca.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(busca).getNextStartedActivity());

        ((RadioButton) busca.findViewById(R.id.search_radio_old)).setChecked(true);
        // The same query gives 24 hits in one testament area and 4 in the other, so the radio
        // choice filters the rows.
        assertEquals(24, results(busca, "quem dera").getAdapter().getCount());
        ((RadioButton) busca.findViewById(R.id.search_radio_new)).setChecked(true);
        assertEquals(4, results(busca, "quem dera").getAdapter().getCount());

        Spinner livros = (Spinner) busca.findViewById(R.id.search_livros);
        // The book spinner stays disabled until the single-book radio is checked.
        assertFalse(livros.isEnabled());
        ((RadioButton) busca.findViewById(R.id.search_radio_book)).setChecked(true);
        assertTrue(livros.isEnabled());
        livros.setSelection(42);
        // With one book picked, "Filipe" drops from 17 hits to 11.
        assertEquals(11, results(busca, "Filipe").getAdapter().getCount());

        // A query with no match still opens the result screen; the empty-text view beside the list
        // shows the query inside its message.
        ListView nada = results(busca, "xyzzy");
        TextView vazia = (TextView) ((View) nada.getParent()).findViewById(R.id.busca_vazia);
        assertEquals(View.VISIBLE, vazia.getVisibility());
        assertEquals("Nenhum versículo encontrado para xyzzy.", vazia.getText().toString());
    }

    private static BuscaActivity form() throws Exception {
        LivrosActivity livros = launch();
        pick(livros, R.id.menu_search);
        return follow(livros, BuscaActivity.class);
    }

    private static ListView results(BuscaActivity busca, String query) {
        ((EditText) busca.findViewById(R.id.search_query)).setText(query);
        busca.findViewById(R.id.search_button).performClick();
        return (ListView) follow(busca, BuscaResultadoActivity.class).findViewById(R.id.versiculos_busca);
    }
}
