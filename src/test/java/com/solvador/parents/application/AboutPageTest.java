/*
 * Opens BroseActivity directly with a "brosetitle" extra. It checks that the title bar shows that
 * text and that both the back key and the back image close the page.
 */
package com.solvador.parents.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solvador.parents.R;
import com.solvador.parents.activity.BroseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 关于/协议页: 标题取自 extra "brosetitle", 返回键与返回图标都关页. */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

	private static BroseActivity open(String title) {
		// The page reads its title only from this extra, so each test picks its own title.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroseActivity.class).putExtra("brosetitle", title);
		return Robolectric.buildActivity(BroseActivity.class, intent).setup().get();
	}

	private static String title(BroseActivity page) {
		return ((TextView) page.findViewById(R.id.top_title_tx)).getText().toString();
	}

	@Test
	public void agreementTitleShownAndBackClosesThePage() {
		BroseActivity page = open("用户协议");
		assertEquals("用户协议", title(page));
		assertFalse(page.isFinishing());
		// Only the key-down event is sent, so the page must finish on key-down alone.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}

	@Test
	public void aboutTitleShownAndBackImageClosesThePage() {
		BroseActivity page = open("关于我们");
		assertEquals("关于我们", title(page));
		// The back image closes the page through the same finish as the back key.
		page.findViewById(R.id.backimage).performClick();
		assertTrue(page.isFinishing());
	}
}
