package com.elrizo.crossstitch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Test
    public void startShowsTheFirstSeededThreadForDmc() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        assertEquals("dmc", main.maker);
        assertEquals("DMC", main.makerSpinner.getSelectedItem());
        assertEquals("Very Dark Lavender", main.colourNameView.getText().toString());
        assertEquals("208", Main.dmcPrime.getText().toString());
        assertEquals("110", Main.anchorPrime.getText().toString());
        assertEquals("0804", Main.madeiraPrime.getText().toString());
        assertEquals("0", main.ownCountButton.getText().toString());
    }
}
