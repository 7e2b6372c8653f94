/*
 * Collects a search term and a scope, then opens BuscaResultadoActivity with them. The book
 * spinner is filled once from LivroDAO titles and is enabled only while the "book" radio option is
 * checked. On submit, the trimmed query and one integer scope go into a Bundle as "query" and
 * "query_area". An empty query shows an alert instead of navigating.
 */
package br.com.ixvivia.biblia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import br.com.ixvivia.biblia.extenders.ActivityExtender;
import br.com.ixvivia.biblia.helpers.Mensagem;
import br.com.ixvivia.biblia.models.LivroDAO;

import java.util.ArrayList;

public class BuscaActivity extends ActivityExtender {

    Spinner mLivros;
    RadioGroup mRadio;
    Button mButton;
    EditText mQuery;

    protected LivroDAO livroDAO;
    protected ArrayList<String> titulos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_busca);
        setTitle(R.string.search_hint);

        // Init
        mQuery = (EditText) findViewById(R.id.search_query);
        mRadio = (RadioGroup) findViewById(R.id.search_radio);
        mButton = (Button) findViewById(R.id.search_button);
        mLivros = (Spinner) findViewById(R.id.search_livros);

        // Enable/Disable List
        mLivros.setEnabled(false);

        // Listar Livros
        livroDAO = new LivroDAO(this);
        // Titles are read once here and the DAO is closed straight away, so the spinner works only
        // from this list.
        titulos = livroDAO.listarTitulos();
        livroDAO.close();

        // Inserir na Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getApplicationContext(),
                R.layout.text_busca_spinner,
                titulos
        );
        mLivros.setAdapter(adapter);

        // On Change Spinner
        mRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Enable/Disable List
                mLivros.setEnabled(checkedId == R.id.search_radio_book);
            }
        });


        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String query = mQuery.getText().toString().trim();
                // The scope value has two meanings. A book choice sends its 1-based spinner
                // position, so the third title gives 3. Any other choice sends the checked
                // RadioButton's view id, or -1 if no button is checked.
                int area = 0;
                if( mRadio.getCheckedRadioButtonId() == R.id.search_radio_book ){
                    area = mLivros.getSelectedItemPosition()+1;
                }else{
                    area = mRadio.getCheckedRadioButtonId();
                }

                // This check runs after trimming, so input made only of spaces also counts as
                // empty.
                if( !query.equals("") ){
                    Intent intent = new Intent(getApplicationContext(), BuscaResultadoActivity.class);
                    Bundle b = new Bundle();
                    b.putString("query", query);
                    b.putInt("query_area", area);
                    intent.putExtras(b);
                    startActivity(intent);
                }else{
                    Mensagem.alert(BuscaActivity.this, getString(R.string.search_empty));
                }
            }
        });
    }

}
