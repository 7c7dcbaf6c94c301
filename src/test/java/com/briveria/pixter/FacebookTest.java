/*
 * Drives the Facebook screen under Robolectric against a local GraphServer, checking both what the
 * user sees and what the server records. startGraph points the SDK's Graph URL property and
 * Data.graphLink at the server. It also resets the static fields that FirstFbLogin, Data and the
 * two dialogs hold, because those outlive a single activity. Helpers open the screen from Home,
 * sign in, and find grid cells, the visible pager page and dialog rows. Loads and posts finish
 * asynchronously while Robolectric's main looper is paused, so each check after an action goes
 * through waitFor, which advances that looper until the condition holds.
 */
package com.briveria.pixter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.briveria.dialogs.LikeCommentDialog;
import com.briveria.dialogs.searchfriends_dialog;
import com.briveria.stubs.GraphServer;
import com.briveria.util.Data;
import com.facebook.Request;
import com.facebook.Session;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The Facebook screen driven as a user drives it, against the Graph stand-in seeded with 20 albums,
 * the first of 20 photos.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	/**
	 * Holds the image files the server is seeded with; JUnit removes the folder after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private GraphServer graph;
	/**
	 * The screen under test, set by signIn or by a test that builds it itself; grid, gridCount,
	 * click and cellImage all read it.
	 */
	private FirstFbLogin fb;

	@Before
	public void startGraph() throws Exception {
		graph = new GraphServer(0, "Sam Sample");
		graph.seed(tmp.newFolder("graph"), 20, 20);
		graph.start();
		// Requests built by the Facebook SDK read this property, and the app's own URLs start from
		// Data.graphLink; setting both sends calls of both kinds to the local server.
		System.setProperty(Request.GRAPH_URL_PROPERTY, graph.url());
		Data.graphLink = graph.url();
		// Clears any session left by an earlier test; albumsAskForPhotoReadPermission sets its own
		// after this runs.
		Session.setActiveSession(null);
		FirstFbLogin.PhotosPreview = FirstFbLogin.photoPreviewOnBackPress = false;
		FirstFbLogin.albumThumbOnBackPress = FirstFbLogin.photoThumbOnBackPress = false;
		FirstFbLogin.startTaggingOpt = 0;
		FirstFbLogin.img1 = null;
		FirstFbLogin.friend_name.clear();
		LikeCommentDialog.view = searchfriends_dialog.view = null;
	}

	@After
	public void stopGraph() {
		graph.stop();
	}

	/** Home's Facebook button opens the screen; Share story (num 2) opens the same one. */
	private ActivityController<FirstFbLogin> open(int num) {
		// The intent comes from a real click on Home's Facebook tile, so this also checks that
		// Home targets FirstFbLogin. The controller is returned before setup, which lets a caller
		// change the activity first, as noNetworkClosesScreen does with connectivity.
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.findViewById(R.id.rl_facebookvw).performClick();
		Intent it = shadowOf(home).getNextStartedActivity();
		assertEquals(FirstFbLogin.class.getName(), it.getComponent().getClassName());
		Data.num = num;
		return Robolectric.buildActivity(FirstFbLogin.class, it);
	}

	private void signIn() throws Exception {
		// Signs in through the normal path with num 1. The wait needs both the album adapter and
		// the friend list, e.g. three names for three friends, or the single empty one for none.
		fb = open(1).setup().get();
		// No friends leave one empty name, which a search by empty text finds.
		waitFor("albums", () -> grid().getAdapter() != null && FirstFbLogin.friend_name.size() == Math.max(1, graph.friends.size()));
	}

	/**
	 * Polls for up to 20 s. Each round advances the main looper's clock by 50 ms so posted and
	 * delayed work runs, then sleeps 10 ms to give background work time; assertTrue fails the test
	 * once the deadline passes. After success, 500 ms more of idling lets follow-on work such as
	 * toasts and the layout of new cells settle.
	 */
	private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private GridView grid() {
		return (GridView) fb.findViewById(R.id.gridview);
	}

	/**
	 * Gives 0 before any adapter is set, so waits can poll it from the start of a load.
	 */
	private int gridCount() {
		return grid().getAdapter() == null ? 0 : grid().getAdapter().getCount();
	}

	/**
	 * performClick fires even on a hidden view, so visibility is asserted first; a paging button
	 * the screen has hidden cannot be pressed by mistake.
	 */
	private void click(int id) {
		assertEquals(View.VISIBLE, fb.findViewById(id).getVisibility());
		assertTrue(fb.findViewById(id).isShown());
		fb.findViewById(id).performClick();
	}

	/** Waits until the cell's load has ended and gives its image. */
	private Drawable cellImage(int i) throws Exception {
		// The cell is captured once so the wait watches that same view; its ViewSwitcher turning
		// to child 1 marks the end of its load.
		final View cell = grid().getChildAt(i);
		waitFor("cell " + i, () -> ((ViewSwitcher) cell.findViewById(R.id.fbGridSwitcher)).getDisplayedChild() == 1);
		return ((ImageView) cell.findViewById(R.id.fbGridImage)).getDrawable();
	}

	private void openFirstAlbum() throws Exception {
		signIn();
		// img1 becoming non-null marks that the album's photos have arrived.
		grid().getChildAt(0).performClick();
		waitFor("photos", () -> FirstFbLogin.img1 != null);
	}

	/** Opens the second photo of the first album in the pager. */
	private ImageView openPhoto() throws Exception {
		openFirstAlbum();
		// The second photo cell, whose id is Data.albumPhotoId[1], the one the like and tag tests
		// look up on the server.
		grid().getChildAt(1).performClick();
		// The pager loads with RGB_565 (FirstFbLogin.options); the placeholders are ARGB_8888.
		waitFor("photo", () -> page() != null && ((ImageView) page()).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) page()).getDrawable()).getBitmap().getConfig() == Bitmap.Config.RGB_565);
		// With the pager up, the option bar shows and the grid's layout is hidden.
		assertEquals(View.VISIBLE, fb.findViewById(R.id.pagerlayout).getVisibility());
		assertEquals(View.VISIBLE, fb.findViewById(R.id.fboption).getVisibility());
		assertEquals(View.INVISIBLE, fb.findViewById(R.id.newrelativelayout).getVisibility());
		return (ImageView) page();
	}

	/** The pager's page on screen. */
	private View page() {
		// The pager is a static field of FirstFbLogin. The page on screen is the child whose left
		// edge equals the pager's scroll offset, e.g. scrollX 0 picks the child laid out at 0;
		// before layout or mid-scroll no child matches, and null comes back.
		ViewGroup pager = FirstFbLogin.pager;
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return pager.getChildAt(i).findViewById(R.id.fbPagerImage);
		return null;
	}

	private static void tap(View v, float x, float y) {
		// A down and an up at one point, 50 ms apart; the idle afterwards runs whatever the touch
		// posted to the main thread.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String row(ListView list, int i) {
		// Builds a fresh row view from the adapter rather than reading a laid-out child, so rows
		// can be read without list layout.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.fbRowName)).getText().toString();
	}

	/**
	 * With 20 albums and 16 cells to a page, the first page shows 16 and the second 20 - 16 = 4.
	 * The first two covers must equal the decoded first photo of their album, and each paging
	 * button is hidden at its own end of the list.
	 */
	@Test
	public void signInShowsAlbumsAndPagesThemBothWays() throws Exception {
		signIn();
		assertEquals("Sam Sample", Data.UserName);
		assertEquals(graph.user.id, Data.UserId);
		assertEquals(16, gridCount());
		assertEquals("Album 1", Data.album_name[0]);
		for (int i = 0; i < 2; i++)
			assertTrue("cover " + i, ((BitmapDrawable) cellImage(i)).getBitmap()
					.sameAs(BitmapFactory.decodeFile(graph.albums.get(i).photos.get(0).file.getPath())));
		assertEquals(View.INVISIBLE, fb.findViewById(R.id.beforebtnLayout).getVisibility());

		click(R.id.afterbtnLayout);
		waitFor("page 2", () -> gridCount() == 4);
		// Data.album_name holds only the page shown, so its index 0 now names the 17th album.
		assertEquals("Album 17", Data.album_name[0]);
		assertEquals(View.INVISIBLE, fb.findViewById(R.id.afterbtnLayout).getVisibility());

		click(R.id.beforebtnLayout);
		waitFor("page 1", () -> gridCount() == 16);
		assertEquals("Album 1", Data.album_name[0]);
		assertEquals(View.INVISIBLE, fb.findViewById(R.id.beforebtnLayout).getVisibility());
		assertEquals(View.VISIBLE, fb.findViewById(R.id.afterbtnLayout).getVisibility());
	}

	/**
	 * The session already holds email; signing in must add user_photos after it without dropping
	 * it.
	 */
	@Test
	public void albumsAskForPhotoReadPermission() throws Exception {
		Session session = new Session.Builder(null).setApplicationId("app").build();
		session.openForRead(new Session.OpenRequest(null).setPermissions(Arrays.asList("email")));
		Session.setActiveSession(session);
		signIn();
		assertEquals(Arrays.asList("email", "user_photos"), session.getPermissions());
	}

	/**
	 * The server stops once the album is open, so later requests fail. Paging photos toasts
	 * "Empty" and keeps the 16 photos, paging albums stays on the first page, and opening an album
	 * gives a second toast with the grid unchanged.
	 */
	@Test
	public void failedRequestsLeaveThePageShown() throws Exception {
		openFirstAlbum();
		graph.stop();
		click(R.id.afterbtnLayout);
		waitFor("toast", () -> "Empty".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(16, gridCount());
		fb.onBackPressed();
		waitFor("album grid", () -> grid().getChildCount() > 0 && !FirstFbLogin.PhotosPreview);
		click(R.id.afterbtnLayout);
		// Nothing on screen is expected to change, so a fixed pause and one idle replace a wait;
		// album_name then shows the page did not move.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Album 1", Data.album_name[0]);
		// Counting toasts lets the next wait tell a new "Empty" toast from the one already shown.
		int toasts = ShadowToast.shownToastCount();
		grid().getChildAt(0).performClick();
		waitFor("second toast", () -> ShadowToast.shownToastCount() == toasts + 1);
		assertEquals("Empty", ShadowToast.getTextOfLatestToast());
		assertEquals(16, gridCount());
	}

	/**
	 * Data.albumPhotoId[0] is the first photo of the page shown: photo 1 on the first page, photo
	 * 17 (index 16) on the second. Back steps from the pager to the photo grid, still on its
	 * second page, then to the album grid, and a third Back finishes the screen.
	 */
	@Test
	public void albumPhotosPageBothWaysAndBackStepsUp() throws Exception {
		openFirstAlbum();
		GraphServer.Album album = graph.albums.get(0);
		assertEquals(album.photos.get(0).id, Data.albumPhotoId[0]);
		// Grid thumbnails come at the seeded photos' full 320 px width.
		assertEquals(320, ((BitmapDrawable) cellImage(0)).getBitmap().getWidth());

		click(R.id.afterbtnLayout);
		waitFor("photos 17-20", () -> gridCount() == 4);
		assertEquals(album.photos.get(16).id, Data.albumPhotoId[0]);
		click(R.id.beforebtnLayout);
		waitFor("photos 1-16", () -> gridCount() == 16);
		assertEquals(album.photos.get(0).id, Data.albumPhotoId[0]);
		click(R.id.afterbtnLayout);
		waitFor("photos 17-20 again", () -> gridCount() == 4);

		grid().getChildAt(2).performClick();
		waitFor("pager", () -> page() != null);
		fb.onBackPressed();
		waitFor("photo grid", () -> grid().getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, fb.findViewById(R.id.newrelativelayout).getVisibility());
		assertEquals(4, gridCount());
		fb.onBackPressed();
		waitFor("album grid", () -> grid().getChildCount() > 0 && !FirstFbLogin.PhotosPreview);
		assertEquals(16, gridCount());
		// The first album page has nothing before it, whatever photo page was left.
		assertEquals(View.INVISIBLE, fb.findViewById(R.id.beforebtnLayout).getVisibility());
		assertTrue(!fb.isFinishing());
		fb.onBackPressed();
		assertTrue(fb.isFinishing());
	}

	/**
	 * The added 21st album joins the last 4 seeded ones on page 2, giving 5 cells with the empty
	 * album at index 4; opening it only toasts, and the grid stays.
	 */
	@Test
	public void emptyAlbumAfterAnotherSaysSo() throws Exception {
		graph.addAlbum("Empty");
		openFirstAlbum();
		// Back from the first album's photos to the album grid before paging.
		fb.onBackPressed();
		click(R.id.afterbtnLayout);
		waitFor("page 2", () -> gridCount() == 5);
		grid().getChildAt(4).performClick();
		waitFor("toast", () -> "No Photo available in this Album".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, gridCount());
		assertEquals("Empty", Data.album_name[4]);
	}

	/**
	 * Like and comment are each checked on the server's record and by toast. In the dialog,
	 * listView1 lists comments and listView2 likes; with no comments yet, the comment list has one
	 * "No comment" row.
	 */
	@Test
	public void likeListAndComment() throws Exception {
		openPhoto();
		GraphServer.Photo photo = graph.photo(Data.albumPhotoId[1]);
		click(R.id.lLlikeBtn);
		waitFor("like", () -> photo.likes.contains(graph.user));
		waitFor("toast", () -> "You have liked Sam Sample's Photo.!".equals(ShadowToast.getTextOfLatestToast()));

		click(R.id.lLCommentBtn);
		waitFor("lists", () -> LikeCommentDialog.view != null
				&& ((ListView) LikeCommentDialog.view.findViewById(R.id.listView1)).getAdapter() != null
				&& ((ListView) LikeCommentDialog.view.findViewById(R.id.listView2)).getAdapter() != null);
		ListView comments = (ListView) LikeCommentDialog.view.findViewById(R.id.listView1);
		ListView likes = (ListView) LikeCommentDialog.view.findViewById(R.id.listView2);
		assertEquals("Sam Sample", row(likes, 0));
		assertEquals("No comment", row(comments, 0));

		LikeCommentDialog.editText.setText("Lovely light");
		LikeCommentDialog.view.findViewById(R.id.commentpstBtn).performClick();
		waitFor("comment", () -> photo.comments.size() == 1);
		assertEquals("Lovely light", photo.comments.get(0).message);
		assertEquals(graph.user, photo.comments.get(0).from);
		waitFor("toast", () -> "Posted your Comment on Sam Sample's Photo.!".equals(ShadowToast.getTextOfLatestToast()));

		// Opening the dialog again reloads rowItems, now holding the posted comment.
		click(R.id.lLCommentBtn);
		waitFor("listed comment", () -> FirstFbLogin.rowItems.size() == 1 && "Lovely light".equals(FirstFbLogin.rowItems.get(0).getMessage()));
		dismissDialogs();
	}

	/**
	 * Tag coordinates are percentages of the photo: a tap a quarter across and three quarters down
	 * gives tagX 25 and tagY 75, which the posted tag must carry. "zq" matches no friend and
	 * leaves one "No match found" row, while "Cla" narrows the list to one friend, whose click
	 * posts the tag.
	 */
	@Test
	public void tagFriendFoundByTypedText() throws Exception {
		ImageView image = openPhoto();
		click(R.id.lLTagBtn);
		assertEquals(" Tap photo to tag ", ((TextView) fb.findViewById(R.id.taggingText)).getText().toString());
		// A quarter across and three quarters down the photo as it is shown (fit to the view).
		Drawable shown = image.getDrawable();
		float[] p = { shown.getIntrinsicWidth() * 0.25f, shown.getIntrinsicHeight() * 0.75f };
		// The point is in the drawable's pixels; mapping it in place through the image matrix
		// gives the view coordinates tap needs.
		image.getImageMatrix().mapPoints(p);
		tap(image, p[0], p[1]);
		waitFor("search", () -> searchfriends_dialog.view != null && searchfriends_dialog.view.isShown());
		assertEquals(25, Data.tagX);
		assertEquals(75, Data.tagY);

		ListView found = (ListView) searchfriends_dialog.view.findViewById(R.id.listView3);
		searchfriends_dialog.editText.setText("zq");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, found.getAdapter().getCount());
		assertEquals("No match found", row(found, 0));

		searchfriends_dialog.editText.setText("Cla");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, found.getAdapter().getCount());
		assertEquals("Clara Dunn", row(found, 0));
		// Clicks the item with a fresh row view, built the way row() builds them.
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		GraphServer.Photo photo = graph.photo(Data.albumPhotoId[1]);
		waitFor("tag", () -> photo.tags.size() == 1);
		assertEquals("Clara Dunn", photo.tags.get(0).to.name);
		assertEquals(25, photo.tags.get(0).x, 0);
		assertEquals(75, photo.tags.get(0).y, 0);
		waitFor("toast", () -> "Photo tagged".equals(ShadowToast.getTextOfLatestToast()));
		dismissDialogs();
	}

	/**
	 * With no friends, text typed and then cleared still leaves only the "No match found" row; the
	 * tap is at the view's centre.
	 */
	@Test
	public void noFriendsAndClearedSearchFindNoMatch() throws Exception {
		graph.friends.clear();
		ImageView image = openPhoto();
		click(R.id.lLTagBtn);
		tap(image, image.getWidth() / 2f, image.getHeight() / 2f);
		waitFor("search", () -> searchfriends_dialog.view != null && searchfriends_dialog.view.isShown());
		ListView found = (ListView) searchfriends_dialog.view.findViewById(R.id.listView3);
		searchfriends_dialog.editText.setText("a");
		// Typing then clearing makes the search run for empty text after an earlier non-empty one.
		searchfriends_dialog.editText.setText("");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, found.getAdapter().getCount());
		assertEquals("No match found", row(found, 0));
		dismissDialogs();
	}

	/**
	 * With tagging off, a tap on the photo starts PhotoEditActivity and hands over
	 * Data.orignalBitmap at 320 x 240.
	 */
	@Test
	public void tapOpensPhotoInEditor() throws Exception {
		ImageView image = openPhoto();
		tap(image, image.getWidth() / 2f, image.getHeight() / 2f);
		Intent next = shadowOf(fb).getNextStartedActivity();
		assertEquals(PhotoEditActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(320, Data.orignalBitmap.getWidth());
		assertEquals(240, Data.orignalBitmap.getHeight());
	}

	/**
	 * Share story opens the same screen with num 2 and must post exactly once to the feed, with
	 * Data.shareLink as its link.
	 */
	@Test
	public void shareStoryPostsToFeed() throws Exception {
		open(2).setup();
		waitFor("post", () -> graph.feed.size() == 1);
		assertEquals(Data.shareLink, graph.feed.get(0).get("link"));
		assertEquals("Snap it Style it & Share it with Pixter", graph.feed.get(0).get("name"));
	}

	/**
	 * Connectivity is cleared on the built activity before setup runs onCreate; the screen must
	 * finish with a "No network" toast and no active session.
	 */
	@Test
	public void noNetworkClosesScreen() throws Exception {
		ActivityController<FirstFbLogin> c = open(1);
		ConnectivityManager cm = (ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		fb = c.setup().get();
		waitFor("close", () -> fb.isFinishing());
		assertEquals("No network", ShadowToast.getTextOfLatestToast());
		assertEquals(null, Session.getActiveSession());
	}

	/** Loads queued right after the loader starts, by URL and by bitmap, run on the loader's thread. */
	@Test
	public void loaderQueuedAtStartLoadsOnItsThread() throws Exception {
		// The callback records the thread it runs on. ImageLoader is itself a Thread, so [loader,
		// loader] shows both loads ran on it. The list is copy-on-write because it is written
		// there and read on the test thread.
		final List<Thread> ran = new CopyOnWriteArrayList<Thread>();
		ImageLoader loader = new ImageLoader((switcher, view, image) -> ran.add(Thread.currentThread()));
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// As a daemon, the loader cannot keep the JVM alive after the test.
		loader.setDaemon(true);
		loader.start();
		loader.queueImageLoad(graph.url() + graph.albums.get(0).photos.get(0).id + "/picture", view, null);
		loader.queueImageLoad(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), view, null);
		waitFor("loads", () -> ran.size() == 2);
		assertEquals(List.of(loader, loader), ran);
	}

	/**
	 * With the server stopped before open, sign-in fails; the toast carries the connection error's
	 * text, and the screen finishes.
	 */
	@Test
	public void signInWithoutGraphClosesScreen() throws Exception {
		graph.stop();
		fb = open(1).setup().get();
		waitFor("close", () -> fb.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
	}

	/** The user leaves the open dialogs with Back. */
	private void dismissDialogs() {
		// Only fragments that hold a dialog get Back; the idle then runs the dismissal, so no
		// dialog stays up after the test.
		for (Fragment f : fb.getSupportFragmentManager().getFragments())
			if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null)
				((DialogFragment) f).getDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
