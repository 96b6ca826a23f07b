package com.valvolix.pautostatussaver;

import static org.junit.Assert.assertNotNull;

import com.valvolix.pautostatussaver.activity.SpalshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashStarts() {
        assertNotNull(Robolectric.buildActivity(SpalshActivity.class).setup().get());
    }
}
