/*
 * Picks a currency code and symbol from a locale and formats dollar amounts in that currency. Only
 * USD, EUR and BRL are known; any other currency falls back to USD. code and symbol are static, so
 * each new instance overwrites the values that every instance returns.
 */
package br.com.ixvivia.biblia.helpers;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CurrencyHelper {

    public static String code;
    public static String symbol;

    public static final Map<String, String> mycurrency_symbol = new HashMap<String, String>() {
        private static final long serialVersionUID = 926840374478791595L;

        {
            {
                put("USD", "$");
                put("EUR", "€");
                put("BRL", "R$");
            }
        }
    };
    public static final Map<String, String> mycurrency_code = new HashMap<String, String>() {
        private static final long serialVersionUID = -153376902293750374L;

        {
            {
                put("USD", "USD");
                put("EUR", "EUR");
                put("BRL", "BRL");
            }
        }
    };

    /**
     * Cria uma instância do helper com o valor do locale padrão do sistema
     */
    public CurrencyHelper() {
        this(Locale.getDefault());
    }

    /**
     * A locale whose currency is BRL gives "BRL" and "R$". One whose currency is, for example, JPY
     * is not in the map and gets "USD" and "$".
     */
    public CurrencyHelper(Locale locale) {
        Currency currency = Currency.getInstance(locale);
        try {
            if(mycurrency_code.get(currency.getCurrencyCode()) != null) {
                code = mycurrency_code.get(currency.getCurrencyCode());
                symbol = mycurrency_symbol.get(currency.getCurrencyCode());
            } else {
                code = mycurrency_code.get("USD");
                symbol = mycurrency_symbol.get("USD");
            }
        } catch (Exception e) {
        }
    }

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }

    public Double getValor(Double dolares){
        Double valor = dolares;

        // Only BRL changes the amount: 1.50 becomes 3.0. USD and EUR return the input unchanged.
        if(getCode().equals(mycurrency_code.get("BRL"))) {
            valor *= 2;
        }

        return valor;
    }

    public String getLabel(Double dolares){
        // Formats with two decimals using the default locale's separator. For a BRL helper, 1.5
        // gives "R$ " followed by 3.00 or 3,00.
        DecimalFormat d = new DecimalFormat("0.00");
        return getSymbol() + " " + d.format(getValor(dolares));
    }
}
