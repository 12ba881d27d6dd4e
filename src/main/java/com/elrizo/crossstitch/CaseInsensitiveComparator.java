/*
 * Orders strings alphabetically ignoring case; both arguments must be Strings, or the casts throw
 * ClassCastException.
 */
package com.elrizo.crossstitch;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
	final Main main;

	CaseInsensitiveComparator(Main main) {
		this.main = main;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return ((String) o1).compareToIgnoreCase((String) o2);
	}
}
