/*
 * Shows the chapters of one book as a grid and opens VersiculosActivity for the tapped chapter.
 * The book id, title and current chapter come from the inherited extras. Chapter labels are read
 * once from DBHelper.getCapitulos into a string list that backs the grid. The screen records its
 * class name with config.setBackStack, and onResume closes it when another screen has since
 * recorded a different name.
 */
package br.com.ixvivia.biblia;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import br.com.ixvivia.biblia.extenders.ActivityExtender;
import br.com.ixvivia.biblia.helpers.DBHelper;

import java.util.ArrayList;

public class CapitulosActivity extends ActivityExtender {

    protected Cursor c;
    protected Button btn_livro;
    protected GridView grid;

    protected String titulo_livro = "";
    protected Integer id_livro;
    protected Integer capitulo = 0;
    protected ArrayList<String> capitulos = new ArrayList<String>();
    protected ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_capitulos);

        myDbHelper = new DBHelper(this);

        // Obter Extras
        id_livro = extras.getId_livro();
        titulo_livro = extras.getTitulo();
        capitulo = extras.getCapitulo();

        setTitle(titulo_livro);

        try {
            // Each row's "capitulo" column becomes one grid label, in query order. The cursor is
            // closed after reading, and the helper right after the try block.
            c = myDbHelper.getCapitulos(id_livro);
            if( c != null && c.moveToFirst() ){
                do{
                    // Add no ArrayList
                    capitulos.add( c.getString(c.getColumnIndex("capitulo")) );
                }while( c.moveToNext() );
            }
            if (c != null) c.close();
        } catch (SQLException sqle) {
            throw sqle;
        }
        myDbHelper.close();

        grid = (GridView) findViewById(R.id.grid_capitulos);
        adapter = new ArrayAdapter<String>(this, R.layout.text_capitulos, capitulos);
        grid.setAdapter(adapter);
        // Scrolls to the incoming chapter by position, so chapter 3 lands on cell 2. This lands
        // correctly only when chapters are listed from 1 without gaps.
        grid.setSelection(capitulo - 1);

        // OnClick
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), VersiculosActivity.class);
                Bundle b = new Bundle();
                b.putInt("id_livro", id_livro);
                b.putString("titulo", titulo_livro);
                // The tapped cell's own chapter, as listed from the database.
                b.putInt("capitulo", Integer.parseInt(capitulos.get(position)));
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        config.setBackStack( this.getClass().getSimpleName() );
        loadItems();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_internas, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A different stored name means a screen opened later took over the back-stack marker, so
        // returning here closes this screen instead of showing it again.
        if( !config.getBackStack().equals(this.getClass().getSimpleName()) )
            this.finish();
    }
}
