/*
 * Builds one list row per saved favourite, showing its title, reference, date and colour strip.
 * The base text size is read once from Config in the constructor. Each row carries tags that let
 * click handlers recover its data: the row holds the Favorito itself and the delete icon holds the
 * row position.
 */
package br.com.ixvivia.biblia.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.helpers.Config;
import br.com.ixvivia.biblia.models.Favorito;

import java.util.ArrayList;

public class FavoritoItemAdapter extends BaseAdapter {

    // Atributos
    private Context context;

    private ArrayList<Favorito> favoritos;

    private int textSize;

    // Método Construtor
    public FavoritoItemAdapter(Context c, ArrayList<Favorito> favoritos) {
        this.context = c;
        this.favoritos = favoritos;
        // Read only here, so a font change in Config reaches only a newly built adapter.
        this.textSize = Config.get(c).getFonteSize();
    }

    @Override
    public int getCount() {
        return this.favoritos.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context is cast to Activity for its inflater. A fresh row is inflated on every call
        // and convertView is ignored, which is what the suppressed lint warnings refer to.
        View myView = ((Activity) context).getLayoutInflater().inflate(R.layout.text_favoritos, null);

        TextView li_titulo, li_referencia, li_data;
        LinearLayout li_cor;
        ImageView li_apagar;
        li_titulo     = (TextView) myView.findViewById(R.id.favorito_titulo);
        li_referencia = (TextView) myView.findViewById(R.id.favorito_referencia);
        li_data       = (TextView) myView.findViewById(R.id.favorito_data);
        li_cor        = (LinearLayout) myView.findViewById(R.id.favorito_cor);
        li_apagar     = (ImageView) myView.findViewById(R.id.favorito_apagar);

        li_titulo.setText(this.favoritos.get(position).getTitulo());
        li_titulo.setTextSize(this.textSize);

        li_referencia.setText(this.favoritos.get(position).getReferencia());
        // Secondary lines shrink from the base size: with a base of 20, the title is 20, the
        // reference 16 and the date 14.
        li_referencia.setTextSize(this.textSize - 4);

        li_data.setText(this.favoritos.get(position).getDataFormatada());
        li_data.setTextSize(this.textSize - 6);

        li_cor.setBackgroundResource(this.favoritos.get(position).getCorDrawable());

        li_apagar.setTag(position);

        myView.setTag(this.favoritos.get(position));

        return myView;
    }

}
