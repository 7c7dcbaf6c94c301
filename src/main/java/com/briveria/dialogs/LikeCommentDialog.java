/*
 * Shows a frameless dialog with a like panel and a comment panel that two title buttons switch
 * between through TransitionAnim. A post button hands the typed comment to FirstFbLogin for the
 * photo on that screen's current pager page. The comment text is not passed as an argument; it
 * goes through the static Data.setMsg, which is written just before FirstFbLogin.commentPhoto is
 * called. A static flag shared by all instances blocks show while one is displayed, and onDismiss
 * resets it.
 */
package com.briveria.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.briveria.pixter.FirstFbLogin;
import com.briveria.pixter.R;
import com.briveria.util.Data;
import com.briveria.util.TransitionAnim;

public class LikeCommentDialog extends DialogFragment {

	public static View view;
	private static boolean mapViewDialogShown = false;
	/**
	 * relative1 is the comment panel and relative2 the like panel.
	 */
	RelativeLayout drawerView = null,likeLayout,commentLayout;

	// redundant constructor
	public LikeCommentDialog() {
		drawerView = null;
	}

	/**
	 * Static, so it refers to the comment box of the most recently built view.
	 */
	public static EditText editText;
	private Button likeTitleBtn,commentTitleBtn,commentBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// removes the title bar of this dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// creates the like/comment dialog layout
		view = inflater.inflate(R.layout.show_popup, container);

		commentLayout = (RelativeLayout) view.findViewById(R.id.relative1);
		likeLayout = (RelativeLayout) view.findViewById(R.id.relative2);
		
		likeTitleBtn = (Button) view.findViewById(R.id.LikeTitleBtn);
		commentTitleBtn = (Button) view.findViewById(R.id.CommentTitleBtn);
		
		editText = (EditText) view.findViewById(R.id.CommentTextView);
		editText.setBackgroundColor(Color.WHITE);
		commentBtn = (Button) view.findViewById(R.id.commentpstBtn);

		// Each button gets its own listener instance; they hold no state, and the dispatch is done
		// by view id.
		likeTitleBtn.setOnClickListener(new LikeCommentDialogClickListener());
		commentTitleBtn.setOnClickListener(new LikeCommentDialogClickListener());
		commentBtn.setOnClickListener(new LikeCommentDialogClickListener());

		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// checks if this dialog is shown.
		if (!mapViewDialogShown) {
			setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
			super.show(manager, tag);
			// sets that the like/comment dialog is shown.
			mapViewDialogShown = true;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// sets that the like/comment dialog is not shown.
		mapViewDialogShown = false;
		super.onDismiss(dialog);
	}

	/**
	 * Functionality of the buttons in this dialog
	 * 
	 */
	public class LikeCommentDialogClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.LikeTitleBtn:
				// Hides the comment panel and shows the like panel; the numbers are passed to
				// TransitionAnim as they stand.
				TransitionAnim.hideAnim(commentLayout, 4);
				TransitionAnim.showAnim(likeLayout, 1);
				break;
				
			case R.id.CommentTitleBtn:
				// The reverse switch: hides the like panel and shows the comment panel.
				TransitionAnim.hideAnim(likeLayout, 3);
				TransitionAnim.showAnim(commentLayout, 2);
				break;
			case R.id.commentpstBtn:
				
				// Stored before the call because commentPhoto receives only the page index. An
				// empty comment is not checked here and is passed on as an empty string.
				Data.setMsg = editText.getText().toString();
				FirstFbLogin.commentPhoto(FirstFbLogin.pager.getCurrentItem());
				
				// Only posting closes the dialog; the two title buttons leave it open so the user
				// can keep switching panels.
				getDialog().dismiss();
				
				break;
			default:
				break;
			}
		}
	}

}
