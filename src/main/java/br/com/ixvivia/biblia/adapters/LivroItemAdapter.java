/*
 * Fills a list of books, one row per Livro, showing the title beside an abbreviation box. When the
 * colorir flag passed to the constructor is true, the abbreviation's text colour and the box
 * background come from BackgroundLivros, using the total count and the row position. Otherwise the
 * layout's own colours are kept. Rows are inflated anew on each call, and the context must be an
 * Activity.
 */
package br.com.ixvivia.biblia.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.helpers.BackgroundLivros;
import br.com.ixvivia.biblia.models.Livro;

import java.util.ArrayList;

public class LivroItemAdapter extends BaseAdapter {

    // Atributos
    private Context                 context;
    private ArrayList<Livro>        livros;
    /**
     * The constructor always replaces this initial value with its argument.
     */
    private Boolean                 colorir = true;

    // Método Construtor
    public LivroItemAdapter(Context c, ArrayList<Livro> livros, Boolean colorir) {
        this.context = c;
        this.livros = livros;
        this.colorir = colorir;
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

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View myView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.text_livros_listview, null);

        TextView txt = (TextView) myView.findViewById(R.id.livro_txt);
        TextView sgl = (TextView) myView.findViewById(R.id.livro_sigla);
        LinearLayout box_sigla = (LinearLayout) myView.findViewById(R.id.box_sigla);

        String  titulo = this.livros.get(position).getTitulo().trim(),
                sigla  = this.livros.get(position).getSigla().trim(),
                numeral = (this.livros.get(position).getNumeral() > 0)?this.livros.get(position).getNumeral().toString():"";

        // Books without an abbreviation hide that label. Otherwise a positive numeral is prefixed,
        // so numeral 2 with abbreviation "Xy" shows "2 Xy".
        if ( sigla.equals("") ) {
            sgl.setVisibility(View.GONE);
        }else{
            if ( this.livros.get(position).getNumeral() > 0 ) sigla = numeral + " " + sigla;
        }

        txt.setText(titulo);
        sgl.setText(sigla);

        if (this.colorir) {
            // getColor receives a colour resource id from BackgroundLivros, while the box gets a
            // background resource derived from the same count and position.
            sgl.setTextColor(context.getResources().getColor(
                    BackgroundLivros.getTextColor(
                            this.getCount(),
                            position
                    )
            ));
            box_sigla.setBackgroundResource(
                BackgroundLivros.getBackground(
                    this.getCount(),
                    position
                )
            );
        }

        return myView;
    }

}
