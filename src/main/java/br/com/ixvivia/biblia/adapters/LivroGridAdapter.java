/*
 * Fills a grid of books, one tile per Livro in the list, each tile showing an abbreviation, the
 * full title and an optional numeral. Tile backgrounds come from BackgroundLivros, chosen from the
 * total book count and the tile's position. When a book has no abbreviation, the tile instead
 * shows its title, stripped of the numeral, in a large plain font with the title line hidden.
 */
package br.com.ixvivia.biblia.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.helpers.BackgroundLivros;
import br.com.ixvivia.biblia.models.Livro;

import java.util.ArrayList;

public class LivroGridAdapter extends BaseAdapter {

    // Atributos
    private Context         context;
    private ArrayList<Livro> livros;

    // Método Construtor
    public LivroGridAdapter(Context c, ArrayList<Livro> livros) {
        this.context = c;
        this.livros = livros;
    }

    @Override
    public int getCount() {
        return this.livros.size();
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
        View myView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.text_livros_gridview, null);

        myView.setBackgroundResource(
            BackgroundLivros.getBackground(
                this.getCount(),
                position
            )
        );

        TextView txt = (TextView) myView.findViewById(R.id.livro_txt);
        TextView sgl = (TextView) myView.findViewById(R.id.livro_sigla);
        TextView num = (TextView) myView.findViewById(R.id.livro_numeral);

        // A numeral of zero or less yields an empty string, so no number is shown.
        String  titulo = this.livros.get(position).getTitulo().trim(),
                sigla  = this.livros.get(position).getSigla().trim(),
                numeral = (this.livros.get(position).getNumeral() > 0)?this.livros.get(position).getNumeral().toString():"";

        if ( sigla.equals("") ) {
            // Every occurrence of the numeral is removed from the title. For title "2 Xyz" and
            // numeral "2" this leaves " Xyz", which is trimmed to "Xyz".
            sigla = titulo.replace(numeral, "").trim();
            sgl.setTypeface(Typeface.DEFAULT);
            sgl.setTextSize(46);
            txt.setVisibility(View.GONE);
        }

        txt.setText(titulo);
        sgl.setText(sigla);

        num.setText(numeral);

        return myView;
    }

}
