/*
 * Plain data holder for one book whose accessors do no checks or conversion; descricao, ordem and
 * total_versiculos can be set here but have no getter.
 */
package br.com.ixvivia.biblia.models;

/**
 * A book of the "livro" table, with its verse count from "versiculo".
 */
public class Livro {

    protected int _id;
    protected String titulo;
    protected String descricao;
    protected int ordem;
    protected String sigla;
    /**
     * Boxed so it can hold null for books without a numeral; the book grid test reads "1" in this
     * field's view for the Reis cell.
     */
    protected Integer numeral;
    protected int total_versiculos;

    public int getId() {
        return _id;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public Integer getNumeral() {
        return numeral;
    }

    public void setNumeral(Integer numeral) {
        this.numeral = numeral;
    }

    public void setTotal_versiculos(int total_versiculos) {
        this.total_versiculos = total_versiculos;
    }
}
