/*
 * Orders sections by ascending orderNum, then sections whose orderNum is null, then null sections.
 */
package com.obverel.juice.store;

import com.obverel.juice.model.Section;

import java.util.Comparator;

class SectionComparator implements Comparator<Section> {

	/**
	 * Sorts Sections by orderNum
	 */
	@Override
	public int compare(Section sectionA, Section sectionB) {
		if (sectionA == null && sectionB == null) {
			return 0;
		} else if (sectionA == null) {
			return 1;
		} else if (sectionB == null) {
			return -1;
		} else {
			// Example: orderNums 2.0, null and 1.0 sort to 1.0, 2.0, null.
			return compareOrderNum(sectionA.getOrderNum(), sectionB.getOrderNum());
		}
	}

	private int compareOrderNum(Double orderNumA, Double orderNumB) {
		if (orderNumA == null && orderNumB == null) {
			return 0;
		} else if (orderNumA == null) {
			return 1;
		} else if (orderNumB == null) {
			return -1;
		} else {
			return orderNumA.compareTo(orderNumB);
		}
	}
}
