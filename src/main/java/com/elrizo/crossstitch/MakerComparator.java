package com.elrizo.crossstitch;

import java.util.Comparator;

/**
 * Orders the maker names of the shopping list ignoring case.
 */
final class MakerComparator implements Comparator {
	final Shop shop;

	MakerComparator(Shop shop) {
		this.shop = shop;
	}

	/**
	 * Both arguments are cast to String, so any other element type throws ClassCastException.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		return ((String) o1).compareToIgnoreCase((String) o2);
	}
}
