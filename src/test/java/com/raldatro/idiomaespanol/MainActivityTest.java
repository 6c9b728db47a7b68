package com.raldatro.idiomaespanol;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import app.language.ui.LanguageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchListsTheSpanishLocalesInTheirOwnNames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listlanguages);
        assertEquals(27, list.getAdapter().getCount());
        for (int i = 0; i < 27; i++) {
            assertEquals(LanguageList.languages.get(i).toString(), rowText(list, i));
        }
        assertEquals("español", rowText(list, 0));
        assertEquals("español (México)", rowText(list, 16));
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }
}
