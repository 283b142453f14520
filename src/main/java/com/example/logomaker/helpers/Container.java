package com.example.logomaker.helpers;

public class Container {

    private static final Container INSTANCE = new Container();

    private Container() {
    }

    public static Container getInstance() {
        return INSTANCE;
    }

    /**
     * Cuts the text to at most max characters. Ad assets other than the headline may be null, which
     * is passed through.
     */
    public String reformatText(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        // max must not be negative when the text is longer, or substring throws; e.g. "logomaker"
        // with 4 gives "logo".
        return text.substring(0, max);
    }
}
