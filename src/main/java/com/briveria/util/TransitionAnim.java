package com.briveria.util;

import java.util.WeakHashMap;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Slides views in and out. kind gives the side: 1 and 3 the left, 2 and 4 the right, 5 and 7 the
 * bottom, 6 the top. Data.animation is false while any slide runs and true once all have ended.
 */
public class TransitionAnim {

	public static final long DURATION = 300;

	/** The slide each view is running now; a newer slide on the same view replaces it. */
	private static final WeakHashMap<View, Animation> running = new WeakHashMap<View, Animation>();

	public static void showAnim(View view, int kind) {
		view.setVisibility(View.VISIBLE);
		start(view, kind, true);
	}

	public static void hideAnim(View view, int kind) {
		start(view, kind, false);
	}

	private static void start(final View view, int kind, final boolean show) {
		if (!view.isShown()) {
			// A view that is not on screen is never drawn, so its animation would never end.
			running.remove(view);
			view.clearAnimation();
			view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
			Data.animation = running.isEmpty();
			return;
		}
		float dx = 0, dy = 0;
		if (kind == 1 || kind == 3) {
			dx = -1;
		} else if (kind == 2 || kind == 4) {
			dx = 1;
		} else if (kind == 6) {
			dy = -1;
		} else {
			dy = 1;
		}
		AnimationSet anim = new AnimationSet(true);
		anim.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				show ? dx : 0, Animation.RELATIVE_TO_SELF, show ? 0 : dx,
				Animation.RELATIVE_TO_SELF, show ? dy : 0,
				Animation.RELATIVE_TO_SELF, show ? 0 : dy));
		anim.addAnimation(new AlphaAnimation(show ? 0 : 1, show ? 1 : 0));
		anim.setDuration(DURATION);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				Data.animation = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (running.get(view) != animation) {
					return;
				}
				running.remove(view);
				view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
				Data.animation = running.isEmpty();
			}
		});
		running.put(view, anim);
		view.startAnimation(anim);
	}
}
