/*
 * Holds one saved favorite: a book and chapter, a text list of verse numbers, a title, a color
 * index and a creation time in milliseconds. Besides plain accessors, it derives display values: a
 * "book, chapter" reference, the verse list split into numbers, the first verse, and a date
 * formatted for the locale.
 */
package br.com.ixvivia.biblia.models;

import br.com.ixvivia.biblia.adapters.FavoritoColorsGridAdapter;

import java.text.DateFormat;
import java.util.Locale;

public class Favorito {

    protected int _id;
    protected int id_livro;
    protected int capitulo;
    protected String versiculos;
    protected String titulo;
    protected int cor;
    protected long data;
    protected String livro;

    /**
     * New instances are stamped with the current time, and FavoritoDAO then overwrites it with the
     * stored value.
     */
    public Favorito() {
        setData(System.currentTimeMillis());
    }

    public int getId() {
        return _id;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public int getId_livro() {
        return id_livro;
    }

    public void setId_livro(int id_livro) {
        this.id_livro = id_livro;
    }

    public int getCapitulo() {
        return capitulo;
    }

    public void setCapitulo(int capitulo) {
        this.capitulo = capitulo;
    }

    public String getVersiculos() {
        return versiculos;
    }

    public void setVersiculos(String versiculos) {
        this.versiculos = versiculos;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public int getCor() {
        return cor;
    }

    public void setCor(int position) {
        this.cor = position;
    }

    /**
     * cor is a position used as an index into the adapter's array, so it must lie within that
     * array's bounds.
     */
    public int getCorDrawable() {
        return FavoritoColorsGridAdapter.cores[cor];
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public String getLivro() {
        return livro;
    }

    public void setLivro(String nome_livro) {
        this.livro = nome_livro;
    }

    public String getReferencia() {
        return this.livro + ", " + this.capitulo;
    }

    public String[] getVersiculosArray() {
        // Expects text such as "[3, 4, 7]", which gives {"3", "4", "7"}; the separator must be
        // exactly a comma followed by one space.
        return versiculos.replace("[", "").replace("]", "").split(", ");
    }

    public String getDataFormatada() {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(Long.valueOf(data));
    }

    public int getPrimeiroVersiculo() {
        // For "[]" the array is {""}, and parsing it throws NumberFormatException.
        return Integer.parseInt(getVersiculosArray()[0]);
    }
}
