/*
 * Robolectric tests for two helpers: CurrencyHelper, which labels a price in the locale's currency
 * or falls back to US dollars, and Loader, which keeps one progress dialog at a time. The Loader
 * test walks a single dialog sequence: start, change message, replace with a second start, delayed
 * stop, then an immediate stop.
 */
package br.com.ixvivia.biblia.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.SobreBasicoActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void currencyLabelDoublesBrlAndFallsBackToDollars() {
        Locale padrao = Locale.getDefault();
        // Pins the default locale so any formatting that reads it gives the same text on every
        // machine; the finally block restores it.
        Locale.setDefault(Locale.US);
        try {
            // For Brazil the 1.99 price is doubled to 3.98 and shown with the real symbol.
            assertEquals("R$ 3.98", new CurrencyHelper(new Locale("pt", "BR")).getLabel(1.99));
            assertEquals("$ 1.99", new CurrencyHelper(Locale.US).getLabel(1.99));
            assertEquals("€ 1.99", new CurrencyHelper(Locale.GERMANY).getLabel(1.99));
            // Yen is not offered, so the code becomes USD and the amount stays 1.99 undoubled.
            CurrencyHelper iene = new CurrencyHelper(Locale.JAPAN);
            assertEquals("USD", iene.getCode());
            assertEquals("$ 1.99", iene.getLabel(1.99));
        } finally {
            Locale.setDefault(padrao);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void currencyNeedsALocaleWithACountry() {
        // A language-only locale has no country, which the constructor rejects.
        new CurrencyHelper(new Locale("pt"));
    }

    @Test
    public void loaderShowsChangesAndDismissesItsDialog() {
        SobreBasicoActivity tela = Robolectric.buildActivity(SobreBasicoActivity.class).setup().get();
        Loader.start(tela, R.string.search_hint, R.string.app_name);
        ProgressDialog primeiro = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(primeiro.isShowing());
        // The second resource id becomes the title, the first the message.
        assertEquals(tela.getString(R.string.app_name), shadowOf(primeiro).getTitle().toString());
        // changeMessage needs no activity; it acts on whatever dialog is current.
        Loader.changeMessage("Carregando");
        assertEquals("Carregando", shadowOf(primeiro).getMessage().toString());

        // Starting again dismisses the dialog already shown before showing the new one.
        Loader.start(tela, R.string.search_hint);
        ProgressDialog segundo = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(primeiro.isShowing());
        assertTrue(segundo.isShowing());

        // With a 500 ms delay the dialog is still up after 400 ms of looper time and gone once 100
        // ms more pass.
        Loader.stop(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(segundo.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(segundo.isShowing());

        Loader.start(tela, "Terceiro", null);
        // Without a delay the dismiss takes effect at once, with no looper idling needed.
        Loader.stop();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
