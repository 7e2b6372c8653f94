package br.com.ixvivia.biblia.helpers;

import br.com.ixvivia.biblia.R;

/**
 * Maps a book id to one of ten colour groups.
 */
abstract public class BackgroundLivros{

    // Each position range maps to a group of books; total > 66 means the larger book list
    public static int getBackground(int total,  int id_livro){

        // Stays 0 for ids above the last bound of the chosen table (74 or 65), so no resource is
        // returned then.
        int retorno = 0;

        // The same id can land in different groups. For example, id 20 is group 2 when total > 66
        // but group 3 otherwise. Ids of 4 or below, including 0 and negatives, are always group 1.
        if(total > 66){
            if(id_livro <= 4) retorno = R.drawable.livro_cor_1;
            else if(id_livro <= 20) retorno = R.drawable.livro_cor_2;
            else if(id_livro <= 27) retorno = R.drawable.livro_cor_3;
            else if(id_livro <= 33) retorno = R.drawable.livro_cor_4;
            else if(id_livro <= 45) retorno = R.drawable.livro_cor_5;
            else if(id_livro <= 49) retorno = R.drawable.livro_cor_6;
            else if(id_livro <= 50) retorno = R.drawable.livro_cor_7;
            else if(id_livro <= 63) retorno = R.drawable.livro_cor_8;
            else if(id_livro <= 71) retorno = R.drawable.livro_cor_9;
            else if(id_livro <= 74) retorno = R.drawable.livro_cor_a;
        } else {
            if(id_livro <= 4) retorno = R.drawable.livro_cor_1;
            else if(id_livro <= 16) retorno = R.drawable.livro_cor_2;
            else if(id_livro <= 21) retorno = R.drawable.livro_cor_3;
            else if(id_livro <= 26) retorno = R.drawable.livro_cor_4;
            else if(id_livro <= 38) retorno = R.drawable.livro_cor_5;
            else if(id_livro <= 42) retorno = R.drawable.livro_cor_6;
            else if(id_livro <= 43) retorno = R.drawable.livro_cor_7;
            else if(id_livro <= 56) retorno = R.drawable.livro_cor_8;
            else if(id_livro <= 64) retorno = R.drawable.livro_cor_9;
            else if(id_livro <= 65) retorno = R.drawable.livro_cor_a;
        }


        return retorno;
    }

    /**
     * Uses the same boundaries as getBackground but returns colour resources. Change both tables
     * together so a book's background and text colour stay matched.
     */
    public static int getTextColor(int total,  int id_livro){
        int retorno = 0;

        if(total > 66){
            if(id_livro <= 4) retorno = R.color.livro_cor_1;
            else if(id_livro <= 20) retorno = R.color.livro_cor_2;
            else if(id_livro <= 27) retorno = R.color.livro_cor_3;
            else if(id_livro <= 33) retorno = R.color.livro_cor_4;
            else if(id_livro <= 45) retorno = R.color.livro_cor_5;
            else if(id_livro <= 49) retorno = R.color.livro_cor_6;
            else if(id_livro <= 50) retorno = R.color.livro_cor_7;
            else if(id_livro <= 63) retorno = R.color.livro_cor_8;
            else if(id_livro <= 71) retorno = R.color.livro_cor_9;
            else if(id_livro <= 74) retorno = R.color.livro_cor_a;
        } else {
            if(id_livro <= 4) retorno = R.color.livro_cor_1;
            else if(id_livro <= 16) retorno = R.color.livro_cor_2;
            else if(id_livro <= 21) retorno = R.color.livro_cor_3;
            else if(id_livro <= 26) retorno = R.color.livro_cor_4;
            else if(id_livro <= 38) retorno = R.color.livro_cor_5;
            else if(id_livro <= 42) retorno = R.color.livro_cor_6;
            else if(id_livro <= 43) retorno = R.color.livro_cor_7;
            else if(id_livro <= 56) retorno = R.color.livro_cor_8;
            else if(id_livro <= 64) retorno = R.color.livro_cor_9;
            else if(id_livro <= 65) retorno = R.color.livro_cor_a;
        }


        return retorno;
    }
}
