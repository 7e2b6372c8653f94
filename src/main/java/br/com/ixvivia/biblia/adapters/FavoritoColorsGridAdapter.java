/*
 * Supplies the eight favourite colours to a grid, one cell per entry of the colour resource array,
 * and marks one cell as chosen. The adapter holds no items of its own, so getCount returns the
 * array length. The chosen index lives in a field that getView reads to show or hide each cell's
 * mark.
 */
package br.com.ixvivia.biblia.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import br.com.ixvivia.biblia.R;

public class FavoritoColorsGridAdapter extends ArrayAdapter {

    public static final int[] cores = {
            R.color.favorito_1,
            R.color.favorito_2,
            R.color.favorito_3,
            R.color.favorito_4,
            R.color.favorito_5,
            R.color.favorito_6,
            R.color.favorito_7,
            R.color.favorito_8
    };
    /**
     * Index of the chosen colour. It starts at 0, so the first colour is marked until setSelected
     * is called.
     */
    private int selected = 0;

    // Atributos
    private Context context;

    // Método Construtor
    public FavoritoColorsGridAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    @Override
    public int getCount() {
        return cores.length;
    }

    public void setSelected(int position) {
        // Only stores the index. The mark moves when the grid next calls getView, so callers must
        // refresh the grid.
        this.selected = position;
    }
    public int getSelected() {
        return this.selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View myView = convertView;

        if (myView == null) {
            myView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.dialog_favorito_cores, null);
        }
        // A recycled cell may come from another position, so its color is set each time.
        myView.setBackgroundResource(cores[position]);

        ImageView imagem = (ImageView) myView.findViewById(R.id.livro_img);
        imagem.setVisibility((this.selected == position)?View.VISIBLE:View.INVISIBLE);

        return myView;
    }

}
