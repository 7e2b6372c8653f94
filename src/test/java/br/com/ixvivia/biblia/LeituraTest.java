/*
 * Robolectric tests for reading: the chapter grid, the verse page and its navigation, verse
 * selection with copy, share and clear, night mode and font size, saving a favourite, and the
 * periodic message row. joao6 walks from book grid position 42 to chapter grid position 1 and
 * returns the verse screen that opens. versiculos returns that screen's list. Several tests read
 * and write the shared Config, TinyDB and FavoritoDAO state, and VersiculosActivity.selected_list.
 */
package br.com.ixvivia.biblia;

import static br.com.ixvivia.biblia.LivrosActivityTest.text;
import static br.com.ixvivia.biblia.TestSupport.app;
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

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.ixvivia.biblia.helpers.Config;
import br.com.ixvivia.biblia.helpers.TinyDB;
import br.com.ixvivia.biblia.models.Favorito;
import br.com.ixvivia.biblia.models.FavoritoDAO;

@RunWith(RobolectricTestRunner.class)
public class LeituraTest {

    /** John 6 (page 1003) holds the sample verses 5 and 7. */
    static VersiculosActivity joao6() throws Exception {
        LivrosActivity livros = launch();
        tap((GridView) livros.findViewById(R.id.grid_livros), 42);
        CapitulosActivity capitulos = follow(livros, CapitulosActivity.class);
        tap((GridView) capitulos.findViewById(R.id.grid_capitulos), 1);
        return follow(capitulos, VersiculosActivity.class);
    }

    static ListView versiculos(VersiculosActivity activity) {
        return (ListView) activity.findViewById(R.id.versiculos);
    }

    @Test
    public void chapterGridOpensTheTappedChapterAndItsVersesAndNavigatesBack() throws Exception {
        LivrosActivity livros = launch();
        tap((GridView) livros.findViewById(R.id.grid_livros), 42);
        // Built as a controller rather than followed, so the test can pause and resume the chapter
        // screen later.
        ActivityController<CapitulosActivity> capitulos =
                controller(CapitulosActivity.class, sent(livros, CapitulosActivity.class));
        GridView grid = (GridView) capitulos.get().findViewById(R.id.grid_capitulos);
        assertEquals("João", capitulos.get().getTitle().toString());
        // The grid holds only four chapters, and position 2 shows "12", so positions map to listed
        // chapter numbers rather than 1, 2, 3.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("12", grid.getAdapter().getItem(2));

        tap(grid, 1);
        VersiculosActivity versiculos = follow(capitulos.get(), VersiculosActivity.class);
        ListView list = versiculos(versiculos);
        assertTrue(text(row(list, 0), R.id.versiculo_texto).startsWith("5. Então Jesus, levantando os olhos"));
        assertTrue(text(row(list, 1), R.id.versiculo_texto).startsWith("7. Respondeu-lhe Filipe"));
        assertEquals("João", text(versiculos.getWindow().getDecorView(), R.id.btn_livro));
        assertEquals("6", text(versiculos.getWindow().getDecorView(), R.id.btn_capitulos));
        // Opening a page stores it as the last page read, here 1003.
        assertEquals(1003, Config.get(app()).getOndeParei());

        versiculos.onBackPressed();
        assertTrue(versiculos.isFinishing());
        // After Back, resuming the chapter screen leaves it open.
        capitulos.pause().resume();
        assertFalse(capitulos.get().isFinishing());

        tap(grid, 1);
        versiculos = follow(capitulos.get(), VersiculosActivity.class);
        // The chapters button only finishes the verse screen.
        versiculos.findViewById(R.id.btn_capitulos).performClick();
        assertTrue(versiculos.isFinishing());

        tap(grid, 1);
        versiculos = follow(capitulos.get(), VersiculosActivity.class);
        versiculos.findViewById(R.id.btn_livro).performClick();
        assertTrue(versiculos.isFinishing());
        // After the book button, the chapter screen also finishes once it resumes, so the user
        // lands on the book list.
        capitulos.pause().resume();
        assertTrue(capitulos.get().isFinishing());
    }

