/*
 * Wraps one Locale for the language list; toString supplies the row text, written in that locale's
 * own language.
 */
package app.language.ui;

import java.util.Locale;

public class LocaleEntry {

    public Locale locale;

    public LocaleEntry(String lang) {
        locale = new Locale(lang);
    }

    public LocaleEntry(String lang, String country) {
        locale = new Locale(lang, country);
    }

    @Override
    public String toString() {
        return locale.getDisplayName(locale);
    }
}
