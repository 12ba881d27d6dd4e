package com.elrizo.crossstitch;

import java.util.Comparator;

/**
 * Comparator that orders String[] rows by their second element.
 */
final class OwnedListComparator implements Comparator {
	final Shop shop;

	OwnedListComparator(Shop shop) {
		this.shop = shop;
	}

	@Override
	public final int compare(final Object object1, final Object object2) {
		final String[] string1 = (String[]) object1;
		final String[] string2 = (String[]) object2;

		// Orders by the second element using String.compareTo, so uppercase letters sort before
		// lowercase ones.
		return string1[1].compareTo(string2[1]);
	}
}