    @Test
    public void pageButtonsTurnPagesAndAreDisabledAtTheEnds() throws Exception {
        VersiculosActivity versiculos = joao6();
        versiculos.findViewById(R.id.btn_avancar).performClick();
        // Turning a page finishes the current screen and starts a new one with page plus one, 1003
        // to 1004.
        assertTrue(versiculos.isFinishing());
        assertEquals(1004, sent(versiculos, VersiculosActivity.class).getIntExtra("pagina", 0));

        versiculos = joao6();
        versiculos.findViewById(R.id.btn_voltar).performClick();
        assertEquals(1002, sent(versiculos, VersiculosActivity.class).getIntExtra("pagina", 0));

        Intent primeira = new Intent(app(), VersiculosActivity.class).putExtra("pagina", 1);
        VersiculosActivity inicio = controller(VersiculosActivity.class, primeira).get();
        // Page 1 disables the back button, and page 1189 disables the forward button.
        assertFalse(inicio.findViewById(R.id.btn_voltar).isEnabled());
        assertTrue(inicio.findViewById(R.id.btn_avancar).isEnabled());

        Intent ultima = new Intent(app(), VersiculosActivity.class).putExtra("pagina", 1189);
        VersiculosActivity fim = controller(VersiculosActivity.class, ultima).get();
        assertTrue(fim.findViewById(R.id.btn_voltar).isEnabled());
        assertFalse(fim.findViewById(R.id.btn_avancar).isEnabled());
        fim.findViewById(R.id.btn_avancar).performClick();
        // At the last page, clicking forward starts nothing.
        assertEquals(null, shadowOf(fim).getNextStartedActivity());
    }

