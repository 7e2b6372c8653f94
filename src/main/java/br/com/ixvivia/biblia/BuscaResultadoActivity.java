/*
 * Runs the search passed in by BuscaActivity and lists the matching verses. doSearch reads each
 * row from DBHelper.getVersiculos and appends a "(title chapter:number)" reference. It wraps
 * occurrences of the query in <b> tags and keeps three lists aligned by index: the HTML text, the
 * "pagina" value and the verse number. The text list goes to BuscaItemAdapter, and a tap uses the
 * same position to read the other two lists and open VersiculosActivity. The search button only
 * closes this screen, returning to the form.
 */
package br.com.ixvivia.biblia;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.ixvivia.biblia.adapters.BuscaItemAdapter;
import br.com.ixvivia.biblia.extenders.ActivityExtender;
import br.com.ixvivia.biblia.helpers.DBHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuscaResultadoActivity extends ActivityExtender {

    protected DBHelper myDbHelper;
    protected Cursor c;

    protected TextView textview_query;
    protected Integer font_size;

    protected ArrayList<String> versiculos = new ArrayList<String>();
    protected ArrayList<Integer> pagina = new ArrayList<Integer>();
    protected ArrayList<Integer> versiculo_numero = new ArrayList<Integer>();

    protected ImageButton btn_search;
    protected TextView busca_vazia;
    protected ListView listView;

    protected BuscaItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca_resultado);

        // Definir tamanho da fonte
        font_size = config.getFonteSize();

        btn_search = (ImageButton) findViewById(R.id.btn_search);
        busca_vazia = (TextView) findViewById(R.id.busca_vazia);

        // Buscar novamente
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        doSearch();
    }

    /**
     * Needs a non-empty query, because queryStr.charAt(0) is read for every row. BuscaActivity
     * only starts this screen with a non-empty trimmed query.
     */
    private void doSearch() {
        String queryStr = extras.getQuery();
        int queryArea = extras.getQuery_area();

        // Get Views
        textview_query = (TextView) findViewById(R.id.txt_query);
        if (textview_query != null) {
            textview_query.setText(queryStr);
        }

        // Clear array list
        pagina.clear();
        versiculos.clear();
        versiculo_numero.clear();

        // Marks only text outside the tags already inserted, such as <br> and <b>
        String foraDasTags = "(?![^<]*>)";

        // Search
        myDbHelper = new DBHelper(this);
        try {
            c = myDbHelper.getVersiculos(queryStr, queryArea);
            if (c != null && c.moveToFirst()) {
                do {
                    // Pagina
                    pagina.add(c.getInt(c.getColumnIndex("pagina")));

                    // Texto
                    String string = c.getString(c.getColumnIndex("texto"));

                    // Incluir ref
                    string += "<br>("+ c.getString(c.getColumnIndex("titulo")) +" "+ c.getString(c.getColumnIndex("capitulo")) +":"+ c.getString(c.getColumnIndex("numero")) +")";

                    // Negrito da pesquisa
                    string = string.replaceAll(Pattern.quote(queryStr) + foraDasTags, Matcher.quoteReplacement("<b>" + queryStr + "</b>"));

                    // Upper First Char
                    queryStr = Character.toUpperCase(queryStr.charAt(0)) + queryStr.substring(1);
                    // Later passes bold the capitalised, lower-first, upper-case and lower-case
                    // forms, so "deus" also marks "Deus" and "DEUS". The lookahead skips any match
                    // that a run of non-'<' characters and then '>' follows, which means a match
                    // inside a tag: searching "br" leaves the inserted "<br>" alone because ">"
                    // follows it. Pattern.quote and quoteReplacement keep characters such as '.',
                    // '$' and '\' literal.
                    string = string.replaceAll(Pattern.quote(queryStr) + foraDasTags, Matcher.quoteReplacement("<b>" + queryStr + "</b>"));

                    // Lower First Char
                    queryStr = Character.toLowerCase(queryStr.charAt(0)) + queryStr.substring(1);
                    string = string.replaceAll(Pattern.quote(queryStr) + foraDasTags, Matcher.quoteReplacement("<b>" + queryStr + "</b>"));

                    // Upper All
                    queryStr = queryStr.toUpperCase();
                    string = string.replaceAll(Pattern.quote(queryStr) + foraDasTags, Matcher.quoteReplacement("<b>" + queryStr + "</b>"));

                    // Lower All
                    queryStr = queryStr.toLowerCase();
                    // After this pass queryStr stays lower-case, and the next row starts from that
                    // form. When at least one row was read, the not-found text and
                    // BuscaItemAdapter therefore receive the lower-case query.
                    string = string.replaceAll(Pattern.quote(queryStr) + foraDasTags, Matcher.quoteReplacement("<b>" + queryStr + "</b>"));

                    // Guardar String
                    versiculos.add(string);

                    versiculo_numero.add(c.getInt(c.getColumnIndex("numero")));
                } while (c.moveToNext());
            }
            // The cursor and helper are closed before anything is displayed, since all later steps
            // use only the three lists.
            if (c != null) c.close();
            myDbHelper.close();
        } catch (Exception sqle) {
            throw sqle;
        }

        // Não encontrado
        busca_vazia.setText(
            Html.fromHtml(
                getString(R.string.search_notfound)
                        .replace("$query", "<b>"+ queryStr +"</b>")
            )
        );

        // Adapter
        adapter = new BuscaItemAdapter(this, versiculos, font_size, queryStr);

        // Inserir no ListView
        listView = (ListView) findViewById(R.id.versiculos_busca);
        if (listView != null) {
            listView.setAdapter(adapter);
            // When no rows were found the adapter is empty, and the list view shows busca_vazia in
            // its place.
            listView.setEmptyView(busca_vazia);
        }

        // OnTouch
        if( versiculo_numero.size() > 0 ) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent intent = new Intent(getApplicationContext(), VersiculosActivity.class);
                    Bundle b = new Bundle();
                    // Falls back to page 0 if the page list is shorter than the position. The
                    // verse is sent 0-based, so verse 7 becomes 6.
                    b.putInt("pagina", (pagina.size() > position) ? pagina.get(position) : 0);
                    b.putInt("versiculo", versiculo_numero.get(position) - 1);
                    b.putBoolean("busca", true);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
        }
    }
}
