/*
 * Orders strings alphabetically ignoring case, so "apple" comes before "Banana"; non-String
 * arguments throw ClassCastException.
 */
package com.elrizo.crossstitch;

import java.util.Comparator;

final class CaseInsensitiveComparator2 implements Comparator {
	final Select select;

	@Override
	public final int compare(Object n1, Object n2) {
		String name1 = (String) n1;
		String name2 = (String) n2;

		return name1.compareToIgnoreCase(name2);

	}

	CaseInsensitiveComparator2(Select select) {
		this.select = select;
	}
}
