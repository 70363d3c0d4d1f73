/*
 * Turns rows of raw SQL queries into Item objects. It keeps only the columns that belong to the
 * Item table and passes them to the raw row mapper of Item's ORMLite DAO, so queries that return
 * extra columns still map.
 */
package com.obverel.juice.store;

import com.j256.ormlite.dao.RawRowMapper;
import com.obverel.juice.model.Item;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

class ItemRawRowMapper implements RawRowMapper<Item> {

    /**
     * Only these column names reach the DAO mapper; any other column in a row is dropped first.
     */
    private static final HashSet<String> COLUMNS = new HashSet<>(Arrays.asList(
        "Z_PK", "ZCHILDORDERINGCRITERIA", "ZCHILDSEARCHENABLED",
        "ZCHILDSECTIONINGCRITERIA", "ZSHAREENABLED", "ZTYPE", "ZITEM", "ZPOI",
        "ZSECTION", "ZDATE", "ZORDERNUM", "ZFAVOURITEID", "ZTAGS", "ZEXTRA1",
        "ZEXTRA2", "ZEXTRA3", "ZEXTRA4", "ZSOCIALID"));

    /**
     * Names and values are filtered with one shared index, so each kept value stays paired with
     * its column in the original order. For example, columns Z_PK, ZNAME, ZTYPE keep Z_PK and
     * ZTYPE with their values.
     */
    @Override
    public Item mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
        // Get only relevant columns
        List<String> filteredColumnNames = new ArrayList<>();
        List<String> filteredResultColumns = new ArrayList<>();
        for (int i = 0; i < columnNames.length; i++) {
            String name = columnNames[i];
            if (COLUMNS.contains(name)) {
                filteredColumnNames.add(name);
                filteredResultColumns.add(resultColumns[i]);
            }
        }
        return Item.PIVOT.getGenericDao().getRawRowMapper().mapRow(
            filteredColumnNames.toArray(new String[filteredColumnNames.size()]),
            filteredResultColumns.toArray(new String[filteredResultColumns.size()]));
    }

}
