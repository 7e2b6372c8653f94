/*
 * Uses the same activity_ajuda layout as the advanced help screen and fills it through the
 * inherited loadItens.
 */
package br.com.ixvivia.biblia;

import android.os.Bundle;

import br.com.ixvivia.biblia.extenders.AjudaExtender;

public class SobreBasicoActivity extends AjudaExtender {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajuda);
        loadItens();
    }
}
