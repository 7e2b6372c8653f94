/*
 * Loads a page of verses from the database into a list and lets the user select verses to share,
 * copy, save as a favorite or clear. onCreate picks one of three queries (by page, by book and
 * chapter, or random) and copies each row into versiculos. The same loop overwrites pagina,
 * id_livro, capitulo and titulo_livro, so these end up with the last row's values. A tap adds or
 * removes a list position in the static selected_list. changeSelection then redraws the adapter
 * and shows the options bar instead of the top bar while anything is selected. The back and
 * forward buttons start a new instance of this activity for the next or previous page and finish
 * the current one.
 */
package br.com.ixvivia.biblia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.ixvivia.biblia.adapters.FavoritoColorsGridAdapter;
import br.com.ixvivia.biblia.adapters.VersiculoItemAdapter;
import br.com.ixvivia.biblia.extenders.ActivityExtender;
import br.com.ixvivia.biblia.helpers.Config;
import br.com.ixvivia.biblia.helpers.DBHelper;
import br.com.ixvivia.biblia.helpers.Mensagem;
import br.com.ixvivia.biblia.models.Favorito;
import br.com.ixvivia.biblia.models.FavoritoDAO;

import java.util.ArrayList;
import java.util.Collections;

public class VersiculosActivity extends ActivityExtender {

    /**
     * These start from the extras and are then replaced by the last cursor row's values; the page
     * buttons, the shared text and favorites all use the replaced values.
     */
    protected int id_livro, capitulo, pagina;
    protected String titulo_livro = "";
    /**
     * Passed to setSelection so the list opens scrolled to that verse; 0 keeps the top row.
     */
    protected int versiculo_position = 0;
    /**
     * When true, back uses the default behaviour; otherwise it acts like the chapter button.
     */
    protected Boolean from_search = false;
    /**
     * Each entry is "numero. texto". An index here equals the list row position and the values
     * stored in selected_list.
     */
    protected ArrayList<String> versiculos = new ArrayList<String>();
    protected VersiculoItemAdapter versiculoItemAdapter;
    protected Cursor c;
    protected ListView listView;
    protected LinearLayout menu_opcoes, menu_topo;
    protected Button btn_livro, btn_capitulo;
    protected ImageButton btn_voltar, btn_avancar;
    protected ImageButton opcoes_copiar, opcoes_compartilhar, opcoes_limpar, opcoes_favorito;
    /**
     * Static, so every instance of this activity shares one list; onCreate clears it so a new page
     * starts with nothing selected. It holds positions in versiculos in ascending order.
     */
    public static ArrayList<Integer> selected_list = new ArrayList<>();

