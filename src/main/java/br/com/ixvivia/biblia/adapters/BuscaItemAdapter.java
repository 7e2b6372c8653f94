/*
 * Feeds search results to an Android list view, one row per string in the given list. Each row is
 * inflated fresh from the result layout, and its text is parsed as HTML and sized with the font
 * size passed to the constructor.
 */
package br.com.ixvivia.biblia.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.ixvivia.biblia.R;

import java.util.ArrayList;

public class BuscaItemAdapter extends BaseAdapter {

    // Atributos
    private Context context;

    private ArrayList<String> versiculos;

    protected Integer
            font_size = 20;

    protected String
            queryStr = "queryStr";

    // Método Construtor
    public BuscaItemAdapter(Context c, ArrayList<String> versiculos, Integer font_size, String queryStr) {
        this.context = c;
        this.versiculos = versiculos;
        this.font_size = font_size;
        this.queryStr = queryStr;
    }

    @Override
    public int getCount() {
        return this.versiculos.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context is cast to Activity to reach its layout inflater, so the adapter must be
        // built with an Activity. convertView is ignored and a new row is inflated on every call.
        View myView = ((Activity) context).getLayoutInflater().inflate(R.layout.text_busca_lista, null);
        TextView txt = (TextView) myView.findViewById(R.id.versiculo_texto_busca);

        txt.setText(Html.fromHtml(this.versiculos.get(position)));
        txt.setTextSize(this.font_size);

        return myView;
    }

}
