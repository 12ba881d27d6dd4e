/*
 * Orders String[] rows by comparing their second elements with String.compareTo, so ordering is
 * case-sensitive and each row needs at least two non-null entries.
 */
package com.elrizo.crossstitch;

import java.util.Comparator;

/**
 * Comparator that orders String[] rows by their second element.
 */
final class RequiredListComparator implements Comparator {
	final Shop shop;

	RequiredListComparator(Shop shop) {
		this.shop = shop;
	}

	@Override
	public final int compare(final Object object1, final Object object2) {
		final String[] string1 = (String[]) object1;
		final String[] string2 = (String[]) object2;

		return string1[1].compareTo(string2[1]);
	}
}
