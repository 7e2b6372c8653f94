/*
 * Key names shared by the senders and receivers of intent extras and bundles, such as the pagina
 * key that ActivityExtender sends. Both sides must use the same constant.
 */
package br.com.ixvivia.biblia.helpers;

public class Constants {
    public static final String id_livro = "id_livro";
    public static final String capitulo = "capitulo";
    public static final String pagina = "pagina";
    public static final String titulo = "titulo";
    public static final String versiculo = "versiculo";
    public static final String alpha = "alpha";
    public static final String background = "background";
    public static final String view = "view";
    public static final String busca = "busca";
    public static final String query_area = "query_area";
    public static final String query = "query";

}
