/*
 * Supplies verse strings to a list view, rendering each as HTML and, while a message flag is set,
 * appending one message row after the last verse. Night mode and font size are copied from Config
 * at construction and refreshed by updateVisualizacao. The five-argument constructor also loads
 * favourites for the given book id and chapter from FavoritoDAO into a per-position colour list.
 * getView highlights positions found in the static selection list of VersiculosActivity, and the
 * message's close button calls back into that activity.
 */
package br.com.ixvivia.biblia.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.VersiculosActivity;
import br.com.ixvivia.biblia.helpers.Config;
import br.com.ixvivia.biblia.helpers.Funcoes;
import br.com.ixvivia.biblia.models.Favorito;
import br.com.ixvivia.biblia.models.FavoritoDAO;

import java.util.ArrayList;

public class VersiculoItemAdapter extends BaseAdapter {

    // Atributos
    private ArrayList<String> versiculos;

    private Context context;

    private Boolean
            exibir_mensagem,
            isNoturno;

    private int
            font_size,
            id_livro,
            capitulo;

    /**
     * Holds one colour drawable id per verse, where 0 means none. The 999 is only an initial
     * capacity: the list stays empty until loadFavoritos fills it.
     */
    private ArrayList<Integer>  versiculos_cores = new ArrayList<>(999);
    private ArrayList<Favorito> favoritos;

    private Config config;

    // Método Construtor
    public VersiculoItemAdapter(Context c, ArrayList<String> versiculos, Config config) {
        this.context = c;
        this.versiculos = versiculos;
        // The message row is shown only if Funcoes allows it and the easter egg flag in Config is
        // off.
        this.exibir_mensagem = (Funcoes.get(this.context).exibirMensagemVersiculos() && !config.getEasterEgg());
        this.config = config;
        this.isNoturno = config.isModoNoturno();
        this.font_size = config.getFonteSize();
    }
    public VersiculoItemAdapter(Context c, ArrayList<String> versiculos, Config config, int id_livro, int capitulo) {
        this(c, versiculos, config);
        this.id_livro = id_livro;
        this.capitulo = capitulo;
        this.loadFavoritos();
    }
    
    public void loadFavoritos(){
        // Cleared first so that a reload rebuilds the list instead of appending a second set of
        // entries.
        this.versiculos_cores.clear();
        
        FavoritoDAO favoritoDAO = new FavoritoDAO(this.context);
        this.favoritos = favoritoDAO.listar(this.id_livro, this.capitulo);
        favoritoDAO.close();
        
        for (int i=0; i< this.versiculos.size(); i++)
        this.versiculos_cores.add(0);
        if (this.favoritos.size() > 0) {
            int posicao;
            String[] numeros;
            for (int i=0; i < this.favoritos.size(); i++) {
                numeros = this.favoritos.get(i).getVersiculosArray();
                for (int n=0; n < numeros.length; n++) {
                    posicao = Integer.parseInt(numeros[n]);
                    // Removing and then adding at the same index replaces the entry. Each parsed
                    // number is used directly as the index, so it must be below the verse count or
                    // the call throws. A later favourite overwrites an earlier one on the same
                    // verse.
                    this.versiculos_cores.remove(posicao);
                    this.versiculos_cores.add(posicao, this.favoritos.get(i).getCorDrawable());
                }
            }
        }
    }

    public void removeLast() {
        // Acts only while the message is shown. Clearing the flag drops getCount by one, and the
        // notify makes the list redraw without the extra row.
        if (this.exibir_mensagem) {
            this.exibir_mensagem = false;
            this.notifyDataSetChanged();
        }
    }

    public void updateVisualizacao() {
        this.isNoturno = this.config.isModoNoturno();
        this.font_size = this.config.getFonteSize();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 10 verses and the message on, the count is 11 and position 10 is the message row.
        return (this.exibir_mensagem)? this.versiculos.size() + 1 : this.versiculos.size();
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
        View            myView  = ((Activity) this.context).getLayoutInflater().inflate(R.layout.text_versiculos, null);
        TextView        txt     = (TextView)    myView.findViewById(R.id.versiculo_texto);
        LinearLayout    cor     = (LinearLayout)myView.findViewById(R.id.favorito_cor);
        txt.setTextSize(this.font_size);

        // The final position becomes the message view, and the verse row inflated above is
        // discarded.
        if (this.exibir_mensagem && (position + 1) == this.getCount()) {
            myView = this.setDoacao(parent);
        }else{
            txt.setText(Html.fromHtml(this.versiculos.get(position)));
            if (this.isNoturno) {
                myView.setBackgroundResource(R.color.botao);
                txt.setTextColor(Color.LTGRAY);
            }

            if (VersiculosActivity.selected_list.size() > 0) {
                // Applied after the night background, so the selection highlight wins over it.
                if ( VersiculosActivity.selected_list.contains(position) ) {
                    if (isNoturno)
                        myView.setBackgroundResource(R.color.destaque_escuro);
                    else
                        myView.setBackgroundResource(R.color.destaque_claro);
                }
            }

            // The size check covers adapters built without book and chapter, whose colour list is
            // empty, so no strip is drawn.
            if (this.versiculos_cores.size() > 0 && this.versiculos_cores.size() >= position + 1) {
                if (this.versiculos_cores.get(position) > 0) {
                    cor.setBackgroundResource(this.versiculos_cores.get(position));
                }
            }
        }

        return myView;
    }

    // Mensagem de Doação
    private View setDoacao(ViewGroup parent) {
        View myView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.text_versiculos_mensagem, parent, false);

        ImageView btn = (ImageView) myView.findViewById(R.id.fechar_mensagem);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VersiculosActivity) context).fecharMensagem();
            }
        });

        return myView;
    }

}
