/*
 * Reads typed values from the extras of the Activity's launch Intent and gives each missing key a
 * default (0, empty string, false, or the all-areas radio ID), so callers need no null checks.
 * Only the view type is also persisted: an explicit value is saved to Config, and otherwise the
 * saved Config value is returned.
 */
package br.com.ixvivia.biblia.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import br.com.ixvivia.biblia.R;

public class Extras {

    Activity activity;
    Intent intent;
    Bundle b;

    public Extras(Activity activity) {
        this.activity = activity;

        intent = activity.getIntent();
        // b is null when the Intent carries no extras, but every getter checks hasExtra first, so
        // b is only read when it exists.
        b = intent.getExtras();
    }

    public int getId_livro() {
        return (intent.hasExtra("id_livro")) ? b.getInt("id_livro") : 0;
    }

    public int getPagina() {
        return (intent.hasExtra("pagina")) ? b.getInt("pagina") : 0;
    }

    public int getVersiculo() {
        return (intent.hasExtra("versiculo")) ? b.getInt("versiculo") : 0;
    }

    public String getTitulo() {
        return (intent.hasExtra("titulo")) ? b.getString("titulo") : "";
    }

    public Boolean getBusca() {
        return (intent.hasExtra("busca")) ? b.getBoolean("busca") : false;
    }

    public String getQuery() {
        return (intent.hasExtra("query")) ? b.getString("query") : "";
    }

    public int getQuery_area() {
        return (intent.hasExtra("query_area")) ? b.getInt("query_area") : R.id.search_radio_all;
    }

    public int getCapitulo() {
        return (intent.hasExtra("capitulo")) ? b.getInt("capitulo") : 0;
    }

    public String getTipoVisualizacao() {
        String view;

        // An explicit view extra wins and also becomes the stored default for later launches that
        // come without one.
        if (intent.hasExtra("view")) {
            view = b.getString("view");
            Config.get(activity).setTipoVisualizacao(view);
        } else {
            view = Config.get(activity).getTipoVisualizacao();
        }

        return view;
    }

    public Boolean getAlpha() {
        return (intent.hasExtra("alpha")) ? b.getBoolean("alpha") : false;
    }

}
