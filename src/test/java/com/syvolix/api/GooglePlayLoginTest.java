/*
 * Checks that GooglePlayLogin answers empty while signing the player in, then a server code; the
 * first assertion needs GamesSignInClient's static signedIn to be still false.
 */
package com.syvolix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayLoginTest {
    @Test
    public void firstCallPromptsSignInAndNextCallGivesACode() {
        Robolectric.setupActivity(MainActivity.class);
        List<String> answers = new ArrayList<>();

        GooglePlayLogin.playGameSignIn("web-client-id", answers::add);
        assertEquals(List.of(""), answers);

        GooglePlayLogin.playGameSignIn("web-client-id", answers::add);
        assertEquals(2, answers.size());
        // Codes are built as client ID, slash, UUID, so this prefix proves the ID was passed
        // through.
        assertTrue(answers.get(1).startsWith("web-client-id/"));
    }
}
