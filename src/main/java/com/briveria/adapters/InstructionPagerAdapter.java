/*
 * Supplies a FragmentPagerAdapter with exactly two fragments: position 0 gets
 * InstructionFragment_1, and any other position gets InstructionFragment_2.
 */
package com.briveria.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briveria.util.InstructionFragment_1;
import com.briveria.util.InstructionFragment_2;

/**
 * The two pages of the instructions dialog.
 */
public class InstructionPagerAdapter extends FragmentPagerAdapter {

	public InstructionPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new InstructionFragment_1();
		}
		return new InstructionFragment_2();
	}

	@Override
	public int getCount() {
		// Must agree with getItem, which treats every position but 0 as the second page.
		return 2;
	}
}
