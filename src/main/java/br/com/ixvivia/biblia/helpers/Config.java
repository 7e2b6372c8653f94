/*
 * Typed access to preferences kept through TinyDB. Each getter reads one key and supplies a
 * default when the key is absent, and each setter writes that key. Screens create a Config, change
 * a value and rely on the next reader seeing it. ActivityExtender does this with view type, font
 * size and mode.
 */
package br.com.ixvivia.biblia.helpers;

import android.content.Context;

public class Config {

    public static final String CONFIG_TIPO_VISUALIZACAO = "view_livros";

    public static final String VALUE_VIEW_GRID = "grid";

    public static final String VALUE_VIEW_LISTA = "list";

    public static final String VALUE_VIEW_ALFANUMERICA = "alpha";

    public static final String CONFIG_MODO = "modo";

    public static final String CONFIG_TAMANHO_FONTE = "font_size";

    public static final String CONFIG_ONDE_PAREI = "onde_parei";

    public static final String VALUE_MODO_NOTURNO = "noturno";

    public static final String CONFIG_BACK_STACK = "back_stack";

    public static final String CONFIG_DATA_ULTIMA_MENSAGEM = "data_ultima_mensagem";

    public static final String CONFIG_EXIBIR_BARRA_AJUDA = "CONFIG_EXIBIR_BARRA_AJUDA";

    public static final String VALUE_MODO_NORMAL = "normal";

    public static final String CONFIG_EASTER_EGG = "CONFIG_EASTER_EGG";

    private TinyDB mTinyDB;

    /**
     * Builds a new instance on each call; none is cached.
     */
    public static Config get(Context context) {
        return new Config(context);
    }

    public Config(Context context) {
        mTinyDB = new TinyDB(context);
    }

    /**
     * A missing or empty value yields "grid", so a screen with no saved choice gets the grid view.
     */
    public String getTipoVisualizacao() {
        String view = mTinyDB.getString(CONFIG_TIPO_VISUALIZACAO);

        if(view == null || view.equals("")) {
            view = VALUE_VIEW_GRID;
        }
        return view;
    }

    public void setTipoVisualizacao(String valor) {
        mTinyDB.putString(CONFIG_TIPO_VISUALIZACAO, valor);
    }

    /**
     * Returns 20 when no size is stored, which is also the size setFontePadrao restores by
     * deleting the key.
     */
    public int getFonteSize() {
        return mTinyDB.getInt(CONFIG_TAMANHO_FONTE, 20);
    }

    public void setFonteSize(int size) {
        mTinyDB.putInt(CONFIG_TAMANHO_FONTE, size);
    }

    public void setFontePadrao() {
        mTinyDB.remove(CONFIG_TAMANHO_FONTE);
    }

    public String getModo() {
        String modo = mTinyDB.getString(CONFIG_MODO);

        if(modo == null || modo.equals("")) {
            modo = VALUE_MODO_NORMAL;
        }
        return modo;
    }

    /**
     * True only when the stored mode equals "noturno"; a missing mode counts as normal.
     */
    public Boolean isModoNoturno() {
        return getModo().equals(VALUE_MODO_NOTURNO);
    }

    public void setModo(String modo) {
        mTinyDB.putString(CONFIG_MODO, modo);
    }

    /**
     * 0 means no page has been saved, and ActivityExtender treats it that way.
     */
    public int getOndeParei() {
        return mTinyDB.getInt(CONFIG_ONDE_PAREI, 0);
    }

    public void setOndeParei(int pagina) {
        mTinyDB.putInt(CONFIG_ONDE_PAREI, pagina);
    }

    public String getBackStack() {
        return mTinyDB.getString(CONFIG_BACK_STACK);
    }

    public void setBackStack(String activityName){
        mTinyDB.putString(CONFIG_BACK_STACK, activityName);
    }

    public long getDataUltimaMensagem() {
        return mTinyDB.getLong(CONFIG_DATA_ULTIMA_MENSAGEM, 0l);
    }

    /**
     * Stores the current time in epoch milliseconds; getDataUltimaMensagem returns 0 until this is
     * first called.
     */
    public void setDataUltimaMensagem(){
        mTinyDB.putLong(CONFIG_DATA_ULTIMA_MENSAGEM, System.currentTimeMillis());
    }

    /**
     * Both flags read false until they are set.
     */
    public boolean getExibirBarraAjuda() {
        return mTinyDB.getBoolean(CONFIG_EXIBIR_BARRA_AJUDA, false);
    }

    public void setExibirBarraAjuda(boolean exibir){
        mTinyDB.putBoolean(CONFIG_EXIBIR_BARRA_AJUDA, exibir);
    }

    public boolean getEasterEgg(){
        return mTinyDB.getBoolean(CONFIG_EASTER_EGG, false);
    }

    public void setEasterEgg(boolean easterEgg){
        mTinyDB.putBoolean(CONFIG_EASTER_EGG, easterEgg);
    }
}
