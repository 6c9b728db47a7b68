/*
 * Holds the fixed, ordered list of Spanish locales shown on the main screen, filled once by the
 * static initializer when the class loads. List order is row order, and LanguageItemClickListener
 * reads the same index, so reordering or inserting entries changes which locale a row applies.
 */
package app.language.ui;

import java.util.ArrayList;

public class LanguageList {

    /**
     * This field is public, static and mutable, and any change alters both the displayed rows and
     * the position lookup, because the adapter wraps this list.
     */
    public static ArrayList<LocaleEntry> languages = new ArrayList<LocaleEntry>();
    static {
        // Language-only entry for Spanish with no country.
        languages.add(new LocaleEntry("es"));
        languages.add(new LocaleEntry("es", "419"));
        languages.add(new LocaleEntry("es", "AR"));
        languages.add(new LocaleEntry("es", "BO"));
        languages.add(new LocaleEntry("es", "CL"));
        languages.add(new LocaleEntry("es", "CO"));
        languages.add(new LocaleEntry("es", "CR"));
        languages.add(new LocaleEntry("es", "CU"));
        languages.add(new LocaleEntry("es", "DO"));
        languages.add(new LocaleEntry("es", "EA"));
        languages.add(new LocaleEntry("es", "EC"));
        languages.add(new LocaleEntry("es", "ES"));
        languages.add(new LocaleEntry("es", "GQ"));
        languages.add(new LocaleEntry("es", "GT"));
        languages.add(new LocaleEntry("es", "HN"));
        languages.add(new LocaleEntry("es", "IC"));
        languages.add(new LocaleEntry("es", "MX"));
        languages.add(new LocaleEntry("es", "NI"));
        languages.add(new LocaleEntry("es", "PA"));
        languages.add(new LocaleEntry("es", "PE"));
        languages.add(new LocaleEntry("es", "PH"));
        languages.add(new LocaleEntry("es", "PR"));
        languages.add(new LocaleEntry("es", "PY"));
        languages.add(new LocaleEntry("es", "SV"));
        languages.add(new LocaleEntry("es", "US"));
        languages.add(new LocaleEntry("es", "UY"));
        languages.add(new LocaleEntry("es", "VE"));
    }
}
