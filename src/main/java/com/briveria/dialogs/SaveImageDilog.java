/*
 * Shows a title-less save dialog where the user picks one of three quality levels and a file name,
 * then asks PhotoEditActivity to write the image. The quality choice goes into the shared static
 * Data.quality field, not into this dialog. A static flag stops a second show call from opening
 * another copy until onDismiss clears it. After a successful save the dialog closes, and if
 * Data.isImageNotSaved is set the running activity is finished too.
 */
package com.briveria.dialogs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.briveria.pixter.PhotoEditActivity;
import com.briveria.pixter.R;
import com.briveria.util.Data;

import java.util.Locale;

public class SaveImageDilog extends DialogFragment {
	public static EditText editText ;
	/**
	 * Static, so one flag covers every instance of this dialog class.
	 */
	private static boolean mapViewDialogShown = false;
	RelativeLayout drawerView = null, mediumRl,highRl,lowRl;
	public static View view;
	Button saveBtn;
	String fileName,defaultName;
    public SaveImageDilog() {
        drawerView = null;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Time today = new Time();
        today.setToNow();
        int sec = today.second;
        int hr = today.hour;
        int date = today.monthDay;
        int yr = today.year;
        int min = today.minute;
        // default file name built from the current time
        defaultName = "" + sec + min + hr +"_" + date + yr;
        view=inflater.inflate(R.layout.saveimage_dialog,container);

        highRl=(RelativeLayout)view.findViewById(R.id.RlhighDefRl);
        mediumRl=(RelativeLayout)view.findViewById(R.id.RlMediumDefRl);
        lowRl=(RelativeLayout)view.findViewById(R.id.RlLowDefRl);
        
        editText = (EditText)view.findViewById(R.id.saveNameText);
        saveBtn=(Button)view.findViewById(R.id.saveImgBtn);

        editText.setBackgroundColor(Color.WHITE);
        // The hint shows the default name, which the save click uses whenever the field is blank.
        editText.setHint(defaultName);
        
        // All three callbacks have empty bodies; the typed name is read only when the save button
        // is clicked.
        editText.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {
				
			}
        	
        });
        
        // One listener class serves the button and all three quality rows, choosing the action by
        // view id.
        saveBtn.setOnClickListener(new SaveImageDilogClickListener());
        highRl.setOnClickListener(new SaveImageDilogClickListener());
        mediumRl.setOnClickListener(new SaveImageDilogClickListener());
        lowRl.setOnClickListener(new SaveImageDilogClickListener());

        return view;
    }

	@Override
    public void show(FragmentManager manager, String tag) {
        // A repeated call while the flag is set is ignored, so only one copy can be on screen.
        if(!mapViewDialogShown)
        {
            this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog);
            super.show(manager, tag);
            mapViewDialogShown = true;
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared before the superclass runs so a later show call works again.
        mapViewDialogShown = false;
        super.onDismiss(dialog);
    }
    
    /**
     * An inner class, so it can reach the outer dialog's rows, text field and default name.
     */
    public class SaveImageDilogClickListener implements View.OnClickListener{
    	@Override
    	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
		public void onClick(View v) {
    		switch(v.getId()){

	        	// Each quality row sets Data.quality (100, 75 or 50), highlights itself and clears
	        	// the other two; until one is clicked, Data.quality keeps its earlier value.
	        	case R.id.RlhighDefRl:
		            Data.quality=100;
		            mediumRl.setBackgroundColor(Color.TRANSPARENT);
		            lowRl.setBackgroundColor(Color.TRANSPARENT);
		            highRl.setBackgroundColor(Color.parseColor("#e26a42"));
	        		break;
	        		
	        	case R.id.RlMediumDefRl:
	        		Data.quality=75;
		            lowRl.setBackgroundColor(Color.TRANSPARENT);
		            highRl.setBackgroundColor(Color.TRANSPARENT);
		            mediumRl.setBackgroundColor(Color.parseColor("#e26a42"));
	        		break;
	        		
	        	case R.id.RlLowDefRl:

		            Data.quality=50;
		            mediumRl.setBackgroundColor(Color.TRANSPARENT);
		            highRl.setBackgroundColor(Color.TRANSPARENT);
		            lowRl.setBackgroundColor(Color.parseColor("#e26a42"));
	        		 
	        		break;

				case R.id.saveImgBtn:

					// Empty or whitespace-only input such as "   " falls back to the time-based
					// default name.
					if(editText.getText().toString().isEmpty() || editText.getText().toString().trim().isEmpty() || editText.getText().toString() ==null)
					{
		        		fileName=defaultName;
		        	}else{
		        		// Typed names are lowercased with the device's default locale, so "Beach"
		        		// is saved as "beach".
		        		fileName=editText.getText().toString().toLowerCase(Locale.getDefault());
		        	}
					
					// A failed save keeps the dialog, so another name can be tried.
					if (!PhotoEditActivity.saveImageInSDcard(fileName)) {
						Toast.makeText(getActivity(), "Image not saved", Toast.LENGTH_SHORT).show();
						break;
					}
		        	// The dialog closes only after saveImageInSDcard reports success.
		        	getDialog().dismiss();
		        	// The flag is cleared before finishing so the activity is finished only once
		        	// for that pending save.
		        	if(Data.isImageNotSaved)
		        	{
		        		Data.isImageNotSaved=false;
		        		Data.runningActivity.finish();
		        	}
					
				break;

	        }
        	
        }
    }
    
}
