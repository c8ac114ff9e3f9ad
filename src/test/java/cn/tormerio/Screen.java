package cn.tormerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** What the tests and the launcher need of the host: waiting for the app's answers and reading the screen. */
public final class Screen {

	private Screen() {
	}

	/**
	 * Each test has a new application and database, while the app keeps its favourites' database helper in a static
	 * for the life of the process: a test that reads or writes favourites starts from its own database.
	 */
	public static void freshFavourites() {
		// Must run before the test's first favourites call. A helper left over from an earlier
		// test would still point at that test's database.
		ReflectionHelpers.setStaticField(cn.tormerio.base.database.CollectManager.class, "dbHelper", null);
	}

	/** Runs the main looper until the condition holds (the app's requests answer on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		// Ten seconds of wall time, not looper time, because the answers arrive from other
		// threads.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling before each check lets posted answers land first, so a condition that already
			// holds returns without sleeping.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the screen");
			}
			try {
				// The 20 ms pause gives the background threads time to post before the next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of the visible views under root, in order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Views that are INVISIBLE or GONE are skipped together with their whole subtree.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so blank labels never appear in the list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The dialog shown last, or null. */
	public static Dialog dialog() {
		// A last dialog that has been dismissed counts as no dialog, even if an earlier dialog is
		// still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public static List<String> dialogTexts() {
		Dialog dialog = dialog();
		// Returns an empty list rather than null, so callers can call contains on it directly.
		return dialog == null ? new ArrayList<String>() : texts(dialog.getWindow().getDecorView());
	}

	/** Clicks the visible view under root that shows text. */
	public static void click(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("no view shows " + text + " in " + texts(root));
		}
		view.performClick();
		// Idling runs whatever the click posted before the caller looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static View find(View view, String text) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match exactly. The first hit in depth-first order wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
