/*
 * Robolectric tests of the app's start path: the splash screen shows its version text and hands
 * over to the book list, and a help bar appears or stays hidden depending on install age and a
 * stored flag. Each screen is reached through TestSupport, which starts an activity from the
 * intent the previous one sent, so the tests also check that screens open each other. The install
 * age is steered by rewriting the package's first install time in the shadow package manager
 * before each launch.
 */
package br.com.ixvivia.biblia;

import static br.com.ixvivia.biblia.TestSupport.app;
import static br.com.ixvivia.biblia.TestSupport.follow;
import static br.com.ixvivia.biblia.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.ixvivia.biblia.helpers.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsVersionCopiesDatabaseAndOpensBookList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("v2.2.1", ((TextView) main.findViewById(R.id.versao)).getText().toString());

        LivrosActivity livros = TestSupport.bookListFrom(main);
        // Checked only after bookListFrom returns, which waits until the splash has started the
        // book list, so any work the splash does before leaving has had time to finish.
        assertTrue(app().getDatabasePath("biblia-jfaa.sqlite").exists());
        assertEquals(66, ((GridView) livros.findViewById(R.id.grid_livros)).getAdapter().getCount());
    }

    @Test
    public void helpBarSwitchesOnFiveDaysAfterInstallAndHidesForEasterEgg() throws Exception {
        // Four days is just under the threshold the test expects, so the stored flag stays false
        // and the bar is gone.
        installedDaysAgo(4);
        LivrosActivity livros = launch();
        assertFalse(Config.get(app()).getExibirBarraAjuda());
        assertEquals(View.GONE, livros.findViewById(R.id.include_barra_doacao).getVisibility());

        // A fresh launch is needed for the new install time to be read; at exactly five days the
        // flag turns true.
        installedDaysAgo(5);
        livros = launch();
        assertTrue(Config.get(app()).getExibirBarraAjuda());
        assertEquals(View.VISIBLE, livros.findViewById(R.id.include_barra_doacao).getVisibility());
        TestSupport.tap((GridView) livros.findViewById(R.id.grid_livros), 0);
        CapitulosActivity capitulos = follow(livros, CapitulosActivity.class);
        assertEquals(View.VISIBLE, capitulos.findViewById(R.id.include_barra_doacao).getVisibility());

        // follow asserts the intent targets SobreAvancadoActivity, so this fails if the bar opens
        // any other screen.
        capitulos.findViewById(R.id.barra_ajuda).performClick();
        follow(capitulos, SobreAvancadoActivity.class);

        // The install time is still five days back, so only the easter egg flag can explain the
        // bar being hidden on this new launch.
        Config.get(app()).setEasterEgg(true);
        assertEquals(View.GONE, launch().findViewById(R.id.include_barra_doacao).getVisibility());
    }

    private static void installedDaysAgo(int days) {
        // days is an int but DAY is a long, so the product is computed in long without overflow;
        // for 5 days it is 432,000,000 ms before now.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(BuildConfig.APPLICATION_ID)
                .firstInstallTime = System.currentTimeMillis() - days * TestSupport.DAY;
    }
}
