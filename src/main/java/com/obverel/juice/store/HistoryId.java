/*
 * Identifies a history entry by an integer pk and an optional type string, written as "type-pk" or
 * as a bare pk. equals and hashCode both depend on pk and type, so ids can serve as map values and
 * set members.
 */
package com.obverel.juice.store;

import java.util.Scanner;

public class HistoryId {

    /**
     * Splits on every dash. "Item-12" gives pk 12 and type Item, and "12" gives pk 12 with a null
     * type. "Item-abc", "a-b-3" and "Item--5" (three parts) all return null, as do "Item-" and ""
     * because neither leaves a readable int.
     */
    public static HistoryId parse(String s) {
        String[] parts = s.split("-");
        if (parts.length == 2) {
            Integer pk;
            // Scanner reads only the first whitespace-separated token, so "Item-12 x" still yields
            // 12. The finally block closes it on the early return too.
            Scanner scanner = new Scanner(parts[1]);
            try {
                if (!scanner.hasNextInt()) {
                    return null;
                }
                pk = scanner.nextInt();
            } finally {
                scanner.close();
            }
            return new HistoryId(pk, parts[0]);
        } else if (parts.length == 1) {
            Integer pk;
            Scanner scanner = new Scanner(parts[0]);
            try {
                if (!scanner.hasNextInt()) {
                    return null;
                }
                pk = scanner.nextInt();
            } finally {
                scanner.close();
            }
            return new HistoryId(pk, null);
        }
        return null;
    }

    private Integer pk;
    private String type;

    public HistoryId(Integer pk, String type) {
        this.pk = pk;
        this.type = type;
    }

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HistoryId)) {
            return false;
        }
        HistoryId other = (HistoryId) obj;
        // Type may be null for ids parsed without a type prefix
        boolean sameType = type == null ? other.getType() == null : type.equals(other.getType());
        if (pk.equals(other.getPk()) && sameType) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Derived from toString, so ids that equals treats as equal, including two with null
        // types, produce the same hash.
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return type + "-" + pk;
    }

}
