/*
 * Maps the four tab indexes to their fragments, and records in MyApplication.initState which of
 * the first two tabs was selected last.
 */
package com.solvador.parents.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.solvador.parents.application.MyApplication;

import java.util.HashMap;

public class FragmentFactory {

	public static final int TAB_MESSAGE = 0;
	public static final int TAB_HONORHOLL = 1;
	public static final int TAB_GROWTH = 2;
	public static final int TAB_MY = 3;

	/**
	 * Read by onFragmentSelected; nothing in this class writes to it.
	 */
	public static HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

	/**
	 * Builds a new fragment on every call and does not put it in fragmentCache. An id outside 0 to
	 * 3 returns null.
	 */
	public static Fragment createFragment(int id, Context context) {
		Log.i("aaaa", "createFragment+position" + id);
		Fragment fragment = null;
		switch (id) {
		case TAB_MESSAGE:
			fragment = new MessageFragment(context);
			break;
		case TAB_HONORHOLL:
			fragment = new HonorhollFragment(context);
			break;
		case TAB_GROWTH:
			fragment = new GrowthFragment(context);
			break;
		case TAB_MY:
			fragment = new MyFragment(context);
			break;
		}
		return fragment;
	}

	/**
	 * The message tab sets initState to 1 and the honor tab sets it to 2. Growth and any other id
	 * leave it unchanged.
	 */
	public static void onFragmentSelected(int id) {
		switch(id) {
		case TAB_MESSAGE:
			Log.i("aaaa", "messageFragment");
			MyApplication.initState = 1;
			MessageFragment messageFragment = (MessageFragment) fragmentCache.get(id);
			break;
		case TAB_HONORHOLL:
			MyApplication.initState = 2;
			Log.i("aaaa", "honorhollFragment");
			HonorhollFragment honorhollFragment = (HonorhollFragment) fragmentCache.get(id);
			break;
		case TAB_GROWTH:
			GrowthFragment growthFragment = (GrowthFragment) fragmentCache.get(id);
			break;
		}
	}
}
