package com.briveria.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Slides views in and out. kind gives the side: 1 and 3 the left, 2 and 4 the right, 5 and 7 the
 * bottom, 6 the top. Data.animation is false from a slide's first frame until it ends, so a click
 * that starts slides still runs its own code; slides started together end together.
 */
public class TransitionAnim {

	public static final long DURATION = 300;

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
			view.clearAnimation();
			view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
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
				// A slide replaced by a newer one on the same view leaves the view to that one.
				if (view.getAnimation() != animation) {
					return;
				}
				view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
				Data.animation = true;
			}
		});
		view.startAnimation(anim);
	}
}