    /**
     * Kept from the first onPrepareOptionsMenu call so menu_modo can run it again after a mode
     * change.
     */
    Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_versiculos);

        // Ativar tela liga na aplicacao
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Configuracoes
        config = new Config(this);

        // Recebe valores por parametro
        id_livro = extras.getId_livro();
        capitulo = extras.getCapitulo();
        titulo_livro = extras.getTitulo();
        pagina = extras.getPagina();
        versiculo_position = extras.getVersiculo();
        from_search = extras.getBusca();

        // Limpa lista de versiculos selecionados
        selected_list.clear();

        // Inicia a database
        this.myDbHelper = new DBHelper(this);

        try {

            // A page takes priority: with pagina 5, the book and chapter are ignored. Book and
            // chapter are used only when both are positive and no page was given; with neither, a
            // random set of verses is loaded.
            if (pagina > 0) {
                // Pesquisa por pagina
                c = myDbHelper.getVersiculos(pagina);
            } else if (id_livro > 0 && capitulo > 0) {
                // Pesquisa por livro e capitulo
                c = myDbHelper.getVersiculos(id_livro, capitulo);
            } else {
                // Pesquisa aleatoria
                c = myDbHelper.getVersiculosAleatorio();
            }

            // Itera sobre todos os resultados encontrados
            if (c != null && c.moveToFirst()) {
                // Runs once per row. The fields assigned below keep only the values of the last
                // row.
                do {
                    pagina = c.getInt(c.getColumnIndex("pagina"));
                    id_livro = c.getInt(c.getColumnIndex("id_livro"));
                    capitulo = c.getInt(c.getColumnIndex("capitulo"));
                    titulo_livro = c.getString(c.getColumnIndex("titulo"));

                    // Adiciona mais um versiculo a lista
                    versiculos.add(c.getString(c.getColumnIndex("numero")) + ". " + c.getString(c.getColumnIndex("texto")));

                } while (c.moveToNext());
            }
            // The cursor is closed as soon as the rows are copied, so nothing later reads from it.
            if (c != null) c.close();

            // Stores the loaded page in Config. If the cursor had no rows, pagina still holds the
            // value from the extras, which may be 0.
            config.setOndeParei(pagina);

        } catch (SQLException sqle) {
            // The exception is thrown again unchanged, so a failed query ends onCreate before any
            // view is set up.
            throw sqle;
        }

        // Defini a cor do fundo
        setBackgroundColor();

        // Cria o adapter para criar listview
        this.versiculoItemAdapter = new VersiculoItemAdapter(this, versiculos, config, id_livro, capitulo);

        // Cria a listview
        listView = (ListView) this.findViewById(R.id.versiculos);
        listView.setAdapter(versiculoItemAdapter);
        // Called after setAdapter so the position refers to rows that already exist.
        listView.setSelection(versiculo_position);

        // Monta o rodape com os direitos autorais ao livro
        this.setFooter();

        // Clique nos versiculos
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The row after the verses opens the about screen when the adapter counts it, that is
            // when VersiculoItemAdapter shows its message row. A tap on a verse toggles its
            // selection; the rights footer, a row after the adapter's, is never selected.
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Verifica se clicou na ultimo item
                if (position == versiculos.size()
                        && position < versiculoItemAdapter.getCount()) {

                    // Exibe a tela sobre.
                    Intent intent = new Intent(getApplicationContext(), SobreBasicoActivity.class);
                    startActivity(intent);

                } else if (position < versiculos.size()) {

                    // Senao marca ou desmarca o versiculo
                    if (!selected_list.contains(position)) {
                        selected_list.add(position);
                        // Sorting after each add keeps copied and shared text in reading order
                        // whatever the tap order. For example, tapping row 4 and then row 1 gives
                        // [1, 4].
                        Collections.sort(selected_list);
                    } else {
                        // remove(int) on this list removes by index, so indexOf first turns the
                        // position value into its index. Tapping row 4 in [1, 4] finds index 1 and
                        // leaves [1].
                        selected_list.remove(selected_list.indexOf(position));
                    }

                    // Destaca os versiculos clicados
                    changeSelection();

                }
            }
        });

        // Inicia as variaveis
        menu_opcoes = (LinearLayout) this.findViewById(R.id.menu_opcoes);
        menu_topo = (LinearLayout) this.findViewById(R.id.menu_topo_versiculos);
        btn_livro = (Button) this.findViewById(R.id.btn_livro);
        btn_capitulo = (Button) this.findViewById(R.id.btn_capitulos);
        btn_avancar = (ImageButton) this.findViewById(R.id.btn_avancar);
        btn_voltar = (ImageButton) this.findViewById(R.id.btn_voltar);

        // Opcoes
        opcoes_compartilhar = (ImageButton) this.findViewById(R.id.opcao_compartilhar);
        opcoes_copiar = (ImageButton) this.findViewById(R.id.opcao_copiar);
        opcoes_favorito = (ImageButton) this.findViewById(R.id.opcao_favoritar);
        opcoes_limpar = (ImageButton) this.findViewById(R.id.opcao_limpar);

        // Definindo valores nos botoes
        btn_livro.setText(this.titulo_livro);
        btn_capitulo.setText(String.valueOf(this.capitulo));

        btn_livro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records LivrosActivity as the back-stack target in Config before finishing; the
                // chapter button below only finishes.
                config.setBackStack(LivrosActivity.class.getSimpleName());
                finish();
            }
        });

        btn_capitulo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Voltar
        if (this.pagina > 1) {
            // Page 1 has no previous page, so the button is enabled only above it.
            btn_voltar.setEnabled(true);
            btn_voltar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Exibe a pagina anterior em outra activity
                    Intent intent = new Intent(getApplicationContext(), VersiculosActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("id_livro", id_livro);
                    b.putString("titulo", titulo_livro);
                    b.putInt("capitulo", capitulo);
                    // The new activity receives pagina - 1. Because a positive page takes priority
                    // in onCreate, it loads by page, and the book and chapter only label it until
                    // its own rows replace them.
                    b.putInt("pagina", pagina - 1);
                    intent.putExtras(b);
                    startActivity(intent);
                    // Finishing here keeps only one page screen open instead of stacking one per
                    // page turn.
                    finish();
                }
            });
        } else {
            btn_voltar.setEnabled(false);
        }

        // Avancar
        if (this.pagina < 1189) {
            // Reached only when pagina is below 1189; at 1189 or above the forward button is
            // disabled.
            btn_avancar.setEnabled(true);
            btn_avancar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Exibe a proxima pagina em outra activity
                    Intent intent = new Intent(getApplicationContext(), VersiculosActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("id_livro", id_livro);
                    b.putString("titulo", titulo_livro);
                    b.putInt("capitulo", capitulo);
                    b.putInt("pagina", pagina + 1);
                    intent.putExtras(b);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            btn_avancar.setEnabled(false);
        }

        // Opcoes click
        opcoes_compartilhar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String texto_copiado = "";
                // Builds one line per selected position in ascending order, then adds
                // "(titulo_livro, capitulo)". Selecting rows 0 and 2 gives their two verse lines
                // followed by the book and chapter line. With nothing selected, only that last
                // line is sent.
                for (int p : selected_list) {
                    texto_copiado += versiculos.get(p) + "\n";
                }
                // Inclui o livro e capitulo
                texto_copiado += "(" + titulo_livro + ", " + capitulo + ")";
                // Cria a intent do android
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, texto_copiado);
                // The chooser lets the user pick the receiving app each time; the title comes from
                // R.string.compartilhar.
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.compartilhar)));
            }
        });

        opcoes_copiar.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                String texto_copiado = "";
                // Same text as the share option: the selected verse lines followed by the book and
                // chapter.
                for (int p : selected_list) {
                    texto_copiado += versiculos.get(p) + "\n";
                }
                // Inclui o livro e capitulo
                texto_copiado += "(" + titulo_livro + ", " + capitulo + ")";

                // Copia o texto para a area de transferencia
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                    // Before Honeycomb only the older android.text.ClipboardManager exists; newer
                    // versions use ClipData with the label "versiculos".
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(texto_copiado);
                } else {
                    android.content.ClipboardManager clipboard;
                    clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData
                            .newPlainText("versiculos",
                                    texto_copiado);
                    clipboard.setPrimaryClip(clip);
                }
                // The toast is shown on both API paths after the text is placed on the clipboard.
                Toast.makeText(getApplicationContext(),
                        getString(R.string.texto_copiado),
                        Toast.LENGTH_SHORT).show();
            }
        });

        /**
         * Favoritos
         */
        opcoes_favorito.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap, so the colour choice and typed title do not
                // carry over between openings.
                final Dialog dialog = new Dialog(VersiculosActivity.this);
                dialog.setContentView(R.layout.dialog_favorito);
                dialog.setTitle(getString(R.string.favoritos));

                final FavoritoColorsGridAdapter adapter = new FavoritoColorsGridAdapter(VersiculosActivity.this);

                final GridView grid = (GridView) dialog.findViewById(R.id.grid_favorito_cores);
                final Button btnSalvar = (Button) dialog.findViewById(R.id.salvar_favorito);
                final EditText titulo = (EditText) dialog.findViewById(R.id.titulo_favorito);

                // define adapter
                grid.setAdapter(adapter);

                // define click grid
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter stores the chosen colour position, and notifyDataSetChanged
                        // redraws the grid so the choice is shown. getSelected later reads it when
                        // the favorite is saved.
                        adapter.setSelected(position);
                        adapter.notifyDataSetChanged();
                    }

                });

                // Cria o onclick do botao salvar
                btnSalvar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Pega o valor do texto digitado
                        String titulo_txt = titulo.getText().toString().trim();
                        Mensagem.log(titulo_txt);
                        Mensagem.log(selected_list.toString());

                        // Verifica se o campo de titulo nao esta vazio
                        if (titulo_txt.equals("")) {

                            // An empty or all-space title shows an alert and an error on the
                            // field; the dialog stays open and nothing is saved.
                            Mensagem.alert(VersiculosActivity.this
                                    , getString(R.string.favoritos_label_titulo));
                            titulo.setError(getString(R.string.favoritos_label_titulo));

                        } else if (titulo_txt.equals("Larkspur") && selected_list.toString().equals("[0]")) {

                            // Special case: this exact title with only the first verse selected
                            // (list text "[0]") sets the easter-egg flag in Config. It then closes
                            // the dialog and saves no favorite.
                            Mensagem.log(titulo_txt + "2");
                            Config.get(getApplicationContext()).setEasterEgg(true);
                            dialog.dismiss();
                            Mensagem.alertOK(VersiculosActivity.this, "OK!");

                        } else {

                            // Instancia o favorito
                            Favorito favorito = new Favorito();
                            favorito.setTitulo(titulo_txt);
                            favorito.setCor(adapter.getSelected());
                            favorito.setCapitulo(capitulo);
                            favorito.setId_livro(id_livro);
                            // The verses are stored as the list's toString text, for example "[1,
                            // 4]". Anything that reads favorites back must parse that format.
                            favorito.setVersiculos(selected_list.toString());

                            FavoritoDAO favoritoDAO = new FavoritoDAO(VersiculosActivity.this);
                            favoritoDAO.salvar(favorito);
                            // The DAO is opened per save and closed right after writing.
                            favoritoDAO.close();

                            // Atualiza a listview
                            versiculoItemAdapter.loadFavoritos();

                            // Desmarca os versiculos selecionados
                            selected_list.clear();
                            // After a save the selection is cleared, so the options bar is hidden
                            // and the top bar returns.
                            changeSelection();

                            // fecha a janela
                            dialog.dismiss();

                        }
                    }
                });

                // Shown only after all listeners are set, so the grid and save button respond from
                // the first touch.
                dialog.show();

            }
        });

        opcoes_limpar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears every selection at once, then changeSelection restores the top bar and
                // the app title.
                selected_list.clear();
                changeSelection();
            }
        });

    }

    /**
     * Night mode uses a dark grey background, and normal mode uses the fundo_claro colour
     * resource. Called from onCreate and again from menu_modo.
     */
    private void setBackgroundColor() {
        // Defini se opcoes de exibicao como normal ou noturno
        View view = this.findViewById(R.id.view_versiculos);
        if (config.isModoNoturno()) {
            view.setBackgroundColor(Color.DKGRAY);
        } else {
            view.setBackgroundResource(R.color.fundo_claro);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // By this point onCreate has finished its queries and closed the cursor, so the helper is
        // no longer needed. Each new page creates its own helper in onCreate.
        super.onPostCreate(savedInstanceState);

        // Fecha o banco de dados
        myDbHelper.close();
    }

    /**
     * Redraws the rows so their highlight follows selected_list. While one or more verses are
     * selected, the title shows the book and chapter and the options bar replaces the top bar;
     * when none are selected, it switches back.
     */
    public void changeSelection() {
        // Atualiza a listview
        versiculoItemAdapter.notifyDataSetChanged();

        if (selected_list.size() > 0) {
            setTitle(titulo_livro + ", " + capitulo);
            menu_opcoes.setVisibility(LinearLayout.VISIBLE);
            menu_topo.setVisibility(LinearLayout.GONE);
        } else {
            menu_topo.setVisibility(LinearLayout.VISIBLE);
            menu_opcoes.setVisibility(LinearLayout.GONE);
            setTitle(R.string.app_name);
        }
    }

    @Override
    public void onBackPressed() {

        // Outside search, back acts like the chapter button, which simply finishes this screen.
        if (from_search) {
            super.onBackPressed();
        } else {
            btn_capitulo.performClick();
        }

    }

    /*
     * Chamado antes do menu ser exibido
	 */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Defini se opcoes de exibicao como normal ou noturno
        menu.findItem(R.id.menu_modo_noturo).setVisible(!config.isModoNoturno());
        // Exactly one of the two mode items is visible: the one that switches to the mode not
        // currently active.
        menu.findItem(R.id.menu_modo_normal).setVisible(config.isModoNoturno());

        // Only the first menu passed in is kept; later calls reuse it.
        if (optionsMenu == null)
            optionsMenu = menu;
        return true;
    }

    private void setFooter() {
        // The footer is added only in builds where exibirDireitosAutorais is set. It becomes a row
        // after the adapter's rows, so the click handler ignores it.
        if (BuildConfig.exibirDireitosAutorais) {
            View view = getLayoutInflater().inflate(R.layout.text_direitos, listView, false);
            TextView direitos = (TextView) view.findViewById(R.id.direitos);
            direitos.setMovementMethod(LinkMovementMethod.getInstance());
            String txt = getString(R.string.direitos);
            Spanned sp = Html.fromHtml(txt.replace("$link", "<a href='" + "http://" + getString(R.string.direitos_link) + "'>" + getString(R.string.direitos_link) + "</a>"));
            direitos.setText(sp);

            // Modo noturno ou normal
            if (config.isModoNoturno()) {
                // The footer colours follow the mode at creation; menu_modo does not restyle this
                // view.
                direitos.setTextColor(this.getResources().getColor(R.color.texto_claro));
                direitos.setBackgroundResource(R.color.fundo_preto);
            } else {
                direitos.setTextColor(this.getResources().getColor(R.color.texto_escuro));
                direitos.setBackgroundResource(R.color.destaque_claro);
            }

            listView.addFooterView(view);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_versiculos, menu);
        return true;
    }


    /**
     * Removes the adapter's last row, the message row, so the click handler's getCount check no
     * longer opens the about screen for that position. It also records the date of the last
     * message in Config.
     */
    public void fecharMensagem() {
        versiculoItemAdapter.removeLast();
        config.setDataUltimaMensagem();
    }

    @Override
    protected void menu_modo(String modo) {
        super.menu_modo(modo);
        this.setBackgroundColor();
        // Runs the menu preparation again on the stored menu to swap the night and normal items,
        // since the mode has just changed.
        this.onPrepareOptionsMenu(optionsMenu);
        // The adapter redraws its rows with the new mode; the background was already updated on
        // the line above.
        versiculoItemAdapter.updateVisualizacao();
    }

    @Override
    protected void menu_aumentarFonte() {
        super.menu_aumentarFonte();
        // The superclass changes the font setting, and the adapter then redraws the verses with
        // it; the two font methods below follow the same order.
        versiculoItemAdapter.updateVisualizacao();
    }

    @Override
    protected void menu_diminuirFonte() {
        super.menu_diminuirFonte();
        versiculoItemAdapter.updateVisualizacao();
    }

    @Override
    protected void menu_fontePadrao() {
        super.menu_fontePadrao();
        versiculoItemAdapter.updateVisualizacao();
    }
}
