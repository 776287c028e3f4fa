/*
 * Checks that confirmation codes are counted separately for each discussion. A discussion's first
 * code is "100" and each later call for it adds one, while another discussion keeps its own count.
 */
package com.callavik.whoo.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatConfirmationCodeGeneratorTest {

    @Test
    public void codesCountUpPerDiscussionFromHundred() {
        ChatConfirmationCodeGenerator generator = new ChatConfirmationCodeGenerator(
                new ChatConfirmationCodeGenerator.ConfirmationGeneratorStore(RuntimeEnvironment.getApplication()));
        assertEquals("100", generator.getConfirmationCode("disc-a"));
        assertEquals("101", generator.getConfirmationCode("disc-a"));
        // A second discussion id starts at 100 without touching disc-a, whose next code is 102.
        assertEquals("100", generator.getConfirmationCode("disc-b"));
        assertEquals("102", generator.getConfirmationCode("disc-a"));
    }
}
