/*
 * Shows a title-less popup with a white text field above a list filled by MyCursorAdapter. The
 * adapter is built from Data.runningActivity, so that field must be set before the view is
 * created. As in the other dialogs, a static flag blocks a second show call until onDismiss resets
 * it.
 */
package com.briveria.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.briveria.adapters.MyCursorAdapter;
import com.briveria.pixter.R;
import com.briveria.util.Data;

public class TaggingDialog extends DialogFragment {
	public static EditText editText ;
	/**
	 * Static, so the guard applies across every instance of this class.
	 */
	private static boolean mapViewDialogShown = false;
	RelativeLayout drawerView = null;
	private ListView fontList=null;
	
	public TaggingDialog() {
        drawerView = null;
    }

    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      
        View view=inflater.inflate(R.layout.show_searchpopup,container);
        
        // The static field is overwritten each time a view is created.
        editText = (EditText)view.findViewById(R.id.editText);
        
        editText.setBackgroundColor(Color.WHITE);
        
     // list of items
        fontList = (ListView)view.findViewById(R.id.sppiner);
		   
			   // Uses the shared running activity as the adapter's context, not the dialog's own.
			   MyCursorAdapter myadapter = new MyCursorAdapter(Data.runningActivity);
		    	fontList.setAdapter(myadapter);

        return view;
    }

    
	@Override
    public void show(FragmentManager manager, String tag) {
        if(!mapViewDialogShown)
        {
            this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog);
            super.show(manager, tag);
            mapViewDialogShown = true;
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        mapViewDialogShown = false;
        super.onDismiss(dialog);
    }
    
    /**
     * The switch has no cases, so any click simply closes the dialog.
     */
    public class MapDialogClickListener implements View.OnClickListener{
        public void onClick(View v) {
            switch(v.getId()){
            	
            }
            getDialog().dismiss();
        }
    }
    

}
