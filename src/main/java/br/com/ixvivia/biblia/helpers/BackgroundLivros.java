package br.com.ixvivia.biblia.helpers;

import br.com.ixvivia.biblia.R;

/**
 * Maps a book's position in the list to one of ten colour groups.
 */
abstract public class BackgroundLivros{

    // Each position range maps to a group of books; total > 66 means the larger book list
    public static int getBackground(int total,  int position){

        // Stays 0 for positions above the last bound of the chosen table (74 or 65), so no
        // resource is returned then.
        int retorno = 0;

        // The same position can land in different groups. For example, position 20 is group 2 when
        // total > 66 but group 3 otherwise. Positions of 4 or below are always group 1.
        if(total > 66){
            if(position <= 4) retorno = R.drawable.livro_cor_1;
            else if(position <= 20) retorno = R.drawable.livro_cor_2;
            else if(position <= 27) retorno = R.drawable.livro_cor_3;
            else if(position <= 33) retorno = R.drawable.livro_cor_4;
            else if(position <= 45) retorno = R.drawable.livro_cor_5;
            else if(position <= 49) retorno = R.drawable.livro_cor_6;
            else if(position <= 50) retorno = R.drawable.livro_cor_7;
            else if(position <= 63) retorno = R.drawable.livro_cor_8;
            else if(position <= 71) retorno = R.drawable.livro_cor_9;
            else if(position <= 74) retorno = R.drawable.livro_cor_a;
        } else {
            if(position <= 4) retorno = R.drawable.livro_cor_1;
            else if(position <= 16) retorno = R.drawable.livro_cor_2;
            else if(position <= 21) retorno = R.drawable.livro_cor_3;
            else if(position <= 26) retorno = R.drawable.livro_cor_4;
            else if(position <= 38) retorno = R.drawable.livro_cor_5;
            else if(position <= 42) retorno = R.drawable.livro_cor_6;
            else if(position <= 43) retorno = R.drawable.livro_cor_7;
            else if(position <= 56) retorno = R.drawable.livro_cor_8;
            else if(position <= 64) retorno = R.drawable.livro_cor_9;
            else if(position <= 65) retorno = R.drawable.livro_cor_a;
        }


        return retorno;
    }

    /**
     * Uses the same boundaries as getBackground but returns colour resources. Change both tables
     * together so a book's background and text colour stay matched.
     */
    public static int getTextColor(int total,  int position){
        int retorno = 0;

        if(total > 66){
            if(position <= 4) retorno = R.color.livro_cor_1;
            else if(position <= 20) retorno = R.color.livro_cor_2;
            else if(position <= 27) retorno = R.color.livro_cor_3;
            else if(position <= 33) retorno = R.color.livro_cor_4;
            else if(position <= 45) retorno = R.color.livro_cor_5;
            else if(position <= 49) retorno = R.color.livro_cor_6;
            else if(position <= 50) retorno = R.color.livro_cor_7;
            else if(position <= 63) retorno = R.color.livro_cor_8;
            else if(position <= 71) retorno = R.color.livro_cor_9;
            else if(position <= 74) retorno = R.color.livro_cor_a;
        } else {
            if(position <= 4) retorno = R.color.livro_cor_1;
            else if(position <= 16) retorno = R.color.livro_cor_2;
            else if(position <= 21) retorno = R.color.livro_cor_3;
            else if(position <= 26) retorno = R.color.livro_cor_4;
            else if(position <= 38) retorno = R.color.livro_cor_5;
            else if(position <= 42) retorno = R.color.livro_cor_6;
            else if(position <= 43) retorno = R.color.livro_cor_7;
            else if(position <= 56) retorno = R.color.livro_cor_8;
            else if(position <= 64) retorno = R.color.livro_cor_9;
            else if(position <= 65) retorno = R.color.livro_cor_a;
        }


        return retorno;
    }
}
