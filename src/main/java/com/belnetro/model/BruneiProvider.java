package com.belnetro.model;

import com.ralbelor.model.ZlContentProvider;

public class BruneiProvider extends ZlContentProvider {

	/**
	 * The unused instance forces BruneiCategoryIcon's static block to fill sMap.
	 */
	public BruneiProvider() {
		// loads the category icon mappings
		new BruneiCategoryIcon();
	}
}
