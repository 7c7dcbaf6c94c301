package com.briveria.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.briveria.adapters.InstructionPagerAdapter;
import com.briveria.pixter.R;

public class InstructionsDialog extends DialogFragment {

	/**
	 * This flag is static, so show() on any instance is ignored while an instructions dialog is
	 * up.
	 */
	private static boolean isnstructionDialogShown = false;

	Button prev, next, close;

	private InstructionPagerAdapter instructionPagerAdapter;
	private ViewPager viewPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// removes the title bar of this dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// creates the instruction dialog layout
		View view = inflater
				.inflate(R.layout.instruction_dialog, container);

		// pager view which holds the instructions
		viewPager = (ViewPager) view.findViewById(R.id.dialogPager);
		// The child fragment manager is used because the pages are fragments nested inside this
		// dialog fragment.
		instructionPagerAdapter = new InstructionPagerAdapter(
				getChildFragmentManager());
		viewPager.setAdapter(instructionPagerAdapter);
		viewPager.setCurrentItem(0);

		prev = (Button) view.findViewById(R.id.prev);
		next = (Button) view.findViewById(R.id.next);
		close = (Button) view.findViewById(R.id.inst_close);

		// The pager starts on page 0, which has no previous page.
		prev.setVisibility(View.INVISIBLE);

		// listener to change visibility of buttons according to current item
		// page.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// The buttons update on scroll state changes. These also happen when prev or next
			// scroll the pager smoothly.
			@Override
			public void onPageScrollStateChanged(int state) {
				if (viewPager.getCurrentItem() == 0) {
					prev.setVisibility(View.INVISIBLE);
					next.setVisibility(View.VISIBLE);
				} else if (viewPager.getCurrentItem() == 1) {
					// Index 1 hides next, so it is handled as the last page. Indexes above 1 show
					// both buttons.
					next.setVisibility(View.INVISIBLE);
					prev.setVisibility(View.VISIBLE);
				} else {
					prev.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
				}
			}
		});

		// action to go to previous page.
		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
			}
		});

		// action to go to next page.
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			}
		});

		// close button.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
		
		return view;

	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// checks if this dialog is shown.
		if (!isnstructionDialogShown) {
			// This uses the credits style. It is set before super.show() because the dialog is
			// built from it.
			setStyle(STYLE_NO_FRAME, R.style.CreditsDialog);
			super.show(manager, tag);
			// sets that the instruction dialog is shown.
			isnstructionDialogShown = true;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// sets that the instruction dialog is not shown.
		isnstructionDialogShown = false;
		super.onDismiss(dialog);
	}

}
