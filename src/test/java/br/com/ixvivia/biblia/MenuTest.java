/*
 * Robolectric tests for the book list's menu and the rating prompt. The tests cover resuming the
 * last page read, opening a random page, the help screen's text and links, and sharing the app.
 * The rate dialog's three buttons work with launch counts and a stored date in the "fz_rta"
 * preferences. assertNoDialogAfterLaunches counts launches of MainActivity and checks only the
 * final one for a dialog.
 */
package br.com.ixvivia.biblia;

import static br.com.ixvivia.biblia.TestSupport.app;
import static br.com.ixvivia.biblia.TestSupport.follow;
import static br.com.ixvivia.biblia.TestSupport.idle;
import static br.com.ixvivia.biblia.TestSupport.launch;
import static br.com.ixvivia.biblia.TestSupport.pick;
import static br.com.ixvivia.biblia.TestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.ixvivia.biblia.helpers.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final String LOJA =
            "https://play.google.com/store/apps/details?id=br.com.ixvivia.bibliaalmeidaatualizada";

    @Test
    public void continueOpensTheLastPageReadOrWarnsWhenNoneWasSaved() throws Exception {
        LivrosActivity livros = launch();
        pick(livros, R.id.menu_continue);
        // With no page saved, continue shows an error toast and starts nothing.
        assertEquals(livros.getString(R.string.texto_continuar_erro), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(livros).getNextStartedActivity());

        // Opening John 6 saves its page, so continue then lands on chapter 6.
        LeituraTest.joao6();
        livros = launch();
        pick(livros, R.id.menu_continue);
        VersiculosActivity versiculos = follow(livros, VersiculosActivity.class);
        assertEquals("6", ((TextView) versiculos.findViewById(R.id.btn_capitulos)).getText().toString());
    }

    @Test
    public void randomOpensAPageThatHasVerses() throws Exception {
        LivrosActivity livros = launch();
        pick(livros, R.id.menu_aleatorio);
        VersiculosActivity versiculos = follow(livros, VersiculosActivity.class);
        assertTrue(((ListView) versiculos.findViewById(R.id.versiculos)).getAdapter().getCount() > 1);
        // The random page is also stored as the last page read.
        assertTrue(Config.get(app()).getOndeParei() > 0);
    }

    @Test
    public void helpScreenExpandsItsPlaceholdersAndShares() throws Exception {
        LivrosActivity livros = launch();
        pick(livros, R.id.menu_sobre);
        SobreBasicoActivity sobre = follow(livros, SobreBasicoActivity.class);
        Spanned texto = (Spanned) ((TextView) sobre.findViewById(R.id.ajuda_texto)).getText();
        // Every "$" placeholder is replaced, and the text gets line breaks, one bold span and
        // links.
        assertFalse(texto.toString().contains("$"));
        assertTrue(texto.toString().contains(sobre.getString(R.string.ajuda_mantelo_assim)));
        assertTrue(texto.toString().contains("\n"));
        assertEquals(1, texto.getSpans(0, texto.length(), StyleSpan.class).length);
        URLSpan[] links = texto.getSpans(0, texto.length(), URLSpan.class);
        // The last two links are the mail link and the site link, in that order.
        assertEquals("mailto:contato@biblia.example", links[links.length - 2].getURL());
        assertEquals("http://biblia.example", links[links.length - 1].getURL());
        Spanned avaliar = (Spanned) ((TextView) sobre.findViewById(R.id.ajuda_texto_avaliar)).getText();
        // The rating link is built from the application id.
        assertEquals("http://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID,
                avaliar.getSpans(0, avaliar.length(), URLSpan.class)[0].getURL());

        sobre.findViewById(R.id.ajuda_texto_compartilhar).performClick();
        assertSharesTheApp(sobre);
    }

    @Test
    public void shareMenuSendsTheAppNameAndStoreLink() throws Exception {
        LivrosActivity livros = launch();
        pick(livros, R.id.menu_compartilhar);
        assertSharesTheApp(livros);
    }

    @Test
    public void rateDialogOpensTheStoreAndStopsAsking() throws Exception {
        LivrosActivity livros = launch();
        pick(livros, R.id.menu_avaliar);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(livros.getString(R.string.fz_rta_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent loja = shadowOf(livros).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        // The positive button opens the store page with ACTION_VIEW. After that, twelve launches
        // bring no dialog.
        assertEquals(LOJA, loja.getDataString());

        assertNoDialogAfterLaunches(12);
    }

    @Test
    public void bookListAsksByItselfAfterTenLaunchesOrSevenDays() throws Exception {
        // Nine launches pass without a prompt, and the tenth launch shows it.
        assertNoDialogAfterLaunches(9);
        LivrosActivity livros = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // later: the count starts again
        idle();
        ShadowAlertDialog.reset();
        // Restarting the book list through a view change is not counted as a launch, so no dialog
        // appears.
        pick(livros, R.id.menu_listview);
        follow(livros, LivrosActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNoDialogAfterLaunches(1);

        app().getSharedPreferences("fz_rta", 0).edit()
                .putLong("fz_rta_last_date", System.currentTimeMillis() - 7 * TestSupport.DAY).commit();
        launch();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // no: never again
        idle();
        assertNoDialogAfterLaunches(11);
    }

    private static void assertNoDialogAfterLaunches(int launches) throws Exception {
        // Creates MainActivity launches minus one times; the launch() below makes the count exact.
        // Worked: 9 gives 8 creates plus 1 launch.
        for (int i = 1; i < launches; i++) {
            Robolectric.buildActivity(MainActivity.class).create();
        }
        // Clears dialogs from the earlier launches, so only the final launch is checked.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void assertSharesTheApp(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the app name, a newline and the store address.
        assertEquals(from.getString(R.string.app_name) + "\n" + LOJA, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