    @Test
    public void selectedVersesAreCopiedSharedAndCleared() throws Exception {
        VersiculosActivity versiculos = joao6();
        ListView list = versiculos(versiculos);
        // Tapping rows toggles them in the selection, which turns the top bar into the options bar
        // and sets the title to the chapter reference.
        tap(list, 1);
        tap(list, 0);
        assertEquals(View.VISIBLE, versiculos.findViewById(R.id.menu_opcoes).getVisibility());
        assertEquals(View.GONE, versiculos.findViewById(R.id.menu_topo_versiculos).getVisibility());
        assertEquals("João, 6", versiculos.getTitle().toString());
        assertEquals(R.color.destaque_claro, shadowOf(row(list, 0).getBackground()).getCreatedFromResId());

        // The text follows list order, row 0 then row 1, although row 1 was tapped first, and the
        // reference ends it in brackets.
        String esperado = text(row(list, 0), R.id.versiculo_texto) + "\n"
                + text(row(list, 1), R.id.versiculo_texto) + "\n(João, 6)";
        versiculos.findViewById(R.id.opcao_copiar).performClick();
        ClipboardManager clipboard = (ClipboardManager) versiculos.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(esperado, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(versiculos.getString(R.string.texto_copiado), ShadowToast.getTextOfLatestToast());

        versiculos.findViewById(R.id.opcao_compartilhar).performClick();
        Intent chooser = shadowOf(versiculos).getNextStartedActivity();
        // Sharing wraps an intent carrying the same text in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(esperado, share.getStringExtra(Intent.EXTRA_TEXT));

        tap(list, 0);
        // Tapping a selected row again removes it. The static list holds positions, so "[1]" is
        // left.
        assertEquals("[1]", VersiculosActivity.selected_list.toString());
        versiculos.findViewById(R.id.opcao_limpar).performClick();
        assertTrue(VersiculosActivity.selected_list.isEmpty());
        assertEquals(View.VISIBLE, versiculos.findViewById(R.id.menu_topo_versiculos).getVisibility());
        assertEquals(View.GONE, versiculos.findViewById(R.id.menu_opcoes).getVisibility());
    }

    @Test
    public void nightModeAndFontSizeAreAppliedAndKept() throws Exception {
        VersiculosActivity versiculos = joao6();
        ListView list = versiculos(versiculos);

        pick(versiculos, R.id.menu_modo_noturo);
        assertTrue(Config.get(app()).isModoNoturno());
        // Night mode sets each verse row's background to the botao colour.
        assertEquals(R.color.botao, shadowOf(row(list, 0).getBackground()).getCreatedFromResId());
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(versiculos);
        versiculos.onCreateOptionsMenu(menu);
        versiculos.onPrepareOptionsMenu(menu);
        // The menu shows only the item that leaves the current mode.
        assertFalse(menu.findItem(R.id.menu_modo_noturo).isVisible());
        assertTrue(menu.findItem(R.id.menu_modo_normal).isVisible());

        pick(versiculos, R.id.menu_fonte_mais);
        pick(versiculos, R.id.menu_fonte_mais);
        pick(versiculos, R.id.menu_fonte_menos);
        // The default is 20 (see the reset below), and two raises and one lowering end at 22, so
        // each step is 2.
        assertEquals(22, Config.get(app()).getFonteSize());
        assertEquals(22f, textSize(row(list, 0)), 0.01);
        // kept for the next screens
        assertEquals(22f, textSize(row(versiculos(joao6()), 0)), 0.01);

        pick(versiculos, R.id.menu_fonte_padrao);
        assertEquals(20f, textSize(row(list, 0)), 0.01);
        pick(versiculos, R.id.menu_modo_normal);
        assertFalse(Config.get(app()).isModoNoturno());
        assertEquals(null, row(list, 0).getBackground());
    }

    private static float textSize(View row) {
        android.widget.TextView txt = (android.widget.TextView) row.findViewById(R.id.versiculo_texto);
        // Dividing by scaledDensity turns the pixel size back into sp, so it compares with the
        // stored size.
        return txt.getTextSize() / txt.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void starSavesTheSelectionAsAFavouriteWithItsColour() throws Exception {
        VersiculosActivity versiculos = joao6();
        ListView list = versiculos(versiculos);
        tap(list, 1);
        Dialog dialog = abrirFavorito(versiculos);
        EditText titulo = (EditText) dialog.findViewById(R.id.titulo_favorito);

        dialog.findViewById(R.id.salvar_favorito).performClick();
        String aviso = versiculos.getString(R.string.favoritos_label_titulo);
        // Saving with an empty title sets the field's error and a toast with the same text, and
        // keeps the dialog open.
        assertEquals(aviso, titulo.getError().toString());
        assertEquals(aviso, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        GridView cores = (GridView) dialog.findViewById(R.id.grid_favorito_cores);
        // Picking colour cell 2 is stored as cor 2 and shown as favorito_3, one resource above the
        // index.
        tap(cores, 2);
        // A recycled cell takes the colour of its new position
        View celula = cores.getAdapter().getView(5, row(cores, 0), cores);
        assertEquals(R.color.favorito_6, shadowOf(celula.getBackground()).getCreatedFromResId());
        titulo.setText("Pão para todos");
        dialog.findViewById(R.id.salvar_favorito).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(VersiculosActivity.selected_list.isEmpty());
        assertEquals(R.color.favorito_3, shadowOf(row(list, 1).findViewById(R.id.favorito_cor).getBackground())
                .getCreatedFromResId());
        // Only the saved verse row gets the favourite colour marker.
        assertNull(row(list, 0).findViewById(R.id.favorito_cor).getBackground());

        Favorito salvo = new FavoritoDAO(app()).listar().get(0);
        assertEquals("Pão para todos", salvo.getTitulo());
        // The favourite stores the selected positions, here "[1]", and the chapter reference.
        assertEquals("[1]", salvo.getVersiculos());
        assertEquals(2, salvo.getCor());
        assertEquals("João, 6", salvo.getReferencia());
    }

    @Test
    public void messageRowEndsTheVersesEveryFifteenDaysUnlessTheEasterEggIsSet() throws Exception {
        VersiculosActivity versiculos = joao6();
        ListView list = versiculos(versiculos);
        // Two verses plus the message row at the end.
        assertEquals(3, list.getAdapter().getCount());
        View mensagem = row(list, 2);
        tap(list, 2);
        sent(versiculos, SobreBasicoActivity.class);

        mensagem.findViewById(R.id.fechar_mensagem).performClick();
        assertEquals(2, list.getAdapter().getCount());
        // Closing the message stores the current time as the last message date and removes the
        // row. The next page also shows only the verses.
        assertTrue(System.currentTimeMillis() - Config.get(app()).getDataUltimaMensagem() < 60000);
        assertEquals(2, versiculos(joao6()).getAdapter().getCount());

        // A date 16 days back is older than the fifteen-day wait, so the message row returns.
        new TinyDB(app()).putLong(Config.CONFIG_DATA_ULTIMA_MENSAGEM, System.currentTimeMillis() - 16 * TestSupport.DAY);
        versiculos = joao6();
        assertEquals(3, versiculos(versiculos).getAdapter().getCount());

        // "Larkspur" on the first row alone sets the easter egg and saves nothing
        tap(versiculos(versiculos), 0);
        Dialog dialog = abrirFavorito(versiculos);
        ((EditText) dialog.findViewById(R.id.titulo_favorito)).setText("Larkspur");
        dialog.findViewById(R.id.salvar_favorito).performClick();
        assertTrue(Config.get(app()).getEasterEgg());
        assertTrue(new FavoritoDAO(app()).listar().isEmpty());

        versiculos = joao6();
        list = versiculos(versiculos);
        // With the easter egg set, the message row stays away even though the date is still 16
        // days old.
        assertEquals(2, list.getAdapter().getCount());
        tap(list, 1);
        assertEquals("[1]", VersiculosActivity.selected_list.toString());
        // Position 1 is now a verse: tapping it selects it and opens nothing.
        assertNull(shadowOf(versiculos).getNextStartedActivity());
    }

    /**
     * Opens the favourite dialog from the options bar, so at least one verse must already be
     * selected.
     */
    private static Dialog abrirFavorito(VersiculosActivity versiculos) {
        versiculos.findViewById(R.id.opcao_favoritar).performClick();
        return ShadowDialog.getLatestDialog();
    }
}

