/*
 * Drives the home screen's More menu, the About Us screen and the editor's rate-us menu under
 * Robolectric, and checks the intents they start and the feedback they send. Each test gets a new
 * FeedbackServer, and its link replaces Data.feedbackLink. Menus and the credits dialog are found
 * as DialogFragments under the tag "mapViewDialog". choose opens a menu, taps one of its buttons
 * and returns the activity that started. The feedback form is the latest AlertDialog: submit fills
 * it and taps Ok, and toast then waits for the toast that follows.
 */
package com.briveria.pixter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briveria.dialogs.CreditsDialog;
import com.briveria.stubs.FeedbackServer;
import com.briveria.util.Data;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The More menu, About Us, the rate-us menu and Feedback, with Data.feedbackLink pointed at the
 * feedback server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {

	/**
	 * Created in setUp and stopped in tearDown, so no test sees feedback sent by another.
	 */
	FeedbackServer server;

	@Before
	public void setUp() throws Exception {
		server = new FeedbackServer(0);
		// The link is read from the running server, so the tests never fix its address themselves.
		Data.feedbackLink = server.feedbackLink();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Runs main-looper work due within the next 500 ms of virtual time, which includes delayed
	 * posts that a click makes.
	 */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/**
	 * Menus, credits and other dialog fragments share this tag, so this returns whichever one is
	 * added, or null once it is dismissed.
	 */
	static DialogFragment menu(FragmentActivity a) {
		return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("mapViewDialog");
	}

	/** Taps a button of the menu that opener shows, and returns what that started. */
	static Intent choose(FragmentActivity a, View opener, int button) {
		// The opener must handle the click, and the menu must be showing before its button is
		// looked up in the menu's view.
		assertTrue(opener.performClick());
		settle();
		assertTrue(menu(a).getDialog().isShowing());
		menu(a).getView().findViewById(button).performClick();
		settle();
		// A chosen button dismisses the menu. getNextStartedActivity gives null when the button
		// started nothing, as Feedback does because it opens a form.
		assertNull(menu(a));
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Checks for a plain ACTION_VIEW intent whose data string is exactly the given link.
	 */
	static void assertView(String link, Intent it) {
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals(link, it.getDataString());
	}

	@Test
	public void moreMenuOpensMoreAppsAboutUsAndTheLikePage() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		View more = home.findViewById(R.id.MoreBtn);
		// The menu's three buttons keep the ids normalMap, satelliteMap and hybridMap. Here they
		// lead to more apps, About Us and the like page.
		assertView(Data.moreAppsLink, choose(home, more, R.id.normalMap));
		assertEquals(AboutUs.class.getName(), choose(home, more, R.id.satelliteMap).getComponent().getClassName());
		assertView(Data.likePixter, choose(home, more, R.id.hybridMap));
	}

	/** About Us as the user reaches it: Home, More, About Us. */
	static AboutUs aboutUs() {
		// About Us is built from the intent the More menu actually started, so anything that
		// intent carries reaches AboutUs.
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		Intent it = choose(home, home.findViewById(R.id.MoreBtn), R.id.satelliteMap);
		return Robolectric.buildActivity(AboutUs.class, it).setup().get();
	}

	@Test
	public void aboutUsShowsTheVersionTheLikePageAndTheCredits() {
		AboutUs about = aboutUs();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
		about.findViewById(R.id.likeButton).performClick();
		assertView(Data.likeus, shadowOf(about).getNextStartedActivity());
		about.findViewById(R.id.creditsButton).performClick();
		settle();
		DialogFragment credits = menu(about);
		assertTrue(credits instanceof CreditsDialog && credits.getDialog().isShowing());
		// texts keeps only non-empty TextViews, so a size above zero means the credits show some
		// text.
		assertTrue(texts(credits.getView(), new ArrayList<String>()).size() > 0);
	}

	@Test
	public void rateUsMenuOpensItsLinksShareStoryAndFeedback() throws Exception {
		Robolectric.buildActivity(HomeScreen.class).setup();
		// The editor opens on Data.orignalBitmap, so a 300 x 200 grey bitmap must be in place
		// before it is built.
		Data.orignalBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		Data.orignalBitmap.eraseColor(Color.GRAY);
		PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
		settle();
		editor.findViewById(R.id.lLEditBtn).performClick();
		settle();
		View slot = editor.findViewById(R.id.feedbackLayout);
		assertTrue(slot.isShown());
		assertView(Data.rateUsLink, choose(editor, slot, R.id.rateUsMoreOptBtn));
		assertView(Data.moreAppsLink, choose(editor, slot, R.id.moreAppsMoreOptBtn));
		// Reset so the share-story button's effect can be seen: it must leave Data.num at 2.
		Data.num = 0;
		assertEquals(FirstFbLogin.class.getName(), choose(editor, slot, R.id.shareStoryMoreOptBtn).getComponent().getClassName());
		assertEquals(2, Data.num);
		// Feedback starts no activity. It opens the form instead.
		assertNull(choose(editor, slot, R.id.feedbackMoreOptBtn));
		submit(form(), "Ann", "from the menu");
		assertEquals("Feedback Submit", toast());
		// Spaces reach the server as hyphens: "from the menu" arrives as "from-the-menu".
		assertEquals("from-the-menu", server.getFeedbacks().get(0).message);
	}

	@Test
	public void feedbackFromBothFormsReachesTheServer() throws Exception {
		AboutUs about = aboutUs();
		View feedback = about.findViewById(R.id.feedbackButton);
		// No stored name: the form asks for a name and the feedback, and both are needed.
		feedback.performClick();
		// A blank name with filled-in feedback is refused with a toast, and nothing reaches the
		// server.
		submit(form(), "", "nice app");
		assertEquals("Please Fill The All Field", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.getFeedbacks().size());
		feedback.performClick();
		submit(form(), "Ann Lee", "nice app");
		assertEquals("Feedback Submit", toast());
		FeedbackServer.Feedback got = server.getFeedbacks().get(0);
		assertEquals("Pixter", got.gameName);
		assertEquals("Ann-Lee", got.player);
		assertEquals("nice-app", got.message);
		assertTrue(got.resolution.endsWith("_480x799"));
		// The accepted name is stored under "Uname" in the default shared preferences, and from
		// then on the form has one field.
		assertEquals("Ann Lee", PreferenceManager.getDefaultSharedPreferences(about).getString("Uname", null));

		// The stored name: a one-field form.
		feedback.performClick();
		submit(form(), null, "");
		assertEquals("Please Write The Feedback", ShadowToast.getTextOfLatestToast());
		feedback.performClick();
		// A newline also arrives as a hyphen. The second feedback still carries the stored name,
		// "Ann-Lee".
		submit(form(), null, "more filters\nplease");
		assertEquals("Feedback Submit", toast());
		assertEquals(2, server.getFeedbacks().size());
		assertEquals("Ann-Lee", server.getFeedbacks().get(1).player);
		assertEquals("more-filters-please", server.getFeedbacks().get(1).message);
	}

	@Test
	public void feedbackShowsLinkErrorWhenTheServerIsDown() throws Exception {
		AboutUs about = aboutUs();
		// Storing "Uname" directly gives the one-field form without a first submission.
		PreferenceManager.getDefaultSharedPreferences(about).edit().putString("Uname", "Ann").commit();
		// With the server stopped the request fails, and the app shows "Link Error".
		server.stop();
		about.findViewById(R.id.feedbackButton).performClick();
		submit(form(), null, "hello");
		assertEquals("Link Error", toast());
	}

	static AlertDialog form() {
		// Settles first so that the dialog's show has been processed. The newest AlertDialog must
		// then be showing.
		settle();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		return d;
	}

	/** Fills the form's fields (name first where it has two) and taps Ok. */
	static void submit(AlertDialog d, String name, String feedback) {
		// Fields are collected from the decor view in tree order, so the count tells which form is
		// open. A null name expects the one-field form (1 field), and any other name expects the
		// two-field form (2 fields).
		List<EditText> fields = new ArrayList<EditText>();
		edits(d.getWindow().getDecorView(), fields);
		assertEquals(name == null ? 1 : 2, fields.size());
		if (name != null)
			((EditText) d.findViewById(R.id.name)).setText(name);
		// The feedback always goes into the last field. On the two-field form that field must be
		// R.id.feed.
		fields.get(fields.size() - 1).setText(feedback);
		if (name != null)
			assertSame(d.findViewById(R.id.feed), fields.get(1));
		// The toast count is taken before Ok, so toast can tell when a new toast appears.
		shownBefore = ShadowToast.shownToastCount();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/**
	 * Shared by submit, which sets it, and toast, which compares against it.
	 */
	static int shownBefore;

	/** Waits for the toast that follows the last Ok. */
	static String toast() throws InterruptedException {
		// Polls up to 500 times with 20 ms sleeps, about 10 s of real time, and idles the main
		// looper each round, because the reply takes real time. If no new toast shows, the older
		// latest toast is returned and the caller's assertion fails on it.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shownBefore; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Depth first, parent before children, so fields are listed in layout order.
	 */
	static void edits(View v, List<EditText> out) {
		if (v instanceof EditText)
			out.add((EditText) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				edits(((ViewGroup) v).getChildAt(i), out);
	}

	/**
	 * The same walk, keeping each non-empty text. It returns out so that calls can be chained.
	 */
	static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}
}
