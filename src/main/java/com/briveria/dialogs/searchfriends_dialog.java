/*
 * Shows a title-less popup with a search field; every text change lowercases the current text and
 * passes it to FirstFbLogin.getFriendsInfo. The inflated view and field are held in static fields.
 * A static flag prevents a second copy from being shown until onDismiss clears it together with
 * those fields.
 */
package com.briveria.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.briveria.pixter.FirstFbLogin;
import com.briveria.pixter.R;

public class searchfriends_dialog extends DialogFragment {
	public static EditText editText ;
	/**
	 * Static, shared by all instances, so at most one copy is shown.
	 */
	private static boolean mapViewDialogShown = false;
	RelativeLayout drawerView = null, likeLayout;

	/**
	 * The static view and field hold whatever was last inflated, and each new instance overwrites
	 * them. onDismiss clears them, so they do not keep a closed dialog and its activity.
	 */
	public static View view;
	public searchfriends_dialog() {
        drawerView = null;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view=inflater.inflate(R.layout.show_searchpopup,container);
        likeLayout=(RelativeLayout)view.findViewById(R.id.relative3);
        editText = (EditText)view.findViewById(R.id.searchTextView);
        editText.setBackgroundColor(Color.WHITE);
        
        editText.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
					// Runs on every edit, deletions included, so clearing the field calls
					// getFriendsInfo with an empty string; lowercasing uses the default locale.
					String searchtext = editText.getText().toString().toLowerCase();
					FirstFbLogin.getFriendsInfo(searchtext);
				}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
	
		});    
        
        return view;
    }
        
	@Override
    public void show(FragmentManager manager, String tag) {
        // While the flag is set, further show calls are ignored.
        if(!mapViewDialogShown)
        {
            this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog);
            super.show(manager, tag);
            mapViewDialogShown = true;
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reset before the superclass runs so the dialog can be shown again later.
        mapViewDialogShown = false;
        view = null;
        editText = null;
        super.onDismiss(dialog);
    }
    
    public class searchfriendsClickListener implements View.OnClickListener{
        public void onClick(View v) {
        }
    }

}
