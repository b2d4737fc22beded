/*
 * Supplies ChapterFragment pages to a fragment pager, each built with the adapter's current page
 * and the menu items that the base adapter returns for that position, and records every fragment
 * it creates in a position-keyed map for later lookup.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterPagerAdapter extends BaseFragmentPagerAdapter<MenuItem2>
{
	public int currentPage;
	/**
	 * getCount returns this value, so the page count stays 8 until setPageCount changes it,
	 * whatever the size of the item list.
	 */
	public int pageCount = 8;

	@SuppressLint("UseSparseArrays")
	public Map<Integer, ChapterFragment> fragments = new HashMap<>();

	public ChapterPagerAdapter(FragmentManager fm, List<MenuItem2> pageItems)
	{
		super(fm, pageItems);
	}

	@Override
	public Fragment getItem(int position)
	{
		// A new fragment is built on each call and replaces any earlier map entry for that
		// position; currentPage is read only here, so setCurrentPage affects only fragments
		// created afterwards.
		ChapterFragment fragment = new ChapterFragment();
		fragment.setCurrentPage(currentPage);
		fragment.setPageItems(this.getPageItemsAt(position));
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public int getCount()
	{
		return pageCount;
	}

	public Map<Integer, ChapterFragment> getFragments()
	{
		return fragments;
	}

	public List<MenuItem2> getPageItems(int pageNo)
	{
		return super.getPageItemsAt(pageNo);
	}

	public void setCurrentPage(int currentPage)
	{
		this.currentPage = currentPage;
	}

	public void setPageCount(int pageCount)
	{
		this.pageCount = pageCount;
	}

}
