/*
 * Brings verse rows of an existing SQLite database up to date by rewriting stored texts, and for a
 * few rows page numbers, matched by _id. The single static method takes an open database handle
 * and the version the data was created with. It then runs version-gated blocks of UPDATE
 * statements inside one transaction. Each block runs when the old version is below its threshold,
 * and the blocks are separate checks rather than chained, so a database several versions behind
 * gets every matching correction in one call. Nothing is read back; the method only writes to the
 * versiculo table.
 */
package br.com.ixvivia.biblia.update;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds no fields or instance state; all work happens in the static method below, which acts only
 * on the database handle passed to it.
 */
public class Update {

    // Corrects verse texts for databases created before each listed version
    static public void onUpdate(SQLiteDatabase db, final int oldVersion){
        // Grouping every UPDATE in one transaction commits the whole set together, so the table
        // never holds a committed mix of corrected and uncorrected verses from this run. It also
        // avoids a separate commit per statement, which matters for a block with dozens of writes.
        db.beginTransaction();

        // Databases older than 28 get this set. Because the next check is a separate if rather
        // than an else-if, the same database then continues into the threshold-31 block.
        if(oldVersion < 28){
            // The first five statements in this block set both texto and pagina in one UPDATE, so
            // those rows get their text and page value replaced together. The remaining four
            // change texto only and leave pagina as stored. Each WHERE clause matches on _id, so a
            // missing id just updates zero rows without raising an error.
            db.execSQL("UPDATE versiculo SET texto = 'meu refúgio e minha fortaleza, meu alto retiro e meu " +
                    "libertador, escudo meu, em quem me refugio; ele é quem me sujeita o meu povo.', pagina = 622 WHERE _id = 16310;");
            db.execSQL("UPDATE versiculo SET texto = 'Todos os reis da terra te louvarão, ó Senhor, quando "+
                    "ouvirem as palavras da tua boca;', pagina = 616 WHERE _id = 16238;");
            // Long literals are split with string concatenation, and the space at the end of one
            // piece is what separates the words at the join. Dropping it when editing would glue
            // two words together in the stored text, as "o que " followed by "o meu Deus" shows.
            db.execSQL("UPDATE versiculo SET texto = 'Então de noite me levantei, eu e uns poucos homens comigo; e não declarei a ninguém o que "+
                    "o meu Deus pusera no coração para fazer por Jerusalém. Não havia comigo animal algum, senão aquele que eu montava.', pagina = 415 "+
                    "WHERE _id = 12322;");
            // Same pattern as the statements above: text and page are written in one statement. A
            // later statement that rewrote only texto for this _id would keep this page value.
            db.execSQL("UPDATE versiculo SET texto = 'O Senhor entregará, feridos diante de ti, os teus inimigos que se levantarem contra ti; por um "+
                    "caminho sairão contra ti, mas por sete caminhos fugirão da tua presença.', pagina = 181 WHERE _id = 5619;");
            db.execSQL("UPDATE versiculo SET texto = 'e receberam de Moisés toda a oferta alçada, que os filhos de Israel trouxeram para a obra do "+
                    "serviço do santuário, para fazê-la; e ainda eles lhe traziam cada manhã ofertas voluntárias.', pagina = 86 WHERE _id = 2570;");

            // From here the first block stops touching pagina, so these rows keep whatever page
            // value they already hold.
            db.execSQL("UPDATE versiculo SET texto = 'os quais sofrerão, como castigo, a perdição eterna, banidos da face do Senhor e da glória "+
                    "do seu poder,' WHERE _id = 29661;");
            db.execSQL("UPDATE versiculo SET texto = 'e tomar vingança dos que não conhecem a Deus e dos que não obedecem ao evangelho de nosso Senhor "+
                    "Jesus;' WHERE _id = 29660;");
            // Text values are embedded directly in single-quoted SQL literals, so any replacement
            // text containing an apostrophe would need it doubled to stay a valid statement.
            db.execSQL("UPDATE versiculo SET texto = 'e que os tenhais em grande estima e amor, por causa das sua obras. Tende paz entre vós.' WHERE _id = 29637;");
            // This is the last statement gated by 28. A database at version 28, 29 or 30 skips
            // everything above and starts at the next check.
            db.execSQL("UPDATE versiculo SET texto = 'Os justos clamam, e o Senhor os ouve, e os livra de todas as suas angústias.' WHERE _id = 14408;");
        }

        // Gate for databases created before 31; it runs after the first block when both apply. No
        // _id in this block also appears in the first block, so the order of the two blocks does
        // not change the final rows.
        if(oldVersion < 31){
            // Every statement in this block rewrites texto alone and leaves pagina unchanged. Each
            // is an unconditional overwrite: running it again on an already corrected row writes
            // the same text, so repeating the block gives the same result.
            db.execSQL("UPDATE versiculo SET texto = 'Depois o anjo tomou o incensário, encheu-o do fogo do altar e o lançou sobre a terra; e houve trovões, vozes, relâmpagos e terremoto.' WHERE _id = 30836;");
            db.execSQL("UPDATE versiculo SET texto = 'Conheço as tuas obras, que nem és frio nem quente; quem dera foras frio ou quente!' WHERE _id = 30765;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem tem ouvidos, ouça o que o Espírito diz às igrejas.' WHERE _id = 30750;");
            db.execSQL("UPDATE versiculo SET texto = 'Não saia da vossa boca nenhuma palavra torpe, mas só a que seja boa para a necessária edificação, a fim de que ministre graça aos que a ouvem.' WHERE _id = 29304;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera se mutilassem aqueles que vos andam inquietando.' WHERE _id = 29177;");
            db.execSQL("UPDATE versiculo SET texto = 'Para a liberdade Cristo nos libertou; permanecei, pois, firmes e não vos dobreis novamente a um julgo de escravidão.' WHERE _id = 29166;");
            db.execSQL("UPDATE versiculo SET texto = 'Quando, porém, Pedro veio a Antioquia, resisti-lhe na cara, porque era repreensível.' WHERE _id = 29095;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera me suportásseis um pouco na minha insensatez! Sim, suportai-me ainda.' WHERE _id = 28993;");
            // The statements in this block run in strictly descending _id order. That order
            // carries no dependency, because each statement touches a different row.
            db.execSQL("UPDATE versiculo SET texto = 'E não somos como Moisés, que trazia um véu sobre o rosto, para que os filhos de Israel desvanecia;' WHERE _id = 28857;");
            db.execSQL("UPDATE versiculo SET texto = 'Já estais fartos! já estais ricos! Sem nós já chegastes a reinar! e quem dera reinásseis de fato, para que também nós reinássemos convosco!' WHERE _id = 28444;");
            db.execSQL("UPDATE versiculo SET texto = 'e não só ela, mas até nós, que temos as primícias do Espírito, também gememos em nós mesmos, aguardando a nossa doação, a saber, a redenção do nosso corpo.' WHERE _id = 28142;");
            db.execSQL("UPDATE versiculo SET texto = 'E, havendo ele dito isto, partiram os judeus, tendo entre si grande contenda.' WHERE _id = 27931;");
            db.execSQL("UPDATE versiculo SET texto = 'Quando chegamos a Roma, o centurião entregou os presos ao general do exército, mas, a Paulo se lhe permitiu morar à parte, com o soldado que o guardava.' WHERE _id = 27918;");
            db.execSQL("UPDATE versiculo SET texto = 'Partindo no dia seguinte, fomos a Cesaréia; e entrando em casa de Filipe, o evangelista, que era um dos sete, ficamos com ele.' WHERE _id = 27675;");
            db.execSQL("UPDATE versiculo SET texto = 'E disse Filipe: é lícito, se crês de todo o coração. E, respondendo ele, disse: Creio que Jesus Cristo é o Filho de Deus.' WHERE _id = 27216;");
            // This literal is split across two source lines. The trailing space after "Filipe e
            // Tomé," keeps the list of names separated once the pieces are joined.
            db.execSQL("UPDATE versiculo SET texto = 'E, entrando, subiram ao cenáculo, onde permaneciam Pedro e João, Tiago e André, Filipe e Tomé, "+
                    "Bartolomeu e Mateus; Tiago, filho de Alfeu, Simão o Zelote, e Judas, filho de Tiago.' WHERE _id = 26939;");
            // As with the statement before, the space closing the first piece ("Filipe? ") becomes
            // the word gap in the stored sentence.
            db.execSQL("UPDATE versiculo SET texto = 'Respondeu-lhe Jesus: Há tanto tempo que estou convosco, e ainda não me conheces, Filipe? "+
                    "Quem me viu a mim, viu o Pai; como dizes tu: Mostra-nos o Pai?' WHERE _id = 26680;");
            db.execSQL("UPDATE versiculo SET texto = 'Disse-lhe Filipe: Senhor, mostra-nos o Pai, e isso nos basta.' WHERE _id = 26679;");
            db.execSQL("UPDATE versiculo SET texto = 'Filipe foi dizê-lo a André, e então André e Filipe foram dizê-lo a Jesus.' WHERE _id = 26605;");
            db.execSQL("UPDATE versiculo SET texto = 'Estes, pois, dirigiram-se a Filipe, que era de Betsaida da Galiléia, e rogaram-lhe, dizendo: Senhor, queríamos ver a Jesus.' WHERE _id = 26604;");
            db.execSQL("UPDATE versiculo SET texto = 'Respondeu-lhe Filipe: Duzentos denários de pão não lhes bastam, para que cada um receba um pouco.' WHERE _id = 26267;");
            db.execSQL("UPDATE versiculo SET texto = 'Então Jesus, levantando os olhos, e vendo que uma grande multidão vinha ter com ele, disse a Filipe: Onde compraremos pão, para estes comerem?' WHERE _id = 26265;");
            db.execSQL("UPDATE versiculo SET texto = 'Perguntou-lhe Natanael: Donde me conheces? Respondeu-lhe Jesus: Antes que Filipe te chamasse, eu te vi, quando estavas debaixo da figueira.' WHERE _id = 26095;");
            db.execSQL("UPDATE versiculo SET texto = 'Perguntou-lhe Natanael: Pode haver coisa bem vinda de Nazaré? Disse-lhe Filipe: Vem e vê.' WHERE _id = 26093;");
            db.execSQL("UPDATE versiculo SET texto = 'Filipe achou a Natanael, e disse-lhe: Acabamos de achar aquele de quem escreveram Moisés na lei, e os profetas: Jesus de Nazaré, filho de José.' WHERE _id = 26092;");
            db.execSQL("UPDATE versiculo SET texto = 'Ora, Filipe era de Betsaida, cidade de André e de Pedro.' WHERE _id = 26091;");
            db.execSQL("UPDATE versiculo SET texto = 'No dia seguinte Jesus resolveu partir para a Galiléia, e achando a Filipe disse-lhe: Segue-me.' WHERE _id = 26090;");
            // The SQL is a fixed string with no bound arguments, so execSQL runs it exactly as
            // written. Changing a verse means editing the literal itself, and the _id in the WHERE
            // clause is the only link between the statement and its row.
            db.execSQL("UPDATE versiculo SET texto = 'Nenhum servo pode servir dois senhores; porque ou há de odiar a um e amar ao outro, ou há de dedicar-se a um e desprezar o outro. Não podeis servir a Deus e às riquezas.' WHERE _id = 25636;");
            db.execSQL("UPDATE versiculo SET texto = 'Mas ele, conhecendo-lhes os pensamentos, disse ao homem que tinha a mão atrofiada: Levanta-te, e fica em pé aqui no meio. E ele, levantando-se, ficou em pé.' WHERE _id = 25157;");
            db.execSQL("UPDATE versiculo SET texto = 'José de Arimatéia, ilustre membro do sinédrio, que também esperava o reino de Deus, cobrando ânimo foi a Pilatos e pediu o corpo de Jesus.' WHERE _id = 24872;");
            db.execSQL("UPDATE versiculo SET texto = 'E ele enviará os seus anjos com grande clamor de trombeta, os quais lhe ajuntarão os escolhidos desde os quatro ventos, de uma à outra extremidade dos céus.' WHERE _id = 23991;");
            db.execSQL("UPDATE versiculo SET texto = 'Tendo Jesus chegado às regiões de Cesaréia de Filipe, interrogou os seus discípulos, dizendo: Quem dizem os homens ser o Filho do homem?' WHERE _id = 23688;");
            db.execSQL("UPDATE versiculo SET texto = 'Pois Herodes havia prendido a João, e, maniatando-o, o guardara no cárcere, por causa de Herodias, mulher de seu irmão Filipe;' WHERE _id = 23603;");
            db.execSQL("UPDATE versiculo SET texto = 'Filipe e Bartolomeu; Tomé e Mateus, o publicano; Tiago, filho de Alfeu, e Tadeu;' WHERE _id = 23423;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera que entre vós houvesse até um que fechasse as portas para que não acendesse debalde o fogo do meu altar. Eu não tenho prazer em vós, diz o Senhor dos exércitos, nem aceitarei oferta da vossa mão.' WHERE _id = 23102;");
            db.execSQL("UPDATE versiculo SET texto = 'não comendo sobre os montes, nem levantando os seus olhos para os ídolos da casa de Israel, nem contaminando a mulher do seu próximo, nem se chegando à mulher na sua separação;' WHERE _id = 20858;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera que eu tivesse no deserto uma estalagem de viandantes, para poder deixar o meu povo, e me apartar dele! porque todos eles são adúlteros, um bando de aleivosos.' WHERE _id = 19180;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera a minha cabeça se tornasse em águas, e os meus olhos numa fonte de lágrimas, para que eu chorasse de dia e de noite os mortos da filha do meu povo!' WHERE _id = 19179;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera que eu pudesse consolar-me na minha tristeza! O meu coração desfalece dentro de mim.' WHERE _id = 19174;");
            db.execSQL("UPDATE versiculo SET texto = 'Não temas diante deles; pois eu sou contigo para te livrar, diz o Senhor.' WHERE _id = 18957;");
            db.execSQL("UPDATE versiculo SET texto = 'Não há indignação em mim; quem dera que fossem ordenados diante de mim em guerra sarças e espinheiros! eu marcharia contra eles e juntamente os queimaria.' WHERE _id = 18158;");
            db.execSQL("UPDATE versiculo SET texto = 'O sábio de coração aceita os mandamentos; mas o insensato de lábios cairá.' WHERE _id = 16667;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera que matasses o perverso, ó Deus, e que os homens sanguinários se apartassem de mim,' WHERE _id = 16261;");
            db.execSQL("UPDATE versiculo SET texto = 'Não me aparto das tuas ordenanças, porque és tu quem me instrui.' WHERE _id = 16003;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera sejam os meus caminhos dirigidos de maneira que eu observe os teus estatutos!' WHERE _id = 15906;");
            db.execSQL("UPDATE versiculo SET texto = 'Porque ele é o nosso Deus, e nós povo do seu pasto e ovelhas que ele conduz. Quem dera que hoje ouvísseis a sua voz:' WHERE _id = 15464;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera me escutasse o meu povo! oxalá Israel andasse nos meus caminhos!' WHERE _id = 15233;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera que de Sião viesse a salvação de Israel! Quando Deus fizer voltar os cativos do seu povo, então se regozijará Jacó e se alegrará Israel.' WHERE _id = 14728;");
            db.execSQL("UPDATE versiculo SET texto = 'Com silêncio fiquei qual um mudo; calava-me mesmo acerca do bem; mas a minha dor se agravou.' WHERE _id = 14517;");
            db.execSQL("UPDATE versiculo SET texto = 'Os ímpios têm puxado da espada e têm entesado o arco, para derrubarem o pobre e necessitado, e para matarem os que são retos no seu caminho.' WHERE _id = 14467;");
            db.execSQL("UPDATE versiculo SET texto = 'Engrandecei ao Senhor comigo, e juntos exaltemos o seu nome.' WHERE _id = 14394;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera que de Sião viesse a salvação de Israel! Quando o Senhor fizer voltar os cativos do seu povo, então se regozijará Jacó e se alegrará Israel.' WHERE _id = 14090;");
            db.execSQL("UPDATE versiculo SET texto = 'Mas tu, Senhor, és um escudo ao redor de mim, a minha glória, e aquele que exalta a minha cabeça.' WHERE _id = 13963;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera que Jó fosse provado até o fim; porque responde como os inícuos.' WHERE _id = 13722;");
            db.execSQL("UPDATE versiculo SET texto = 'Ah! quem me dera um que me ouvisse! Eis a minha defesa, que me responda o Todo-Poderoso! Quem dera tivesse eu a acusação escrita pelo meu adversário!' WHERE _id = 13626;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera que as minhas palavras fossem escritas! Oxalá que fossem gravadas num livro!' WHERE _id = 13323;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera me escondesses no Seol, e me ocultasses até que a tua ira tenha passado; que me determinasses um tempo, e te lembrasses de mim!' WHERE _id = 13197;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera vos calásseis de todo, pois assim passaríeis por sábios.' WHERE _id = 13161;");
            db.execSQL("UPDATE versiculo SET texto = 'Mas, na verdade, quem dera que Deus falasse e abrisse os seus lábios contra ti,' WHERE _id = 13116;");
            db.execSQL("UPDATE versiculo SET texto = 'Quem dera de fato se pesasse a minha mágoa, e juntamente na balança se pusesse a minha calamidade!' WHERE _id = 12983;");
            // A long single-line literal works the same as the split ones. execSQL runs one
            // statement per call, so each correction stays its own call rather than being batched
            // into one string.
            db.execSQL("UPDATE versiculo SET texto = 'O restante dos atos de Manassés, e a sua oração ao seu Deus, e as palavras dos videntes que lhe falaram em nome do Senhor, Deus de Israel eram os seus altares e as suas imagens, e a Matã, sacerdote de Baal.' WHERE _id = 11929;");
            db.execSQL("UPDATE versiculo SET texto = 'Davi, pois, reinou sobre todo o Israel; e julgava, e fazia justiça a todo o seu povo.' WHERE _id = 10907;");
            db.execSQL("UPDATE versiculo SET texto = 'Jabes invocou o Deus de Israel, dizendo: Quem dera que me abençoes, e estendas os meus termos; que a tua mão seja comigo e faças que do mal eu não seja afligido! E Deus lhe concedeu o que lhe pedira.' WHERE _id = 10398;");
            db.execSQL("UPDATE versiculo SET texto = 'Disse ela a sua senhora: Quem dera que o meu senhor estivesse diante do profeta que está em Samária! Pois este o curaria da sua lepra.' WHERE _id = 9653;");
            db.execSQL("UPDATE versiculo SET texto = 'Respondeu Salomão: De grande benevolência usaste para com teu servo Davi, meu pai, porquanto ele andou diante de ti em verdade, em justiça, e em retidão de coração para contigo; e guardaste-lhe esta grande benevolência, e lhe deste um filho, que se assentasse no seu trono, como se vê neste dia.' WHERE _id = 8825;");
            db.execSQL("UPDATE versiculo SET texto = 'Ora, Samuel ainda não conhecia ao Senhor, e a palavra do Senhor ainda não lhe tinha sido revelada.' WHERE _id = 7285;");
            db.execSQL("UPDATE versiculo SET texto = 'Entretanto, o menino Samuel servia ao Senhor perante Eli. E a palavra do Senhor era muito rara naqueles dias; as visões não eram freqüentes.' WHERE _id = 7279;");
            db.execSQL("UPDATE versiculo SET texto = 'E ele restituiu as mil e cem moedas de prata a sua mãe; porém ela disse: Da minha mão dedico solenemente este dinheiro ao Senhor a favor de meu filho, para fazer uma imagem esculpida e uma de fundição; de sorte que agora te tornarei a dar.' WHERE _id = 6985;");
            db.execSQL("UPDATE versiculo SET texto = 'E disse Josué: Ah, Senhor Deus! por que fizeste a este povo atravessar o Jordão, para nos entregares nas mãos dos amorreus, para nos fazeres perecer? Quem dera nos tivéssemos contentado em morarmos além do Jordão.' WHERE _id = 5984;");
            db.execSQL("UPDATE versiculo SET texto = 'Não te mandei eu? Esforça-te, e tem bom ânimo; não te atemorizes, nem te espantes; porque o Senhor teu Deus está contigo, por onde quer que andares.' WHERE _id = 5861;");
            db.execSQL("UPDATE versiculo SET texto = 'Pelo que eu te dou esta ordem: Três cidades designarás para ti.' WHERE _id = 5414;");
            // Statements for adjacent ids, like this one and the next, are independent writes.
            // Each replaces its own row's whole texto value rather than appending to it.
            db.execSQL("UPDATE versiculo SET texto = 'o foi após o israelita, e entrando na sua tenda, os atravessou a ambos, ao israelita e à mulher, pelo ventre. Então a praga cessou de sobre os filhos de Israel.' WHERE _id = 4480;");
            db.execSQL("UPDATE versiculo SET texto = 'Vendo isso Finéias, filho de Eleazar, filho do sacerdote Arão, levantou-se do meio da congregação, e tomou na mão uma lança;' WHERE _id = 4479;");
            db.execSQL("UPDATE versiculo SET texto = 'Respondeu Balaão à jumenta: Porque zombaste de mim; quem dera tivesse eu uma espada na mão, pois agora te mataria.' WHERE _id = 4405;");
            db.execSQL("UPDATE versiculo SET texto = 'E o povo contendeu com Moisés, dizendo: Quem dera tivéssemos perecido quando pereceram nossos irmãos perante o Senhor!' WHERE _id = 4315;");
            db.execSQL("UPDATE versiculo SET texto = 'Moisés, porém, lhe disse: Tens tu ciúmes por mim? Que dera que do povo do Senhor todos fossem profetas, que o Senhor pusesse o seu espírito sobre eles!' WHERE _id = 4054;");
            // The same independence holds here: the next statement targets the neighbouring _id,
            // and neither reads the other's value.
            db.execSQL("UPDATE versiculo SET texto = 'e Aolíbama teve a Jeús, Jalão e Corá; estes são os filhos de Esaú, que lhe nasceram na terra de Canaã.' WHERE _id = 1046;");
            db.execSQL("UPDATE versiculo SET texto = 'Ada teve de Esaú a Elifaz, e Basemate teve a Reuel;' WHERE _id = 1045;");
            db.execSQL("UPDATE versiculo SET texto = 'e lhes disseram: Não podemos fazer isto, dar a nossa irmã a um homem incircunciso; porque isso seria uma vergonha para nós.' WHERE _id = 995;");
            db.execSQL("UPDATE versiculo SET texto = 'Depois disse Abraão a Deus: Quem dera que viva Ismael diante de ti!' WHERE _id = 416;");
            // Last correction in the threshold-31 block. Fixes for a new version would go in a
            // further if block with its own threshold, placed before the commit below so they
            // share this transaction.
            db.execSQL("UPDATE versiculo SET texto = 'Este é o meu pacto, que guardareis entre mim e vós, e a tua descendência depois de ti: todo varão dentre vós deverá ser circuncidado.' WHERE _id = 408;");
        }

        // Marking the transaction successful only after the last gated block means the commit
        // covers exactly the statements that ran. If this call were not reached, endTransaction
        // would roll back every UPDATE made since beginTransaction.
        db.setTransactionSuccessful();
        // endTransaction commits here because setTransactionSuccessful was called just before.
        // When no block applies, it still closes the transaction that beginTransaction opened, so
        // begin and end stay paired on every path that returns normally.
        db.endTransaction();
    }

}
