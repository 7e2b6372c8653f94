package br.com.ixvivia.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCopiesDatabaseAndOpensBookList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("v2.2.1", ((TextView) main.findViewById(R.id.versao)).getText().toString());

        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(LivrosActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        LivrosActivity livros = Robolectric.buildActivity(LivrosActivity.class, next).setup().get();
        assertEquals(66, ((GridView) livros.findViewById(R.id.grid_livros)).getAdapter().getCount());
    }
}
