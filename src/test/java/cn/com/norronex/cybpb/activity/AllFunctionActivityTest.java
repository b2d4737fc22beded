/*
 * Tests the favourites editor of the all-functions screen. Each test sets an entry limit and a
 * list of categories on the PageStack instance before building the activity, then drives the
 * grids' click and move callbacks directly and reads the favourites back from rootItem. The
 * favourites end in a fixed "menu_tail" entry, which the limit of three does not count.
 */
package cn.com.norronex.cybpb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionType;
import unnamed.AppEnvironment;
import unnamed.GroupItem;
import unnamed.MenuItem2;
import unnamed.PageStack;

@RunWith(RobolectricTestRunner.class)
public class AllFunctionActivityTest {

	/**
	 * Builds a category whose entries use each code as both code and text; with no codes it gives
	 * an empty category.
	 */
	private static GroupItem group(String text, String... codes) {
		GroupItem group = new GroupItem();
		group.text = text;
		for (String code : codes) {
			MenuItem2 item = new MenuItem2();
			item.setCode(code);
			item.setText(code);
			group.children.add(item);
		}
		return group;
	}

	/**
	 * Lists the favourites' codes in their shown order, the fixed tail included.
	 */
	private static List<String> favourites(AllFunctionActivity screen) {
		List<String> codes = new ArrayList<>();
		for (MenuItem2 item : screen.rootItem.getChildren()) {
			codes.add(item.getCode());
		}
		return codes;
	}

	/** In manage mode two entries are added, a third is refused (full), one is removed, one dragged; the saved choice comes back. */
	@Test
	public void editedFavouritesAreKept() {
		PageStack.getInstance().putItem(AppEnvironment.KEY_MAX_ITEMS, "3");
		ArrayList<GroupItem> groups = new ArrayList<>();
		groups.add(group("mine", "A"));
		groups.add(group("transfer", "B", "C", "D"));
		PageStack.getInstance().setTopLevelItems(groups);

		AllFunctionActivity screen = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
		assertEquals(List.of("A", "menu_tail"), favourites(screen));
		screen.managerTV.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Grid 1 holds the second category, whose positions 0, 1 and 2 are B, C and D. With A
		// already chosen and a limit of three, B and C fit, and D is refused with a toast
		// formatted with "mine" and 3.
		screen.gridViews.get(1).onItemClick(0, ActionType.ACTION_ADD, null, true);
		screen.gridViews.get(1).onItemClick(1, ActionType.ACTION_ADD, null, true);
		screen.gridViews.get(1).onItemClick(2, ActionType.ACTION_ADD, null, true);
		assertEquals(screen.getString(2131689854, "mine", 3), ShadowToast.getTextOfLatestToast());
		// Position 0 of grid 0, the favourites, is A, so this delete leaves B and C.
		screen.gridViews.get(0).onItemClick(0, ActionType.ACTION_DELETE, null, true);
		assertEquals(List.of("B", "C", "menu_tail"), favourites(screen));
		// A drag moves an entry, but never onto the fixed last one.
		screen.gridViews.get(0).onMove(0, 1);
		// Position 2 is menu_tail, so this move leaves C, B unchanged.
		screen.gridViews.get(0).onMove(0, 2);
		assertEquals(List.of("C", "B", "menu_tail"), favourites(screen));
		// Lets timed main-looper work run before the second click leaves manage mode; the screen
		// built next must show the same C, B order.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		screen.managerTV.performClick();
		screen.finish();

		AllFunctionActivity again = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
		assertEquals(List.of("C", "B", "menu_tail"), favourites(again));
	}

	/** A category without entries between two with entries: entering manage mode refreshes every grid without a crash. */
	@Test
	public void manageModeWithAnEmptyCategory() {
		PageStack.getInstance().putItem(AppEnvironment.KEY_MAX_ITEMS, "3");
		ArrayList<GroupItem> groups = new ArrayList<>();
		groups.add(group("mine", "A"));
		groups.add(group("empty"));
		groups.add(group("transfer", "B"));
		PageStack.getInstance().setTopLevelItems(groups);

		AllFunctionActivity screen = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
		screen.managerTV.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Reaching this check means refreshing the empty category's grid did not throw.
		assertEquals(true, screen.manageMode);
	}
}
