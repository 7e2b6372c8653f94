/*
 * Lists saved favourites ordered by modification and lets the user open or delete them.
 * loadFavoritos refills one shared ArrayList from FavoritoDAO. The adapter, the tap handler and
 * deleteFavorito all index into that list by position, so it must stay aligned with the rows on
 * screen. A tap opens VersiculosActivity at the favourite's book, chapter and first verse.
 */
package br.com.ixvivia.biblia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.ixvivia.biblia.adapters.FavoritoItemAdapter;
import br.com.ixvivia.biblia.extenders.ActivityExtender;
import br.com.ixvivia.biblia.models.Favorito;
import br.com.ixvivia.biblia.models.FavoritoDAO;

import java.util.ArrayList;

public class FavoritosActivity extends ActivityExtender {

    protected ListView listView;
    protected TextView vazio;
    protected FavoritoItemAdapter adapter;
    protected FavoritoDAO favoritoDAO;
    protected ArrayList<Favorito> favoritos = new ArrayList<Favorito>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favoritos);

        // Set views
        listView = (ListView) findViewById(R.id.favoritos_lista);
        vazio = (TextView) findViewById(R.id.favoritos_vazio);

        // Carregar favoritos
        loadFavoritos();

        // Adapter
        adapter = new FavoritoItemAdapter(this, favoritos);

        // Set Listview
        listView.setEmptyView(vazio);
        listView.setAdapter( adapter );
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), VersiculosActivity.class);
                Bundle b = new Bundle();
                b.putInt("id_livro", favoritos.get(position).getId_livro());
                b.putInt("capitulo", favoritos.get(position).getCapitulo());
                b.putString("titulo", favoritos.get(position).getLivro());
                b.putInt("versiculo", favoritos.get(position).getPrimeiroVersiculo() );
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        config.setBackStack( this.getClass().getSimpleName() );
    }

    /**
     * Carregar no arrayList
     */
    protected void loadFavoritos(){
        // Clears and refills the existing list object rather than assigning a new one, so this
        // list keeps the reference handed to the adapter. The adapter still needs
        // notifyDataSetChanged afterwards.
        favoritos.clear();
        favoritoDAO = new FavoritoDAO(FavoritosActivity.this);
        favoritoDAO.orderByModificacao();
        favoritos.addAll(favoritoDAO.listar());
        favoritoDAO.close();
    }

    /**
     * Takes the clicked View, whose tag must hold the row position as an Integer. A view with no
     * tag does nothing, and the confirmation text names the favourite's title.
     */
    public void deleteFavorito(View v){
        if( v.getTag() != null ){
            final int position = (int) v.getTag();
            final Favorito favorito = favoritos.get(position);

            new AlertDialog.Builder(FavoritosActivity.this)
                .setMessage(
                    getString(R.string.favoritos_confirmar_exclusao)
                            .replace("$favorito", favorito.getTitulo())
                )
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on confirmation. It deletes the row by id in the database,
                        // removes it from the list at the position captured when the dialog
                        // opened, and then tells the adapter to redraw.
                        favoritoDAO = new FavoritoDAO(getApplicationContext());
                        favoritoDAO.delete( favorito.getId() );
                        favoritoDAO.close();

                        // Excluir do array
                        favoritos.remove( position );

                        // Atualizar Listview
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {}
                })
                .show()
            ;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes this screen if a later screen recorded itself. Otherwise it re-reads the list,
        // which also happens on first display because onResume follows onCreate, and picks up
        // favourites changed on other screens.
        if( !config.getBackStack().equals(this.getClass().getSimpleName()) ) {
            this.finish();
        }else{
            // Carregar favoritos
            loadFavoritos();

            // Refresh no Listview
            adapter.notifyDataSetChanged();
        }
    }
}
