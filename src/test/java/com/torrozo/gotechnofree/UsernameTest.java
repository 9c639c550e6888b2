package com.torrozo.gotechnofree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The username dialog. */
@RunWith(RobolectricTestRunner.class)
public class UsernameTest {

	private static void type(Dialog dialog, String name) {
		((TextView) dialog.findViewById(R.id.editText1)).setText(name);
		dialog.findViewById(R.id.positiveButton).performClick();
	}

	@Test
	public void firstStartAsksUntilAValidNameIsGiven() {
		App first = new App(null);
		Dialog dialog = shadowOf(first.activity).getDialogById(0);
		assertTrue(dialog.isShowing());
		assertEquals("Anonymous", ((TextView) dialog.findViewById(R.id.editText1)).getText().toString());

		for (String illegal : new String[] { "", "dj 1" }) {
			ShadowToast.reset();
			type(dialog, illegal);
			assertEquals("The username contains an illegal character or is too short", ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
			assertEquals(-1, new AppPreferences(first.activity).getUserNameFlag());
		}

		type(dialog, "dj_1");
		assertFalse(dialog.isShowing());
		AppPreferences prefs = new AppPreferences(first.activity);
		assertEquals("dj_1", prefs.getUserName());
		assertEquals(1, prefs.getUserNameFlag());

		assertNull("the next start does not ask again", shadowOf(new App(null).activity).getDialogById(0));
	}
}
