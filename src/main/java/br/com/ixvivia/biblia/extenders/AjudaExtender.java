/*
 * Help screen base. loadItens fills each help TextView found in the layout with HTML built from
 * string resources, using replaceHtml to expand $-placeholders into tags and links.
 * LinkMovementMethod makes those links clickable. The share text also gets its own click listener,
 * because its link target is only '#'. loadItens looks views up by id, so it must run after the
 * layout is set.
 */
package br.com.ixvivia.biblia.extenders;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import br.com.ixvivia.biblia.R;

public class AjudaExtender extends ActivityExtender {

    protected TextView texto;
    protected TextView linkCompartilhar;
    protected TextView linkAvaliar;
    protected TextView assinatura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void loadItens(){
        texto = (TextView) findViewById(R.id.ajuda_texto);
        linkCompartilhar = (TextView) findViewById(R.id.ajuda_texto_compartilhar);
        linkAvaliar = (TextView) findViewById(R.id.ajuda_texto_avaliar);
        assinatura = (TextView) findViewById(R.id.ajuda_assinatura);

        if (texto != null) {
            texto.setMovementMethod(LinkMovementMethod.getInstance());
            texto.setText(replaceHtml(R.string.ajuda_texto));
        }

        if(linkAvaliar != null) {
            linkAvaliar.setMovementMethod(LinkMovementMethod.getInstance());
            linkAvaliar.setText(replaceHtml(R.string.ajuda_texto_avaliar));
        }

        if(linkCompartilhar != null) {
            linkCompartilhar.setMovementMethod(LinkMovementMethod.getInstance());
            linkCompartilhar.setText(replaceHtml(R.string.ajuda_texto_compartilhar));
            // The link in this text points to '#', so sharing is done by this listener. It builds
            // the same plain-text share intent as menu_compartilhar: the app name followed by the
            // app's store page address.
            linkCompartilhar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.compartilhar)));
                }
            });
        }

        if(assinatura != null) {
            assinatura.setMovementMethod(LinkMovementMethod.getInstance());
            assinatura.setText(replaceHtml(R.string.ajuda_assinatura));
        }
    }

    /**
     * Order matters here. "$br" must be replaced before "$b", since "$b" is its prefix and would
     * otherwise turn "$br" into "<b>r". Text inserted for $texto_mantelo and
     * $texto_financeiramente only passes through the replacements that come after it. Any $br or
     * $b inside those strings stays literal, while $email and the link placeholders are still
     * expanded.
     */
    private Spanned replaceHtml(int texto){
        return Html.fromHtml(
                getString(texto)
                        .replace("$br","<br>")
                        .replace("$b","<b>")
                        .replace("$/b","</b>")
                        .replace("$texto_mantelo", getString(R.string.ajuda_mantelo_assim))
                        .replace("$texto_financeiramente", getString(R.string.ajuda_financeiramente))
                        .replace("$email", "<a href='mailto:"+getString(R.string.email_contato)+"'>"+getString(R.string.email_contato)+"</a>")
                        .replace("$link_site", "<a href='http://"+getString(R.string.link_site)+"'>"+getString(R.string.link_site)+"</a>")
                        .replace("$link_compartilhar", "<a href='#'>" + getString(R.string.ajuda_compartilhar).toLowerCase() + "</a>")
                        .replace("$link_avaliar", "<a href='http://play.google.com/store/apps/details?id=" + getPackageName() + "'>" + getString(R.string.ajuda_avaliar).toLowerCase() + "</a>")
        );
    }

    /**
     * Inflates the help menu; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ajuda, menu);
        return true;
    }
}
